/*
 * Shows a three-image article as one entry of a timeline. It reuses ThreeImageHolder's binding,
 * then adds an HH:mm publish time, a theme-coloured circle and a dashed line, and hides parts of
 * the base layout. The constructor narrows the cover width to fit beside the timeline. bindItem
 * takes the adapter position, which sets the dashed line's top offset. The base row is made
 * unclickable, and the outer frame reports taps and long presses to articleOperationListener.
 */
package com.pelnelix.ventures.tm_news.adapter.holder.newsletter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.ThreeImageHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.util.ScreenUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tools.TMColorUtil;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;

public class NewsLetterThreeImageHolder extends ThreeImageHolder {
    private final FrameLayout flItemView;
    private final TextView tvHourMinute;
    private final SuperTextView stvCircle;
    private final View vDashedLine;

    public NewsLetterThreeImageHolder(View root) {
        super(root);
        onlyShowPublishTime = true;
        flItemView = (FrameLayout) findView(R.id.fl_item_view);
        tvHourMinute = (TextView) findView(R.id.tv_hour_minute);
        stvCircle = (SuperTextView) findView(R.id.stv_circle);
        vDashedLine = findView(R.id.v_dashed_line);

        // 66dp is held back from the screen width before it is split into three covers. Example: a
        // 1080px screen at density 3 holds back 198px, so coverWidth = (1080 - 198) / 3 = 294px,
        // using integer division.
        spaceMargin = TMDensity.dipToPx(context,50)+ TMDensity.dipToPx(context,16);
        //图片宽高需要根据屏幕宽来设定
        coverWidth = (ScreenUtil.getScreenWidth(context)-spaceMargin)/3;
    }

    public void bindItem(NewArticleListBean item, int position) {
        super.bind(item);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) vDashedLine.getLayoutParams();
        // Only position 0 gets the 30dp gap. Other positions write 0, so a holder recycled from
        // the top does not carry the gap along.
        lp.topMargin = position == 0 ? TMDensity.dipToPx(context, 30) : 0;

        TMFontUtil.getInstance().setTextStyle(context,tvHourMinute, TMFontStyle.GLOBAL);
        tvHourMinute.setText(StringUtil.getTimeStr(item.getPublishTime(),"HH:mm"));
        tvHourMinute.setTextColor(TMColorUtil.getInstance().getThemeColor());
        stvCircle.setStrokeColor(TMColorUtil.getInstance().getThemeColor());

        // Runs after super.bind so these visibility changes win over the base binding. Each view
        // is optional in the layout.
        if(vBottomLine!=null){
            vBottomLine.setVisibility(View.GONE);
        }
        if(tvNewsTag!=null){
            tvNewsTag.setVisibility(View.GONE);
        }
        if(ivNewsHandleOption!=null){
            ivNewsHandleOption.setVisibility(View.GONE);
        }

        if(llItemView!=null){
            llItemView.setPadding(0,0,0,0);
            llItemView.setOnClickListener(null);
            llItemView.setEnabled(false);
            // Placed after setOnClickListener(null), which would otherwise leave the view
            // clickable.
            llItemView.setClickable(false);
        }

        flItemView.setOnClickListener(v -> {
            // Operation 1 is sent on tap and 2 on long press; returning true consumes the long press
            // so the tap is not also sent.
            if (articleOperationListener != null) {
                articleOperationListener.articleOperation(1, item);
            }
        });
        flItemView.setOnLongClickListener(v -> {
            if (articleOperationListener != null) {
                articleOperationListener.articleOperation(2, item);
            }
            return true;
        });
    }

    /**
     * Replaces the base class's list interval with 0.
     */
    @Override
    public int getListInterval() {
        return 0;
    }
}
