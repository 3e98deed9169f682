/*
 * Draws a round record button: a ring that fills clockwise with progress, and an inner circle that
 * shrinks to a rounded square while recording and grows back otherwise. Clicks move State between
 * READY, RECORDING and PAUSE and tell OnRecordStatusListener. setProgress drives the ring and
 * switches to FINISH at a full turn. onLayout derives the geometry once from the width. onDraw
 * animates the inner shape by changing its radius one step per frame and invalidating until it
 * reaches its target.
 */
package com.pelnelix.ventures.tm_news.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.pelnelix.ventures.tm_news.util.UtilHelper;
import com.pelnelix.ventures.tools.TMColorUtil;
import com.pelnelix.ventures.tools.TMDensity;

public class RecordProgressView extends View implements View.OnClickListener {

  /**
   * Pixels the inner radius changes on each drawn frame.
   */
  private static final float changeRatio = 5f;
  /**
   * Sweep of the minimum-length marker arc, in degrees.
   */
  private static final int minPAngle = 0;
  private Paint paint;
  //当前状态
  private State state;
  //整个录制的进度
  private float progress;
  //最小录制的时间
  private float minProgress;
  //圆环颜色
  private int circleColor;
  //里面圆的颜色
  private int circleInsideColor;
  //最外面圆的颜色
  private int circleOutsideColor;
  //中间圆环的颜色
  private int circleProgressColor;
  //未录制时里面圆的半径
  private float circleInsideR;
  //中间圆环的半径
  private float circleProgressR;
  //当前圆环的半径
  private float curCircleInsideR;
  //暂停图标矩形的大小
  private float pauseRectW;
  //暂停图标矩形的圆角半径
  private int pauseRadius;
  //进度的粗细
  private float progressW;
  /**
   * The pause icon's square bounds and the ring's oval, both built in onLayout.
   */
  private RectF pauseRect;
  private RectF progressRect;
  //暂停图标矩形的渐变样式
  private LinearGradient linearGradientRect;
  //里面圆的渐变样式
  private LinearGradient linearGradientCircle;
  //正在录制时候最小的半径
  private float minCircleR;

  private OnRecordStatusListener onRecordStatusListener;

  public RecordProgressView(Context context) {
    super(context);
    init();
  }

  public RecordProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public RecordProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Takes a fraction of the full length and stores degrees. Example: 0.1 becomes 36; the default
   * of 12 degrees equals 1/30.
   */
  public void setMinProgress(float minProgress) {
    this.minProgress = minProgress * 360;
  }

  private void init() {
    state = State.READY;
    minProgress = 12;
    circleColor = 0xff1ab1c9;
    circleColor = TMColorUtil.getInstance().getThemeColor();
    circleInsideColor = 0xffe9b763;
    circleOutsideColor = 0x55ffffff;
    circleProgressColor = TMColorUtil.getInstance().getThemeColor();
    paint = new Paint();
    paint.setAntiAlias(true);
    pauseRadius = TMDensity.dipToPx(getContext(), 5);
    setOnClickListener();
  }

  public float getProgress() {
    return progress;
  }

  /**
   * Progress arrives as a fraction and becomes a sweep angle: 0.25 gives 90 degrees. At 1 or more
   * it is clamped to 360, the state becomes FINISH, and onFinish fires on every such call.
   */
  public void setProgress(float progress) {
    this.progress = progress * 360;
    if (this.progress >= 360) {
      this.progress = 360;
      state = State.FINISH;
      if (onRecordStatusListener != null) {
        onRecordStatusListener.onFinish();
      }
    }
    invalidate();
  }

  @SuppressLint("DrawAllocation")
  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Runs only while circleProgressR is still 0, so the sizes are fixed at the first layout and
    // come from the width alone. Example: width 200 gives a stroke of 12.2, ring radius 93.9,
    // inner radius 83, pause square 74 and minimum radius 37, with the square spanning 63 to 137.
    if (circleProgressR == 0) {
      float width = getWidth();
      progressW = 0.061f * width;
      // Subtracting the stroke width keeps the ring's outer edge inside the view.
      circleProgressR = (width - progressW) / 2;
      circleInsideR = 0.83f * width / 2;
      pauseRectW = 0.37f * width;
      curCircleInsideR = circleInsideR;
      minCircleR = pauseRectW / 2;
      pauseRect = new RectF(width / 2 - pauseRectW / 2, width / 2 - pauseRectW / 2,
          width / 2 + pauseRectW / 2, width / 2 + pauseRectW / 2);
      progressRect = new RectF(progressW / 2, progressW / 2, width - progressW / 2,
          width - progressW / 2);
      // Equals the radius divided by the square root of 2; a radius of 83 gives about 58.7.
      double sqrt = Math.sqrt(Math.pow(curCircleInsideR, 2) / 2);
      // Both gradients use circleColor at each end, so the shapes they fill come out one solid
      // color.
      linearGradientCircle = new LinearGradient(curCircleInsideR - ((float) sqrt),
          curCircleInsideR - ((float) sqrt), width - ((float) sqrt), width - ((float) sqrt),
          circleColor, circleColor, Shader.TileMode.MIRROR);
      linearGradientRect = new LinearGradient(pauseRect.left, pauseRect.top, pauseRect.right,
          pauseRect.bottom, circleColor, circleColor, Shader.TileMode.MIRROR);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    paint.setShader(null);
    paint.setStyle(Style.STROKE);
    paint.setColor(circleOutsideColor);
    paint.setStrokeWidth(progressW);
    // Draws the full background ring in the translucent outside color, centered on the view.
    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, circleProgressR, paint);

    //最小时长 进度条
    if (minProgress - minPAngle > 0) {
      paint.setColor(circleProgressColor);
      // Canvas angles start at three o'clock, so subtracting 90 measures the marker from twelve
      // o'clock; minProgress 12 starts it at -78.
      canvas.drawArc(progressRect, minProgress - 90, minPAngle, false, paint);
    }
    //绘制当前进度
    if (state != State.READY) {
      paint.setColor(circleProgressColor);
      // Sweeps clockwise from twelve o'clock by the progress angle.
      canvas.drawArc(progressRect, -90, progress, false, paint);
    }

    //画中间的部分
    paint.setColor(circleInsideColor);
    paint.setStyle(Style.FILL);
    // Once the shader is set, it replaces the paint color set just above for this fill.
    paint.setShader(linearGradientCircle);
    // While recording, the circle shrinks 5 px per frame and is swapped for the rounded pause
    // square once it reaches minCircleR. Example: going from 83 to 37 takes ten circle frames
    // before the square appears.
    if (state == State.RECORDING) {
      if (curCircleInsideR > minCircleR) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, curCircleInsideR, paint);
        changeCircleR(false);
      } else {
        paint.setShader(linearGradientRect);
        canvas.drawRoundRect(pauseRect, pauseRadius, pauseRadius, paint);
      }
    } else {
      // In every other state the circle is drawn and, if it was shrunk, grows back 5 px per frame
      // until it reaches circleInsideR.
      canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, curCircleInsideR, paint);
      if (curCircleInsideR < circleInsideR) {
        changeCircleR(true);
      }
    }
  }

  /**
   * Goes back to READY with no progress; the inner circle then grows back over the next frames.
   */
  public void resetState() {
    state = State.READY;
    progress = 0;
    invalidate();
  }

  public void setState(State state) {
    this.state = state;
    invalidate();
  }

  /**
   * Makes this view its own click listener; setting another listener later replaces it and stops
   * the state changes.
   */
  public void setOnClickListener() {
    setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {

    // Clicks that UtilHelper.isFastClick flags are ignored.
    if (UtilHelper.isFastClick()) {
      return;
    }

    // RECORDING pauses, while PAUSE and READY start recording; FINISH ignores clicks. Each change
    // tells the listener and redraws.
    switch (state) {

      case RECORDING:
        state = State.PAUSE;
        if (onRecordStatusListener != null) {
          onRecordStatusListener.onPause();
        }
        invalidate();
        break;

      case PAUSE:
      case READY:
        state = State.RECORDING;
        if (onRecordStatusListener != null) {
          onRecordStatusListener.onRecording();
        }
        invalidate();
        break;

      default:
        break;

    }

  }

  /**
   * Moves the radius by changeRatio toward circleInsideR or minCircleR, clamps it at that target,
   * and invalidates so onDraw runs again.
   */
  private void changeCircleR(boolean big) {
    if (big) {
      curCircleInsideR = curCircleInsideR + changeRatio;
      if (curCircleInsideR >= circleInsideR) {
        curCircleInsideR = circleInsideR;
      }
    } else {
      curCircleInsideR = curCircleInsideR - changeRatio;
      if (curCircleInsideR <= minCircleR) {
        curCircleInsideR = minCircleR;
      }
    }
    invalidate();
  }

  public void setOnRecordStatusListener(OnRecordStatusListener onRecordStatusListener) {
    this.onRecordStatusListener = onRecordStatusListener;
  }

  public interface OnRecordStatusListener {

    void onPause();

    void onRecording();

    void onFinish();
  }

  public enum State {
    READY, RECORDING, PAUSE, FINISH
  }
}
