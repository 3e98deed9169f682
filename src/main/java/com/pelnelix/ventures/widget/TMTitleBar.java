/*
 * Everything is set up once in the three-argument constructor. The layout is inflated into this
 * view, and colours and background are first taken from TMColorUtil's stored configuration. XML
 * attributes then override them, and each optional part is shown or hidden. The getters hand the
 * child views to callers, who change text, images and clicks after inflation; nothing here reacts
 * to later changes in the configuration.
 */
package com.pelnelix.ventures.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnelix.ventures.R;
import com.pelnelix.ventures.tools.TMColorUtil;

/**
 * 标题栏：左返回键、居中标题、右图标键或右文字，居中和右侧可放自定义布局（属性给出布局）。
 * 背景默认按应用标题栏配置（图或主题色），文字为标题文字色；左键默认结束所在Activity。
 */
public class TMTitleBar extends RelativeLayout {

    private final ImageButton leftImageButton;
    private final TextView centerTextView;
    private final ImageButton rightImageButton;
    private final TextView rightTextView;
    private final FrameLayout centerCustomLayout;
    private final FrameLayout rightCustomLayout;
    private View centerCustomView;
    private View rightCustomView;
    /**
     * Right text colour after attributes were applied; it defaults to the title text colour.
     */
    private int rightTextColor;

    public TMTitleBar(Context context) {
        this(context, null);
    }

    public TMTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TMTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.tm_title_bar, this, true);
        leftImageButton = findViewById(R.id.tm_title_bar_left_ib);
        centerTextView = findViewById(R.id.tm_title_bar_center_tv);
        rightImageButton = findViewById(R.id.tm_title_bar_right_ib);
        rightTextView = findViewById(R.id.tm_title_bar_right_tv);
        centerCustomLayout = findViewById(R.id.tm_title_bar_center_custom);
        rightCustomLayout = findViewById(R.id.tm_title_bar_right_custom);

        int textColor = Color.WHITE;
        // Turns false when TMColorUtil throws, so the fallback background below is applied only
        // when no configuration was read.
        boolean configured = true;
        try {
            textColor = TMColorUtil.getInstance().getTitleBarTextColor();
            // Background type 1 means a bitmap; any other type uses the configured colour.
            if (TMColorUtil.getInstance().getTitleBarBgType() == 1) {
                setBackgroundBitmap(TMColorUtil.getInstance().getTitleBarBgBitmap());
            } else {
                setBackgroundColor(TMColorUtil.getInstance().getTitleBarColor());
            }
        } catch (RuntimeException e) {
            // No stored colours (TMColorUtil not initialised): keep white text on the layout's own background.
            configured = false;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TMTitleBar);
        // An XML background beats both the configuration and the fallback colour.
        if (a.hasValue(R.styleable.TMTitleBar_tm_title_bar_background)) {
            setBackground(a.getDrawable(R.styleable.TMTitleBar_tm_title_bar_background));
        } else if (!configured) {
            setBackgroundColor(getResources().getColor(R.color.tm_title_bar_default));
        }
        textColor = a.getColor(R.styleable.TMTitleBar_tm_title_text_color, textColor);
        // Read after the title colour, so that without its own attribute the right text follows
        // the final title colour, attribute included.
        rightTextColor = a.getColor(R.styleable.TMTitleBar_tm_right_text_color, textColor);

        centerTextView.setText(a.getString(R.styleable.TMTitleBar_tm_center_text));
        centerTextView.setTextColor(textColor);

        if (a.getBoolean(R.styleable.TMTitleBar_tm_show_left, true)) {
            leftImageButton.setImageResource(a.getResourceId(R.styleable.TMTitleBar_tm_left_image, R.drawable.tm_ic_back));
            leftImageButton.setColorFilter(textColor);
            leftImageButton.setOnClickListener(v -> {
                // The button finishes only when the view's context is itself an Activity; inside a
                // wrapped context the click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            });
        } else {
            leftImageButton.setVisibility(GONE);
        }

        // Resource id 0 means the attribute is absent, and the right icon then keeps the layout's
        // visibility.
        int rightImage = a.getResourceId(R.styleable.TMTitleBar_tm_right_image, 0);
        if (rightImage != 0) {
            rightImageButton.setImageResource(rightImage);
            rightImageButton.setColorFilter(textColor);
            rightImageButton.setVisibility(VISIBLE);
        }

        String rightText = a.getString(R.styleable.TMTitleBar_tm_right_text);
        if (rightText != null) {
            rightTextView.setText(rightText);
            rightTextView.setVisibility(VISIBLE);
        }
        // Applied even when the right text is hidden, so text a caller sets later already has the
        // right colour.
        rightTextView.setTextColor(rightTextColor);

        int centerLayout = a.getResourceId(R.styleable.TMTitleBar_tm_center_custom_view, 0);
        if (centerLayout != 0) {
            // Inflating with attachToRoot false returns the custom view itself rather than the
            // container, which is what the getter hands out; addView then attaches it.
            centerCustomView = LayoutInflater.from(context).inflate(centerLayout, centerCustomLayout, false);
            centerCustomLayout.addView(centerCustomView);
            centerCustomLayout.setVisibility(VISIBLE);
            // A custom centre replaces the title text, whereas a custom right part is added
            // without hiding the right icon or text.
            centerTextView.setVisibility(GONE);
        }
        int rightLayout = a.getResourceId(R.styleable.TMTitleBar_tm_right_custom_view, 0);
        if (rightLayout != 0) {
            rightCustomView = LayoutInflater.from(context).inflate(rightLayout, rightCustomLayout, false);
            rightCustomLayout.addView(rightCustomView);
            rightCustomLayout.setVisibility(VISIBLE);
        }
        a.recycle();
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public int getRightTextColor() {
        return rightTextColor;
    }

    /** The layout given by tm_center_custom_view, or null. */
    public View getCenterCustomView() {
        return centerCustomView;
    }

    /** The layout given by tm_right_custom_view, or null. */
    public View getRightCustomView() {
        return rightCustomView;
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        // A null bitmap leaves the current background as it is. In the constructor this keeps the
        // layout's own background, because configured stays true and the fallback colour is
        // skipped.
        if (bitmap != null) {
            setBackground(new BitmapDrawable(getResources(), bitmap));
        }
    }
}
