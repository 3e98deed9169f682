/*
 * Base dialog fragment that inflates a subclass layout, hands the view to onBindView, and styles
 * its window from four fields: theme, enter/exit animation, dim amount and gravity. Callers chain
 * the setters before showing. onCreate applies the theme, and onStart copies dim, gravity and
 * animation into the window attributes. onSaveInstanceState writes all four so onCreate can
 * restore them after recreation. The show and dismiss overrides keep the fragment from being added
 * twice or dismissed when no dialog is showing.
 */
package com.pelnelix.ventures.tm_news.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelnelix.ventures.tm_news.R;

/**
 * @Description DialogFragment 封装抽取
 */
public abstract class BaseTMDialogFragment extends DialogFragment {
    protected FragmentActivity currentActivity;

    /**
     * Defaults apply when no setter is called: the base theme, animStyle 0 meaning pick one by
     * gravity in initDialogParams, half dim, and NO_GRAVITY, which leaves the window's own gravity
     * alone.
     */
    private int themeId = R.style.BaseDialogStyle;
    private int animStyle = 0;
    private float dimAmount = 0.5f;
    private int gravity = Gravity.NO_GRAVITY;

    private static final String ANIM_STYLE = "bdf_anim_style";
    private static final String DIM_AMOUNT = "bdf_dim_amount";
    private static final String GRAVITY = "bdf_gravity";
    private static final String THEME_ID = "bdf_theme_id";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        currentActivity = requireActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring must come before setStyle below, otherwise a recreated dialog falls back to
        // the default theme instead of the one given to setThemeId.
        if (savedInstanceState != null) {
            animStyle = savedInstanceState.getInt(ANIM_STYLE, 0);
            dimAmount = savedInstanceState.getFloat(DIM_AMOUNT, 0.5f);
            gravity = savedInstanceState.getInt(GRAVITY, Gravity.NO_GRAVITY);
            themeId = savedInstanceState.getInt(THEME_ID, R.style.BaseDialogStyle);
        }
        //设置Dialog的样式，要写在onCreate中
        setStyle(DialogFragment.STYLE_NO_TITLE, themeId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set here because getDialog() has a window only after the dialog is
        // created, which happens after onCreate.
        initDialogParams();
    }

    private void initDialogParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            //背景昏暗度
            lp.dimAmount = dimAmount;
            // NO_GRAVITY keeps the theme's window gravity; any other value overrides it.
            if (gravity != Gravity.NO_GRAVITY) {
                //可以设置显示位置
                lp.gravity = gravity;
            }
            // An explicit setAnimStyle wins; otherwise the animation follows the edge the window
            // sticks to. Cases match exact values, so Gravity.BOTTOM picks BottomAnimation, while
            // Gravity.LEFT or Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL match no case and keep
            // animStyle 0. The chosen style is stored in the field, so it is saved and reused
            // after recreation.
            switch (gravity) {
                case Gravity.START:
                case Gravity.BOTTOM | Gravity.START:
                case Gravity.TOP | Gravity.START:
                    if(animStyle == 0) {
                        animStyle = R.style.LeftAnimation;
                    }
                    break;
                case Gravity.TOP:
                    if(animStyle == 0) {
                        animStyle = R.style.TopAnimation;
                    }
                    break;
                case Gravity.END:
                case Gravity.BOTTOM | Gravity.END:
                case Gravity.TOP | Gravity.END:
                    if(animStyle == 0) {
                        animStyle = R.style.RightAnimation;
                    }
                    break;
                case Gravity.BOTTOM:
                    if(animStyle == 0) {
                        animStyle = R.style.BottomAnimation;
                    }
                    break;
            }
            //可以设置窗口切入切出动画
            window.setWindowAnimations(animStyle);
            window.setAttributes(lp);
        }
    }

    protected abstract @LayoutRes
    int getContentViewId();

    /**
     * These setters return this for chaining and must run before show: the theme is read in
     * onCreate and the other values in onStart.
     */
    public BaseTMDialogFragment setThemeId(@StyleRes int themeId) {
        this.themeId = themeId;
        return this;
    }

    /**
     * A null argument throws NullPointerException when it is unboxed into the float field.
     */
    public BaseTMDialogFragment setDimAmount(Float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseTMDialogFragment setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseTMDialogFragment setOutCancelable(Boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public BaseTMDialogFragment setAnimStyle(@StyleRes int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getContentViewId(), container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        onBindView(view, savedInstanceState);
    }

    public abstract void onBindView(View view, @Nullable Bundle savedInstanceState);

    /**
     * 通过 Fragment 显示
     *
     * @param fragment 使用其 FragmentManager 显示当前 DialogFragment
     */
    protected void show(Fragment fragment) {
        // The tag joins the host's and the dialog's simple class names, e.g. host HomeFragment and
        // dialog ShareDialog give HomeFragment_ShareDialog.
        show(fragment.getFragmentManager(), fragment.getClass().getSimpleName() + "_" + getClass().getSimpleName());
    }

    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), activity.getClass().getSimpleName() + "_" + getClass().getSimpleName());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skipping when already added, or already handed to a manager by a show that has not run
        // yet, avoids the IllegalStateException for adding the same fragment twice.
        if (!this.isAdded() && getFragmentManager() == null) {
            super.show(manager, tag);
        }
    }


    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        // Uses the same guard as show, for the synchronous variant.
        if (!this.isAdded() && getFragmentManager() == null) {
            super.showNow(manager, tag);
        }
    }

    @Override
    public void dismiss() {
        Dialog dialog = getDialog();
        // Only dismisses a visible dialog, or one hidden while its host is stopped, so a second call
        // or a call before showing does nothing.
        if (dialog != null && dialog.isShowing()) {
            super.dismiss();
        } else if (dialog != null && isAdded()) {
            // A dialog that exists but isn't showing is removed with state loss allowed, since its
            // host may already have saved its state.
            super.dismissAllowingStateLoss();
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        //非重建状态下activity异常销毁，对dialog的样式进行存储。
        outState.putInt(THEME_ID, themeId);
        outState.putInt(ANIM_STYLE, animStyle);
        outState.putFloat(DIM_AMOUNT, dimAmount);
        outState.putInt(GRAVITY, gravity);
    }
}
