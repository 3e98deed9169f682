/*
 * Binds a section that shows its items in a horizontal row through RollApplicationAdapter, under
 * an optional section header. The base bind runs first. Header visibility, header padding and the
 * bottom-line margins follow, and the last two both use the page interval. With more than four
 * items the row is restarted in auto-run mode. The "more" link is hidden but still wired with a
 * style-5 payload.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.adapter.RollApplicationAdapter;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseSecondHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.databinding.ItemRollApplicationBinding;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;

/**
 *
 * 自动滚动一行N个，左右滑动【应用】
 */
public class RollApplicationHolder extends BaseSecondHolder<ItemRollApplicationBinding> {

    public RollApplicationHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(NewArticleListBean t, int position) {
        super.bind(t, position);

        View root = binding.icSecondTitle.getRoot();
        TextView tvSecondTitle = binding.icSecondTitle.tvSecondTitle;
        LinearLayout llMoreNews = binding.icSecondTitle.llMoreNews;

        llMoreNews.setVisibility(View.GONE);

        // showHead 1 means the section shows without its own header.
        if(t.getShowHead() == 1){
            //单独展示
            root.setVisibility(View.GONE);
        }else{
            root.setVisibility(View.VISIBLE);
        }

        //左右间距
        root.setPadding(getPageInterval(),0, getPageInterval(), 0);
        // The bottom line gets the same left and right inset as the header padding.
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams)binding.vBottomLine.getLayoutParams();
        llParams.rightMargin = getPageInterval();
        llParams.leftMargin = getPageInterval();

        tvSecondTitle.setText(t.getTypeName());
        TMFontUtil.getInstance().setTextStyle(context, tvSecondTitle, TMFontStyle.BOLD);

        // recycler view
        RollApplicationAdapter adapter = new RollApplicationAdapter(context, t);

        // Only vertical scrolling is refused, so the row still scrolls sideways while vertical
        // gestures go to the outer list.
        binding.rvApplication.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.rvApplication.setNestedScrollingEnabled(false);
        binding.rvApplication.setAdapter(adapter);
        // Example: five items start auto-run, four do not. Stopping before starting restarts a
        // recycled row from a fresh run.
        if (t.getArticleList().size() > 4) {
            binding.rvApplication.stop();
            binding.rvApplication.setAutoRun(true);
            binding.rvApplication.start();
        }
        // special more
        JsonObject special = new JsonObject();
        special.addProperty("style", 5);
        // mSize comes from the item's small style value, and thumbnailStyle from its thumbnail
        // style.
        special.addProperty("mSize", t.getSmallStyleOne());
        special.addProperty("size", 0);
        special.addProperty("thumbnailStyle", t.getThumbnailStyle());

        setMoreClick(llMoreNews,t, special );
    }
}
