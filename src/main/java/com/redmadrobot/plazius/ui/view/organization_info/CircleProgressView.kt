/*
 * Draws a circular progress indicator underneath child views inflated from a layout: a full track
 * ring, an optional progress arc starting at the top, and an optional filled centre circle with an
 * overlay drawable. Styled attributes are read once at construction into colours, sizes and
 * visibility flags, which initView then copies into the three Paint objects after inflating the
 * children. layoutViews recomputes the padded bounds, the overlay bounds and the child layout
 * params on every measure or resize, and onDraw paints from those bounds. Setting progressPercent
 * or circleStubColor triggers a redraw, while the image, percent label, status icon and counter
 * children are reached by id.
 */
package com.redmadrobot.plazius.ui.view.organization_info

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.redmadrobot.plazius.BuildConfig
import com.redmadrobot.plazius.ResourceIds.StyleableIds
import com.redmadrobot.plazius.ResourceIds.ViewIds
import com.redmadrobot.evnovel.extensions.getColorCompat
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.view.circle.CircleImageView

import ru.evnovel.meyramgroup.R

/**
 * FrameLayout draws its children after onDraw, so the rings and centre circle painted here always
 * sit beneath the image, label and icons.
 */
class CircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    companion object

    /**
     * Видна ли дуга прогресса
     */
    private var showProgressArc = false

    /**
     * Виден ли круг в центре
     */
    private var showCircle = false

    /**
     * Видно ли значение прогресса
     */
    private var showPercentText = false

    /**
     * Цвет заливки центрального круга
     */
    var circleStubColor: Int = 0
        set(value) {
            // Equal colours return early and skip the invalidate. fillPaint is declared below, but
            // it is initialised before the init block runs, so it already exists when
            // loadAttributes assigns this property.
            if (field == value) return
            field = value
            fillPaint.color = value
            invalidate()
        }

    /**
     * Иконка статуса
     */
    var statusDrawable: Drawable? = null
        set(value) {
            if (field == value) return
            field = value
            // During loadAttributes the layout is not yet inflated, so findViewById returns null
            // and the safe calls skip. initView applies the drawable afterwards.
            findViewById<ImageView>(ViewIds.view_circle_progress_image_status)?.setImageDrawable(value)
            findViewById<ImageView>(ViewIds.view_circle_progress_image_status)?.setVisible()
        }

    /**
     * Толщина обводки
     */
    private var strokeWidth = 0f

    /**
     * Радиус круга с картинкой внутри
     */
    private var circleRadius: Int = 0

    /**
     * Цвет для обводки прогресса
     */
    private var progressColor = 0

    /**
     * Цвет обводки трека
     */
    private var trackColor = 0

    /**
     * Цвет фона по умолчанию
     */
    private var defaultColor = 0

    /**
     * Значение прогресса от 0 до 100
     */
    var progressPercent: Float = 0.0f
        set(value) {
            // No range check is made here. The value feeds sweepAngle in drawProgress, so 50 draws
            // half a ring.
            field = value
            invalidate()
        }

    // Paint для обводки прогресса
    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // Paint для обводки трека
    private val trackPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // Paint для заполнения центра
    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // Overlay drawable поверх центрального круга
    private var overlayDrawable: Drawable? = null

    private val bounds = Rect()

    /**
     * Attributes must be loaded before initView copies them into the paints. setWillNotDraw(false)
     * is needed because a ViewGroup skips onDraw by default.
     */
    init {
        loadAttributes(attrs)
        initView()
        setWillNotDraw(false)
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        attrs?.let {
            // The variable stays nullable so that the finally block recycles the array only if
            // obtainStyledAttributes succeeded.
            var typedArray: TypedArray? = null
            try {
                typedArray = context.obtainStyledAttributes(attrs, StyleableIds.CircleProgressView)

                with(typedArray) {
                    // Entries are read by their position in the styleable array. Dimension and
                    // boolean reads fall back to 0 or false when the attribute is unset.
                    circleRadius = getDimensionPixelSize(5, 0)
                    strokeWidth = getDimension(9, 0f)
                    showPercentText = getBoolean(7, false)
                    showProgressArc = getBoolean(4, false)
                    showCircle = getBoolean(3, false)

                    // defaultColor is resolved first because it is the fallback for the three
                    // colour reads below and the release-build fill colour in drawStatus.
                    defaultColor = getColorCompat(R.color.white_one)

                    circleStubColor = getColor(1, defaultColor)

                    progressColor = getColor(2, defaultColor)

                    trackColor = getColor(0, defaultColor)

                    statusDrawable =
                        getDrawable(8)
                    overlayDrawable =
                        getDrawable(6)
                }
            } finally {
                typedArray?.recycle()
            }
        }
    }

    private fun initView() {
        LayoutInflater.from(context)
            .inflate(R.layout.view_circle_progress_with_bitmap, this, true)

        // Initialize paints
        progressPaint.style = Paint.Style.STROKE
        // progressColor, trackColor and strokeWidth reach the paints only here, so loadAttributes
        // must have set them beforehand. Nothing updates these paints later.
        progressPaint.color = progressColor
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.strokeWidth = strokeWidth

        trackPaint.style = Paint.Style.STROKE
        trackPaint.color = trackColor
        trackPaint.strokeCap = Paint.Cap.ROUND
        trackPaint.strokeWidth = strokeWidth

        fillPaint.style = Paint.Style.FILL
        fillPaint.color = circleStubColor

        // The percent label keeps its inflated visibility unless the attribute asks for it to be
        // shown.
        if (showPercentText) {
            findViewById<TextView>(ViewIds.view_circle_progress_percent_text).setVisible()
        }
        statusDrawable?.let {
            findViewById<ImageView>(ViewIds.view_circle_progress_image_status).setImageDrawable(it)
            findViewById<ImageView>(ViewIds.view_circle_progress_image_status).setVisible()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // This runs after super so that measuredWidth and measuredHeight are current when the
        // bounds and child params are derived.
        layoutViews()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        layoutViews()
    }

    private fun layoutViews() {
        // Returns while the measured width is still zero, before the first measure pass.
        if (measuredWidth == 0 && measuredWidth == 0) return

        // bounds is the padded content box. drawProgress and drawStatus centre on it and inset the
        // arc from it.
        bounds.set(paddingStart, paddingTop, measuredWidth - paddingEnd, measuredHeight - paddingBottom)

        val diameter = circleRadius
        // Centres a square whose side equals circleRadius: width 200 and circleRadius 40 give left
        // 80 and bounds 80..120. top reuses left, so the vertical range is the same.
        val left = measuredWidth / 2 - diameter / 2
        val top = left

        overlayDrawable?.setBounds(left, top, left + diameter, top + diameter)

        (findViewById<CircleImageView>(ViewIds.view_circle_progress_bitmap).layoutParams as LayoutParams).also {
            // The image is sized to twice circleRadius, so a radius of 40 gives an 80 px square
            // centred in the frame.
            it.width = circleRadius * 2
            it.height = circleRadius * 2
            it.gravity = Gravity.CENTER
        }

        (findViewById<TextView>(ViewIds.view_circle_progress_percent_text).layoutParams as LayoutParams).also {
            it.gravity = Gravity.CENTER
        }

        (findViewById<ImageView>(ViewIds.view_circle_progress_image_status).layoutParams as LayoutParams).also {
            // Only END is set, so in this FrameLayout the status icon sits at the top end corner.
            it.gravity = Gravity.END
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The track and arc are drawn first so that the centre circle and overlay paint over them.
        canvas?.let {
            drawProgress(it)
            drawStatus(it)
        }
    }

    private fun drawProgress(canvas: Canvas) {
        // Track radius is half the measured width minus one stroke width. For example, width 200
        // and stroke 8 give a radius of 92.
        canvas.drawCircle(
            bounds.centerX().toFloat(),
            bounds.centerY().toFloat(),
            (measuredWidth / 2 - strokeWidth),
            trackPaint
        )

        if (showProgressArc) {
            // Draw arc representing progress
            val sweepAngle: Float = 360f * progressPercent / 100
            canvas.drawArc(
                bounds.left + strokeWidth,
                bounds.top + strokeWidth,
                bounds.right - strokeWidth,
                bounds.bottom - strokeWidth,
                270f,
                sweepAngle,
                false,
                progressPaint
            )
        }
    }

    private fun drawStatus(canvas: Canvas) {
        if (showCircle) {
            // In release builds the fill follows progress: circleStubColor once progressPercent is
            // above 0, otherwise defaultColor. Debug builds keep whatever colour fillPaint last
            // held.
            if (!BuildConfig.DEBUG) {
                // Draw circle in the center. Its color depends on whether there is any progress.
                fillPaint.color = if (progressPercent > 0) circleStubColor else defaultColor
            }
            canvas.drawCircle(
                bounds.centerX().toFloat(),
                bounds.centerY().toFloat(),
                circleRadius.toFloat(),
                fillPaint
            )

            // Overlay bounds come from layoutViews, so before the first measure they are empty.
            overlayDrawable?.draw(canvas)
        }
    }

    /**
     * Returns the inner CircleImageView typed as ImageView so that callers can load an image into
     * it.
     */
    fun getCircleImageView(): ImageView {
        return findViewById(ViewIds.view_circle_progress_bitmap)
    }

    fun getPercentTextView(): TextView {
        return findViewById(ViewIds.view_circle_progress_percent_text)
    }

    /**
     * This only reveals the counter. setCounterText sets its text independently of visibility.
     */
    fun showCounter() {
        findViewById<TextView>(ViewIds.view_circle_progress_counter).setVisible()
    }

    fun setCounterText(text: String) {
        findViewById<TextView>(ViewIds.view_circle_progress_counter).text = text
    }

    fun setPercentText(text: String) {
        findViewById<TextView>(ViewIds.view_circle_progress_percent_text).text = text
    }
}

/**
 * The inner image and the percent label read as properties.
 */
val CircleProgressView.circleImageView: ImageView get() = getCircleImageView()

/**
 * Each access calls findViewById again; the view is not cached.
 */
val CircleProgressView.percentTextView: TextView get() = getPercentTextView()
