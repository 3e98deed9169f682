/*
 * Gives animators points along a cubic Bezier curve. The animation's start and end values are the
 * endpoints, and the two constructor points are the control points.
 */
package org.quavetor.app.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {

    private PointF pointF1;
    private PointF pointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float time, PointF startValue, PointF endValue) {
        float timeLeft = 1.0f - time;
        PointF pointF = new PointF();//结果
        // At time 0.5 the four weights are 0.125, 0.375, 0.375 and 0.125. With x values of 0, 0,
        // 100 and 100, the result is 0 + 0 + 37.5 + 12.5 = 50.
        pointF.x = timeLeft * timeLeft * timeLeft * (startValue.x)
                + 3 * timeLeft * timeLeft * time * (pointF1.x)
                + 3 * timeLeft * time * time * (pointF2.x)
                + time * time * time * (endValue.x);

        pointF.y = timeLeft * timeLeft * timeLeft * (startValue.y)
                + 3 * timeLeft * timeLeft * time * (pointF1.y)
                + 3 * timeLeft * time * time * (pointF2.y)
                + time * time * time * (endValue.y);
        return pointF;
    }
}
