/*
 * Draws a row of page dots in which the current page's dot stretches into a wide pill, resizing
 * continuously as a RecyclerView pager scrolls. A PagerAttacher reports the page count through
 * setDotCount and scroll progress through onPageScrolled or setCurrentPosition. Those calls fill
 * dotScale with per-page stretch factors and move visibleFramePosition, and onDraw lays the dots
 * out from those two values. At most five dots fit in the measured width, so the view is a window
 * onto a longer virtual row dotFrameSize pixels wide, and partly clipped dots at its edges are
 * drawn as shrinking circles.
 */
package ru.evnovel.guestapp.ui.view.pageindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.extensions.DimenUtils
import kotlin.math.min

class PageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Количество отображаемых точек
     */
    private var visibleDotCount = 5
    /**
     * Флаг того, что количество точек было проинициализировано
     */
    private var dotCountInitialized: Boolean = false

    private val dotNormalSize: Int = DEFAULT_NORMAL_SIZE

    private val dotSelectedSize: Int = DEFAULT_SELECTED_SIZE

    private val spaceBetweenDots: Int = DEFAULT_DOTS_SPACE

    /**
     * When true, onMeasure uses the fixed hidden width and onDraw paints one full-width bar
     * instead of dots; the setter calls requestLayout so the new width is measured.
     */
    var isDotsDisabled = false
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Карта для хранения значений увеличения или уменьшения точки
     */
    private val dotScale = SparseArray<Float>()

    private val paint = Paint().apply {
        isAntiAlias = true
        color = DEFAULT_COLOR
    }

    private val dotRectF = RectF()

    /**
     * Page count last accepted by initDots; attachRunnable sets it to -1 so the next initDots call
     * cannot return early through its equality check.
     */
    private var itemCount = 0
    /**
     * Начальный дисплейный индекс
     */
    private var displayStartIndex: Int = 0
    /**
     * Конечный дисплейный индекс
     */
    private var displayEndIndex: Int = 0
    /**
     * Размер
     */
    private var dotFrameSize: Float = 0.toFloat()
    /**
     * Текущая позиция экрана
     */
    private var visibleFramePosition: Float = 0.toFloat()

    private var currentAttacher: PagerAttacher? = null

    /**
     * Повторная привязка к pager с текущим attacher
     */
    private var attachRunnable: Runnable? = null

    init{
        if(isInEditMode){
            setDotCount(visibleDotCount)
            onPageScrolled(visibleDotCount/2, 0f)
        }
        // Runs after the edit-mode branch as well, so the preview also ends with page 0 selected;
        // with itemCount still 0 it passes the range check only because position 0 is exempt.
        onPageScrolled(0, 0f)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Room for one fully stretched dot plus normal dots and gaps, e.g. with 4, 33 and 3 px
        // sizes and five dots: 4 * (4 + 3) + 33 = 61 px.
        val width = if (isDotsDisabled) DEFAULT_HIDDEN_WIDTH
        else (visibleDotCount - 1) * (dotNormalSize + spaceBetweenDots) + dotSelectedSize

        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        var height = View.MeasureSpec.getSize(heightMeasureSpec)
        // Height stays at the normal dot size unless the parent fixes it exactly.
        when (heightMode) {
            View.MeasureSpec.UNSPECIFIED -> {
                height = dotNormalSize
            }
            View.MeasureSpec.AT_MOST -> {
                height = min(dotNormalSize, height)
            }
            View.MeasureSpec.EXACTLY -> Unit
        }

        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        // Dots are drawn only for two or more pages; a single page or disabled dots get one
        // full-width bar instead.
        if (itemCount >= 2 && !isDotsDisabled) {

            // displayStartIndex can be negative near the first page; dots before index 0 do not
            // exist.
            val startIndex = if (displayStartIndex < 0) 0 else displayStartIndex

            //Рассчитываем позицию каждой точки начиная с min
            for (i in startIndex until displayEndIndex) {

                //получаем смещение
                val offset = getDotOffsetAt(i) - visibleFramePosition
                //Находим коэффициент в списке
                val scale = getDotScaleAt(i)

                // Scale 0 gives a normal dot and 1 a fully selected one, e.g. scale 0.75 with 4
                // and 33 px gives 4 + 0.75 * 29 = 25.75 px.
                var dotSize = dotNormalSize + scale * (dotSelectedSize - dotNormalSize)
                var isCircle = false
                var dotOffset = offset

                //Нужен ли нам скругленный Rect или класический Circle
                if (offset < 0 && offset + dotSize < dotNormalSize) {
                    dotOffset = (offset + dotSize) / 2f
                    dotSize += offset
                    isCircle = true
                } else if (offset + dotSize > width && visibleFramePosition + width < dotFrameSize) {
                    val newSize = (dotSize + (width - (offset + dotSize)))
                    isCircle = true
                    dotOffset = newSize / 2f + offset
                    dotSize = newSize
                }

                //Рисуем скругленный или неразомкнутый rect/круг
                if (isCircle) {
                    canvas.drawCircle(dotOffset, measuredHeight / 2f, dotSize / 2f, paint)
                } else {
                    dotRectF.set(dotOffset, 0f, offset + dotSize, measuredHeight.toFloat())
                    canvas.drawRoundRect(dotRectF, dotNormalSize / 2f, dotNormalSize / 2f, paint)
                }
            }
        } else if (itemCount == 1 || isDotsDisabled) { // Only once
            dotRectF.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
            canvas.drawRoundRect(dotRectF, dotNormalSize / 2f, dotNormalSize / 2f, paint)
        }
    }

    /**
     * Переводит дисплейный индекс в смещение внутри indicator
     */
    private fun getDotOffsetAt(position: Int): Float {
        // Sums the widths and gaps of all earlier dots, so a stretched dot pushes the later ones
        // right, e.g. with dot 0 at scale 1, dot 1 starts at 33 + 3 = 36 px.
        var offset = 0f
        //Находим все размеры точек до конечной
        for (i in 0 until position) {
            val scale = getDotScaleAt(i)
            //суммируем сдвиг всех точек до нужной
            offset += (dotNormalSize + scale * (dotSelectedSize - dotNormalSize) + spaceBetweenDots)
        }
        return offset
    }

    /**
     * Инициализация точек
     */
    fun setDotCount(count: Int) {
        initDots(count)
    }

    fun attachToRecyclerView(recyclerView: RecyclerView, pagePosition: Int) {
        attachToPager(recyclerView, RecyclerViewAttacher(pagePosition))
    }

    /**
     * Передает информацию о смене текущей страницы
     */
    fun setCurrentPosition(position: Int) {
        // Position 0 is always allowed so the view can be reset before any pages are known.
        if (position != 0 && (position < 0 || position >= itemCount)) {
            throw IndexOutOfBoundsException("Position must be [0, adapter.getItemCount()]")
        }

        if (itemCount == 0) {
            return
        }

        // Idle state uses offset 0, so exactly one dot is fully stretched.
        adjustFramePosition(position, 0f)
        updateScaleInIdleState(position)
    }

    /**
     * Меняет состояние текущей страницы
     */
    private fun updateScaleInIdleState(currentPagePosition: Int) {
        //Очищаем список лишних точек
        dotScale.clear()
        //сохраняем тека как текущую
        dotScale.put(currentPagePosition, 1f)
        invalidate()
    }

    /**
     * Привязка к pager через attacher
     */
    private fun attachToPager(pager: RecyclerView, attacher: PagerAttacher) {
        // Any earlier attacher is released first, so only one pager drives the indicator at a
        // time.
        detachFromPager()

        attacher.attachToPager(this, pager)
        currentAttacher = attacher
        //отложенный запуск
        attachRunnable = Runnable {
            // Forces initDots to recompute from scratch once the attacher reports the count again.
            itemCount = -1
            attachToPager(pager, attacher)
        }
    }

    /**
     * Инициализация точки
     * @param newItemCount количество элементов в индикаторе
     */
    private fun initDots(newItemCount: Int) {
        // Repeated counts are ignored until detachFromPager clears dotCountInitialized.
        if (itemCount == newItemCount && dotCountInitialized) {
            return
        }

        itemCount = newItemCount
        dotCountInitialized = true

        //Если слайдов меньше чем 2, то не имеет смысла
        if (itemCount < 2) {
            requestLayout()
            postInvalidate()
            return
        }

        // The window shows all pages up to five, otherwise five.
        if (itemCount < 5) {
            visibleDotCount = itemCount
        } else {
            visibleDotCount = 5
        }

        visibleFramePosition = 0f
        //Высчитываем ширину до конечной точки
        dotFrameSize = ((itemCount - 1) * (dotNormalSize + spaceBetweenDots) + dotSelectedSize).toFloat()
        requestLayout()
        onPageScrolled(0, 0f)
        postInvalidate()
    }

    /**
     * Отвязка attacher
     */
    fun detachFromPager() {
        // Clears the attacher and rerun hook only when something was attached; the flag below is
        // reset either way.
        currentAttacher?.apply {
            detachFromPager()
            currentAttacher = null
            attachRunnable = null
        }
        dotCountInitialized = false
    }

    /**
     * Расчет состояния
     */
    fun onPageScrolled(position: Int, positionOffset: Float) {
        //Условия для проверки
        require(!(positionOffset < 0 || positionOffset > 1)) { "Offset must be [0, 1]" }
        // Any position is rejected while itemCount is 0, except 0.
        if (position < 0 || position != 0 && position >= itemCount) {
            throw IndexOutOfBoundsException("position must be [0, adapter.getItemCount())")
        }

        //Очищаем список
        dotScale.clear()

        //Перемещение скролла
        setDotScaleAt(position, 1 - positionOffset)

        // Scroll progress moves stretch from the current dot to the next; on the last page it
        // passes to dot 0.
        if (position < itemCount - 1) {
            setDotScaleAt(position + 1, positionOffset)
        } else if (itemCount > 1) {
            setDotScaleAt(0, positionOffset)
        }

        adjustFramePosition(position, positionOffset)
        invalidate()
    }

    /**
     * Двигает фрейм у indicator
     */
    private fun adjustFramePosition(position: Int, positionOffset: Float) {
        // displayStartIndex and displayEndIndex span visibleDotCount dots on each side of
        // position; onDraw clamps only the lower bound.
        val halfVisibleDotCount = visibleDotCount
        displayStartIndex = position - halfVisibleDotCount
        displayEndIndex = position + halfVisibleDotCount
        val unit = dotNormalSize + spaceBetweenDots
        // Keeps the selected dot two slots from the left edge, e.g. position 4 at offset 0 gives 7
        // * 2 = 14 px.
        var framePosition = unit * (position - VISIBLE_DOT_THRESHOLD) + unit * positionOffset
        // Furthest scroll that still fills the view, e.g. 82 - 61 = 21 px, so position 6 (28 px)
        // is clamped to 21; negative results become 0.
        val max = dotFrameSize - width
        if (framePosition > max) {
            framePosition = max
        } else if (framePosition <= 0) {
            framePosition = 0f
        }
        visibleFramePosition = framePosition
    }

    /**
     * Устанавливает коэффициент масштабирования на позицию в слайде
     */
    private fun setDotScaleAt(position: Int, scale: Float) {
        // Zero-scale entries are removed, so the map holds only stretched dots and getDotScaleAt
        // returns 0 for the rest.
        if (scale == 0f) {
            dotScale.remove(position)
        } else {
            dotScale.put(position, scale)
        }
    }

    /**
     * Получает коэффициент масштабирования из позиции в слайде
     */
    private fun getDotScaleAt(position: Int): Float {
        return dotScale.get(position) ?: 0f
    }

    /**
     * Интерфейс для привязки к pager
     */
    interface PagerAttacher {
        /**
         * Implementations receive this indicator and are expected to call setDotCount and
         * onPageScrolled on it.
         */
        fun attachToPager(indicator: PageIndicator, viewPager: RecyclerView)

        fun detachFromPager()
    }

    private companion object {
        val DEFAULT_COLOR = Color.rgb(205, 205, 205)
        /**
         * Sizes are converted from dp on first access rather than when the class loads.
         */
        val DEFAULT_NORMAL_SIZE: Int by lazy { DimenUtils.dpToPxInt(4) }
        val DEFAULT_SELECTED_SIZE: Int by lazy { DimenUtils.dpToPxInt(33) }
        val DEFAULT_DOTS_SPACE: Int by lazy { DimenUtils.dpToPxInt(3) }
        val DEFAULT_HIDDEN_WIDTH: Int by lazy { DimenUtils.dpToPxInt(60) }
        const val VISIBLE_DOT_COUNT = 5
        const val VISIBLE_DOT_THRESHOLD = 2
    }
}
