/*
 * Shows a searchable list of cities to pick from and acts as the Moxy view for
 * CitySelectionPresenter. The presenter drives the screen through the CitiesView methods (loading,
 * content, empty, stub, done and clear buttons). The fragment sends user input back: each search
 * text change goes to search, row taps go to onItemSelected, and the done, back and retry buttons
 * call their presenter methods. The CitySelectionData argument stored by newInstance selects the
 * dependency component in onCreate. Every view lookup here goes through requireView, so these
 * methods throw if called while no view exists.
 */
package ru.evnovel.guestapp.ui.features.city_select

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding2.widget.textChanges
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.evnovel.extensions.args
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.selection.items.CitySelectionWrapperItem
import com.redmadrobot.evnovel.ui.adapters.locationselection.CitySelectionAdapterDelegate
import com.redmadrobot.evnovel.ui.adapters.locationselection.CityDiffCallback
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import com.redmadrobot.plazius.ui.view.RippleImageView
import ru.evnovel.guestapp.presentation.presenter.city_select.CitySelectionPresenter
import ru.evnovel.guestapp.presentation.view.city_select.CitiesView
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.evnovel.guestapp.usecase.city_select.CitySelectionData
import ru.evnovel.meyramgroup.R

class CitySelectionFragment : BaseFragment(), CitiesView {

    /**
     * Resolved on first access, which happens in onCreate; the non-null cast throws if the stored
     * argument is missing or of another type.
     */
    private val citySelectionData: CitySelectionData by lazy {
        args()[ARG_CITY_SELECTION_DATA] as CitySelectionData
    }

    /**
     * The function references are bound to this fragment instance, so the delegate reports row
     * taps and row redraw requests back to itemSelected and itemChanged.
     */
    private val itemDelegate = CitySelectionAdapterDelegate(::itemSelected, ::itemChanged)

    private val selectionAdapter: DelegationAdapter<CitySelectionWrapperItem> by lazy {
        DelegationAdapter<CitySelectionWrapperItem>().apply {
            addDelegates(itemDelegate)
        }
    }

    /**
     * Moxy fills this field through the binder class, using providePresenter as the source.
     */
    @InjectPresenter
    internal lateinit var citySelectionPresenter: CitySelectionPresenter

    /**
     * Returns the lateinit field itself, so something must assign it before Moxy calls this, or
     * the read throws UninitializedPropertyAccessException.
     */
    @ProvidePresenter
    internal fun providePresenter() = citySelectionPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the injection has happened before the base class's
        // creation logic, and with it any presenter lookup, runs.
        ComponentRegistry.instance.componentManager.getCitySelectionComponent(citySelectionData).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_city_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    // region City selection view state
    override fun showContent(citiesList: List<CitySelectionWrapperItem>, selectedCity: City?) {
        // A null selectedCity passes a null id, so no row is marked as selected.
        itemDelegate.setSelectedId(selectedCity?.id)

        // The adapter gets a factory for a diff callback over the old and new lists instead of a
        // full reset.
        selectionAdapter.set(citiesList) { old, new -> CityDiffCallback(old, new) }

        // Made visible again here because showStub hides the search holder.
        requireView().findViewById<ConstraintLayout>(ViewIds.location_selection_search_holder).setVisible()
        requireView().findViewById<StateViewGroup>(ViewIds.loading_group).showContent()
    }

    override fun showLoading() {
        requireView().findViewById<StateViewGroup>(ViewIds.loading_group).showLoading()
    }

    override fun clearSearch() {
        requireView().findViewById<EditText>(ViewIds.search_field).text.clear()
    }

    override fun showStub() {
        requireView().findViewById<ConstraintLayout>(ViewIds.location_selection_search_holder).setGone()
        requireView().findViewById<StateViewGroup>(ViewIds.loading_group).showStub()
    }

    override fun toggleClearTextButton(show: Boolean) {
        requireView().findViewById<ImageButton>(ViewIds.clear_button).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showEmpty(searchingInternet: Boolean) {
        // Expands the app bar with animation so the empty state is not left under a collapsed bar,
        // then clears the rows.
        requireView().findViewById<AppBarLayout>(ViewIds.selection_appbar).setExpanded(true, true)
        selectionAdapter.set(emptyList<CitySelectionWrapperItem>()) { old, new -> CityDiffCallback(old, new) }

        requireView().findViewById<StateViewGroup>(ViewIds.loading_group).showEmpty()
    }

    override fun toggleDoneButton(show: Boolean) {
        requireView().findViewById<MaterialButton>(ViewIds.button_done).let {
            if (show) {
                // Made visible before the scale-up starts so the growth can be seen.
                it.visibility = View.VISIBLE
                it.animate()
                    .setInterpolator(FastOutSlowInInterpolator())
                    .setDuration(250L)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setListener(null)
            } else {
                // The hide is shorter than the show (175 ms vs 250 ms), and the button becomes
                // GONE only once the shrink finishes.
                it.animate()
                    .setInterpolator(FastOutSlowInInterpolator())
                    .setDuration(175L)
                    .scaleX(0f)
                    .scaleY(0f)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            it.visibility = View.GONE
                        }
                    })
            }
        }
    }
    // endregion

    // region Init views
    private fun initViews() {
        initToolbar()
        with(requireView().findViewById<RecyclerView>(ViewIds.recycler_view)) {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        // Hides the keyboard as soon as the user starts dragging the list; the
                        // cast throws if the fragment has no activity at that moment.
                        KeyboardUtils.hideKeyboard(activity as Activity)
                    }
                }
            })

            layoutManager = LinearLayoutManager(requireContext())

            adapter = selectionAdapter
            // With no item animator, notifyItemChanged from itemChanged redraws a row without the
            // default change crossfade.
            itemAnimator = null
        }
        with(requireView().findViewById<EditText>(ViewIds.search_field)) {
            setHint(R.string.location_selection_city_search_hint)
        }

        toggleClearTextButton(false)

        // RxBinding's textChanges emits the current text on subscribe, so search runs once with
        // the initial field text as soon as the view is set up.
        safeSubscribe {
            requireView().findViewById<EditText>(ViewIds.search_field)
                .textChanges()
                .subscribe {
                    citySelectionPresenter.search(it.toString())
                }
        }

        // Clearing the text triggers a textChanges emission, which in turn makes the presenter
        // search with an empty query.
        requireView().findViewById<ImageButton>(ViewIds.clear_button).setOnClickListener {
            clearSearch()
        }

        requireView().findViewById<MaterialButton>(ViewIds.button_done).setOnClickListener {
            citySelectionPresenter.completeSelecting()
        }

        // The retry button on the error stub runs a search with an empty query.
        requireView().findViewById<MaterialButton>(ViewIds.general_error_stub_action_button).setOnClickListener {
            citySelectionPresenter.search("")
        }
    }

    private fun initToolbar() {
        requireView().findViewById<RippleImageView>(ViewIds.view_toolbar_left_icon).setVisible()
        requireView().findViewById<RippleImageView>(ViewIds.view_toolbar_left_icon).setImageResource(R.drawable.ic_back_black)

        // Back navigation is left to the presenter, not handled by the fragment.
        requireView().findViewById<RippleImageView>(ViewIds.view_toolbar_left_icon).setOnClickListener { citySelectionPresenter.onBackClick() }

        requireView().findViewById<TextView>(ViewIds.view_toolbar_text_view_title).setText(R.string.location_selection_city_title)
    }
    // endregion

    // region Adapter delegate handlers

    private fun itemSelected(city: City){
        citySelectionPresenter.onItemSelected(city)
    }

    /**
     * Called by the delegate to redraw a single row, for example when the selection marker moves.
     */
    private fun itemChanged(position: Int){
        selectionAdapter.notifyItemChanged(position)
    }

    // endregion

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        private const val TAG = "CitySelectionFragment"
        /**
         * Evaluates to "CitySelectionFragment.citySelectionData".
         */
        private const val ARG_CITY_SELECTION_DATA = "$TAG.citySelectionData"

        fun newInstance(citySelectionData: CitySelectionData) =
            CitySelectionFragment().apply {
                arguments = Bundle().apply {
                    // putSerializable requires the data to be Serializable; the lazy
                    // citySelectionData property reads it back.
                    putSerializable(ARG_CITY_SELECTION_DATA, citySelectionData)
                }
            }
    }

}
