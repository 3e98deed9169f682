/*
 * Shows a channel's articles as a small rotating block of scrolling titles inside a list row. bind
 * splits the articles into pinned ones (nonzero top time, at most pageNum of them) and the rest.
 * getShowRotationNews picks the pinned ones plus the next normal ones in turn, showRotationNews
 * rebuilds one MarqueeTextView row per pick, and startScroll scrolls the overflowing titles at a
 * shared speed. When every title of the page has finished, or never needed to scroll, a
 * main-thread message whose what is the channel's typeId fires three seconds later and draws the
 * next page. RotationNewsScrollEvent pauses or restarts that cycle for the matching channel, and
 * the holder receives it only while its row is attached to the window.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseSecondHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.bean.v3.RemarksBean;
import com.pelnelix.ventures.tm_news.databinding.ItemRotationNewsParentBinding;
import com.pelnelix.ventures.tm_news.event.RotationNewsScrollEvent;
import com.pelnelix.ventures.tm_news.event.SlidingViewHeightEvent;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.ScreenUtil;
import com.pelnelix.ventures.tm_news.widget.MarqueeTextView;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RotationNewsHolder extends BaseSecondHolder<ItemRotationNewsParentBinding> {
    /**
     * Pause in milliseconds between a page finishing and the next page being drawn; it is also how
     * long a page with no overflowing title stays still.
     */
    private static final int CHANGE_NEWS_DELAY = 3 * 1000;
    private int whatChangeNews = 0;//通过该值区分轮换列表，准确的把消息发送到当前的列表中
    /**
     * Index into normalList of the next normal article to show. It wraps to 0 past the end and
     * bind does not reset it, so a rebind continues the rotation where it stopped.
     */
    private int lastIndex = 0;
    private int pageNum = 2;//轮换栏目列表条数
    private int rollCompleteCount = 0;//文字轮播完成条数
    private int itemViewHeight = 0; // item高度
    /**
     * Set once a page's scroll has been started, and cleared whenever a new page is picked.
     */
    private boolean isScrolling = false;
    private int typeId; // 频道栏目id

    /**
     * Runs on the main looper, so page changes touch views on the UI thread. The what check drops
     * a message queued under an earlier typeId, because bind removes messages only for the new id.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == whatChangeNews) {
                getShowRotationNews();
            }
        }
    };
    /**
     * Pinned articles, shown on every page ahead of the rotating ones. Each bind refills both
     * lists.
     */
    private final List<NewArticleListBean> toppingList;
    private final List<NewArticleListBean> normalList;
    private final FlexboxLayout flexRotation;

    public RotationNewsHolder(View itemView) {
        super(itemView);
        // Registered while its row is on screen: a row the list puts away or discards leaves the
        // bus, and one shown again comes back. The check keeps a second register call from throwing.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!EventBus.getDefault().isRegistered(RotationNewsHolder.this)) {
                    EventBus.getDefault().register(RotationNewsHolder.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(RotationNewsHolder.this);
            }
        });
        lastIndex = 0;
        toppingList = new ArrayList<>();
        normalList = new ArrayList<>();
        flexRotation = binding.flexRotation;
    }

    @Override
    protected void initView(View itemView) {
        isShowBottomLine = true;
        super.initView(itemView);
    }

    // 轮播开始与暂停
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPauseScroll(RotationNewsScrollEvent event) {
        // Events carry a channel id, and a holder ignores those meant for other rotation rows.
        if (event.getTypeId() != typeId)
            return;
        Log.i("RotationNews", "typeId = " + event.getTypeId() + ", " + (event.isScroll() ? "startScroll" : "pauseScroll"));
        // Restart cancels the pending page change and stops every title at its start. It then
        // draws the next page, which advances the rotation and starts scrolling again.
        if (event.isScroll()) {
            handler.removeMessages(whatChangeNews);//发送重选数据的标记
            rollCompleteCount = 0;
            for (int i = 0; i < flexRotation.getChildCount(); i++) {
                MarqueeTextView tvNewsTitle = flexRotation.getChildAt(i).findViewById(R.id.tv_news_title);
                if (tvNewsTitle != null) {
                    tvNewsTitle.setOnScrollListener(null);
                    tvNewsTitle.pauseScroll();
                    tvNewsTitle.stopScroll(false);
                }
            }
            getShowRotationNews();
        } else {
            // Pause does the same teardown without drawing a new page, so nothing moves until a
            // restart event or a new bind.
            handler.removeMessages(whatChangeNews);//发送重选数据的标记
            rollCompleteCount = 0;
            for (int i = 0; i < flexRotation.getChildCount(); i++) {
                MarqueeTextView tvNewsTitle = flexRotation.getChildAt(i).findViewById(R.id.tv_news_title);
                if (tvNewsTitle != null) {
                    tvNewsTitle.setOnScrollListener(null);
                    tvNewsTitle.pauseScroll();
                    tvNewsTitle.stopScroll(false);
                }
            }
        }
    }

    @Override
    public void bind(final NewArticleListBean data, int position) {
        super.bind(data, position);
        // The channel id doubles as the message code, so each rotation row queues its page changes
        // under its own what.
        whatChangeNews = data.getTypeId();
        pageNum = data.getPageNum();
        typeId = data.getTypeId();
        View vHead = binding.icSecondTitle.getRoot();
        TextView tvSecondTitle = binding.icSecondTitle.tvSecondTitle;
        LinearLayout llMoreNews = binding.icSecondTitle.llMoreNews;
        RemarksBean remarksBean = data.getRemarksBean();
        binding.vBottomLine.setVisibility(remarksBean.getColorChange() == 1 ? View.GONE : View.VISIBLE);
        if (data.getShowHead() == 1)
            vHead.setVisibility(View.GONE);
        else
            vHead.setVisibility(View.VISIBLE);
        tvSecondTitle.setText(data.getTypeName());
        TMFontUtil.getInstance().setTextStyle(context, tvSecondTitle, TMFontStyle.BOLD);
        // Caps the page size at the article count. For example, pageNum 3 with 2 articles gives
        // pages of 2, so a page holds pageNum titles and the completion count can reach it.
        pageNum = Math.min(pageNum, data.getArticleList().size());
        // Cancels a page change left over from the previous bind before the lists are rebuilt.
        handler.removeMessages(whatChangeNews);
        rollCompleteCount = 0;
        toppingList.clear();
        normalList.clear();
        for (NewArticleListBean bean : data.getArticleList()) {
            // Articles with a nonzero top time are pinned until pageNum of them are taken. Any
            // further pinned ones join the rotating list in their original order.
            if (bean.getTopTime() != 0 && toppingList.size() < pageNum)
                toppingList.add(bean);
            else
                normalList.add(bean);
        }

        getShowRotationNews();
        // Parameters handed to setMoreClick for the more link: style 5, the row's small-style
        // count and its thumbnail style.
        JsonObject dataSource = new JsonObject();
        dataSource.addProperty("style", 5);
        dataSource.addProperty("mSize", data.getSmallStyleOne());
        dataSource.addProperty("size", 0);
        dataSource.addProperty("thumbnailStyle", data.getThumbnailStyle());

        setMoreClick(llMoreNews, data, dataSource);
        // 颜色模式获取view高度
        if (remarksBean.getColorChange() == 1 && itemViewHeight <= 0) {
            itemView.post(() -> {
                itemViewHeight = itemView.getHeight();
                SlidingViewHeightEvent event = new SlidingViewHeightEvent();
                event.setTypeId(data.getTypeId());
                event.setViewHeight(itemViewHeight + getPageInterval());
                EventBus.getDefault().post(event);
            });
        }
    }

    /**
     * Builds one page: all pinned articles, then enough normal ones from lastIndex onward to fill
     * pageNum. For example, pageNum 2 with no pinned articles, five normal ones and lastIndex 4
     * shows normal[4] and normal[0] and leaves lastIndex at 1. When the pinned ones already fill
     * the page, indexCount is 0 and the same page repeats.
     */
    private void getShowRotationNews() {
        rollCompleteCount = 0;
        isScrolling = false;
        int normalSize = normalList.size();
        //展示的新闻集合
        List<NewArticleListBean> showBeans = new ArrayList<>(toppingList);
        //固定展示数量轮播条数
        int indexCount = Math.min(pageNum - toppingList.size(), normalSize);
        // The loop runs at most normalSize times, so a single page never shows the same normal
        // article twice even as the index wraps.
        for (int i = 0; i < indexCount; i++) {
            if (lastIndex >= normalSize)
                lastIndex = 0;
            showBeans.add(normalList.get(lastIndex));
            lastIndex++;
        }
        showRotationNews(showBeans);
    }

    /**
     * Replaces the block's children with size freshly inflated title rows. It first stops and
     * unhooks the old titles, so a finished-scroll callback from a removed view cannot count
     * toward the new page.
     */
    private void createMarqueeTextView(int size) {
        if (flexRotation.getChildCount() > 0) { // 需要移除item时先结束滚动
            for (int i = 0; i < flexRotation.getChildCount(); i++) {
                MarqueeTextView tvNewsTitle = flexRotation.getChildAt(i).findViewById(R.id.tv_news_title);
                if (tvNewsTitle != null) {
                    tvNewsTitle.setOnScrollListener(null);
                    tvNewsTitle.pauseScroll();
                    tvNewsTitle.stopScroll(false);
                }
            }
        }
        flexRotation.removeAllViews();
        for (int i = 0; i < size; i++) {
            Log.i("RotationNews", "createMarqueeTextView");
            // The row is inflated without a parent, so layout params are set here. Every row but
            // the last gets an 8dp bottom margin as the gap between titles, and the last keeps
            // whatever addView assigns.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_rotation_news_child, null);
            if (i + 1 != size) {
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, TMDensity.dipToPx(context, 8));
                itemView.setLayoutParams(layoutParams);
            }
            flexRotation.addView(itemView);
        }
    }

    /**
     * Fills each new row with its title, the configured list text size and font, and a click that
     * reports operation 1 with that article to the listener. It then starts scrolling with an
     * empty length list for startScroll to fill.
     */
    private void showRotationNews(List<NewArticleListBean> beans) {
        int viewCount = beans.size();
        createMarqueeTextView(viewCount);

        ArrayList<Integer> allScrollingLen = new ArrayList<>();
        for (int i = 0; i < viewCount; i++) {
            final NewArticleListBean data = beans.get(i);
            View child = flexRotation.getChildAt(i);
            if (child == null)
                continue;
            MarqueeTextView tvNewsTitle = child.findViewById(R.id.tv_news_title);
            if (tvNewsTitle == null)
                continue;
            tvNewsTitle.setText(data.getTitle());
            tvNewsTitle.setOnScrollListener(null);
            tvNewsTitle.pauseScroll();
            tvNewsTitle.stopScroll(false);
            tvNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConfigUtil.getInstance().getListTextSize());
            TMFontUtil.getInstance().setTextStyle(context, tvNewsTitle, TMFontStyle.GLOBAL);
            tvNewsTitle.setOnClickListener(v -> {
                if (articleOperationListener != null)
                    articleOperationListener.articleOperation(1, data);
            });
        }
        if (!isScrolling) {
            Log.i("RotationNews", "flexRotation.post()");
            startScroll(allScrollingLen, viewCount);
        }
    }

    // 开始滚动
    private void startScroll(List<Integer> allScrollingLen, int viewCount) {
        // Records one entry per title: the needed scroll length when it exceeds the screen width
        // minus both side margins, otherwise -1. maxScrollingLen ends up holding the smallest of
        // the overflowing lengths.
        isScrolling = true;
        rollCompleteCount = 0;
        int maxScrollingLen = 0;//多个轮播中的最短距离
        boolean hasScrolling = false;
        for (int i = 0; i < flexRotation.getChildCount(); i++) {
            View childView = flexRotation.getChildAt(i);
            MarqueeTextView textView = childView.findViewById(R.id.tv_news_title);
            int tvLen = textView.calculateNeedScrollingLen();
            //屏幕宽度-左右两边的边距
            int screenWidth = ScreenUtil.getScreenWidth(context) - (context.getResources().getDimensionPixelSize(R.dimen.news_list_horizontal_margin) * 2);
            if (tvLen != -1 && tvLen > screenWidth) {//大于一屏
                if (maxScrollingLen == 0)
                    maxScrollingLen = tvLen;
                else
                    maxScrollingLen = Math.min(maxScrollingLen, tvLen);
                allScrollingLen.add(tvLen);
                hasScrolling = true;
            } else {
                allScrollingLen.add(-1);
            }
        }
        for (int i = 0; i < flexRotation.getChildCount(); i++) {//需要先暂停，重置位置
            View childView = flexRotation.getChildAt(i);
            MarqueeTextView textView = childView.findViewById(R.id.tv_news_title);
            textView.setOnScrollListener(null);
            textView.pauseScroll();
            textView.stopScroll(false);
        }
        // When no title overflows, the page stays still for CHANGE_NEWS_DELAY and then the handler
        // draws the next one.
        if (!hasScrolling) {
            handler.removeMessages(whatChangeNews);//发送重选数据的标记
            handler.sendEmptyMessageDelayed(whatChangeNews, CHANGE_NEWS_DELAY);//先移除，再延迟
            return;
        }
        // One entry was added per child, and the children were just created from viewCount
        // articles, so on this path the sizes match.
        if (allScrollingLen.size() == viewCount) {
            for (int i = 0; i < viewCount; i++) {
                MarqueeTextView tvNewsTitle = flexRotation.getChildAt(i).findViewById(R.id.tv_news_title);
                int len = allScrollingLen.get(i);
                if (len == -1) {
                    // Titles that fit count as finished at once, so only the scrolling ones are
                    // awaited.
                    rollCompleteCount++;
                    Log.i("RotationNews", "rollCompleteCount = " + rollCompleteCount + ", pageNum = " + pageNum);
                } else {
                    // items are scrolling at same speed
                    float speed = 10 * 1000; // simulate const. speed 10s
                    // Duration grows with length, so every title moves at the same pixels per
                    // millisecond and the shortest overflowing one takes 10 s. For example,
                    // lengths 1200 and 1800 give 10000 and 15000 ms.
                    if (len > 0)
                        speed = (10 * 1000 * len / (float) maxScrollingLen);

                    tvNewsTitle.setRndDuration((int) speed);
                    // Each title reports its end once because the listener removes itself. When
                    // the finished count reaches pageNum, the next page is queued after the delay.
                    tvNewsTitle.setOnScrollListener(scrollingTime -> {
                        tvNewsTitle.setOnScrollListener(null);
                        rollCompleteCount++;
                        Log.i("RotationNews", "rollCompleteCount = " + rollCompleteCount + ", pageNum = " + pageNum);
                        if (rollCompleteCount == pageNum) {
                            rollCompleteCount = 0;
                            handler.removeMessages(whatChangeNews);//发送重选数据的标记
                            handler.sendEmptyMessageDelayed(whatChangeNews, CHANGE_NEWS_DELAY);//先移除，再延迟

                        }
                    });
                    // Starts the scroll after the title's next layout pass, when its size is
                    // known, then unregisters so the scroll starts only once.
                    tvNewsTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            tvNewsTitle.startScroll();
                            tvNewsTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }
            }
        }
    }
}
