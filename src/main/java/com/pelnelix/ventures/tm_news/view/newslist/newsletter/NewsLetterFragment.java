/*
 * Pages the column's articles from getTypeArticleListV3 into a list shown by
 * NewsLetterListAdapter, under the column name and today's date. onViewCreated reads the column
 * from the arguments and starts the first load. Pull to refresh goes back to page one and load
 * more asks for the next page; both go through loadData, whose result comes back in showPage.
 * pageIndex and articleList are the state they share. showPage clears the list on page one, drops
 * hidden articles, and advances the page only after a full page.
 */
package com.pelnelix.ventures.tm_news.view.newslist.newsletter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.adapter.newslist.NewsLetterListAdapter;
import com.pelnelix.ventures.tm_news.bean.news.ColumnBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.databinding.FragmentNewsLetterBinding;
import com.pelnelix.ventures.tm_news.inf.ArticleOperationListener;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.SPUtil;
import com.pelnelix.ventures.tm_news.widget.ShieldDialogNotice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 快报栏目页：头部显示栏目名和今天的日期，下面按时间线列出栏目的新闻（参数column，
 * NewsLetterListAdapter 的四种快报样式），下拉刷新、上拉加载，每页20条。
 */
public class NewsLetterFragment extends Fragment implements ArticleOperationListener {

    private static final int PAGE_SIZE = 20;

    /**
     * Null between onDestroyView and the next onCreateView. showPage checks it because a response
     * can arrive after the view is gone.
     */
    private FragmentNewsLetterBinding binding;
    private ColumnBean columnBean;
    private final List<NewArticleListBean> articleList = new ArrayList<>();
    private NewsLetterListAdapter adapter;
    /**
     * The next page to ask for, starting at 1; it moves on only after a full page arrives.
     */
    private int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNewsLetterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no column argument, Gson parses the empty string to null. The fragment then shows
        // an empty list with no title, no refresh listeners and no load.
        columnBean = GsonUtil.gson.fromJson(requireArguments().getString("column", ""), ColumnBean.class);
        // The date is taken once, when the view is made.
        binding.tvCurrentDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new NewsLetterListAdapter(articleList);
        adapter.setArticleOperationListener(this);
        recyclerView.setAdapter(adapter);
        binding.flNewsLetter.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (columnBean == null) {
            return;
        }
        binding.toolbarNewsLetter.setTitle(columnBean.getTypeName());
        binding.srlRefreshNewsLetter.setOnRefreshListener(refreshLayout -> {
            // Refresh goes back to page one and clears the no-more-data state so loading more
            // works again. The old items stay until a new first page arrives.
            pageIndex = 1;
            refreshLayout.resetNoMoreData();
            loadData();
        });
        // Load more asks for pageIndex as it stands, already advanced by the last full page.
        binding.srlRefreshNewsLetter.setOnLoadMoreListener(refreshLayout -> loadData());
        loadData();
    }

    private void loadData() {
        JsonObject params = new JsonObject();
        params.addProperty("type_id", columnBean.getTypeId());
        params.addProperty("index", pageIndex);
        params.addProperty("page_size", PAGE_SIZE);
        // The mode list and the component version are sent unchanged with every page.
        params.addProperty("article_modes", "1,2,3,4,5,6,10,11");
        params.addProperty("component_version", 3932);
        NewsModelImpl.getInstance(requireContext()).getTypeArticleListV3(TMSharedPUtil.getTMToken(requireContext()), params,
                new RxNewsBaseCallBack<JsonObject>(requireContext()) {
                    @Override
                    protected void OnNext(Object tag, int code, String msg, JsonObject data) {
                        showPage(data);
                    }

                    @Override
                    public void onError(Object tag, Throwable e) {
                        showPage(null);
                    }
                });
    }

    private void showPage(JsonObject data) {
        if (binding == null) {
            return;
        }
        // Both spinners are stopped on every outcome, errors included, so neither stays stuck
        // whichever gesture started the load.
        binding.srlRefreshNewsLetter.finishRefresh();
        binding.srlRefreshNewsLetter.finishLoadMore();
        // After an error, or a reply without a list array, nothing changes and pageIndex stays
        // put, so the next load more asks for the same page again.
        if (data == null || data.get("list") == null || !data.get("list").isJsonArray()) {
            return;
        }
        List<NewArticleListBean> page = GsonUtil.gson.fromJson(data.get("list"), new TypeToken<List<NewArticleListBean>>() {
        }.getType());
        // Clearing only here, after a good first page, keeps the old items on screen if a refresh
        // fails.
        if (pageIndex == 1) {
            articleList.clear();
        }
        List<String> hidden = SPUtil.getHideArticle(requireContext());
        for (NewArticleListBean bean : page) {
            // Hidden ids are stored as strings, so the numeric article id is compared as text.
            if (!hidden.contains(String.valueOf(bean.getArticleId()))) {
                articleList.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
        // The full-page test uses the count before filtering, so hiding articles does not end
        // paging early. Worked example: page 1 returns 20 and pageIndex becomes 2; page 2 returns
        // 7, so no-more-data is set and pageIndex stays 2.
        if (page.size() < PAGE_SIZE) {
            binding.srlRefreshNewsLetter.finishLoadMoreWithNoMoreData();
        } else {
            pageIndex++;
        }
    }

    @Override
    public void articleOperation(int operationId, NewArticleListBean articleBean) {
        // The short form has no extra parameters and calls the full form with null.
        articleOperation(operationId, articleBean, null);
    }

    /** 1 opens the article, 2 asks why the reader does not want it. */
    @Override
    public void articleOperation(int operationId, NewArticleListBean articleBean, JsonObject param) {
        if (operationId == 1) {
            ActivityUtil.getInstance().goNativeArticle(requireContext(), articleBean);
        } else if (operationId == 2) {
            // The dialog gets the article id and this column's type id.
            ShieldDialogNotice.newInstance(articleBean.getArticleId(), columnBean.getTypeId()).show(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
