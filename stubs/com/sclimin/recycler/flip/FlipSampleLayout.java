// Stands in for sclimin's recycler.flip.FlipSampleLayout: the frame of one page in a FlipLayoutManager list.
package com.sclimin.recycler.flip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FlipSampleLayout extends FrameLayout {

    public FlipSampleLayout(Context context) {
        super(context);
    }

    public FlipSampleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
