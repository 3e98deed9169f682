/*
 * Hosts a NewsLetterFragment in a child container and decides whether a title bar sits above it.
 * onBindView reads a JSON "param" argument. If that yields a positive type id, the presenter
 * fetches that type and the child is built only when getOneTypeByIdsCallback finds the matching
 * column. Otherwise the child is built at once from the "column" argument. typeId links the two
 * paths, and the title bar's visibility is set on whichever path runs.
 */
package com.pelnelix.ventures.tm_news.view.newslist.newsletter;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.news.ColumnBean;
import com.pelnelix.ventures.tm_news.bean.news.OneTypeBean;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.view.index.NewsMainBaseStyleFragment;
import com.pelnelix.ventures.tm_news.view.newslist.NewsTypeContract;
import com.pelnelix.ventures.tm_news.view.newslist.NewsTypePresenter;
import com.pelnelix.ventures.widget.TMTitleBar;

public class NewsLetterTabFragment extends NewsMainBaseStyleFragment implements NewsTypeContract.View {

    /**
     * Stays 0 unless a type id is parsed from the arguments, and 0 selects the direct, no-request
     * path.
     */
    private int typeId = 0;


    private NewsTypeContract.Presenter presenter;


    private TMTitleBar titleBar;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_news_letter_tab;
    }

    @Override
    protected void onBindView(View rootView, Bundle savedInstanceState) {
        super.onBindView(rootView, savedInstanceState);
        // The presenter must exist before the request at the end of this method.
        initPresenter();
        // Must be looked up before createNews24HourFragment runs, since that may happen within
        // this same call and sets its visibility.
        titleBar = rootView.findViewById(R.id.title_bar);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        try {
            if (bundle.containsKey("param")) {
                JsonObject param = GsonUtil.gson.fromJson(bundle.getString("param"), JsonObject.class);
                if (param.has("typeIds")) {
                    // Only the first comma-separated id counts, so "12,34" gives 12. Malformed
                    // JSON or a non-numeric id is swallowed below, leaving typeId at 0.
                    typeId = Integer.parseInt(param.get("typeIds").getAsString().split(",")[0]);
                }
            }
        } catch (Exception ignored) {

        }
        if (typeId > 0) {
            presenter.getOneTypeByIds(String.valueOf(typeId));
        } else {
            createNews24HourFragment(bundle);
        }
    }

    private void initPresenter() {
        presenter = new NewsTypePresenter(currentActivity);
        presenter.attachView(this);
    }

    private void createNews24HourFragment(Bundle bundle) {
        ColumnBean columnBean = GsonUtil.gson.fromJson(bundle.getString("column", ""), ColumnBean.class);
        // The bar shows only when the column's remarks have showHeadEnter equal to 2. A column
        // that fails to parse to a bean hides it.
        if (columnBean == null || columnBean.getRemarksBean().getShowHeadEnter() != 2) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            handleTopViews(titleBar.getCenterCustomView());
        }
        NewsLetterFragment newsLetterFragment = new NewsLetterFragment();
        newsLetterFragment.setArguments(bundle);
        // Allows the add even after state is saved, which can happen because this may run from an
        // asynchronous callback.
        getChildFragmentManager().beginTransaction().add(R.id.fl_container, newsLetterFragment).commitAllowingStateLoss();
    }

    @Override
    public void getOneTypeByIdsCallback(JsonObject json) {
        // Round-trips the JSON through a string to map it onto OneTypeBean. With no list, no child
        // fragment is ever added.
        OneTypeBean s = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(json), OneTypeBean.class);
        if (s == null || s.getList() == null || s.getList().isEmpty()) {
            return;
        }
        for (ColumnBean columnBean : s.getList()) {
            if (columnBean.getTypeId() == typeId) {
                Bundle bundle = new Bundle();
                // This bundle carries only "column", so the child does not receive the original
                // arguments such as "param".
                bundle.putString("column", GsonUtil.gson.toJson(columnBean));
                createNews24HourFragment(bundle);
                // Only the first column whose id matches builds a child.
                break;
            }
        }
    }

    /**
     * False until onBindView has found the bar.
     */
    public boolean showTitleBar() {
        return titleBar != null && titleBar.getVisibility() == View.VISIBLE;
    }


}
