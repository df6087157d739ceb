/*
 * Runs a full-screen place search as an overlay whose behaviour is driven by the injected
 * SearchPlacesPresenter, which calls back into this activity through the ProfileView methods.
 * Typed query text is debounced and passed to the presenter, while the results layout receives
 * paging hooks and reports taps back through onOrganizationSelected. On a fresh start the overlay
 * animates in: the toolbar fades, the background shifts from transparent to black_80pc, and the
 * results slide up, after which the keyboard is shown. logout runs the reverse animation and
 * finishes only when the slide ends, and location-settings results are routed back to the
 * presenter.
 */
package com.redmadrobot.plazius.ui.activity.places.search

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.jakewharton.rxbinding2.widget.textChanges
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.evnovel.extensions.LocationErrorHelper
import com.redmadrobot.plazius.extensions.PdfUtils
import com.redmadrobot.evnovel.extensions.getColorCompat
import com.redmadrobot.evnovel.extensions.toggleInvisible
import com.redmadrobot.evnovel.presentation.search.places.SearchPlacesPresenter
import com.redmadrobot.evnovel.presentation.search.places.SearchViewState
import com.redmadrobot.plazius.o.b.u.search.ProfileView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.activity.places.info.OrganizationInfoActivity
import com.redmadrobot.evnovel.ui.animation.AnimationEndListener
import com.redmadrobot.evnovel.ui.view.places.search.SearchPlacesResultLayout
import com.redmadrobot.evnovel.model.app.search.FoundOrganization
import com.redmadrobot.plazius.utils.animation.AnimationHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.evnovel.meyramgroup.R
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SearchPlacesActivity : BaseActivity(), ProfileView, SearchPlacesResultLayout.PlaceSelectedListener {

	companion object {

		/**
		 * Both factories return the same explicit intent with no extras; createIntent only
		 * delegates to create.
		 */
		fun createIntent(context: Context): Intent = create(context = context)

		fun create(context: Context): Intent {

			return Intent(context, SearchPlacesActivity::class.java)
		}
	}

	@Inject
	lateinit var searchPresenter: SearchPlacesPresenter

	@Inject
	lateinit var locationErrorHelper: LocationErrorHelper

	/**
	 * Injection runs at construction, before onCreate, so both lateinit fields are set by the time
	 * setupViews calls the presenter.
	 */
	init {

		ComponentRegistry.instance.componentManager.getSearchComponent().inject(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {

		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_search_places)

		// A non-null bundle means the activity is being recreated, so restoring is true and the
		// entry animation is skipped.
		this.setupViews(savedInstanceState != null)
	}

	/**
	 * Each call reconfigures the recycler with the editable flag and paging callbacks bound to the
	 * presenter. The selection listener is registered again, so taps keep reaching
	 * onOrganizationSelected.
	 */
	override fun setEditable(editable: Boolean) {

		(this.findViewById(ViewIds.search_places_actual_results) as SearchPlacesResultLayout).setupResultsRecycler(editable,
			this.searchPresenter::loadPreviousPage,
			this.searchPresenter::loadNextPage
		)
		(this.findViewById(ViewIds.search_places_actual_results) as SearchPlacesResultLayout).setPlaceSelectedListener(this)
	}

	override fun showProfile(state: SearchViewState) {

		(this.findViewById(ViewIds.search_places_actual_results) as SearchPlacesResultLayout).bindState(state)
	}

	/**
	 * Clearing the text emits a new textChanges value, so after the 300 ms debounce onQueryChanged
	 * receives an empty query.
	 */
	override fun hideProfile() {

		(this.findViewById(ViewIds.view_places_header_edit_text) as EditText).setText("")
	}

	/**
	 * Closes the screen at once, with no exit animation, unlike logout.
	 */
	override fun clearProfile() {

		finish()
	}

	/**
	 * true shows the clear icon and false shows the close icon; the click handler set in
	 * setupViews stays openMapSearch either way.
	 */
	override fun setVisible(visible: Boolean) {

		(this.findViewById(ViewIds.view_places_header_clear_view) as ImageView).setImageResource(
			if (visible) R.drawable.ic_clear_search
			else R.drawable.ic_toolbar_close_white)
	}

	override fun setNotifications(enabled: Boolean) {

		(this.findViewById(ViewIds.search_places_actual_results) as SearchPlacesResultLayout).setLocationPanelVisible(enabled)
	}

	override fun refreshProfile() {

		KeyboardUtils.hideKeyboard(this)
		// The keyboard is hidden first, and the location error is then shown inside the wrapper
		// layout.
		locationErrorHelper.showLocationError(this, R.id.search_places_layout_wrapper, 0)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

		// The result code is ignored, so the presenter re-checks location state however the user
		// left settings; all other request codes go to super.
		if (requestCode == LocationErrorHelper.REQUEST_CODE_LOCATION_SETTINGS) {

			this.searchPresenter.refreshLocationState()

		} else {

			super.onActivityResult(requestCode, resultCode, data)
		}
	}

	override fun onOrganizationSelected(place: FoundOrganization) {

		this.searchPresenter.onPlaceSelected(place)
	}

	override fun showName(placeId: String) {

		startActivity(OrganizationInfoActivity.create(this, placeId))
	}

	override fun onLocationRequested() {

		this.searchPresenter.hideSearchField()
	}

	override fun logout() {

		this.animateOut()
	}

	/**
	 * Lazy, so the colour is resolved on first use, after the activity has a usable context.
	 */
	private val colorBlack80 by lazy { this.getColorCompat(R.color.black_80pc) }

	private val colorTransparent by lazy { this.getColorCompat(R.color.transparent) }

	private fun setupViews(restoring: Boolean) {

		(this.findViewById(ViewIds.search_places_layout_wrapper) as RelativeLayout).setPadding(0, PdfUtils.getStatusBarHeight(this), 0, 0)

		// skip(1) drops the current text that textChanges emits on subscribe, so only edits
		// trigger queries. debounce waits 300 ms after the last change, so typing "caf" quickly
		// yields one onQueryChanged("caf"), and errors are only logged.
		this.safeSubscribe {
			(this.findViewById(ViewIds.view_places_header_edit_text) as EditText)
				.textChanges()
				.skip(1)
				.debounce(300, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe(
					this.searchPresenter::onQueryChanged,
					Timber.tag("SearchPlacesActivity")::e
				)
		}

		(this.findViewById(ViewIds.view_places_header_clear_view) as ImageView).setOnClickListener { searchPresenter.openMapSearch() }

		// The search is requested on every creation, including recreated ones.
		this.searchPresenter.search()

		(this.findViewById(ViewIds.search_places_results_get_location_panel) as FrameLayout).setOnClickListener {
			this.searchPresenter.showSearchField()
		}

		(this.findViewById(ViewIds.view_search_places_error_button_retry) as Button).setOnClickListener {
			this.searchPresenter.onSearchSubmitted()
		}

		this.animateIn(!restoring)
	}

	private fun animateOut() {

		KeyboardUtils.hideKeyboard(this)

		val alpha = AnimationHelper.loadAnimation(this, R.anim.search_places_fade_out)
		(this.findViewById(ViewIds.search_places_toolbar) as View).startAnimation(alpha)

		// Fades the backdrop from black_80pc to transparent over 100 ms, the reverse of
		// animateIn's 400 ms fade.
		ValueAnimator.ofObject(ArgbEvaluator(), this.colorBlack80, this.colorTransparent).apply {
			this.duration = 100L
			this.addUpdateListener {
				(findViewById(ViewIds.search_places_layout_wrapper) as RelativeLayout).setBackgroundColor(it.animatedValue as Int)
			}
			this.start()
		}

		val slide = AnimationHelper.loadAnimation(this, R.anim.slide_down_accelerate_200ms)
		// finish is deferred to the end of the slide, so the screen stays visible until the exit
		// animation completes.
		slide.setAnimationListener(AnimationEndListener { this@SearchPlacesActivity.finish() })
		(this.findViewById(ViewIds.search_places_actual_results) as SearchPlacesResultLayout).startAnimation(slide)
		(this.findViewById(ViewIds.search_places_toolbar) as View).toggleInvisible(false)
	}

	private fun animateIn(animate: Boolean) {

		// When animate is false, no animation runs and the keyboard is not shown automatically.
		if (animate) {

			val alpha = AnimationHelper.loadAnimation(this, R.anim.search_places_fade_in)
			(this.findViewById(ViewIds.search_places_toolbar) as View).startAnimation(alpha)

			ValueAnimator.ofObject(ArgbEvaluator(), this.colorTransparent, this.colorBlack80).apply {
				this.duration = 400L
				this.addUpdateListener {
					(findViewById(ViewIds.search_places_layout_wrapper) as RelativeLayout).setBackgroundColor(it.animatedValue as Int)
				}
				this.start()
			}

			val slide = AnimationHelper.loadAnimation(this, R.anim.slide_up_decelerate_500ms)
			// The keyboard appears only after the slide-up finishes, not while the results are
			// still moving.
			slide.setAnimationListener(AnimationEndListener {

				KeyboardUtils.showKeyboard((findViewById(ViewIds.view_places_header_edit_text) as EditText))
			})
			(this.findViewById(ViewIds.search_places_actual_results) as SearchPlacesResultLayout).startAnimation(slide)
		}

		(this.findViewById(ViewIds.search_places_layout_wrapper) as RelativeLayout).setBackgroundColor(this.colorBlack80)
		(this.findViewById(ViewIds.search_places_toolbar) as View).toggleInvisible(true)
	}

}
