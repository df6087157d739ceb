/*
 * Ties a Moxy delegate to the view's window attachment, so a layout subclass gets its presenter
 * bound while on screen without a fragment or activity driving it.
 */
package com.redmadrobot.plazius.ui.view.base

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.arellomobile.mvp.MvpDelegate
import com.redmadrobot.plazius.presentation.start.di.StartupBasePresenter

/**
 * RelativeLayout that is a Moxy view of its own: while attached to a window its delegate binds the
 * presenter the subclass supplies.
 */
abstract class BaseSearchWrapperLayout(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

	abstract val presenter: StartupBasePresenter

	/**
	 * Lazy, so the delegate is first built on attach, after the subclass constructor has run.
	 */
	private val mvpDelegate by lazy { MvpDelegate<BaseSearchWrapperLayout>(this) }

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		mvpDelegate.onCreate()
		mvpDelegate.onAttach()
	}

	override fun onDetachedFromWindow() {
		mvpDelegate.onDetach()
		mvpDelegate.onDestroyView()
		super.onDetachedFromWindow()
	}
}
