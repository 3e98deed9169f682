/*
 * Binds a grouped block of articles into a paged grid. The article list is cut into pages of rows
 * times columns, and each page goes to an ApplicationChildAdapter inside a ViewPager2. A row of
 * indicator dots appears when there is more than one page. The constructor hides the header's more
 * view, and initMargin adds a bottom margin. bind then sets the header, builds the pages, dots and
 * pager height, and only then runs the base binding and attaches the more-click parameters.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.ApplicationChildAdapter;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseSecondHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.databinding.ItemApplicationParentBinding;
import com.pelnelix.ventures.tools.TMColorUtil;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;
import com.pelnelix.ventures.widget.textview.TMSuperTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选框两行多个标题
 */
public class ApplicationParentHolder extends BaseSecondHolder<ItemApplicationParentBinding> {

    public ApplicationParentHolder(View itemView) {
        super(itemView);
        //隐藏“查看更多”按钮
        binding.icSecondTitle.llMoreNews.setVisibility(View.GONE);
    }


    /**
     * Applies the base margins first, then sets a 12dp bottom margin on ll_margin if the layout
     * contains it; the cast requires that view's parent to be a LinearLayout.
     */
    protected void initMargin() {

        super.initMargin();
        //具体业务逻辑使用到的具体控件间距
        LinearLayout llMargin = findView(R.id.ll_margin);
        if (llMargin != null) {
            int dipMargin = TMDensity.dipToPx(context, 12);
            ((LinearLayout.LayoutParams) llMargin.getLayoutParams()).bottomMargin = dipMargin;
        }
    }


    public void bind(final NewArticleListBean data, int position) {

        View secondTitleRoot = binding.icSecondTitle.getRoot();
        TextView secondTitle = binding.icSecondTitle.tvSecondTitle;
        LinearLayout recyclePoint = binding.llRecyclePoint;
        ViewPager2 viewPager = binding.vpApplication;

        // 指示点默认关闭，多页时再显示
        recyclePoint.setVisibility(View.GONE);

        // The header is hidden for showHead 1 and shown otherwise, so a recycled holder does not
        // keep a header that an earlier item hid.
        if (data.getShowHead() == 1) {
            secondTitleRoot.setVisibility(View.GONE);
        } else {
            secondTitleRoot.setVisibility(View.VISIBLE);
        }
        secondTitle.setText(data.getTypeName());
        TMFontUtil.getInstance().setTextStyle(context, secondTitle, TMFontStyle.BOLD);
        List<NewArticleListBean> articleList = data.getArticleList();
        // A null or empty article list leaves only the header bound; the grid, super.bind and the
        // more click are all skipped.
        if (articleList != null && articleList.size() > 0) {
            final int rowCount = data.getSmallStyleTwo();
            final int columnCount = data.getSmallStyleOne();
            // If either style value is 0, itemCount is 0 and there is no page to fill, so nothing
            // more is bound.
            int itemCount = rowCount * columnCount;
            if (itemCount == 0) {
                return;
            }
            // 单行文字超出 文字一行两行设置逻辑
            float su = context.getResources().getDimensionPixelOffset(R.dimen.sp_t3)
                    + TMDensity.dipToPx(context, 1);
            float aa = 4 * su;
            // Each inner list is one pager page holding up to itemCount articles in their original
            // order.
            final List<List<NewArticleListBean>> childList = new ArrayList<>(rowCount);
            List<NewArticleListBean> singleChildList = new ArrayList<>();
            boolean isSingleOverSize = false;
            //根据规则 把数据分成rowCount * columnCount的宫格列表的item宫格数据
            for (NewArticleListBean childData : articleList) {
                singleChildList.add(childData);
                // When a page reaches itemCount it is closed and a new list is started; with 7
                // articles and a 2 x 3 grid, the first 6 form page one.
                if (singleChildList.size() == itemCount) {
                    childList.add(singleChildList);
                    singleChildList = new ArrayList<>(itemCount);
                }
                //在这里计算文字行数
                String title1 = childData.getTitle();
                // Because aa is 4 * su, v reduces to title length / 4, so any title longer than 4
                // characters (5 gives 1.25) sets isSingleOverSize for the whole block.
                float v = title1.length() * su / aa;
                if (v > 1) {
                    isSingleOverSize = true;
                }
            }

            //当本次数据没有最大数量时会有数据留余没有添加到列表中 在这里补充上去
            if (singleChildList.size() < itemCount && singleChildList.size() > 0) {
                childList.add(singleChildList);
            }

            int childSize;
            // childSize is the ceiling of articles / itemCount and equals childList.size(): 7 / 6
            // gives 2, and 12 / 6 also gives 2.
            if (articleList.size() % itemCount == 0) {
                childSize = articleList.size() / itemCount;
            } else {
                childSize = articleList.size() / itemCount + 1;
            }

            final int finalChildSize = childSize;
            // Dots are rebuilt from scratch on each bind, one 4dp dot per page with 4dp side
            // margins; the first dot is tinted with the theme color to match the page shown first.
            if (finalChildSize > 1) {
                recyclePoint.setVisibility(View.VISIBLE);
                recyclePoint.removeAllViews();
                for (int i = 0; i < finalChildSize; i++) {
                    TMSuperTextView tmSuperTextView = (TMSuperTextView) LayoutInflater.from(context).inflate(R.layout.recycle_point, null);
                    if (i == 0) {
                        tmSuperTextView.setSolid(TMColorUtil.getInstance().getThemeColor());
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(TMDensity.dipToPx(context, 4), TMDensity.dipToPx(context, 4));
                    params.leftMargin = TMDensity.dipToPx(context, 4);
                    params.rightMargin = TMDensity.dipToPx(context, 4);
                    recyclePoint.addView(tmSuperTextView, params);
                }
            }

            if (finalChildSize > 1) {
                // On each page change the dot at the selected index takes the theme color and the
                // others take the N3 color; while the dots are hidden, no recoloring happens.
                viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        if (recyclePoint.getVisibility() == View.VISIBLE) {
                            for (int j = 0; j < finalChildSize; j++) {
                                TMSuperTextView childAt = (TMSuperTextView) recyclePoint.getChildAt(j);
                                if (childAt != null) {
                                    childAt.setSolid(j == position ? TMColorUtil.getInstance().getThemeColor()
                                            : TMFontUtil.getInstance().getColorN3());
                                }
                            }
                        }
                    }
                });
            }
            // The cast assumes the pager sits inside a LinearLayout.
            LinearLayout.LayoutParams pagerParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
            // A single partial row, for example 2 articles with 4 columns, gets a fixed height of
            // 48dp plus 2.4 or 1.4 text lines depending on isSingleOverSize; every other case
            // wraps its content.
            if (finalChildSize == 1 && articleList.size() < columnCount) {
                //以显示多少行字设置宫格高度
                pagerParams.height = (int) (TMDensity.dipToPx(context, 48) + su * (isSingleOverSize ? 2.4f : 1.4f));
            } else {
                pagerParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
            // A new adapter is set on every bind, replacing the previous item's pages.
            viewPager.setAdapter(new ApplicationChildAdapter(childList, articleOperationListener,
                    rowCount, columnCount, isSingleOverSize));
            // The base binding runs after the pager is set up, and only when the list is non-empty
            // and itemCount is non-zero.
            super.bind(data, position);
            //更多操作
            JsonObject moreParams = new JsonObject();
            moreParams.addProperty("style", 4);
            moreParams.addProperty("mSize", 0);
            moreParams.addProperty("size", 0);
            moreParams.addProperty("thumbnailStyle", data.getSmallStyleOne());
            setMoreClick(llMoreNews, data, moreParams);
        }
    }


}
