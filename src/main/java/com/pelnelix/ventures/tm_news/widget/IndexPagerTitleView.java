/*
 * A tab title view for a MagicIndicator common navigator that shows one column either as an image
 * or as text, depending on whether the column's ownStyle is 2. The full constructor inflates
 * layout_tab_item, hides both the image and the text, then reveals and fills the one that applies.
 * The navigator then calls onSelected and onDeselected, which look up the same child views by id
 * and swap the image URL, or the text appearance and color. The callbacks need context, columnBean
 * and customView, which only the longer constructors set.
 */
package com.pelnelix.ventures.tm_news.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.news.ColumnBean;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.UiUtil;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class IndexPagerTitleView extends FrameLayout implements IPagerTitleView {

    /**
     * Not read in the code shown; the unselected color comes from ConfigUtil or the sliding-color
     * constant.
     */
    private final int defaultTextColor = Color.parseColor("#8C8C8C");
    /**
     * Selected color for tabType 5, 3 and 8, which do not take their color from ConfigUtil.
     */
    private final int defaultSelectedTextColor = Color.parseColor("#262626");
    // 联播tab未选中的文字带透明度的
    private final int slidingColorUnSelectedTextColor = Color.parseColor("#B3FFFFFF");

    private Context context;
    /**
     * Selects the selected text appearance and color in onSelected, compared as a string.
     */
    private String tabType;
    private ColumnBean columnBean;
    private boolean isRelated;
    /**
     * When true, the text is drawn white when selected and semi-transparent white when not,
     * whatever tabType or ConfigUtil give.
     */
    private boolean isCanSlidingColor;
    private TextView textView;
    private View customView;
    /**
     * Horizontal padding in pixels, applied to both sides and never to top or bottom.
     */
    private int padding;

    public IndexPagerTitleView(Context context) {
        super(context);
    }

    public IndexPagerTitleView(Context context, ColumnBean columnBean,String tabType, boolean isRelated, boolean isCanSlidingColor,int padding) {
        super(context);
        this.context = context;
        this.columnBean = columnBean;
        this.tabType = tabType;
        this.isRelated = isRelated;
        this.isCanSlidingColor = isCanSlidingColor;
        this.padding = padding;
        setPadding(padding, 0, padding, 0);

        int ownStyle = columnBean.getOwnStyle();

        // Inflated with a null parent, so layout_ attributes on the layout's root are not applied;
        // addView then gives it this FrameLayout's default params.
        customView = LayoutInflater.from(context).inflate(R.layout.layout_tab_item, null);
        ImageView imageView1 = (ImageView) customView.findViewById(R.id.image1);
        textView = (TextView) customView.findViewById(R.id.text1);
        if (isRelated){
            // If the TabLayoutTextSizeI style sets a text size, the setTextAppearance call below
            // replaces this 16sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        }
        // Both children start hidden so that exactly one is made visible below.
        imageView1.setVisibility(GONE);
        textView.setVisibility(GONE);

        if (ownStyle == 2){
            imageView1.setVisibility(VISIBLE);
            String notSelectImg = columnBean.getNotSelectImg();
            // The image width is set from the unselected image URL before loading, and the
            // selected image later reuses that width.
            UiUtil.getINSTANCE().setImageWidth(context,imageView1,notSelectImg);
            Glide.with(context).load(notSelectImg).into(imageView1);
        }else {
            textView.setVisibility(VISIBLE);
            textView.setText(columnBean.getTypeName());
            // The appearance is applied before the color because it can carry its own color and
            // would otherwise overwrite it.
            textView.setTextAppearance(context, R.style.TabLayoutTextSizeI);
            if (isCanSlidingColor) {
                textView.setTextColor(slidingColorUnSelectedTextColor);
            } else {
                textView.setTextColor(ConfigUtil.getInstance().getTabNoSelectColor());
            }
            TMFontUtil.getInstance().setTextStyle(context,textView, TMFontStyle.GLOBAL);
        }
        addView(customView);
    }

    public IndexPagerTitleView(Context context, ColumnBean columnBean, String tabType, boolean isRelated, boolean isCanSlidingColor) {
        // The default padding is 12dp converted to pixels, for example 36px on a 3.0-density
        // screen.
        this(context,columnBean,tabType,isRelated,isCanSlidingColor, UIUtil.dip2px(context,12));
    }

    /**
     * 设置标签间距
     *
     * @param padding 标签间距
     */
    public void setTabPadding(int padding){
        this.padding = padding;
        setPadding(padding, 0, padding, 0);
        // Padding changes trigger their own layout pass; invalidate only forces a redraw.
        invalidate();
    }

    /**
     * 设置标签文本
     *
     * @param text 标签
     */
    public void setText(CharSequence text) {
        // textView stays null after the one-argument constructor. In image mode the text is
        // hidden, so new text is stored but not shown.
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Left empty, so the style switches all at once on select and deselect rather than blending
     * during a swipe.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (columnBean.getOwnStyle() == 2){
            String selectImg = columnBean.getSelectImg();
            ImageView imageView1 = (ImageView) customView.findViewById(R.id.image1);
            // Only the image source changes here; the width is left as it was set from the
            // unselected image.
            Glide.with(context).load(selectImg).into(imageView1);
        }else {
            TextView textView1 = (TextView) customView.findViewById(R.id.text1);
            if (textView1 != null) {
                // Only tabType values 1, 3, 4, 5, 6, 8 and 9 change the style. Any other value, or
                // null, leaves the color and size from the last deselect. The appearance is set
                // before the color, as on deselect, so that it does not reset the color.
                if ("1".equals(tabType)){
                    textView1.setTextAppearance(context, R.style.TabLayoutTextSizeI);
                    textView1.setTextColor(ConfigUtil.getInstance().getTabSelectColor());
                }else if ("5".equals(tabType)){
                    textView1.setTextAppearance(context, R.style.TabLayoutTextSizeII);
                    textView1.setTextColor(defaultSelectedTextColor);
                }else if ("3".equals(tabType)){
                    textView1.setTextAppearance(context, R.style.TabLayoutTextSizeIII);
                    textView1.setTextColor(defaultSelectedTextColor);
                }else if ("6".equals(tabType)){
                    textView1.setTextAppearance(context, R.style.TabLayoutTextSizeII);
                    textView1.setTextColor(ConfigUtil.getInstance().getTabSelectColor());
                }else if ("4".equals(tabType)){
                    textView1.setTextAppearance(context, R.style.TabLayoutTextSizeIII);
                    textView1.setTextColor(ConfigUtil.getInstance().getTabSelectColor());
                }else if ("8".equals(tabType)){
                    textView1.setTextAppearance(context, R.style.TabLayoutTextSizeIV);
                    textView1.setTextColor(defaultSelectedTextColor);
                }else if ("9".equals(tabType)){
                    textView1.setTextAppearance(context, R.style.TabLayoutTextSizeIV);
                    textView1.setTextColor(ConfigUtil.getInstance().getTabSelectColor());
                }
                // Applied last so the white color wins over any color set above, including when
                // tabType matches no branch.
                if (isCanSlidingColor) {
                    textView1.setTextColor(Color.WHITE);
                }
            }
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (columnBean.getOwnStyle() == 2){
            String notSelectImg = columnBean.getNotSelectImg();
            ImageView imageView1 = (ImageView) customView.findViewById(R.id.image1);
            if (imageView1 != null){
                UiUtil.getINSTANCE().setImageWidth(context,imageView1,notSelectImg);
                Glide.with(context).load(notSelectImg).into(imageView1);
            }
        }else {
            TextView textView1 = (TextView) customView.findViewById(R.id.text1);
            if (textView1 != null) {
                // Each deselect goes back to the base TabLayoutTextSizeI appearance, undoing
                // whichever size the selected branch applied.
                textView1.setTextAppearance(context, R.style.TabLayoutTextSizeI);
                textView1.setTextColor(ConfigUtil.getInstance().getTabNoSelectColor());
                // The global font is applied after the appearance so that the appearance cannot
                // replace it.
                TMFontUtil.getInstance().setTextStyle(context,textView1,TMFontStyle.GLOBAL);
                if (isCanSlidingColor) {
                    textView1.setTextColor(slidingColorUnSelectedTextColor);
                }
            }
        }
    }

}
