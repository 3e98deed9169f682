/*
 * Shows a news title in a TextView inflated from a layout, with an optional topping label in front
 * of it, all inside a FrameLayout. loadAttributes reads the attributes once and init applies them
 * to the inflated views. The setters change fields and call drawText, which reapplies the color,
 * the text and the label's visibility. The title's text size starts from ConfigUtil's list text
 * size rather than the title_textSize attribute, and the topping label is sized from it.
 */
package com.pelnelix.ventures.tm_news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;

@SuppressWarnings("UnusedDeclaration")
public class NewsTitleTextView extends FrameLayout {

  /**
   * Never empty after construction: loadAttributes falls back to the class's simple name, and
   * drawText turns null or empty text into an empty string.
   */
  private CharSequence titleText;
  private int titleTextColor;
  private float titleTextSize;
  private float titleViewSpace;
  private int titleMaxLines;
  private int titleLines;
  private int titleEllipsize;
  private boolean titleShowTopping = false;
  private boolean titleIncludeFontPadding;
  /**
   * Starts at 30 dp in init and is replaced by the label's measured width after its first layout.
   */
  private int stvToppingWidth = 0;
  private int titleGravity;
  private int titleMaxEms;
  private float titleMaxWidth;
  private int titleTextStyle;

  private TextView tvNewsTitle;
  private TextView stvTopping;

  /**
   * loadAttributes replaces the first four defaults set here, and init replaces stvToppingWidth.
   */
  public NewsTitleTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    titleText = "";
    titleMaxLines = 1;
    titleLines = 1;
    titleEllipsize = 0;
    stvToppingWidth = 0;
    loadAttributes(context, attrs);
    init(context);
  }

  public NewsTitleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    titleText = "";
    titleMaxLines = 1;
    titleLines = 1;
    titleEllipsize = 0;
    stvToppingWidth = 0;
    loadAttributes(context, attrs);
    init(context);
  }

  public NewsTitleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    titleText = "";
    titleMaxLines = 1;
    titleLines = 1;
    titleEllipsize = 0;
    stvToppingWidth = 0;
    loadAttributes(context, attrs);
    init(context);
  }


  private void loadAttributes(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NewsTitleTextView);
    titleText = typedArray.getString(R.styleable.NewsTitleTextView_title_text);
    // Attribute defaults are two max lines, no fixed line count, no ellipsis, gravity value 3, and
    // 15 sp text until the list size overrides it.
    titleMaxLines = typedArray.getInteger(R.styleable.NewsTitleTextView_title_maxLines, 2);
    titleLines = typedArray.getInteger(R.styleable.NewsTitleTextView_title_lines, 0);
    titleEllipsize = typedArray.getInteger(R.styleable.NewsTitleTextView_title_ellipsize, 0);
    titleTextColor = typedArray
        .getColor(R.styleable.NewsTitleTextView_title_textColor, Color.parseColor("#000000"));
    titleTextSize = typedArray.getDimension(R.styleable.NewsTitleTextView_title_textSize,
        TMDensity.spToPx(context, 15));
    titleViewSpace = typedArray
        .getDimension(R.styleable.NewsTitleTextView_title_viewSpace, TMDensity.dipToPx(context, 8));
    titleShowTopping = typedArray.getBoolean(R.styleable.NewsTitleTextView_title_showTopping, false);
    titleIncludeFontPadding = typedArray
        .getBoolean(R.styleable.NewsTitleTextView_title_includeFontPadding, true);
    titleGravity = typedArray.getInt(R.styleable.NewsTitleTextView_title_gravity, 3);
    titleMaxEms = typedArray.getInt(R.styleable.NewsTitleTextView_title_maxEms, 0);
    titleMaxWidth = typedArray.getDimension(R.styleable.NewsTitleTextView_title_maxWidth, 0);
    titleTextStyle = typedArray.getInt(R.styleable.NewsTitleTextView_title_textStyle, 0);
    if (TextUtils.isEmpty(titleText)) {
      titleText = NewsTitleTextView.class.getSimpleName();
    }

    //用户统一文字
    titleTextSize = TMDensity.spToPx(context,ConfigUtil.getInstance().getListTextSize());
    typedArray.recycle();
  }

  private void init(Context context) {
    // Inflated with no parent and attached with addView further down, so the layout's root becomes
    // a child of this FrameLayout.
    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_title, null);

    stvTopping = view.findViewById(R.id.stv_topping);
    tvNewsTitle = view.findViewById(R.id.tv_news_title);

    tvNewsTitle.setTextColor(titleTextColor);
    tvNewsTitle
        .setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);

    // A count of zero or less leaves the TextView's own setting in place.
    if (titleMaxLines > 0) {
      tvNewsTitle.setMaxLines(titleMaxLines);
    }
    if (titleLines > 0) {
      tvNewsTitle.setLines(Math.max(titleLines, titleMaxLines));
    }
    tvNewsTitle.setIncludeFontPadding(titleIncludeFontPadding);
    // The label scales with the title at 11/15. Example: a 45 px title gives a 33 px label.
    stvTopping.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize * (11 / 15f));

    tvNewsTitle.setGravity(titleGravity);

    if (titleMaxEms > 0) {
      tvNewsTitle.setMaxEms(titleMaxEms);
    }

    if (titleMaxWidth > 0) {
      tvNewsTitle.setMaxWidth((int) titleMaxWidth);
    }

    TMFontUtil.getInstance().setTextStyle(context,stvTopping,TMFontStyle.GLOBAL);
    TMFontUtil.getInstance().setTextStyle(context,tvNewsTitle,TMFontStyle.GLOBAL);

    // title_ellipsize values 1 to 4 map to START, MIDDLE, END and MARQUEE. 0 or any other value
    // keeps the TextView's own setting.
    switch (titleEllipsize) {
      case 1:
        tvNewsTitle.setEllipsize(TruncateAt.START);
        break;
      case 2:
        tvNewsTitle.setEllipsize(TruncateAt.MIDDLE);
        break;
      case 3:
        tvNewsTitle.setEllipsize(TruncateAt.END);
        break;
      case 4:
        tvNewsTitle.setEllipsize(TruncateAt.MARQUEE);
        break;
      default:
        // do nothing
        break;
    }

    // Only value 1 turns fake bold on; 0 and 2 turn it off, and any other value leaves the paint
    // alone.
    switch (titleTextStyle) {
      case 0:
        tvNewsTitle.getPaint().setFakeBoldText(false);
        break;
      case 1:
        tvNewsTitle.getPaint().setFakeBoldText(true);
        break;
      case 2:
        tvNewsTitle.getPaint().setFakeBoldText(false);
        break;
      default:
        // do nothing
        break;
    }

    SpannableString spannableString = new SpannableString(titleText);

    // With the label shown, five tab characters indent the start of the title. Joining them with
    // titleText makes a plain String, so any spans in titleText are not kept on this path.
    if (titleShowTopping) {
      stvTopping.setVisibility(VISIBLE);
      tvNewsTitle.setText("\t\t\t\t\t" + titleText);
    } else {
      stvTopping.setVisibility(GONE);
      tvNewsTitle.setText(spannableString);
    }

    addView(view);

    stvToppingWidth = TMDensity.dipToPx(context,30);
    // The listener removes itself after the first global layout, so stvToppingWidth is measured
    // only once.
    stvTopping.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        stvToppingWidth = stvTopping.getMeasuredWidth();
        stvTopping.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });
  }

  public void setTextColor(int color) {
    titleTextColor = color;
    drawText();
  }

  public void setTextSize(float textSize) {
    // The size is in pixels, unlike TextView's one-argument setTextSize, which takes sp.
    titleTextSize = textSize;
    tvNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    drawText();
  }

  public void setViewSpace(float viewSpace) {
    titleViewSpace = viewSpace;
    drawText();
  }

  public void setMaxLines(int maxLines) {
    titleMaxLines = maxLines;
    tvNewsTitle.setMaxLines(maxLines);
    drawText();
  }

  /**
   * Takes effect in drawText, which shows or hides the label and adds or drops the tab prefix.
   */
  public void setShowTopping(boolean isShowTopping) {
    titleShowTopping = isShowTopping;
    drawText();
  }

  public void setText(String text) {
    titleText = text;
    drawText();
  }

  public void setText(CharSequence charSequence) {
    titleText = charSequence;
    drawText();
  }

  /**
   * Returns the line height of the inner title view, not of this FrameLayout.
   */
  public int getLineHeight(){
    return tvNewsTitle.getLineHeight();
  }


  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }

  private void drawText() {

    // Null or empty text becomes an empty string, so the SpannableString below is never built from
    // null.
    if (TextUtils.isEmpty(titleText)) {
      titleText = "";
    }
    tvNewsTitle.setTextColor(titleTextColor);
    SpannableString spannableString = new SpannableString(titleText);
    if (titleShowTopping) {
      stvTopping.setVisibility(VISIBLE);
      tvNewsTitle.setText("\t\t\t\t\t" + titleText);
    } else {
      stvTopping.setVisibility(GONE);
      tvNewsTitle.setText(spannableString);
    }
  }
}
