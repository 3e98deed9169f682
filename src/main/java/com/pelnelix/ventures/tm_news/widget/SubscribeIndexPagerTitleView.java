package com.pelnelix.ventures.tm_news.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnelix.ventures.tm_subscribe.bean.SubscribeTypeBean;
import com.pelnelix.ventures.tools.TMColorUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A subscription type's tab title (the type name): bold in the theme colour when selected, grey
 * otherwise.
 */
public class SubscribeIndexPagerTitleView extends FrameLayout implements IPagerTitleView {

    /**
     * The constructor and onDeselected both apply this colour, so a title starts out looking
     * unselected until the navigator selects it.
     */
    private static final int NORMAL_COLOR = Color.parseColor("#8C8C8C");

    private final TextView textView;

    public SubscribeIndexPagerTitleView(Context context, SubscribeTypeBean subscribeTypeBean) {
        super(context);
        // 10 dp converted to pixels for the current screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        textView = new TextView(context);
        textView.setSingleLine();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(NORMAL_COLOR);
        textView.setText(subscribeTypeBean.getType_name());
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The theme colour is fetched again at every selection rather than being stored in the
        // view.
        textView.setTextColor(TMColorUtil.getInstance().getThemeColor());
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        textView.setTextColor(NORMAL_COLOR);
        textView.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
