/*
 * Shows an article's comments as a two-level list: top-level comments are fetched 20 at a time
 * using a last_id cursor, and replies are fetched on demand through footer nodes. onBindView reads
 * the fragment arguments, builds the refresh layout, RecyclerView and adapter, and requests the
 * first page. Pull-to-refresh resets the cursor to 0, and load-more sets it to the id of the last
 * loaded parent. commentParentBeans mirrors the top-level nodes held by the adapter. Taps and long
 * presses from the adapter are routed to reply, report, delete or like actions. New comments
 * arrive as CommentSuccessEvent through EventBus and are inserted locally without reloading.
 */
package com.pelnelix.ventures.tm_news.widget.comment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.CommentListV2Adapter;
import com.pelnelix.ventures.tm_news.base.NewsBaseFragment;
import com.pelnelix.ventures.tm_news.bean.v3.comment.CommentChildBean;
import com.pelnelix.ventures.tm_news.bean.v3.comment.CommentFooterBean;
import com.pelnelix.ventures.tm_news.bean.v3.comment.CommentParentBean;
import com.pelnelix.ventures.tm_news.event.CommentSuccessEvent;
import com.pelnelix.ventures.tm_news.event.UpdateComment;
import com.pelnelix.ventures.tm_news.model.NewsModel;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.widget.dialog.DeleteCommentDialog;
import com.pelnelix.ventures.tm_news.widget.dialog.LongPressCommentDialog;
import com.pelnelix.ventures.tm_news.widget.dialog.ReportCommentDialog;
import com.pelnelix.ventures.tm_news.widget.status.GLoading;
import com.pelnelix.ventures.tm_news.widget.status.GlobalStatusCommentAdapter;
import com.pelnelix.ventures.tm_news.widget.status.ResourceConfig;
import com.pelnelix.ventures.tools.TMApp;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.widget.toast.TMToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>description:评论列表
 */
public class CommentListFragment extends NewsBaseFragment {
    /**
     * Assigned from requireContext in onBindView. It is cast to Activity in
     * showCommentInputDialog, so the hosting context must be an Activity.
     */
    private Context mContext;
    private SmartRefreshLayout srlRefresh;
    private RecyclerView rvCommentList;

    private NewsModel newsModel;
    /**
     * Top-level comments loaded so far, in display order, kept in step with the parent nodes in
     * the adapter. Its last element supplies the load-more cursor, and its emptiness drives the
     * listener callback and the empty view.
     */
    private List<CommentParentBean> commentParentBeans;
    private CommentListV2Adapter commentListV2Adapter;

    /**
     * Article identity comes from the arguments or refreshData. It is sent with list requests and
     * forwarded to the input dialog.
     */
    private int articleId;
    private int articleMode;
    private String articleTitle;
    /**
     * Paging cursor. 0 means the first page, whose response clears commentParentBeans and replaces
     * the adapter data. Any other value is the comment_id of the last loaded parent, and that
     * response is appended.
     */
    private int lastId = 0;
    /**
     * Read from the "showLoadingView" argument, which defaults to true. It only decides whether
     * the loading view is shown before the first request.
     */
    private boolean showLoadingView;

    /**
     * Optional header supplied by the host through setHeaderView. When present it occupies adapter
     * position 0, so the scroll calls add one to data indexes.
     */
    private View headerView;
    /**
     * Inflated once in initView and attached as a list footer when no more pages remain, or when a
     * new comment lands in a short list.
     */
    private View footerView;
    /**
     * Defaults to 2. The value 1 stops the empty view from appearing after a load, and makes a
     * parent delete report through refreshParentPage instead of showEmptyView.
     */
    private int showLocation = 2;
    private CommentLoadListener commentLoadListener;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_comment_list;
    }

    @Override
    protected void onBindView(View view, Bundle savedInstanceState) {
        super.onBindView(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments nothing is registered, built or loaded, and the fields stay null.
        if (arguments == null) return;
        // The guard keeps the fragment from being registered twice if the view is bound again.
        // Unregistration happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mContext = requireContext();

        articleId = arguments.getInt("articleId", 0);
        articleMode = arguments.getInt("articleMode", 0);
        articleTitle = arguments.getString("articleTitle", "");
        showLoadingView = arguments.getBoolean("showLoadingView",true);

        // Order matters: initView creates rvCommentList, which initData needs. initData creates
        // newsModel and commentParentBeans, which getCommentParentItems needs.
        initView(view);
        initData();

        if(showLoadingView){
            showLoadingView();
        }

        getCommentParentItems();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the conditional register in onBindView, so events stop once the fragment is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initWrappedStatusViewConfig() {
        ResourceConfig config = new ResourceConfig();
        // Replaces the GLoading default with an adapter built from a fresh ResourceConfig. This is
        // a global setting, not one per fragment.
        GLoading.initDefault(new GlobalStatusCommentAdapter(config));
    }

    /**
     * Switches the fragment to another article and reloads from the first page. Unlike
     * pull-to-refresh, it leaves the load-more switch as it was.
     */
    public void refreshData(int articleId, int articleMode) {
        this.articleId = articleId;
        this.articleMode = articleMode;
        lastId = 0;
        getCommentParentItems();
    }

    /**
     * Delivered on the main thread because the handler changes adapter data and scrolls the list.
     * The type string is dereferenced, so events must carry a non-null type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentSuccess(CommentSuccessEvent commentSuccessEvent) {
        int commentId = commentSuccessEvent.getCommentId();
        int parentCommentId = commentSuccessEvent.getParentCommentId();
        String type = commentSuccessEvent.getType();
        JsonObject content = commentSuccessEvent.getContent();
        if (content == null) return;

        // A new top-level comment is parsed from content's "comment" member. It is inserted at
        // index 0 in both commentParentBeans and the adapter so the two stay aligned.
        if (type.equals("ADD_COMMENT")) {
            CommentParentBean commentParentBean = GsonUtil.gson.fromJson(content.get("comment"), CommentParentBean.class);
            showLoadSuccessView();
            commentParentBeans.add(0, commentParentBean);
            commentListV2Adapter.addData(0, commentParentBean);
            // Runs after the insert so the listener is told the list is no longer empty.
            refreshParentPage();
            // With fewer than 20 top-level comments everything fits in one page, so the
            // end-of-list footer is attached if it is missing. For example, 3 comments plus the
            // new one gives 4, which is under 20, so the footer is added.
            if (commentListV2Adapter.getFooterLayoutCount() <= 0 && commentParentBeans.size() < 20) {
                commentListV2Adapter.addFooterView(footerView);
            }
            // 滚动到顶部
            setScrollToFirst();
        } else if (type.equals("ADD_REPLY")) {
            // A reply is matched to a parent by either id. doReplyComment sends (parent 0, comment
            // = parent id) when replying to a parent, and (parent = parent id, comment = child id)
            // when replying to a child. For example, replying to child 57 under parent 12 matches
            // through parentCommentId 12.
            CommentChildBean commentChildBean = GsonUtil.gson.fromJson(content.get("comment"), CommentChildBean.class);
            for (BaseNode baseNode : commentListV2Adapter.getData()) {
                if (baseNode instanceof CommentParentBean) {
                    CommentParentBean commentParentBean = ((CommentParentBean) baseNode);
                    if (commentParentBean.getComment_id() == commentId || commentParentBean.getComment_id() == parentCommentId) {
                        // The reply goes first in both the bean's child list and the adapter's
                        // node tree, and the stored reply count goes up by one.
                        commentParentBean.getChild().add(0, commentChildBean);
                        commentListV2Adapter.nodeAddData(commentParentBean, 0, commentChildBean);
                        commentParentBean.setChild_cnt(commentParentBean.getChild_cnt() + 1);

                        // findParentNode returns a data index. The header adds one adapter
                        // position, so a parent at data index 3 scrolls to position 4 when a
                        // header is set.
                        int parentNodePosition = commentListV2Adapter.findParentNode(commentChildBean);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) rvCommentList.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(headerView != null ? (parentNodePosition + 1) : parentNodePosition, 0);
                        // 更新成加载全部
                        for (int i = 0; i < commentListV2Adapter.getData().size(); i++) {
                            BaseNode baseNode1 = commentListV2Adapter.getData().get(i);
                            if (baseNode1 instanceof CommentFooterBean) {
                                CommentFooterBean commentFooterBean = (CommentFooterBean) baseNode1;
                                if (commentFooterBean.getCommentParentBean().getComment_id() == commentId) {
                                    commentFooterBean.setCommentParentBean(commentParentBean);
                                    commentFooterBean.setLoading(false);
                                    commentListV2Adapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                        }
                        // Stops after the first matching parent, so a reply is inserted only once.
                        break;
                    }
                }
            }
        }
    }

    /**
     * 刷新父层评论，通知评论列表刷新
     */
    private void refreshParentPage() {
        // Does nothing unless a listener is set. The callback receives true when no top-level
        // comments remain. The end-of-list footer is then removed, since an empty list should not
        // show it.
        if (commentLoadListener != null) {
            commentLoadListener.onLoadCallback(commentParentBeans.isEmpty());

            if (commentListV2Adapter.getFooterLayoutCount() > 0 && commentParentBeans.isEmpty()) {
                commentListV2Adapter.removeAllFooterView();
            }

        }
    }

    @Override
    protected void onLoadRetry() {
        // Retries with the current cursor, so a failed load-more fetches the same page again.
        super.onLoadRetry();
        getCommentParentItems();
    }

    private void initView(View view) {
        srlRefresh = view.findViewById(R.id.srl_refresh);
        rvCommentList = view.findViewById(R.id.rv_comment_list);
        srlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no comments loaded, the cursor keeps its value, so load-more on an empty
                // list asks for the first page again.
                if (!commentParentBeans.isEmpty()) {
                    lastId = commentParentBeans.get(commentParentBeans.size() - 1).getComment_id();
                }
                getCommentParentItems();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again from the first page. Load-more is re-enabled because
                // reaching the last page turns it off.
                lastId = 0;
                srlRefresh.setEnableLoadMore(true);
                getCommentParentItems();
            }
        });

        footerView = getLayoutInflater().inflate(R.layout.layout_comment_list_footer, null);
    }

    private void initData() {
        newsModel = NewsModelImpl.getInstance(mContext);
        commentParentBeans = new ArrayList<>();
        // Adapter callback codes: 1 and 2 reply, 3 delete, 4 like, 5 load more replies from a
        // footer, 6 report, 7 long press.
        commentListV2Adapter = new CommentListV2Adapter((pos, baseNode) -> {
            if (pos == 1) { // reply
                doReplyComment(baseNode);
            } else if (pos == 2) {
                doReplyComment(baseNode);
            } else if (pos == 5) {  // 还有更多回复
                CommentFooterBean commentFooterBean = (CommentFooterBean) baseNode;
                CommentParentBean parentBean = commentFooterBean.getCommentParentBean();
                // The cursor is the comment_id of the parent's last loaded reply. This assumes the
                // parent already holds at least one child.
                int lastId = parentBean.getChild().get(parentBean.getChild().size() - 1).getComment_id();
                // The footer's position is passed so the footer can be reset when the request
                // ends.
                getCommentChildItems(commentFooterBean.getPosition(), parentBean, parentBean.getComment_id(), lastId);
            } else if (pos == 6) {   // 举报
                doReportComment(baseNode);
            } else if (pos == 3) {   // 删除
                doDeleteComment(baseNode);
            } else if (pos == 4) {  // 点赞
                likeComment(baseNode);
            } else if (pos == 7) {  // 长按
                // Footer nodes match neither type, so they open the dialog with isSelfCmt false
                // and status 0.
                boolean isSelfCmt = false;
                int status = 0;
                if (baseNode instanceof CommentParentBean) {
                    isSelfCmt = ((CommentParentBean) baseNode).isIs_self();
                    status = ((CommentParentBean) baseNode).getStatus();
                } else if (baseNode instanceof CommentChildBean) {
                    isSelfCmt = ((CommentChildBean) baseNode).isIs_self();
                    status = ((CommentChildBean) baseNode).getStatus();
                }

                // Dialog choices 1, 2 and 3 map to reply, report and delete, reusing the same
                // handlers as direct taps.
                LongPressCommentDialog longPressDialog = new LongPressCommentDialog(mContext, isSelfCmt, status, clickPos -> {
                    if (clickPos == 1) {  // reply
                        doReplyComment(baseNode);
                    } else if (clickPos == 2) {   // 举报
                        doReportComment(baseNode);
                    } else if (clickPos == 3) {   // 删除
                        doDeleteComment(baseNode);
                    }
                });
                longPressDialog.show();
            }
        });
        // Must stay a LinearLayoutManager, because the scroll code casts to that type.
        rvCommentList.setLayoutManager(new LinearLayoutManager(mContext));
        rvCommentList.setAdapter(commentListV2Adapter);

        // The header is added only if setHeaderView was called before onBindView.
        if (getHeaderView() != null) {
            commentListV2Adapter.addHeaderView(getHeaderView());
        }

    }

    /**
     * 回复评论
     */
    private void doReplyComment(BaseNode baseNode) {
        // A parent reply sends parentCommentId 0 and the parent's id as commentId. A child reply
        // sends the owning parent's id and the child's id. Other node types are ignored.
        if (baseNode instanceof CommentParentBean) {
            CommentParentBean parentBean = (CommentParentBean) baseNode;
            showCommentInputDialog("ADD_REPLY",0, parentBean.getComment_id(), "回复 " + parentBean.getMember().getMember_nickname());
        } else if (baseNode instanceof CommentChildBean) {
            CommentChildBean childBean = (CommentChildBean) baseNode;
            int childCommentId = childBean.getComment_id();
            // The owning parent is found by position in the flattened adapter data.
            int parentPosition = commentListV2Adapter.findParentNode(childBean);
            CommentParentBean parentBean = (CommentParentBean) commentListV2Adapter.getData().get(parentPosition);
            String replyHint = "回复 " + childBean.getMember().getMember_nickname();
            showCommentInputDialog("ADD_REPLY", parentBean.getComment_id(), childCommentId, replyHint);
        }
    }

    /**
     * 举报评论
     */
    private void doReportComment(BaseNode baseNode) {
        // Reports the tapped comment's own id, whether it is a parent or a child. Other node types
        // open nothing.
        if (baseNode instanceof CommentParentBean) {
            CommentParentBean parentBean = (CommentParentBean) baseNode;
            ReportCommentDialog reportCommentDialog = new ReportCommentDialog(mContext, parentBean.getComment_id());
            reportCommentDialog.show();
        } else if (baseNode instanceof CommentChildBean) {
            CommentChildBean childBean = (CommentChildBean) baseNode;
            ReportCommentDialog reportCommentDialog = new ReportCommentDialog(mContext, childBean.getComment_id());
            reportCommentDialog.show();
        }
    }

    /**
     * 删除评论
     */
    private void doDeleteComment(BaseNode baseNode) {
        // 执行删除
        DeleteCommentDialog deleteCommentDialog = new DeleteCommentDialog(mContext, hasDelete -> {
            if (hasDelete) {
                deleteComment(baseNode);
            }
        });
        deleteCommentDialog.show();
    }

    /**
     * 评论
     */
    public void showCommentInputDialog() {
        // A top-level comment carries no parent or target ids and no hint.
        showCommentInputDialog("ADD_COMMENT",0, 0, "");
    }

    public void showCommentInputDialog(final String type, int parentCommentId, int commentId, String hint) {
        // Returns without opening the input when TMApp.isLogin reports that the user is not logged
        // in.
        if (!TMApp.isLogin(mContext, true)) return;

        InputCommentFragment fragment = new InputCommentFragment();

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        // commentSuccess handles "ADD_COMMENT" and "ADD_REPLY", the same type strings passed in
        // here.
        bundle.putString("fromType", "FROM_VERTICAL_SLIDE_DETAIL_COMMENT_DIALOG");
        bundle.putInt("parentCommentId", parentCommentId);
        bundle.putInt("commentId", commentId);
        bundle.putString("hint", hint);

        bundle.putInt("articleId", articleId);
        bundle.putInt("articleMode", articleMode);
        bundle.putString("articleTitle", articleTitle);
        fragment.setArguments(bundle);
        // Uses the Activity's framework FragmentManager, which is why mContext is cast to
        // Activity.
        fragment.show(((Activity)mContext).getFragmentManager(), null);
    }

    /**
     * 获取评论列表
     */
    private void getCommentParentItems() {
        Map<String, Object> params = new HashMap<>();
        params.put("article_id", articleId);
        params.put("last_id", lastId);
        // offset is the page size, 20. The same number is the threshold used when a new comment is
        // added.
        params.put("offset", 20);

        newsModel.getCommentParentItems(TMSharedPUtil.getTMToken(mContext), params, new RxNewsBaseCallBack<JsonObject>(mContext) {
            @Override
            protected void OnNext(Object tag, int code, String message, JsonObject data) {
                // Both indicators are closed, because either refresh or load-more may have started
                // this request.
                srlRefresh.finishRefresh();
                srlRefresh.finishLoadMore();

                // The first page clears the mirror list before parsing, even if the response then
                // turns out to be malformed.
                if (lastId == 0) {
                    commentParentBeans.clear();
                }

                if (data != null && data.has("list") && data.get("list").isJsonArray()) {
                    showLoadSuccessView();

                    // Assumes "has_next" is present whenever "list" is an array.
                    boolean hasMore = data.get("has_next").getAsBoolean();
                    List<CommentParentBean> josnDataList = GsonUtil.gson.fromJson(data.get("list"),
                            new TypeToken<List<CommentParentBean>>() {
                            }.getType());
                    commentParentBeans.addAll(josnDataList);

                    if (lastId == 0) {
                        // The first page replaces the adapter content, and later pages append to
                        // it.
                        commentListV2Adapter.setList(josnDataList);
                    } else {
                        commentListV2Adapter.addData(josnDataList);
                    }

                    if (!hasMore) {   // 加载完成
                        // On the last page load-more is turned off and no-more-data is shown. The
                        // footer is attached once, and only if something was loaded.
                        srlRefresh.setEnableLoadMore(false);
                        srlRefresh.finishLoadMoreWithNoMoreData();
                        if (commentListV2Adapter.getFooterLayoutCount() == 0 && !commentListV2Adapter.getData().isEmpty()) {
                            commentListV2Adapter.addFooterView(footerView);
                        }

                    }

                    // With showLocation 1 the empty view is not shown; the host learns about
                    // emptiness through the listener in refreshParentPage.
                    if (commentListV2Adapter.getData().isEmpty() && getShowLocation() != 1) {
                        showEmptyView();
                    }

                    refreshParentPage();

                } else {
                    // Any response without a "list" array is treated as a failure.
                    showLoadFailedView();
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                super.onError(tag, e);
                srlRefresh.finishRefresh();
                srlRefresh.finishLoadMore();

                // A network error shows the failed view regardless of which page was being loaded.
                showLoadFailedView();
            }
        });
    }

    /**
     * 获取评论子列表列表
     *
     * @param commentParentBean 父列表
     * @param lastId            最后一条子评论id
     */
    private void getCommentChildItems(final int position, final CommentParentBean commentParentBean, int commentParentId, int lastId) {
        // Fetches 5 replies per request by default.
        getCommentChildItems(position, commentParentBean, commentParentId, lastId, 5);
    }

    /**
     * position is the footer's adapter position, used only to reset that footer. lastId is the
     * reply cursor, with 0 meaning start from the first reply. offset is the count to fetch.
     */
    private void getCommentChildItems(final int position, final CommentParentBean commentParentBean, int commentParentId, int lastId, int offset) {
        Map<String, Object> params = new HashMap<>();
        params.put("parent_comment_id", commentParentId);
        params.put("last_id", lastId);
        params.put("offset", offset);

        newsModel.getCommentChildItems(TMSharedPUtil.getTMToken(mContext), params, new RxNewsBaseCallBack<JsonObject>(mContext) {
            @Override
            protected void OnNext(Object tag, int code, String message, JsonObject data) {
                srlRefresh.finishRefresh();
                srlRefresh.finishLoadMore();

                if (data != null && data.has("list") && data.get("list").isJsonArray()) {
                    // The footer is reset before the new replies are inserted.
                    recoveryLoading(position, commentParentBean);
                    List<CommentChildBean> josnDataList = GsonUtil.gson.fromJson(data.get("list"),
                            new TypeToken<List<CommentChildBean>>() {
                            }.getType());

                    // The insert index is read before addAll runs. For example, with 3 existing
                    // replies and 5 arriving, the nodes go at 3 to 7 and the bean list grows to 8.
                    commentListV2Adapter.nodeAddData(commentParentBean, commentParentBean.getChild().size(), josnDataList);
                    commentParentBean.getChild().addAll(josnDataList);
                    commentListV2Adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                super.onError(tag, e);
                srlRefresh.finishRefresh();
                srlRefresh.finishLoadMore();

                // On failure the footer is still reset, so it can be tapped again.
                recoveryLoading(position, commentParentBean);
            }
        });
    }

    /**
     * 加载异常或加载完成后，恢复到初始状态
     */
    private void recoveryLoading(int position, final CommentParentBean commentParentBean) {
        try {
            List<BaseNode> dataList = commentListV2Adapter.getData();
            // position is the footer's adapter position (header included); its data index drops the
            // header. Any mismatch, including the position of 0 used after a delete, is swallowed by
            // the catch and the footer is left unchanged.
            CommentFooterBean commentFooterBean = (CommentFooterBean) dataList.get(position - commentListV2Adapter.getHeaderLayoutCount());
            // The footer gets the parent bean that now holds the appended replies, and it leaves
            // its loading state.
            commentFooterBean.setCommentParentBean(commentParentBean);
            commentFooterBean.setLoading(false);
            commentListV2Adapter.notifyItemChanged(position);
        } catch (Exception e) {
        }
    }

    /**
     * 删除评论
     */
    private void deleteComment(BaseNode baseNode) {
        // Needs a logged-in user. commentId stays 0 for node types other than parent and child.
        if (!TMApp.isLogin(requireContext())) return;

        showLoadingDialog();
        int commentId = 0;
        if (baseNode instanceof CommentParentBean) {
            commentId = ((CommentParentBean) baseNode).getComment_id();
        } else if (baseNode instanceof CommentChildBean) {
            commentId = ((CommentChildBean) baseNode).getComment_id();
        }
        newsModel.deleteComment(TMSharedPUtil.getTMToken(mContext), commentId, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                Log.d(TAG, "onNext: " + response);
                hideLoadingDialog();

                // The raw response string is parsed here. A missing body or missing "code" shows a
                // network-error toast.
                JsonObject responseObj = GsonUtil.gson.fromJson(response, JsonObject.class);
                if (responseObj == null || !responseObj.has("code")) {
                    TMToast.show("网络错误");
                    return;
                }

                int code = responseObj.get("code").getAsInt();
                // 200 means success, 501 means the login has expired, and any other code shows the
                // server's "msg".
                if (200 == code) {
                    if (baseNode instanceof CommentParentBean) {
                        // Child nodes are removed from the tree before the parent, then the parent
                        // is removed from both the adapter data and the mirror list.
                        if (baseNode.getChildNode() != null) {
                            for (BaseNode oneNode : baseNode.getChildNode()) {
                                commentListV2Adapter.nodeRemoveData(baseNode, oneNode);
                            }
                        }
                        commentListV2Adapter.getData().remove(baseNode);
                        commentParentBeans.remove(baseNode);
                        commentListV2Adapter.notifyDataSetChanged();
                        // showLocation 1 reports through refreshParentPage. Otherwise the empty
                        // view appears once no top-level comments remain.
                        if (getShowLocation() == 1) {
                            refreshParentPage();
                        } else {
                            if (commentParentBeans.isEmpty()) {
                                showEmptyView();
                            }
                        }
                    } else if (baseNode instanceof CommentChildBean) {
                        // For a child, the parent is located first, then the node is removed, the
                        // stored count drops by one and the child leaves the parent's list.
                        int position = commentListV2Adapter.findParentNode(baseNode);
                        CommentParentBean commentParentBean = (CommentParentBean) commentListV2Adapter.getData().get(position);
                        commentListV2Adapter.nodeRemoveData(commentParentBean, baseNode);
                        commentParentBean.setChild_cnt(commentParentBean.getChild_cnt() - 1);
                        commentParentBean.getChild().remove(baseNode);

                        // 无子评论，再次请求加载子评论
                        if (commentParentBean.getChildNode().isEmpty()) {
                            // When the last visible reply is gone, one reply is fetched from the
                            // start (cursor 0, offset 1) to refill the parent. Position 0 is
                            // passed in, so no footer matches.
                            getCommentChildItems(0, commentParentBean, commentParentBean.getComment_id(), 0, 1);
                        }
                    }
                } else if (501 == code) {
                    TMToast.show("用户信息过期，请重新登录");
                } else {
                    TMToast.show(responseObj.get("msg").getAsString());
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                // On error the loading dialog is closed, and no other state changes.
                hideLoadingDialog();
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
            }
        });
    }

    /**
     * 点赞评论
     */
    private void likeComment(BaseNode baseNode) {
        // Toggles the like based on the node's current is_like: a liked comment is unliked,
        // otherwise it is liked. Requires a logged-in user.
        if (!TMApp.isLogin(requireContext())) return;

        int commentId = 0;
        boolean isLike = false;
        if (baseNode instanceof CommentParentBean) {
            commentId = ((CommentParentBean) baseNode).getComment_id();
            isLike = ((CommentParentBean) baseNode).isIs_like();
        } else if (baseNode instanceof CommentChildBean) {
            commentId = ((CommentChildBean) baseNode).getComment_id();
            isLike = ((CommentChildBean) baseNode).isIs_like();
        }
        if (isLike) {
            // Copied into a final local so the anonymous callback can read it.
            int finalCommentId = commentId;
            newsModel.noLikeComment(TMSharedPUtil.getTMToken(mContext), commentId, new RxStringCallback() {
                @Override
                public void onNext(Object tag, String response) {
                    Log.d(TAG, "onNext: " + response);

                    JsonObject responseObj = GsonUtil.gson.fromJson(response, JsonObject.class);

                    if (responseObj == null || !responseObj.has("code")) {
                        TMToast.show("网络错误");
                        return;
                    }

                    int code = responseObj.get("code").getAsInt();
                    if (200 == code) {
                        TMToast.show("取消点赞成功");

                        // Posts UpdateComment with the id and the new liked state before updating
                        // the local node.
                        EventBus.getDefault().post(new UpdateComment(finalCommentId, false));
                        if (baseNode instanceof CommentParentBean) {
                            CommentParentBean commentParentBean = ((CommentParentBean) baseNode);
                            // A parent node is changed in place, and the whole list is redrawn.
                            commentParentBean.setLike_num(commentParentBean.getLike_num() - 1);
                            commentParentBean.setIs_like(false);
                            commentListV2Adapter.notifyDataSetChanged();
                        } else if (baseNode instanceof CommentChildBean) {
                            // For a child, its index in the parent's child list is counted until
                            // the id matches, then that node is replaced. For example, a match on
                            // the third reply gives pos 2.
                            int position = commentListV2Adapter.findParentNode(baseNode);
                            CommentParentBean commentParentBean = (CommentParentBean) commentListV2Adapter.getData().get(position);

                            int pos = 0;
                            for (CommentChildBean oneBean : commentParentBean.getChild()) {
                                if (oneBean.getComment_id() == finalCommentId) {
                                    oneBean.setLike_num(oneBean.getLike_num() - 1);
                                    oneBean.setIs_like(false);
                                    commentListV2Adapter.nodeSetData(commentParentBean, pos, oneBean);
                                    break;
                                }
                                pos++;
                            }
                        }
                    } else if (501 == code) {
                        TMToast.show("用户信息过期，请重新登录");
                    } else {
                        TMToast.show(responseObj.get("msg").getAsString());
                    }
                }

                // A failed unlike leaves the count and the flag unchanged and shows nothing.
                @Override
                public void onError(Object tag, Throwable e) {
                }

                @Override
                public void onCancel(Object tag, Throwable e) {
                }
            });
        } else {
            int finalCommentId = commentId;
            // Mirrors the unlike branch, adding one to the count and setting the flag to true.
            newsModel.likeComment(TMSharedPUtil.getTMToken(mContext), commentId, new RxStringCallback() {
                @Override
                public void onNext(Object tag, String response) {
                    Log.d(TAG, "onNext: " + response);
                    JsonObject responseObj = GsonUtil.gson.fromJson(response, JsonObject.class);

                    if (responseObj == null || !responseObj.has("code")) {
                        TMToast.show("网络错误");
                        return;
                    }

                    int code = responseObj.get("code").getAsInt();
                    if (200 == code) {
                        TMToast.show("点赞成功");
                        EventBus.getDefault().post(new UpdateComment(finalCommentId, true));
                        if (baseNode instanceof CommentParentBean) {
                            CommentParentBean commentParentBean = ((CommentParentBean) baseNode);
                            commentParentBean.setLike_num(commentParentBean.getLike_num() + 1);
                            commentParentBean.setIs_like(true);
                            commentListV2Adapter.notifyDataSetChanged();
                        } else if (baseNode instanceof CommentChildBean) {
                            int position = commentListV2Adapter.findParentNode(baseNode);
                            CommentParentBean commentParentBean = (CommentParentBean) commentListV2Adapter.getData().get(position);

                            int pos = 0;
                            for (CommentChildBean oneBean : commentParentBean.getChild()) {
                                if (oneBean.getComment_id() == finalCommentId) {
                                    oneBean.setLike_num(oneBean.getLike_num() + 1);
                                    oneBean.setIs_like(true);
                                    commentListV2Adapter.nodeSetData(commentParentBean, pos, oneBean);
                                    break;
                                }
                                pos++;
                            }
                        }
                    } else if (501 == code) {
                        TMToast.show("用户信息过期，请重新登录");
                    } else {
                        TMToast.show(responseObj.get("msg").getAsString());
                    }
                }

                @Override
                public void onCancel(Object tag, Throwable e) {}

                @Override
                public void onError(Object tag, Throwable e) {}
            });
        }
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    /**
     * Does nothing before the view is built, or while the list is still scrolling.
     */
    public void setScrollToFirst() {
        if (rvCommentList == null) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) rvCommentList.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        if (rvCommentList.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        // Scrolls to the first comment, which is position 1 when a header occupies position 0, and
        // leaves a 20dp top offset.
        layoutManager.scrollToPositionWithOffset(headerView == null ? 0 : 1, TMDensity.dipToPx(currentActivity, 20));
    }

    public void setCommentLoadListener(CommentLoadListener commentLoadListener) {
        this.commentLoadListener = commentLoadListener;
    }

    /**
     * Counts every node in the adapter data, including replies and footer nodes, not only
     * top-level comments. Returns 0 before initData runs.
     */
    public int getDataSize() {
        if (commentListV2Adapter != null) {
            return commentListV2Adapter.getData().size();
        }
        return 0;
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * Only takes effect on the list when called before onBindView. Afterwards it changes only the
     * scroll offsets.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setShowLocation(int showLocation) {
        this.showLocation = showLocation;
    }

    public int getShowLocation() {
        return showLocation;
    }

    /**
     * Implemented by the host. onLoadCallback receives true when no top-level comments are loaded.
     */
    public interface CommentLoadListener {
        void onLoadCallback(boolean shouldShowHead);
    }
}
