/*
 * Shows subscription types as tabs over a ViewPager, one news-list page per type. On view binding
 * it registers for follow-change events, attaches a presenter and requests the types. The success
 * callback rebuilds the page and title lists together, refreshes the pager adapter and rebuilds
 * the tab navigator. Any follow change and any load retry repeat the whole type request, so pages
 * are recreated rather than updated. typeList, fragments and fragmentsTitle stay index-aligned:
 * tab i shows the title view for typeList entry i and selects page i.
 */
package com.pelnelix.ventures.tm_subscribe.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.util.FragmentUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.widget.SubscribeIndexPagerTitleView;
import com.pelnelix.ventures.tm_subscribe.bean.SubscribeTypeBean;
import com.pelnelix.ventures.tm_subscribe.contract.SubscribeStyle142Contract;
import com.pelnelix.ventures.tm_subscribe.event.RefreshFollowStatusEvent;
import com.pelnelix.ventures.tm_subscribe.presenter.SubscribeStyle142Presenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscribeStyle142Fragment extends SubscribeStyleBaseFragment implements SubscribeStyle142Contract.View {

    /**
     * P层
     */
    private SubscribeStyle142Contract.Presenter presenter;

    //tab类型
    private ArrayList<Fragment> fragments;
    /**
     * fragments and fragmentsTitle are filled in the same loop, so they keep equal size and
     * matching order.
     */
    private ArrayList<String> fragmentsTitle;
    private FragmentPagerAdapter fragmentsAdapter;

    private List<SubscribeTypeBean> typeList;

    //控件
    private MagicIndicator relatedTypeTabLayout;
    private ViewPager subscribeViewPager;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_subscribe_style_14_2;
    }

    @Override
    protected void onBindView(View view, Bundle savedInstanceState) {
        super.onBindView(view, savedInstanceState);
        // Mend: the page never registered, so its follow-change subscriber got no events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initPresenter();
        initView(view);
        showLoadingView();
        getSubscribeType();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowedSubscribe(RefreshFollowStatusEvent event) {
        // A follow change anywhere reloads all types, which replaces every page with a new
        // instance.
        getSubscribeType();
    }

    @Override
    protected void onLoadRetry() {
        super.onLoadRetry();
        getSubscribeType();
    }

    private void initPresenter() {
        presenter = new SubscribeStyle142Presenter(mContext);
        presenter.attachView(this);
    }

    private void initView(View view) {
        relatedTypeTabLayout = view.findViewById(R.id.related_type_tab_layout);
        subscribeViewPager = view.findViewById(R.id.subscribe_view_pager);
        typeList = new ArrayList<>();
        fragments = new ArrayList<>();
        fragmentsTitle = new ArrayList<>();
        subscribeViewPager = view.findViewById(R.id.subscribe_view_pager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps pages other than the visible one below the
        // resumed state.
        fragmentsAdapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.size() > 0 ? fragments.get(position) : null;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // An empty title list yields an empty title rather than an index error.
                return fragmentsTitle.size() > 0 ? fragmentsTitle.get(position) : "";
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes notifyDataSetChanged treat every page as removed, so a
                // reloaded type list drops the old pages instead of keeping them at their
                // positions.
                return POSITION_NONE;
            }

            @Override
            public long getItemId(int position) {
                // Tags pages by instance so a rebuilt list gets its new fragments, not old ones.
                return System.identityHashCode(fragments.get(position));
            }
        };
        subscribeViewPager.setAdapter(fragmentsAdapter);
    }

    /**
     * P层回调
     */
    @Override
    public void stopRefresh() {

    }

    @Override
    public void getSubscribeTypeSuccess(JsonObject data) {
        // The failure view is shown first and replaced by the success view only when the list
        // parses, so a missing body or list ends on the failure view.
        showLoadFailedView();
        if (data == null || data.get("list") == null) {
            return;
        }
        List<SubscribeTypeBean>  typeList = GsonUtil.gson.fromJson(data.get("list"), new TypeToken<List<SubscribeTypeBean>>() { }.getType());
        if (typeList != null) {
            this.typeList.clear();
            this.typeList.addAll(typeList);
            fragments.clear();
            fragmentsTitle.clear();
            for (SubscribeTypeBean subscribeTypeBean : this.typeList) {
                // Each page gets its own copy of this fragment's arguments plus its type id and
                // source 2, so pages don't share one bundle and any article_source already there
                // is overridden; e.g. a type with id 7 yields a page whose bundle holds
                // subscribe_type_id 7 and article_source 2.
                Bundle bundle = new Bundle(getArguments());
                bundle.putInt("subscribe_type_id", subscribeTypeBean.getType_id());
                bundle.putInt("article_source", 2);
                fragments.add(FragmentUtil.createNewsListSubscribeFragment(bundle));
                fragmentsTitle.add(subscribeTypeBean.getType_name());
            }
            fragmentsAdapter.notifyDataSetChanged();
            // The limit equals the page count, so every type page stays alive off screen;
            // ViewPager treats a limit below 1 as its default of 1.
            subscribeViewPager.setOffscreenPageLimit(fragments.size());
            // The navigator is rebuilt so its tab count and title views follow the new lists.
            initTabLayoutStyle(relatedTypeTabLayout);
            ViewPagerHelper.bind(relatedTypeTabLayout, subscribeViewPager);
            showLoadSuccessView();
        }
    }

    private void initTabLayoutStyle(MagicIndicator tabLayout) {
        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragmentsTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Tab views are built from typeList, whose size matches fragmentsTitle, so the
                // index stays in range.
                SubscribeTypeBean subscribeTypeBean = typeList.get(index);
                SubscribeIndexPagerTitleView pagerTitleView = new SubscribeIndexPagerTitleView(context, subscribeTypeBean);
                pagerTitleView.setOnClickListener(v -> subscribeViewPager.setCurrentItem(index));
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn under the tabs.
                return null;
            }
        });
        tabLayout.setNavigator(navigator);
        // bind links page scrolls and selection to the indicator, so the highlighted tab follows
        // swipes.
        ViewPagerHelper.bind(tabLayout, subscribeViewPager);
    }

    /**
     * 获取订阅分类类型
     */
    private void getSubscribeType() {
        // Pages are rebuilt in getSubscribeTypeSuccess once the presenter answers.
        presenter.getSubscribeType();
    }

}
