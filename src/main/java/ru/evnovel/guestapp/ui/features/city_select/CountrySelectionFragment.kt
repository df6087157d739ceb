/*
 * Shows a list of countries for the user to pick during location selection and acts as the view
 * for a Moxy presenter. newInstance stores the UserLocationData in the arguments, and onCreate
 * reads it back to build the injection component. The presenter drives the screen state through
 * showContent, showLoading, showStub and showEmpty. The fragment passes row taps, the back icon
 * and the retry button back to the presenter.
 */
package ru.evnovel.guestapp.ui.features.city_select

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.evnovel.extensions.requireArgs
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.selection.items.CountrySelectionWrapperItem
import com.redmadrobot.evnovel.ui.adapters.locationselection.CountryDiffCallback
import com.redmadrobot.evnovel.ui.adapters.locationselection.CountrySelectionAdapterDelegate
import com.redmadrobot.plazius.ui.fragment.BaseFragment

import kotlinx.android.synthetic.main.fragment_country_selection.*

import ru.evnovel.guestapp.presentation.presenter.city_select.CountrySelectionPresenter
import ru.evnovel.guestapp.presentation.view.city_select.CountriesView
import ru.evnovel.guestapp.usecase.city_select.UserLocationData
import ru.evnovel.meyramgroup.R

class CountrySelectionFragment : BaseFragment(), CountriesView {

    /**
     * Read lazily from the arguments on first use. If the key is absent, the null value makes this
     * non-null cast throw.
     */
    private val userLocationData: UserLocationData by lazy {
        requireArgs(this).get(ARG_USER_LOCATION_DATA) as UserLocationData
    }

    @InjectPresenter
    lateinit var presenter: CountrySelectionPresenter

    @ProvidePresenter
    fun providePresenter(): CountrySelectionPresenter = presenter

    /**
     * Built on first access with a single delegate whose click callback forwards the tapped row's
     * position to itemSelected.
     */
    private val selectionAdapter: DelegationAdapter<CountrySelectionWrapperItem> by lazy {
        DelegationAdapter<CountrySelectionWrapperItem>().apply {
            addDelegates(
                CountrySelectionAdapterDelegate(::itemSelected)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the presenter field is already set when
        // providePresenter hands back that injected instance instead of creating one.
        ComponentRegistry
            .getComponentManager()
            .getCountrySelectionComponent(userLocationData)
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_country_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun showContent(countriesList: List<CountrySelectionWrapperItem>) {
        // The new list replaces the old one, and CountryDiffCallback compares the two so only
        // changed rows are updated. Then the loading group switches to its content state.
        selectionAdapter.set(countriesList) { old, new ->
            CountryDiffCallback(old, new)
        }
        loading_group.showContent()
    }

    override fun showLoading() {
        loading_group.showLoading()
    }

    override fun showStub() {
        loading_group.showStub()
    }

    override fun showEmpty() {
        loading_group.showEmpty()
    }

    /**
     * Passing true hides the toolbar's left icon, which is the same view wired to onBackClick in
     * initToolbar.
     */
    override fun toggleCloseButton(isGone: Boolean) = toggleGone(view_toolbar_left_icon, isGone)

    private fun initViews() {
        initToolbar()
        recycler_view.apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Hide the keyboard as soon as the user starts dragging the list
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        KeyboardUtils.hideKeyboard(activity as Activity)
                    }
                }
            })
            layoutManager = LinearLayoutManager(requireContext())
            adapter = selectionAdapter
            // With no item animator, diff updates to the list appear without change animations.
            itemAnimator = null
        }
        // This button belongs to the error stub, so it only matters while showStub is in effect,
        // and it asks the presenter to load the countries again.
        general_error_stub_action_button
            .setOnClickListener { presenter.onRetryLoadCountriesClicked() }
    }

    private fun initToolbar() {
        view_toolbar_left_icon.setOnClickListener { presenter.onBackClick() }
        view_toolbar_text_view_title.setText(R.string.location_selection_country_title)
    }

    /**
     * Only the adapter position is sent, so the presenter must resolve it against the list it last
     * passed to showContent.
     */
    private fun itemSelected(position: Int) {
        presenter.onItemSelected(position)
    }

    companion object {
        private const val TAG = "CountrySelectionFragment"

        /**
         * The key is prefixed with TAG, and newInstance and userLocationData both rely on this
         * same constant to write and read the argument.
         */
        private const val ARG_USER_LOCATION_DATA = "$TAG.userLocationData"

        fun newInstance(data: UserLocationData): CountrySelectionFragment {
            val fragment = CountrySelectionFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(ARG_USER_LOCATION_DATA, data)
            }
            return fragment
        }
    }
}
