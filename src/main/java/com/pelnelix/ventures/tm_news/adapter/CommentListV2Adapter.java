/*
 * Renders a two-level comment list: top-level comments, the replies under them, and a footer row
 * that expands more replies for a comment. The adapter maps each node's class to view type 0, 1 or
 * 2 and registers one provider per type. Each provider inflates its own layout, binds it through
 * view binding, and reports user taps to one shared OnCommentOperationListener as an ACTION_* code
 * plus the tapped node. The listener may be null, and every handler that calls it checks for that
 * first. Fetching replies is left to the listener; the footer only tracks a loading flag on its
 * own bean.
 */
package com.pelnelix.ventures.tm_news.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.v3.comment.CommentChildBean;
import com.pelnelix.ventures.tm_news.bean.v3.comment.CommentFooterBean;
import com.pelnelix.ventures.tm_news.bean.v3.comment.CommentMemberBean;
import com.pelnelix.ventures.tm_news.bean.v3.comment.CommentParentBean;
import com.pelnelix.ventures.tm_news.databinding.ItemCommentChildBinding;
import com.pelnelix.ventures.tm_news.databinding.ItemCommentFooterBinding;
import com.pelnelix.ventures.tm_news.databinding.ItemCommentParentBinding;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.NumberUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tools.TMDensity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CommentListV2Adapter extends BaseNodeAdapter {

    /**
     * Action codes passed as the first argument of onCommentOperation, naming the control that was
     * used: reply to a top-level comment, reply to a reply, delete, like, expand replies, report
     * and long press.
     */
    public static final int ACTION_REPLY_COMMENT = 1;
    public static final int ACTION_REPLY_REPLY = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_PRAISE = 4;
    public static final int ACTION_LOAD_COMMENT_CHILD = 5;
    public static final int ACTION_REPORT = 6;
    public static final int ACTION_LONG_PRESS = 7;

    /**
     * The providers' getItemViewType values (0, 1, 2) must match what getItemType returns for each
     * node class, or rows would be bound by the wrong provider and the casts in convert would
     * fail. The footer provider is registered through the footer-node method of BaseNodeAdapter
     * rather than as a plain node provider.
     */
    public CommentListV2Adapter(OnCommentOperationListener onCommentOperationListener) {
        super();
        addNodeProvider(new ParentHolder(onCommentOperationListener));
        addNodeProvider(new ChildHolder(onCommentOperationListener));
        addFooterNodeProvider(new FooterHolder(onCommentOperationListener));
    }

    /**
     * Chooses the provider by the node's runtime class: CommentParentBean gives 0,
     * CommentChildBean 1 and CommentFooterBean 2. Any other node class gets -1, a type that none
     * of the registered providers returns.
     */
    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof CommentParentBean) {
            return 0;
        } else if (node instanceof CommentChildBean) {
            return 1;
        } else if (node instanceof CommentFooterBean) {
            return 2;
        }
        return -1;
    }

    /**
     * Binds one top-level comment row: avatar, name, role badge, own-comment status, hot tag,
     * content, time, like state and the bottom divider, then wires taps to the listener.
     */
    public static class ParentHolder extends BaseNodeProvider {

        private final OnCommentOperationListener onCommentOperationListener;

        public ParentHolder(OnCommentOperationListener onCommentOperationListener) {
            super();
            this.onCommentOperationListener = onCommentOperationListener;
        }

        @Override
        public int getItemViewType() {
            return 0;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_comment_parent;
        }

        @Override
        public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
            // Both casts rely on onCreateViewHolder below returning a ParentItemHolder and on
            // getItemType sending only CommentParentBean nodes to type 0.
            ParentItemHolder parentItemHolder = (ParentItemHolder) baseViewHolder;
            CommentParentBean parentBean = (CommentParentBean) baseNode;
            CommentMemberBean memberBean = parentBean.getMember();

            // Avatar URL is built by formatThumbnailUrl with size argument 99; the request is tied
            // to the provider's context. getMember() must not be null here.
            Glide.with(context)
                    .load(ConfigUtil.getInstance().formatThumbnailUrl(memberBean.getHead_pic(), 99))
                    .into(parentItemHolder.binding.ivAvatar);

            // Every view whose visibility depends on the comment is reset first, because holders
            // are recycled; a row last used for an author's comment would otherwise keep the
            // author badge, or a hidden reply button.
            parentItemHolder.binding.stvRole.setVisibility(View.GONE);
            parentItemHolder.binding.tvStatus.setVisibility(View.GONE);
            parentItemHolder.binding.stvDelete.setVisibility(View.GONE);
            parentItemHolder.binding.stvReply.setVisibility(View.VISIBLE);

            // 是自己
            if (parentBean.isIs_self()) {
                // For the user's own comment, any status other than 2 hides the reply button and
                // shows the status label: 1 sets the pending-review text, 3 the rejected text.
                // With status 2 the reply button stays and no label is shown.
                int status = parentBean.getStatus();
                if (status != 2) {
                    parentItemHolder.binding.stvReply.setVisibility(View.GONE);

                    parentItemHolder.binding.tvStatus.setVisibility(View.VISIBLE);
                    if (status == 1) {
                        parentItemHolder.binding.tvStatus.setText("待审核");
                    } else if (status == 3) {
                        parentItemHolder.binding.tvStatus.setText("已拒绝");
                    }
                }
                parentItemHolder.binding.stvRole.setText("我");
            }
            // Runs after the self branch, so when a comment is both the user's and the author's,
            // the badge is visible and the author text replaces the earlier one.
            if (parentBean.isIs_author()) {
                parentItemHolder.binding.stvRole.setVisibility(View.VISIBLE);
                parentItemHolder.binding.stvRole.setText("作者");
            }

            // The hot tag shows only when getIs_hot() is exactly 2; any other value hides it.
            parentItemHolder.binding.tvHot.setVisibility(parentBean.getIs_hot() == 2 ? View.VISIBLE : View.GONE);

            parentItemHolder.binding.tvName.setText(memberBean.getMember_nickname());

            parentItemHolder.binding.tvContent.setText(parentBean.getContent());
            parentItemHolder.binding.tvCreateTime.setText(StringUtil.getTimeStr(parentBean.getCreate_time()));
            // Zero or negative counts leave the text empty so only the icon shows; positive counts
            // go through NumberUtil.formatNumber.
            if (parentBean.getLike_num() <= 0) {
                parentItemHolder.binding.tvLikeNum.setText("");
            } else {
                parentItemHolder.binding.tvLikeNum.setText(NumberUtil.formatNumber(parentBean.getLike_num()));
            }
            // The liked flag picks both the icon drawn above the count (the top compound drawable)
            // and the count's text color, so the two always agree.
            Drawable likeDrawable;
            if (parentBean.isIs_like()) {
                likeDrawable = getContext().getDrawable(R.drawable.ic_comment_like_v2);
                parentItemHolder.binding.tvLikeNum.setTextColor(getContext().getResources().getColor(R.color.color_CD933B));
            } else {
                likeDrawable = getContext().getDrawable(R.drawable.ic_comment_un_like_v2);
                parentItemHolder.binding.tvLikeNum.setTextColor(getContext().getResources().getColor(R.color.color_0E0E0E));
            }
            parentItemHolder.binding.tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(null, likeDrawable, null, null);

            parentItemHolder.binding.vBottomLine.setVisibility(View.VISIBLE);
            // The cast requires the divider's parent to be a LinearLayout. The left margin is 55dp
            // when getChild_cnt() is above 0 and 15dp otherwise; the right margin is 15dp either
            // way, all converted to pixels by TMDensity.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) parentItemHolder.binding.vBottomLine.getLayoutParams();
            if (parentBean.getChild_cnt() > 0) {
                layoutParams.setMargins(TMDensity.dipToPx(context, 55), 0, TMDensity.dipToPx(context, 15), 0);
            } else {
                layoutParams.setMargins(TMDensity.dipToPx(context, 15), 0, TMDensity.dipToPx(context, 15), 0);
            }
            parentItemHolder.binding.vBottomLine.setLayoutParams(layoutParams);

            parentItemHolder.binding.ivAvatar.setOnClickListener(v -> {
                ActivityUtil.getInstance().goToPersonalHomePage(getContext(), memberBean.getMember_id());
            });

            // Click handlers are set again on every bind so each lambda captures the bean
            // currently shown; a recycled row never reports the node it showed before.
            parentItemHolder.binding.stvReply.setOnClickListener(v -> {
                if (onCommentOperationListener != null) {
                    onCommentOperationListener.onCommentOperation(ACTION_REPLY_COMMENT, parentBean);
                }
            });

            parentItemHolder.binding.stvDelete.setOnClickListener(v -> {
                if (onCommentOperationListener != null) {
                    onCommentOperationListener.onCommentOperation(ACTION_DELETE, parentBean);
                }
            });

            parentItemHolder.binding.tvLikeNum.setOnClickListener(v -> {
                if (onCommentOperationListener != null) {
                    onCommentOperationListener.onCommentOperation(ACTION_PRAISE, parentBean);
                }
            });

            // Tapping the row is a shortcut for reply, but only for status 2, the same status that
            // keeps the reply button visible on the user's own comments.
            parentItemHolder.itemView.setOnClickListener(v -> {
                if (onCommentOperationListener != null) {
                    if (parentBean.getStatus() == 2) {
                        onCommentOperationListener.onCommentOperation(ACTION_REPLY_COMMENT, parentBean);
                    }
                }
            });

            // Consumed, so lifting the finger after the long press does not also tap the row (a reply).
            parentItemHolder.itemView.setOnLongClickListener(v -> {
                if (onCommentOperationListener != null) {
                    onCommentOperationListener.onCommentOperation(ACTION_LONG_PRESS, parentBean);
                }
                return true;
            });
        }

        /**
         * Must return a ParentItemHolder so the cast in convert succeeds; inflating with
         * attachToRoot false lets RecyclerView attach the view itself while the layout params
         * still come from the parent.
         */
        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), parent, false);
            return new ParentItemHolder(view);
        }

        public static class ParentItemHolder extends BaseViewHolder {
            /**
             * Bound once per inflated view, so each convert reuses the looked-up views instead of
             * searching the hierarchy again.
             */
            ItemCommentParentBinding binding;

            public ParentItemHolder(@NonNull View itemView) {
                super(itemView);
                binding = ItemCommentParentBinding.bind(itemView);
            }
        }
    }

    /**
     * Binds one reply row in the same order as ParentHolder, and adds the reply-target nickname
     * and a divider that is hidden on the last loaded reply of its parent.
     */
    public static class ChildHolder extends BaseNodeProvider {

        private final OnCommentOperationListener onCommentOperationListener;

        public ChildHolder(OnCommentOperationListener onCommentOperationListener) {
            super();
            this.onCommentOperationListener = onCommentOperationListener;
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_comment_child;
        }

        @Override
        public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
            ChildItemHolder childItemHolder = (ChildItemHolder) baseViewHolder;
            CommentChildBean childBean = (CommentChildBean) baseNode;

            CommentMemberBean memberBean = childBean.getMember();
            CommentMemberBean replyMemberBean = childBean.getReply_member();

            // Compares the replier's id with the id of the member being replied to; both
            // getMember() and getReply_member() must be non-null. A true result hides the reply
            // arrow and target nickname below.
            boolean isReplySelf = memberBean.getMember_id() == replyMemberBean.getMember_id();

            Glide.with(context)
                    .load(ConfigUtil.getInstance().formatThumbnailUrl(memberBean.getHead_pic(), 99))
                    .into(childItemHolder.binding.ivAvatar);

            childItemHolder.binding.stvRole.setVisibility(View.GONE);
            childItemHolder.binding.tvStatus.setVisibility(View.GONE);
            childItemHolder.binding.stvDelete.setVisibility(View.GONE);
            childItemHolder.binding.stvReply.setVisibility(View.VISIBLE);
            // The reply-target views are reset to visible as well, because a recycled row may last
            // have shown a self-reply with them hidden.
            childItemHolder.binding.ivReplyTriangle.setVisibility(View.VISIBLE);
            childItemHolder.binding.tvReplyMemberNickname.setVisibility(View.VISIBLE);

            // 是自己
            if (childBean.isIs_self()) {
                int status = childBean.getStatus();
                if (status != 2) {
                    childItemHolder.binding.stvReply.setVisibility(View.GONE);

                    childItemHolder.binding.tvStatus.setVisibility(View.VISIBLE);
                    if (status == 1) {
                        childItemHolder.binding.tvStatus.setText("待审核");
                    } else if (status == 3) {
                        childItemHolder.binding.tvStatus.setText("已拒绝");
                    }
                }
                childItemHolder.binding.stvRole.setText("我");
            }

            // 回复自己 则不展示
            if (isReplySelf) {
                // This also hides the role badge, even the self text set above; the author check
                // that follows can turn it back on, so an author replying to themselves still
                // shows the author badge.
                childItemHolder.binding.stvRole.setVisibility(View.GONE);

                childItemHolder.binding.ivReplyTriangle.setVisibility(View.GONE);
                childItemHolder.binding.tvReplyMemberNickname.setVisibility(View.GONE);
            }

            if (childBean.isIs_author()) {
                childItemHolder.binding.stvRole.setVisibility(View.VISIBLE);
                childItemHolder.binding.stvRole.setText("作者");
            }

            // The target nickname is always set, even when the views are hidden for a self-reply,
            // so a later rebind only needs to change visibility.
            childItemHolder.binding.tvMemberNickname.setText(memberBean.getMember_nickname());
            childItemHolder.binding.tvReplyMemberNickname.setText(replyMemberBean.getMember_nickname());

            childItemHolder.binding.tvHot.setVisibility(childBean.getIs_hot() == 2 ? View.VISIBLE : View.GONE);

            childItemHolder.binding.tvContent.setText(childBean.getContent());
            childItemHolder.binding.tvCreateTime.setText(StringUtil.getTimeStr(childBean.getCreate_time()));
            if (childBean.getLike_num() <= 0) {
                childItemHolder.binding.tvLikeNum.setText("");
            } else {
                childItemHolder.binding.tvLikeNum.setText(NumberUtil.formatNumber(childBean.getLike_num()));
            }
            Drawable likeDrawable;
            if (childBean.isIs_like()) {
                likeDrawable = getContext().getDrawable(R.drawable.ic_comment_like_v2);
                childItemHolder.binding.tvLikeNum.setTextColor(getContext().getResources().getColor(R.color.color_CD933B));
            } else {
                likeDrawable = getContext().getDrawable(R.drawable.ic_comment_un_like_v2);
                childItemHolder.binding.tvLikeNum.setTextColor(getContext().getResources().getColor(R.color.color_0E0E0E));
            }
            childItemHolder.binding.tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(null, likeDrawable, null, null);
            childItemHolder.binding.vBottomLine.setVisibility(View.VISIBLE);

            // Hides the divider only on the reply that is last among its parent's loaded children,
            // matched by comment id. findParentNode gives the parent's position in getData(), and
            // the cast assumes a CommentParentBean sits there. Example: loaded children with ids
            // 11, 12, 13; binding id 13 sets the divider INVISIBLE, while 11 and 12 keep it
            // visible. INVISIBLE keeps the divider's space, so row height does not change.
            BaseNodeAdapter adapter = getAdapter();
            if (adapter != null) {
                int parentIndex = adapter.findParentNode(childBean);
                CommentParentBean parentBean = (CommentParentBean) adapter.getData().get(parentIndex);
                if (parentBean.getChild() != null && !parentBean.getChild().isEmpty()) {
                    int lastChildIndex = parentBean.getChild().size() - 1;
                    CommentChildBean lastChild = (CommentChildBean) parentBean.getChild().get(lastChildIndex);
                    if (lastChild.getComment_id() == childBean.getComment_id()) {
                        childItemHolder.binding.vBottomLine.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // An avatar tap opens the replier's personal page unless the member id is -1, in which
            // case nothing happens.
            childItemHolder.binding.ivAvatar.setOnClickListener(v -> {
                int memberId = memberBean.getMember_id();
                if (memberId != -1) {
                    ActivityUtil.getInstance().goToPersonalHomePage(getContext(), memberId);
                }
            });

            // A reply uses ACTION_REPLY_REPLY with the child node itself, so the listener receives
            // the reply rather than its parent comment.
            childItemHolder.binding.stvReply.setOnClickListener(v -> {
                if (onCommentOperationListener != null) {
                    onCommentOperationListener.onCommentOperation(ACTION_REPLY_REPLY, childBean);
                }
            });

            childItemHolder.binding.stvDelete.setOnClickListener(v -> {
                if (onCommentOperationListener != null) {
                    onCommentOperationListener.onCommentOperation(ACTION_DELETE, childBean);
                }
            });

            childItemHolder.binding.tvLikeNum.setOnClickListener(v -> {
                if (onCommentOperationListener != null) {
                    onCommentOperationListener.onCommentOperation(ACTION_PRAISE, childBean);
                }
            });

            // As with parent rows, tapping the row replies only when the status is 2.
            childItemHolder.itemView.setOnClickListener(v -> {
                if (onCommentOperationListener != null) {
                    if (childBean.getStatus() == 2) {
                        onCommentOperationListener.onCommentOperation(ACTION_REPLY_REPLY, childBean);
                    }
                }
            });

            // Returns true to consume the long press, so releasing the finger does not also fire
            // the row tap and start a reply.
            childItemHolder.itemView.setOnLongClickListener(v -> {
                if (onCommentOperationListener != null) {
                    onCommentOperationListener.onCommentOperation(ACTION_LONG_PRESS, childBean);
                }
                return true;
            });
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), parent, false);
            return new ChildItemHolder(view);
        }

        public static class ChildItemHolder extends BaseViewHolder {
            ItemCommentChildBinding binding;

            public ChildItemHolder(@NonNull View itemView) {
                super(itemView);
                binding = ItemCommentChildBinding.bind(itemView);
            }
        }
    }

    /**
     * Binds the expand-replies row of one parent comment and keeps a loading flag on the
     * CommentFooterBean, so repeated taps cannot send a second load while one is pending.
     */
    public static class FooterHolder extends BaseNodeProvider {

        private final OnCommentOperationListener onCommentOperationListener;

        public FooterHolder(OnCommentOperationListener onCommentOperationListener) {
            super();
            this.onCommentOperationListener = onCommentOperationListener;
        }

        @Override
        public int getItemViewType() {
            return 2;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_comment_footer;
        }

        @Override
        public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
            // Returns early on a null node; without this check, getCommentParentBean() below would
            // throw.
            if (baseNode == null) {
                return;
            }
            CommentFooterBean footerBean = (CommentFooterBean) baseNode;
            CommentParentBean parentBean = footerBean.getCommentParentBean();
            // Stores the row's current layout position on the bean, so code that later gets this
            // bean, such as the listener, can find the row in the adapter.
            footerBean.setPosition(baseViewHolder.getLayoutPosition());

            FooterItemHolder footerItemHolder = (FooterItemHolder) baseViewHolder;

            // Remaining count is the total reply count minus the replies already loaded;
            // getChild() must not be null. Example: child_cnt 10 with 1 loaded shows the text for
            // expanding 9 replies; with 3 of 10 loaded the generic expand-more text is shown
            // instead; with 10 of 10 loaded, remaining is 0 and llOpen is hidden.
            int remainingCount = parentBean.getChild_cnt() - parentBean.getChild().size();
            if (parentBean.getChild().size() > 1) {
                footerItemHolder.binding.tvChildCnt.setText("展开更多回复");
            } else {
                footerItemHolder.binding.tvChildCnt.setText("展开" + remainingCount + "条回复");
            }

            if (remainingCount > 0) {
                footerItemHolder.binding.llOpen.setVisibility(View.VISIBLE);
            } else {
                footerItemHolder.binding.llOpen.setVisibility(View.GONE);
            }

            // The spinner or arrow is chosen from the flag, so a rebind during a load keeps
            // showing the spinner.
            if (footerBean.isLoading()) {
                footerItemHolder.binding.ivArrow.setVisibility(View.GONE);
                footerItemHolder.binding.pbLoading.setVisibility(View.VISIBLE);
            } else {
                footerItemHolder.binding.ivArrow.setVisibility(View.VISIBLE);
                footerItemHolder.binding.pbLoading.setVisibility(View.GONE);
            }

            // The flag is set and the views are switched to loading at once, before the listener
            // is called and without waiting for a rebind, so a second tap during the load does
            // nothing. Nothing in this file sets it back to false; until it is reset and the row
            // rebound, the footer keeps the spinner and ignores taps.
            footerItemHolder.itemView.setOnClickListener(v -> {
                if (onCommentOperationListener != null) {
                    if (!footerBean.isLoading()) {
                        footerBean.setLoading(true);

                        footerItemHolder.binding.tvChildCnt.setText("加载中...");
                        footerItemHolder.binding.ivArrow.setVisibility(View.GONE);
                        footerItemHolder.binding.pbLoading.setVisibility(View.VISIBLE);

                        onCommentOperationListener.onCommentOperation(ACTION_LOAD_COMMENT_CHILD, footerBean);
                    }
                }
            });
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), parent, false);
            return new FooterItemHolder(view);
        }

        public static class FooterItemHolder extends BaseViewHolder {
            ItemCommentFooterBinding binding;

            public FooterItemHolder(@NonNull View itemView) {
                super(itemView);
                binding = ItemCommentFooterBinding.bind(itemView);
            }
        }
    }

    /**
     * Receives every row action: one of the ACTION_* codes and the CommentParentBean,
     * CommentChildBean or CommentFooterBean bound to the tapped row.
     */
    public interface OnCommentOperationListener {
        void onCommentOperation(int action, BaseNode baseNode);
    }
}
