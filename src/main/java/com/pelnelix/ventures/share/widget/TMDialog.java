/*
 * Dialog base that draws its whole window in grayscale when the owning TMActivity has its
 * currentStatePlaster flag set; each constructor checks this once, right after the platform Dialog
 * is built.
 */
package com.pelnelix.ventures.share.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelix.ventures.base.TMActivity;

/**
 * <Pre>
 *     宿主Activity处于置灰状态时，对弹窗做灰度处理
 * </Pre>
 */

public class TMDialog extends Dialog {

    public TMDialog(@NonNull Context context) {
        super(context);
        handleAppPlaster(context);
    }

    public TMDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        handleAppPlaster(context);

    }

    protected TMDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        handleAppPlaster(context);
    }


    /**
     * Sets a zero-saturation color matrix as the paint of a hardware layer on the decor view, so
     * everything drawn in the window turns gray. The flag is read only at construction. The
     * instanceof test is made on the passed context itself, so a Context that merely wraps a
     * TMActivity leaves the dialog in color.
     */
    private void handleAppPlaster(Context context) {
        if (context instanceof TMActivity) {
            if (((TMActivity) context).currentStatePlaster) {
                Paint mPaint = new Paint();
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);

                mPaint.setColorFilter(new ColorMatrixColorFilter(cm));
                if (getWindow() !=null){
                    getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
                }

            }
        }
    }
}
