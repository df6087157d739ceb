/*
 * Shows a paged order-history list whose loading and data come from the injected presenter. The
 * presenter drives the screen through the view-interface methods, which switch one state container
 * between loading, stub, empty and content. An optional push given to newInstance travels in the
 * arguments bundle and is handed to the presenter when it is built. Reaching either end of the
 * list, the stub's retry button and swipe-to-refresh all call presenter methods, and item taps
 * pass an order id and organization to the presenter. Every view is looked up through requireView,
 * so these methods need the fragment's view to exist.
 */
package ru.evnovel.guestapp.ui.fragment.history

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.button.MaterialButton
import com.redmadrobot.evnovel.R.id as ViewIds
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.app.BonusChangedPush
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import com.redmadrobot.plazius.ui.view.OnScrollUpdateRecyclerView
import com.redmadrobot.plazius.ui.view.SwipeRefreshLayout
import ru.evnovel.guestapp.dto.HistoryDetailParams
import ru.evnovel.guestapp.presentation.presenter.history.OrderHistoryListPresenter
import ru.evnovel.guestapp.presentation.view.history.HistoryListView
import ru.evnovel.guestapp.ui.activity.history.HistoryDetailActivity
import ru.evnovel.guestapp.ui.adapters.history.AdapterItemHistory
import ru.evnovel.guestapp.ui.adapters.history.HistoryListAdapter
import ru.evnovel.guestapp.ui.adapters.profile.history.HistoryDetailFullItemDecorator
import ru.evnovel.guestapp.ui.fragment.user_activities.UserActivitiesScrollListener
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.evnovel.meyramgroup.R

class OrderHistoryListFragment : BaseFragment(), HistoryListView {

    companion object {

        private const val TAG = "OrderHistoryListFragment"

        /**
         * Key under which newInstance stores the push and provideHistoryListPresenter reads it
         * back.
         */
        const val KEY_BUNDLE_PUSH = "$TAG.push"

        fun newInstance(push: BonusChangedPush? = null): OrderHistoryListFragment {
            val fragment = OrderHistoryListFragment()
            // With no push the fragment gets no arguments at all, so the presenter later receives
            // null.
            if (push != null) {
                val bundle = Bundle(1)
                bundle.putSerializable(KEY_BUNDLE_PUSH, push)
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    @InjectPresenter
    internal lateinit var presenter: OrderHistoryListPresenter

    private lateinit var adapter: HistoryListAdapter

    /**
     * The as? cast yields null when arguments are missing or hold no BonusChangedPush under the
     * key.
     */
    @ProvidePresenter
    fun provideHistoryListPresenter(): OrderHistoryListPresenter {
        return OrderHistoryListPresenter(
            historyPush = arguments?.getSerializable(KEY_BUNDLE_PUSH) as? BonusChangedPush)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_history_list_x, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initRecycler()
    }

    override fun showLoading() {
        requireView().findViewById<StateViewGroup>(ViewIds.activity_history_list_layout_loading_container)
                .showLoading()
    }

    override fun showStub(error: String) {
        requireView().findViewById<TextView>(ViewIds.general_error_stub_text).text = error
        requireView().findViewById<StateViewGroup>(ViewIds.activity_history_list_layout_loading_container)
                .showStub()
    }

    /**
     * The container switches to content before the adapter receives the new items.
     */
    override fun showContent(items: List<AdapterItem<AdapterItemHistory>>) {
        requireView().findViewById<StateViewGroup>(ViewIds.activity_history_list_layout_loading_container)
                .showContent()
        adapter.changeItems(items)
    }

    override fun showEmpty() {
        requireView().findViewById<StateViewGroup>(ViewIds.activity_history_list_layout_loading_container)
                .showEmpty()
    }

    /**
     * Only the adapter is emptied; the state container keeps whatever state it last showed.
     */
    override fun clearState() {
        adapter.clear()
    }

    /**
     * The detail intent is built from the params with this fragment's context and started from
     * here.
     */
    override fun switchToOrderDetailsScreen(params: HistoryDetailParams) {
        startActivity(HistoryDetailActivity.getIntent(requireContext(), params))
    }

    /**
     * The intent prepared by the presenter is started unchanged.
     */
    override fun openCallScreen(intent: Intent) {
        startActivity(intent)
    }

    /**
     * Errors go to a snack message on the host activity, so the state container and the current
     * list stay as they are.
     */
    override fun showError(message: String) {
        requireActivity().showErrorSnackMessage(message)
    }

    /**
     * The stub's retry button asks the presenter for the same refresh as swipe-to-refresh.
     */
    private fun initViews() {
        requireView().findViewById<MaterialButton>(ViewIds.general_error_stub_action_button)
                .setOnClickListener { presenter.onRefresh() }
    }

    private fun initRecycler() {
        // Reaching the start or the end of the list asks the presenter for the previous or the
        // next page.
        requireView().findViewById<OnScrollUpdateRecyclerView>(ViewIds.recycler).apply {
            setOnStartAchievedFunction { presenter.loadPrev() }
            setOnEndAchievedFunction { presenter.loadNext() }

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // The activity, target fragment and parent fragment are each checked, and nulls
                // drop out in filterIsInstance. Every one of them that implements the listener
                // gets the same vertical offset.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Report the scroll offset to whichever host listens for tab scrolling
                    listOf(activity, targetFragment, parentFragment)
                            .filterIsInstance<UserActivitiesScrollListener>()
                            .forEach { it.onTabScroll(recyclerView.computeVerticalScrollOffset()) }
                }
            })

            // Only ComposedValuesItem taps do anything. The first inner entry with a non-null
            // orderMainInfo supplies the id, so the !! below cannot throw. Other item types, or
            // groups without such an entry, are ignored.
            val clickListener: (AdapterItemHistory) -> Unit = {
                (it as? AdapterItemHistory.ComposedValuesItem)
                        ?.items
                        ?.firstOrNull { it.orderMainInfo != null }
                        ?.run {
                            presenter.onItemSelected(orderId = orderMainInfo!!.id, organization = organization)
                        }

            }
            // The adapter gets the same presenter paging methods that the recycler's start and end
            // callbacks use above.
            this@OrderHistoryListFragment.adapter = HistoryListAdapter(clickListener = clickListener,
                    loadPrevListener = presenter::loadPrev,
                    loadNextListener = presenter::loadNext)

            setAdapter(this@OrderHistoryListFragment.adapter)


            addItemDecoration(HistoryDetailFullItemDecorator())
        }

        (requireView().findViewById<SwipeRefreshLayout>(ViewIds.activity_history_list_layout_swipe))
                .apply {
                    // The swipe spinner is cleared at once instead of waiting for the presenter's
                    // result.
                    setOnRefreshListener {
                        isRefreshing = false
                        presenter.onRefresh()
                    }
                }
        (requireView().findViewById<OnScrollUpdateRecyclerView>(ViewIds.recycler)
                .itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun close() {
    }
}
