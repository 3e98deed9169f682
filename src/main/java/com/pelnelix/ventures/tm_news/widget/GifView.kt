package com.pelnelix.ventures.tm_news.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Movie
import android.os.Build
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.pelnelix.ventures.tm_news.R
import kotlin.math.max

class GifView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = R.styleable.CustomTheme_gifViewStyle) : ImageView(context, attrs, defStyle) {

    private var movie // The Android SDK Movie object that we use to decode the GIF
            : Movie? = null
    private var movieStart // 0 means the movie isn't started, so set it to the time when we draw first frame
            : Long = 0
    private var currentAnimationTime // The time in ms at which we are currently rendering the animation
            : Int = 0
    private var movieMovieResourceId // The raw resource ID of the GIF
            : Int = 0
    @Volatile
    var isPaused // Is true if the movie is paused, false otherwise.
            = false
    private var movieMeasuredMovieWidth // The width and height of the measured Movie
            = 0
    private var movieMeasuredMovieHeight = 0
    private var movieScale // The scaling factor, if the Movie is scaled
            = 0f
    private var movieLeft // Left and top coordinates to draw the Movie at
            = 0f
    private var movieTop = 0f
    private var isVisible // If the View or the Window are visible.
            = true

    init {
        setViewAttributes(context, attrs, defStyle)
    }

    var gifResource: Int
        get() = movieMovieResourceId
        set(movieResourceId) {
            this.movieMovieResourceId = movieResourceId
            // Decoding happens before requestLayout so that onMeasure sees the new movie's size.
            movie = Movie.decodeStream(resources.openRawResource(movieMovieResourceId))
            requestLayout()
        }
    val isPlaying: Boolean
        get() = !isPaused

    private fun setViewAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // Movie drawing needs a software layer, because hardware-accelerated canvases do not
        // render Movie frames.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        val array: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.GifView, defStyle, R.style.Widget_GifView)
        // -1 marks "no gif attribute", and in that case no movie is decoded.
        movieMovieResourceId = array.getResourceId(R.styleable.GifView_gif, -1)
        isPaused = array.getBoolean(R.styleable.GifView_paused, false)
        array.recycle()
        if (movieMovieResourceId != -1) {
            movie = Movie.decodeStream(resources.openRawResource(movieMovieResourceId))
        }
    }

    fun play() {
        if (isPaused) {
            isPaused = false
            // Shifting the start back by the elapsed animation time resumes from the paused frame
            // instead of restarting at zero. For example, paused at 400 ms and resumed at uptime
            // 10000, the start becomes 9600.
            movieStart = SystemClock.uptimeMillis() - currentAnimationTime // The point in time where the animation should be at 0, given the current animation time
            invalidate() // Request to redraw the View
        }
    }

    fun pause() {
        if (!isPaused) {
            isPaused = true
            invalidate() // Request the system to call onDraw() and render the frame to the Canvas
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (movie != null) {
            val movieWidth: Int = movie!!.width()
            val movieHeight: Int = movie!!.height()
            val horizontalScale: Float =
                if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                    // The scale only shrinks, and only when the movie is larger than the spec
                    // size. With UNSPECIFIED mode there is no limit and the factor stays 1.
                    val maximumWidth: Int = MeasureSpec.getSize(widthMeasureSpec)
                        (if (movieWidth > maximumWidth) movieWidth.toFloat() / maximumWidth.toFloat() else 1.0F)
                } else { // No maximum limit.
                    1.0F // Only set the scaling if the movie width is greater than the maximum width.
                }
            val verticalScale: Float =
                if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                    val maximumHeight : Int = MeasureSpec.getSize(heightMeasureSpec)
                        (if (movieHeight > maximumHeight) movieHeight.toFloat() / maximumHeight.toFloat() else 1.0F)
                } else { // No maximum limit.
                    1.0F // Only set the scaling if the movie height is greater than the maximum height.
                }
            // One factor is applied to both axes to keep the aspect ratio. For example, a 400x200
            // movie in a 200x200 limit gives scales 2.0 and 1.0, so the factor is 0.5 and the
            // result is 200x100.
            movieScale = 1.0F / max(horizontalScale, verticalScale) // We should set one scaling factor for both the horizontal and vertical, as we need to keep the Movie aspect ratio. Pick the bigger scaling factor so that both scaled dimensions would be less than the maximum limit.
            movieMeasuredMovieWidth = (movieWidth.toFloat() * movieScale).toInt() // Calculate the measure width and height, which might be different than the Movie actual width and height
            movieMeasuredMovieHeight = (movieHeight.toFloat() * movieScale).toInt()
            setMeasuredDimension(movieMeasuredMovieWidth, movieMeasuredMovieHeight)
        } else { // Movie is null.
            // With no movie, the view falls back to the minimum size from background or
            // attributes.
            setMeasuredDimension(suggestedMinimumWidth, suggestedMinimumHeight) // Set the measured dimensions to be the minimum possible value.
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) { // Called after the View was measured and the size of the View was determined
        super.onLayout(changed, left, top, right, bottom)
        // Centres the movie. If the view is smaller than the measured movie, the offsets become
        // negative.
        movieLeft = ((width - movieMeasuredMovieWidth).toFloat()) / 2.0F // Calculate the left and top so that the Movie would be in the center
        movieTop = ((height - movieMeasuredMovieHeight).toFloat()) / 2.0F // The View's X and Y axes start at top left. The Movie starts by default at top left too, so we need to pass the left and top parameters to movie.draw() to move the canvas for the correct left and top values
        isVisible = (visibility == VISIBLE) // Update the View's visibility
    }

    override fun onDraw(canvas: Canvas) { // Called when the content should be drawn. The canvas passed is transparent by default.
        if (movie != null) { // Draw the Movie over a transparent background, which is the View's default
            if (!isPaused) { // Update time and draw
                updateAnimationTime()
                drawMovieFrame(canvas) // Seek to the correct time and draw the frame
                // Each drawn frame schedules the next one, which makes a continuous loop. The loop
                // stops while paused or while isVisible is false.
                invalidateView()
            } else { // The Movie is paused, but still on screen. Show the current Movie frame and don't update its time.
                drawMovieFrame(canvas)
            }
        }
    }

    private fun invalidateView() {
        if (isVisible) {
            if (Build.VERSION.SDK_INT >= 16) { // API 16.
                postInvalidateOnAnimation()
            } else { // API lower than 16, use the normal invalidate method.
                invalidate()
            }
        }
    }

    private fun updateAnimationTime() {
        val now : Long = SystemClock.uptimeMillis()
        // A zero start marks "not started yet", so the first drawn frame anchors the timeline.
        if (movieStart == 0L) { // First time that running the animation, set the start time to be the current time so it would start at the beginning of the Movie
            movieStart = now
        }
        val duration: Int = movie!!.duration()
        // The modulo wraps elapsed time into one loop. For example, 2500 ms elapsed on a 1000 ms
        // movie gives frame time 500. A zero duration falls back to the default so the modulo
        // never divides by zero.
        val relativeMovieTime: Long = (now - movieStart) % (if (duration == 0) DEFAULT_MOVIE_VIEW_DURATION else duration).toLong() // Calculate the enclosed time to make the Movie repeat in a loop, falling back to the default duration when the Movie reports zero.
        currentAnimationTime = relativeMovieTime.toInt()
    }

    private fun drawMovieFrame(canvas: Canvas) { // Calculate if the Movie needs to be resized and seek to the correct frame according to the current movie time
        movie!!.setTime(currentAnimationTime) // Since the View is Transparent, we don't need the clear the Canvas, but rather save its original parameter, do the drawing, and restore the original parameter before drawing the next frame
        canvas.save()
        canvas.scale(
            movieScale,
            movieScale
        ) // Scale the Canvas, in case the Movie is resized it would scale too.
        // The canvas is already scaled, so the offsets are divided by the scale to land at the
        // unscaled centre position.
        movie!!.draw(
            canvas,
            movieLeft / movieScale,
            movieTop / movieScale
        ) // We must pass the left and top values to move the canvas origin to the Movie position. Since we might have scaled the Canvas, we apply a factor on the left and top coordinates
        canvas.restore()
    }

    override fun onScreenStateChanged(screenState: Int) { // Called when the screen state changing, from on to off and vice versa
        super.onScreenStateChanged(screenState)
        // Animation stops scheduling redraws while the screen is off.
        isVisible = (screenState == SCREEN_STATE_ON)
        invalidateView()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) { // Called when the visibility of the View or any of its ancestors is changed
        super.onVisibilityChanged(changedView, visibility)
        isVisible = (visibility == VISIBLE)
        invalidateView()
    }

    override fun onWindowVisibilityChanged(visibility: Int) { // Called when the window containing the View has changed its visibility (between GONE, INVISIBLE, and VISIBLE). Note that this tells you whether or not your window is being made visible to the window manager; this does not tell you whether or not it is visible to the user (it may be obscured by other windows).
        super.onWindowVisibilityChanged(visibility)
        isVisible = (visibility == VISIBLE)
        invalidateView()
    }

    companion object {
        /**
         * Loop length in milliseconds used when the movie reports a zero duration.
         */
        private val DEFAULT_MOVIE_VIEW_DURATION =
            1000 // The default movie view duration if the duration is 0, in millisecond
    }
}
