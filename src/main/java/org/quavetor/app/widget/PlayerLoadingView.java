/*
 * Shows a looping loading animation tinted with the theme color stored in app preferences. The
 * constructor tints a mutated copy of the frame resource and sets it as the background. start()
 * then finds the AnimationDrawable behind that background the first time and runs it. stop() halts
 * it only while it is running, so it does nothing before start() has found the drawable.
 */
package org.quavetor.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.pelnelix.ventures.bean.utils.TMSharedPUtil;

import org.quavetor.app.R;

public class PlayerLoadingView extends AppCompatImageView {

    /**
     * Cached on the first successful start() lookup; while it stays null, every start() call
     * retries the lookup.
     */
    private AnimationDrawable animationDrawable;
    private int image_resouce = R.drawable.disclose_player_loading_resouce;
    private int themeColor;

    public PlayerLoadingView(Context context) {
        this(context, null);
    }

    public PlayerLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        themeColor = Color.parseColor(TMSharedPUtil.getTMThemeColor(context));
        // mutate() gives this view its own drawable state, so the tint is not shared with other
        // users of the same resource.
        Drawable animationDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, image_resouce).mutate());
        DrawableCompat.setTint(animationDrawable, themeColor);
        setBackground(animationDrawable);
    }

    public void start() {
        if (animationDrawable == null) {
            animationDrawable = getAnimationDrawable(getBackground());
        }
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    public void stop() {
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    private AnimationDrawable getAnimationDrawable(Drawable background) {
        // Unwraps the tint wrapper added in the constructor to reach the underlying frame
        // animation, or returns null if it is something else.
        Drawable drawable = DrawableCompat.unwrap(background);
        if (drawable instanceof AnimationDrawable) {
            return (AnimationDrawable) drawable;
        }
        return null;
    }
}
