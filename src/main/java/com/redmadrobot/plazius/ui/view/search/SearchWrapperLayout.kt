/*
 * Puts screen content under a header holder and layers search overlays over it by intercepting
 * addView. The first child must contain the header holder, which is raised and given 4dp
 * elevation. The second child is placed below that header and triggers inflation of two overlay
 * layouts, whose result frames also go below the header with 20dp side insets. Later children
 * re-raise the header, and adding beyond six children throws. The presenter comes from a lazily
 * created DefaultSearchImplementation.
 */
package com.redmadrobot.plazius.ui.view.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.screen.ScreenView
import com.redmadrobot.plazius.presentation.start.di.StartupBasePresenter
import com.redmadrobot.plazius.ui.view.base.BaseSearchWrapperLayout
import com.redmadrobot.plazius.ui.view.search.implementation.DefaultSearchImplementation
import com.redmadrobot.plazius.ui.view.search.implementation.SearchImplementation

import ru.evnovel.meyramgroup.R

class SearchWrapperLayout(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
) : BaseSearchWrapperLayout(context, attrs, defStyleAttr), ScreenView {

	internal lateinit var searchPresenter: StartupBasePresenter

	private var implementation: SearchImplementation? = null

	/**
	 * Every read goes through getImplementation, so it always returns the presenter of the same
	 * cached implementation.
	 */
	override val presenter: StartupBasePresenter get() = getImplementation().presenter

	/**
	 * Created on first access and then reused; the non-null assertion holds because the field is
	 * assigned just above.
	 */
	private fun getImplementation(): SearchImplementation {
		if (implementation == null)
			implementation = DefaultSearchImplementation()
		return implementation!!
	}

	/**
	 * Picks a branch from the child count before the add, so the order of addition decides each
	 * child's role. For the second child, params must be RelativeLayout.LayoutParams or the cast
	 * throws.
	 */
	override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
		when (childCount) {
			0 -> {
				// This first child must contain the header holder; raising it keeps later siblings
				// drawn beneath it.
				super.addView(view, params)
				val headerToolbarHolder = findViewById<View>(R.id.view_search_wrapper_layout_root_view_header_holder)
				headerToolbarHolder?.bringToFront()
				headerToolbarHolder?.elevation = DimenUtils.dpToPx(4).toFloat()
			}

			// the content view goes below the header, then the search overlays are added on top
			1 -> {
				(params as RelativeLayout.LayoutParams)
						.addRule(RelativeLayout.BELOW, R.id.view_search_wrapper_layout_root_view_header_holder)
				super.addView(view, params)
				// Inflating with attachToRoot calls back into this override with two or more
				// children. Those overlay views take the third branch, so the header is raised
				// above each of them.
				addSearchViews()
			}

			in 2..5 -> {
				// Keeps the header above each later child; a seventh child reaches the exception
				// instead.
				super.addView(view, params)
				val headerToolbarHolder = findViewById<View>(R.id.view_search_wrapper_layout_root_view_header_holder)
				headerToolbarHolder?.bringToFront()
				headerToolbarHolder?.elevation = DimenUtils.dpToPx(4).toFloat()
			}
			else -> throw IllegalStateException("too many views $childCount")
		}
	}

	/**
	 * Inflates both overlay layouts into this view, then puts both result frames below the header
	 * with the same start and end inset.
	 */
	private fun addSearchViews() {
		LayoutInflater
				.from(context)
				.inflate(R.layout.view_search_wrapper_layout_root_view_overlay, this, true)

		LayoutInflater
				.from(context)
				.inflate(R.layout.view_search_view_overlay, this, true)

		// Both values are the result frames' own layout params; they are changed in place and then
		// assigned back.
		val margin =
				findViewById<FrameLayout>(R.id.view_search_view_overlay_search_results)
						.run { layoutParams as RelativeLayout.LayoutParams }
		val margin1 =
				findViewById<FrameLayout>(R.id.activity_main_layout_actual_results)
						.run { layoutParams as RelativeLayout.LayoutParams }

		margin.addRule(RelativeLayout.BELOW, R.id.view_search_wrapper_layout_root_view_header_holder)
		val start=context.resources.getDimensionPixelSize(R.dimen.dimen_20dp)
		margin.marginStart =start
		margin.marginEnd =start

		// Assigning the params through setLayoutParams makes the frame request a new layout with
		// the changed rule and margins.
		findViewById<FrameLayout>(R.id.view_search_view_overlay_search_results).layoutParams = margin
		margin1.addRule(RelativeLayout.BELOW, R.id.view_search_wrapper_layout_root_view_header_holder)
		margin1.marginStart =start
		margin1.marginEnd =start
		findViewById<FrameLayout>(R.id.activity_main_layout_actual_results).layoutParams = margin1
	}


	companion object {
	}

	internal var stateListener: ((Boolean) -> Unit)? = null
}
