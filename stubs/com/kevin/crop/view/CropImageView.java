// Stands in for kevin's crop.view.CropImageView: an image view with a target crop aspect ratio; a change of the
// ratio is told to its CropBoundsChangeListener.
package com.kevin.crop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public interface CropBoundsChangeListener {
        void onCropBoundsChangedRotate(float cropRatio);
    }

    private CropBoundsChangeListener mCropBoundsChangeListener;
    private float mTargetAspectRatio;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCropBoundsChangeListener(CropBoundsChangeListener listener) {
        mCropBoundsChangeListener = listener;
    }

    public float getTargetAspectRatio() {
        return mTargetAspectRatio;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        if (mCropBoundsChangeListener != null) {
            mCropBoundsChangeListener.onCropBoundsChangedRotate(targetAspectRatio);
        }
    }
}
