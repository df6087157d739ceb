/*
 * Shows a centered coach mark with an image, title and description that can be set from XML
 * attributes or from code. Each property setter writes to a child of the inflated layout, so the
 * layout is inflated before the attributes are applied. The status bar is styled while the view is
 * attached to a window and restored when it is detached.
 */
package com.redmadrobot.plazius.ui.view.coach

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.redmadrobot.plazius.R.id.view_simple_coach_description
import com.redmadrobot.plazius.R.id.view_simple_coach_image
import com.redmadrobot.plazius.R.id.view_simple_coach_title
import com.redmadrobot.plazius.R.styleable.SimpleCoachMark
import com.redmadrobot.evnovel.extensions.getDrawableCompat
import com.redmadrobot.plazius.extensions.statusbar.StatusBarStyle
import com.redmadrobot.plazius.extensions.statusbar.StatusBarStyler
import ru.evnovel.meyramgroup.R

/**
 * Простой коучмарк с информацией по центру экрана. Имеет верстальные правила:
 * - Тень
 * - Анимация при изменении контента
 * - Прозрачность
 * - Кликабелность
 * - Фокусабелность
 * - Стиль статусбара
 * - Картинка
 * - Заголовок
 * - Описание
 */
class SimpleCoachMarkView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

  /**
   * Applied in onAttachedToWindow and restored in onDetachedFromWindow.
   */
  val statusBarStyleProvider = StatusBarStyler(StatusBarStyle.SolidStatusBarStyle(R.color.black_87pc))

  /**
   * Lazily built and shared by all three property setters.
   */
  private var viewCache: HashMap<Int, View?>? = null

  /**
   * Иконка коуч-марка
   */
  var coachImageDrawable: Drawable? = null
    set(value) {
      // Setting null clears the image.
      field = value
      (getChildView(view_simple_coach_image) as ImageView).setImageDrawable(value)
    }

  /**
   * Заголовок коуч-марка
   */
  var coachTitle: String = "Empty"
    set(text) {
      // The "Empty" initial value is stored directly without running this setter, so the inflated
      // layout keeps its own text until a value is assigned.
      field = text
      (getChildView(view_simple_coach_title) as TextView).text = text
    }

  /**
   * Описание коуч-марка
   */
  var coachDescription: String = "Empty"
    set(text) {
      field = text
      (getChildView(view_simple_coach_description) as TextView).text = text
    }

  init {
    // setupLayout must run first, because the setters called below look up children of the
    // inflated layout.
    setupLayout()
    var typedArray: TypedArray? = null
    try {
      typedArray = context.obtainStyledAttributes(attrs, SimpleCoachMark)

      // Index 1 of the styleable holds the image, index 2 the title and index 0 the description;
      // an unset attribute leaves the layout unchanged.
      if (typedArray.hasValue(1)) {
        val resId = typedArray.getResourceId(1, -1)
        // An attribute that is present but does not resolve to a resource id makes construction
        // fail.
        if (resId == -1) {
          throw IllegalArgumentException(
            "You must specify an image resource when using SimpleCoachMark."
          )
        }
        coachImageDrawable = getDrawableCompat(resId)
      }

      if (typedArray.hasValue(2)) {
        // getString returning null here throws.
        coachTitle = typedArray.getString(2)!!
      }

      if (typedArray.hasValue(0)) {
        coachDescription = typedArray.getString(0)!!
      }
    } finally {
      // recycle runs even when construction fails, and is skipped if obtainStyledAttributes itself
      // threw.
      typedArray?.recycle()
    }

    // ViewGroup по умолчанию не отрисовывается, что может сбить с толку
    // поэтому в случае успешной инициализации включаем отрисовку
    setWillNotDraw(false)
  }

  private fun setupLayout() {
    // The third argument attaches the inflated children directly to this view.
    LayoutInflater.from(context).inflate(R.layout.view_simple_coach, this, true)
    orientation = LinearLayout.VERTICAL
    gravity = Gravity.CENTER
    layoutTransition = LayoutTransition()
    isClickable = true
    isFocusable = true
    background = AppCompatResources.getDrawable(context, R.color.black_87pc)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Each attach applies the style again, and each detach undoes it.
    statusBarStyleProvider.applyStyle(context)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    statusBarStyleProvider.restoreStyle(context)
  }

  /**
   * Caches by id, so repeated setter calls avoid further findViewById lookups once the child has
   * been found.
   */
  fun getChildView(id: Int): View? {
    if (viewCache == null) {
      viewCache = HashMap<Int, View?>()
    }
    var view = viewCache!![id]
    if (view == null) {
      view = this.findViewById(id)
      viewCache!![id] = view
    }
    return view
  }
}
