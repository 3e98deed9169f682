/*
 * Folds a text to two lines ending in a clickable ellipsis and hint, or shows it whole. It lays
 * the text out itself with StaticLayout, at a width the caller passes in rather than the view's
 * measured width. updateForRecyclerView stores the text, width and state, then rebuilds the shown
 * text. buildText measures the full text, reports its line counts and, when shrunk, trims the text
 * until it fits two lines with the hint. A tap on the hint runs toggle, and the hint reacts only
 * if a movement method such as LinkTouchMovementMethod is installed.
 */
package com.pelnelix.ventures.tm_news.widget.expandabletextview.v2;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that folds: shrunk, it shows the first lines ending in "…展开" (tapping that expands
 * it); expanded, the whole text. updateForRecyclerView lays the text out for a given width and
 * state; the listeners hear of expanding and shrinking, of the text's line count (and how many
 * lines the fold hides), and of each finished layout.
 */
public class ExpandableTextViewV2 extends AppCompatTextView {

    /**
     * Values used for expandState and for the state argument of updateForRecyclerView.
     */
    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    /**
     * The number of lines kept when shrunk; buildText uses it both to count hidden lines and as
     * the limit while trimming.
     */
    private static final int MAX_LINES_ON_SHRINK = 2;
    private static final String ELLIPSIS = "…";
    private static final String EXPAND_HINT = "展开";

    /** Told when the text expands or shrinks from a tap on its hint. */
    public interface OnExpandListener {
        void onExpand(@NonNull ExpandableTextViewV2 view);

        void onShrink(@NonNull ExpandableTextViewV2 view);
    }

    /** Told the full text's line count and how many of those lines the fold hides. */
    public interface LineCountListener {
        void onLineCount(int lineCount, int ellipsisCount);
    }

    /** Told each time the text has been laid out and set. */
    public interface DrawCompleteListener {
        void onDrawComplete();
    }

    private OnExpandListener expandListener;
    private LineCountListener lineCountListener;
    private DrawCompleteListener drawCompleteListener;
    /**
     * The state used by every rebuild; it starts shrunk and is changed only by
     * updateForRecyclerView and toggle.
     */
    private int expandState = STATE_SHRINK;
    /**
     * The full text as last given; the shown text is always derived from it, so the trimmed copy
     * never replaces it.
     */
    private CharSequence originText = "";
    /**
     * The width in pixels, padding included, that layoutOf measures against; it is 0 until
     * updateForRecyclerView supplies one.
     */
    private int layoutWidth;

    public ExpandableTextViewV2(Context context) {
        super(context);
    }

    public ExpandableTextViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setExpandListener(OnExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public void setLineCountListener(LineCountListener lineCountListener) {
        this.lineCountListener = lineCountListener;
    }

    public void setDrawCompleteListener(DrawCompleteListener drawCompleteListener) {
        this.drawCompleteListener = drawCompleteListener;
    }

    /** {@link #STATE_SHRINK} or {@link #STATE_EXPAND}. */
    public int getExpandState() {
        return expandState;
    }

    /** Lays the text out for the width, in the state it is in. */
    public void updateForRecyclerView(CharSequence text, int width) {
        updateForRecyclerView(text, width, expandState);
    }

    /** Lays the text out for the width, shrunk (0) or expanded (1). */
    public void updateForRecyclerView(CharSequence text, int width, int state) {
        // A null text is stored as empty, which fits in one line and is therefore shown without a
        // fold.
        originText = text == null ? "" : text;
        layoutWidth = width;
        expandState = state;
        setText(buildText());
        if (drawCompleteListener != null) {
            // Posted to the view's queue, so the listener runs after this call returns rather than
            // inside it.
            post(() -> drawCompleteListener.onDrawComplete());
        }
    }

    private Layout layoutOf(CharSequence text) {
        TextPaint paint = getPaint();
        // Padding is taken off the given width, with a floor of 1 px so StaticLayout never gets a
        // zero or negative width, as happens before a width is known.
        int width = Math.max(1, layoutWidth - getPaddingLeft() - getPaddingRight());
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private CharSequence buildText() {
        // Every build measures the full text first, so the listener gets the counts even when
        // expanded; for example, 5 lines reports (5, 3).
        Layout layout = layoutOf(originText);
        int lineCount = layout.getLineCount();
        int hidden = Math.max(0, lineCount - MAX_LINES_ON_SHRINK);
        if (lineCountListener != null) {
            lineCountListener.onLineCount(lineCount, hidden);
        }
        // When expanded, or when the text already fits in two lines, the original text is shown as
        // it is, with no hint.
        if (expandState == STATE_EXPAND || hidden == 0) {
            return originText;
        }
        // Cut the text at the end of the last shown line, then drop characters until the
        // ellipsis and the hint fit on that line.
        int end = layout.getLineEnd(MAX_LINES_ON_SHRINK - 1);
        SpannableStringBuilder builder;
        do {
            builder = new SpannableStringBuilder(originText.subSequence(0, end));
            // Trailing newlines are removed so the ellipsis stays on the shown line instead of
            // starting a new one.
            while (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
                builder.delete(builder.length() - 1, builder.length());
            }
            builder.append(ELLIPSIS);
            int hintStart = builder.length();
            builder.append(EXPAND_HINT);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    toggle();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The hint keeps the text's own colour and has no underline, unlike a default
                    // link.
                    ds.setColor(getCurrentTextColor());
                    ds.setUnderlineText(false);
                }
            }, hintStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Each pass rebuilds the whole candidate from a cut one character shorter, and the
            // loop ends on the first candidate that fits in two lines. At worst this leaves the
            // first character plus the hint. For example, with line two ending at offset 60, the
            // passes try 60, 59 and so on, laying out each candidate again.
            end--;
        } while (end > 0 && layoutOf(builder).getLineCount() > MAX_LINES_ON_SHRINK);
        return builder;
    }

    private void toggle() {
        // Flips the state and rebuilds from the stored text and width; updateForRecyclerView must
        // have supplied these first for the layout to match the view.
        expandState = expandState == STATE_SHRINK ? STATE_EXPAND : STATE_SHRINK;
        setText(buildText());
        // The listener is told after the new text has been set, so it sees the view in its new
        // state.
        if (expandListener != null) {
            if (expandState == STATE_EXPAND) {
                expandListener.onExpand(this);
            } else {
                expandListener.onShrink(this);
            }
        }
    }

    /**
     * Link taps for this text: a tap on a clickable span runs it; a tap elsewhere goes on to the
     * view's own click listener.
     */
    public static class LinkTouchMovementMethod extends LinkMovementMethod {

        /**
         * One instance, created on first use and shared by every text view that uses it; it holds
         * no per-view state.
         */
        private static LinkTouchMovementMethod instance;

        public static MovementMethod getInstance() {
            if (instance == null) {
                instance = new LinkTouchMovementMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                // The touch point moved into the layout's coordinates by removing the padding and
                // adding the scroll offset.
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                Layout layout = widget.getLayout();
                if (layout != null) {
                    int line = layout.getLineForVertical(y);
                    // The character offset under the touch; a clickable span covering that offset
                    // counts as the one tapped.
                    int offset = layout.getOffsetForHorizontal(line, x);
                    ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
                    if (links.length > 0) {
                        // Both the down and the up are consumed on a link, so the view's own click
                        // listener does not fire, but only the up runs the span.
                        if (action == MotionEvent.ACTION_UP) {
                            links[0].onClick(widget);
                        }
                        Selection.removeSelection(buffer);
                        return true;
                    }
                }
                // Clears any selection the tap left behind before passing the tap on.
                Selection.removeSelection(buffer);
            }
            // Not on a link: let the view handle the tap as an ordinary click.
            return false;
        }
    }
}
