/*
 * Shows a self-rotating box of article groups: a horizontal strip of icon blocks picks which group
 * fills the vertical list below it. bind resets the rotation, builds the strip and shows block 0.
 * Each refreshRotationBoxList call then shows the block at lastIndex, advances lastIndex with
 * wrap-around and posts message 0 to the main-thread handler, which calls it again 3 seconds
 * later. Detaching the view removes the pending message and attaching restarts it, while tapping a
 * block either opens a group or jumps to one.
 */
package com.pelnelix.ventures.tm_news.adapter.holder.rotationBox;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.adapter.RotationBoxBlockAdapter;
import com.pelnelix.ventures.tm_news.adapter.RotationBoxListAdapter;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseSecondHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.bean.v3.RemarksBean;
import com.pelnelix.ventures.tm_news.databinding.ItemRotationBoxParentBinding;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;

import java.util.ArrayList;
import java.util.List;

public class RotationBoxParentHolder extends BaseSecondHolder<ItemRotationBoxParentBinding> {

    private NewArticleListBean rotationBoxBean;
    /**
     * Index of the block the next refresh will show, which is one past the block on screen: after
     * block 0 is shown it already holds 1. Block taps overwrite it.
     */
    private int lastIndex = 0;
    private List<RemarksBean.IconsBean> iconsBeans;

    /**
     * Message 0 stands for one rotation step, and the main looper keeps the view updates on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                refreshRotationBoxList();
            }
        }
    };

    public RotationBoxParentHolder(@NonNull View itemView) {
        super(itemView);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Restarts rotation only when there is something to rotate and no step is already
                // pending, so attaching again never queues a second chain.
                if (iconsBeans != null && !iconsBeans.isEmpty() && rotationBoxBean != null
                        && rotationBoxBean.getArticleList() != null && !rotationBoxBean.getArticleList().isEmpty()
                        && !handler.hasMessages(0)) {
                    handler.sendEmptyMessageDelayed(0, 3000);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeMessages(0);
            }
        });
    }

    @Override
    public void bind(NewArticleListBean item, int position) {
        super.bind(item, position);
        rotationBoxBean = item;
        // A recycled holder may still hold another item's index and pending step, so both are
        // cleared to make the new item start at block 0 with one chain.
        lastIndex = 0;
        handler.removeMessages(0);
        View v = binding.icSecondTitle.getRoot();
        TextView newsTitle = binding.icSecondTitle.tvSecondTitle;
        LinearLayout llMoreNews = binding.icSecondTitle.llMoreNews;

        // Hides the header for showHead 1 and shows it otherwise, so a recycled holder does not
        // keep it hidden.
        if (item.getShowHead() == 1) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
        RemarksBean remarksBean = item.getRemarksBean();

        binding.icSecondTitle.llHeaderItemView.setPadding(getPageInterval(), 0, getPageInterval(), 0);
        LinearLayout.LayoutParams linearListParams = (LinearLayout.LayoutParams) binding.llList.getLayoutParams();
        linearListParams.leftMargin = getPageInterval();
        linearListParams.rightMargin = getPageInterval();
        LinearLayout.LayoutParams linearLineParams = (LinearLayout.LayoutParams) binding.vBottomLine.getLayoutParams();
        linearLineParams.leftMargin = getPageInterval();
        linearLineParams.rightMargin = getPageInterval();

        newsTitle.setText(item.getTypeName());
        TMFontUtil.getInstance().setTextStyle(context, newsTitle, TMFontStyle.BOLD);

        iconsBeans = remarksBean.getIcons();
        if (iconsBeans != null && !iconsBeans.isEmpty()) {
            iconsBeans.get(0).setSeleceted(true);
            // The adapter reports the tapped position. Tapping the highlighted block opens its
            // article group through the listener with operation 1, if that group exists. Tapping
            // another block cancels the pending step and runs one at once, which shows the tapped
            // block and restarts the 3-second wait.
            RotationBoxBlockAdapter adapter = new RotationBoxBlockAdapter(iconsBeans, item.getThumbnailStyleLocal(), lastIndex -> {
                this.lastIndex = lastIndex;
                if (iconsBeans.get(lastIndex).isSeleceted()) {
                    if (lastIndex < rotationBoxBean.getArticleList().size()) {
                        NewArticleListBean articleListBean = rotationBoxBean.getArticleList().get(lastIndex);
                        if (null != articleOperationListener)
                            articleOperationListener.articleOperation(1, articleListBean);
                    }
                } else if (rotationBoxBean.getArticleList() != null && !rotationBoxBean.getArticleList().isEmpty()) {
                    handler.removeMessages(0);
                    handler.sendEmptyMessage(0);
                }
            });
            // Horizontal only, with nested scrolling off, so vertical drags are left to the
            // surrounding list.
            binding.rvRotationBoxBlock.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            binding.rvRotationBoxBlock.setNestedScrollingEnabled(false);
            binding.rvRotationBoxBlock.setAdapter(adapter);
            // Shows block 0 at once and starts the timer; with no article groups nothing rotates.
            if (item.getArticleList() != null && !item.getArticleList().isEmpty()) {
                refreshRotationBoxList();
            }
        }

        // These parameters go with the item to the more-news click, and the item is fixed to a
        // 16:9 scale first.
        JsonObject paramsJSO = new JsonObject();
        paramsJSO.addProperty("style", 11);
        paramsJSO.addProperty("mSize", item.getSmallStyleOne());
        paramsJSO.addProperty("size", 0);
        paramsJSO.addProperty("thumbnailStyle", item.getThumbnailStyle());
        item.setCustomizeScaleFixed("16:9");
        setMoreClick(llMoreNews, item, paramsJSO);
    }

    private void refreshRotationBoxList() {
        for (RemarksBean.IconsBean iconsBean : iconsBeans) {
            iconsBean.setSeleceted(false);
        }
        iconsBeans.get(lastIndex).setSeleceted(true);
        // Rebinds the strip so it redraws the moved highlight, then scrolls that block into view.
        binding.rvRotationBoxBlock.getAdapter().notifyDataSetChanged();
        binding.rvRotationBoxBlock.smoothScrollToPosition(lastIndex);

        // Shows an empty list when the selected block has no matching article group
        ArrayList list = lastIndex < rotationBoxBean.getArticleList().size()
                ? rotationBoxBean.getArticleList().get(lastIndex).getArticleList()
                : new ArrayList<>();
        RotationBoxListAdapter adapter = new RotationBoxListAdapter(list);
        adapter.setArticleOperationListener(articleOperationListener);
        binding.rvRotationBoxList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        binding.rvRotationBoxList.setNestedScrollingEnabled(false);
        binding.rvRotationBoxList.setAdapter(adapter);
        // Advances and wraps: with 3 blocks, after block 2 is shown lastIndex becomes 3 and is
        // reset to 0, so the order is 0, 1, 2, 0.
        lastIndex++;
        if (lastIndex >= iconsBeans.size()) {
            lastIndex = 0;
        }

        // Each step queues exactly one more, so a single chain runs until its message is removed.
        handler.sendEmptyMessageDelayed(0, 3000);
    }
}
