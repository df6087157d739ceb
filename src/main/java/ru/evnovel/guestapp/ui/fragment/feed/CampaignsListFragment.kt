/*
 * Shows a paged list of marketing campaigns in a RecyclerView. The presenter drives the screen by
 * calling the view methods for content, loading, stub, empty and error states. User actions go
 * back to the presenter: item clicks, reaching either end of the list, swipe-to-refresh and the
 * stub buttons. A scroll listener slides the title up with the list. It also tracks scroll
 * sessions: it records the first fully visible campaign and the start time, then reports
 * direction, duration and item distance to the presenter when scrolling goes idle or reverses. The
 * shared state between the scroll callbacks is `scrollDirection` and `feedListScrollStartData`.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult
import com.redmadrobot.evnovel.ui.debounceClick
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import com.redmadrobot.evnovel.extensions.addAppearAnimation
import com.redmadrobot.evnovel.extensions.getStatusBarHeight
import com.redmadrobot.evnovel.extensions.requireNonNullContext
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setInvisible
import com.redmadrobot.evnovel.extensions.setVisible

import kotlinx.android.synthetic.main.fragment_campaigns_list.*

import kotlin.math.abs
import kotlin.math.roundToInt

import timber.log.Timber

import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.presentation.presenter.feed.CampaignsListPresenter
import ru.evnovel.guestapp.presentation.view.feed.CampaignsListView
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.adapters.campaigns.CampaignBigCardDelegate
import ru.evnovel.guestapp.ui.adapters.campaigns.CampaignsEmptyDelegate
import ru.evnovel.guestapp.ui.adapters.common.ErrorDelegate
import ru.evnovel.guestapp.ui.adapters.common.FirstErrorDelegate
import ru.evnovel.guestapp.ui.adapters.common.LoadingDelegate
import ru.evnovel.guestapp.ui.decorator.campaigns.CampaignBaseListItemDecorator
import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem
import ru.evnovel.meyramgroup.R

class CampaignsListFragment : BaseFragment(), CampaignsListView {

    companion object {
        private const val TAG = "CampaignsListFragment"

        fun newInstance() = CampaignsListFragment()
    }

    @InjectPresenter
    internal lateinit var presenter: CampaignsListPresenter

    /**
     * Snapshot taken when a scroll session starts. It is null when the first fully visible item
     * was not a campaign or no position was found, and then `handleScrollFinished` reports
     * nothing.
     */
    private var feedListScrollStartData: FeedListScrollStartData? = null

    private val delegationAdapter = DelegationAdapter<DisplayableItem>()

    /**
     * Direction of the current scroll run. `NONE` means no run is open. It is set on the first
     * nonzero `dy` and goes back to `NONE` only when the list goes idle.
     */
    private var scrollDirection = ScrollDirection.NONE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_campaigns_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound references such as `presenter::onRefresh` read the lateinit presenter right here,
        // so it must already be initialized when the view is created.
        delegationAdapter.addDelegates(
            CampaignBigCardDelegate(
                fullWidth = true,
                clickListener = presenter::onListItemClicked
            ),
            CampaignsEmptyDelegate(
                onClickListener = presenter::onEmptyCampaignsClicked
            ),
            LoadingDelegate(),
            ErrorDelegate(
                loadNext = presenter::loadNextPage,
                loadPrev = presenter::loadPrevPage
            ),
            FirstErrorDelegate(
                refresh = presenter::onRefresh
            )
        )
        // Runs after the delegates are registered, so the adapter already knows every item type
        // when it is attached to the RecyclerView.
        initViews()
    }

    //region CampaignsListView impl

    override fun showContent(data: DataDiffResult<out List<DisplayableItem>>) {
        list_container.showContent()
        // The adapter is updated only when a diff result is present. With a null result the
        // container still switches to content but keeps its previous items.
        data.result?.let {
            delegationAdapter.set(data.data, it)
        }
    }

    override fun showLoading() {
        campaigns_list_title.setVisible()
        list_container.showLoading()
    }

    override fun showStub() {
        // `setGone` removes the title from layout in the stub state, while `hideTitle` uses
        // `setInvisible` and keeps its space.
        campaigns_list_title.setGone()
        list_container.showStub()
    }

    override fun showEmpty() {
        list_container.showEmpty()
    }

    override fun showError(message: String?) {
        // A null message is shown as an empty string.
        requireActivity().showErrorSnackMessage(message.orEmpty())
    }

    override fun switchToMarketingCampaignScreen(marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo) {
        // The campaigns tab is passed as the source value so the campaign screen can tell where it
        // was opened from.
        startActivity(Router.getMarketingCampaignScreenIntent(requireNonNullContext(), marketingCampaign, organizationInfo, Events.CampaignScreenSource.TAB_CAMPAIGNS.value))
    }

    override fun switchToSearchScreen() {
        requireActivity().startActivity(MainActivity.getIntentClearTop(requireContext(), R.id.tab_search))
    }

    override fun setTitle(isNear: Boolean) {
        if (isNear) {
            campaigns_list_title.text = getString(R.string.marketing_campaigns_title_near)
        } else {
            campaigns_list_title.text = getString(R.string.marketing_campaigns_title)
        }
    }

    override fun hideTitle() {
        campaigns_list_title.setInvisible()
    }

    //endregion

    private fun initViews() {
        campaigns_recycler_view.run {
            addAppearAnimation()
            adapter = delegationAdapter
            addItemDecoration(CampaignBaseListItemDecorator())

            // Paging in both directions; the presenter decides whether there is a page to load.
            setOnEndAchievedFunction { presenter.loadNextPage() }
            setOnStartAchievedFunction { presenter.loadPrevPage() }
        }

        campaigns_swipe_refresh.run {
            setOnRefreshListener {
                presenter.onRefresh()
                // The swipe spinner is dismissed right after the presenter call, so any loading
                // shown afterwards comes from `list_container`.
                isRefreshing = false
            }
        }

        campaigns_recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Moves the title up by the scroll offset, capped at the title height plus the
                // status bar height. For example, with a 120 px title and a 60 px status bar, an
                // offset of 50 moves it by -50 and an offset of 400 stops at -180. Duration 0
                // applies the move at once.
                campaigns_list_title.animate().setDuration(0)
                    .translationY(
                        -Math.min(
                            campaigns_recycler_view.computeVerticalScrollOffset(),
                            campaigns_list_title.measuredHeight + campaigns_recycler_view.resources.getStatusBarHeight()
                        ).toFloat()
                    ).start()

                checkScrollDirection(recyclerView, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                triggerScrollStateChanged(recyclerView, newState)
            }
        })

        (campaigns_list_title.layoutParams as ViewGroup.MarginLayoutParams).topMargin += resources.getStatusBarHeight()
        (progress.layoutParams as ViewGroup.MarginLayoutParams).topMargin += resources.getStatusBarHeight()
        // The empty stub action goes through `debounceClick`, while the error stub retry below
        // calls `onRefresh` directly.
        general_empty_stub_action_button.run {
            setOnClickListener {
                debounceClick {
                    presenter.onEmptyStubActionClicked()
                }
            }
        }
        general_error_stub_action_button.run {
            setOnClickListener {
                presenter.onRefresh()
            }
        }
    }

    /**
     * A reversal in mid-scroll closes the current session and opens a new one at the current
     * position, so each run in one direction is reported on its own. Finish must run before start,
     * because start overwrites the snapshot that finish reads.
     */
    fun checkScrollDirection(recyclerView: RecyclerView, dy: Int) {
        // The first nonzero `dy` only fixes the direction and reports nothing; `dy == 0` leaves
        // the state unchanged.
        if (scrollDirection == ScrollDirection.NONE) {
            if (dy > 0) {
                scrollDirection = ScrollDirection.DOWN
            } else if (dy < 0) {
                scrollDirection = ScrollDirection.UP
            }
        } else {
            if (dy > 0 && scrollDirection == ScrollDirection.UP) {
                scrollDirection = ScrollDirection.DOWN

                handleScrollFinished(recyclerView)
                handleScrollStarted(recyclerView)
            } else if (dy < 0 && scrollDirection == ScrollDirection.DOWN) {
                scrollDirection = ScrollDirection.UP

                handleScrollFinished(recyclerView)
                handleScrollStarted(recyclerView)
            }
        }
    }

    /**
     * A drag opens a session only while no direction is set, so a second drag during a fling keeps
     * the existing snapshot. Settling is not idle, so a fling stays part of the session until the
     * list stops.
     */
    fun triggerScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && scrollDirection == ScrollDirection.NONE) {
            handleScrollStarted(recyclerView)
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollDirection != ScrollDirection.NONE) {
            scrollDirection = ScrollDirection.NONE

            handleScrollFinished(recyclerView)
        }
    }

    /**
     * Captures the first fully visible item. Only campaign items produce a snapshot; loading,
     * error or empty items leave it null.
     */
    private fun handleScrollStarted(recyclerView: RecyclerView) {
        val firstVisibleItemPos = findFirstVisibleItemPos(recyclerView)
        feedListScrollStartData =
            if (firstVisibleItemPos != RecyclerView.NO_POSITION) {
                val feedItem = delegationAdapter.getItem(firstVisibleItemPos)
                if (feedItem is MarketingCampaignFeedDisplayableItem) {
                    FeedListScrollStartData(
                        startTimeMillis = System.currentTimeMillis(),
                        feedStartPositionId = feedItem.marketingCampaign.id,
                        feedStartPositionName = feedItem.marketingCampaign.name,
                        feedStartPositionNumber = firstVisibleItemPos
                    )
                } else {
                    null
                }
            } else {
                null
            }
    }

    /**
     * Compares the current first fully visible position with the snapshot. For example, starting
     * at position 3 at 10000 ms and ending at position 7 at 12600 ms gives `ASCENDING`, 2.6 s
     * rounded to 3, and a distance of 4. Equal positions give `DESCENDING` with a distance of 0.
     * If no position is found, nothing is reported.
     */
    private fun handleScrollFinished(recyclerView: RecyclerView) {
        feedListScrollStartData?.let { scrollStartData ->
            val firstVisibleItemPos = findFirstVisibleItemPos(recyclerView)

            firstVisibleItemPos
                .takeIf { it != RecyclerView.NO_POSITION }
                ?.let {
                    val feedScrollDirection =
                        if (firstVisibleItemPos > scrollStartData.feedStartPositionNumber) {
                            Events.FeedListScrollDirection.ASCENDING
                        } else {
                            Events.FeedListScrollDirection.DESCENDING
                        }

                    val scrollTimeSeconds = (
                        (System.currentTimeMillis() - scrollStartData.startTimeMillis).toDouble() / 1000
                        ).roundToInt()

                    // The absolute difference keeps the item count non-negative in both
                    // directions.
                    val scrolledToOfFeedItemsCount =
                        abs(scrollStartData.feedStartPositionNumber - firstVisibleItemPos)

                    presenter.onFeedListScrolled(
                        feedScrollDirection,
                        scrollStartData.feedStartPositionId,
                        scrollStartData.feedStartPositionName,
                        scrollStartData.feedStartPositionNumber,
                        scrollTimeSeconds,
                        scrolledToOfFeedItemsCount
                    )
                }
        }
    }

    /**
     * Uses completely visible positions, so it returns `NO_POSITION` when no item fits fully on
     * screen, as well as for layout managers that are not `LinearLayoutManager`.
     */
    private fun findFirstVisibleItemPos(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager

        return if (layoutManager is LinearLayoutManager) {
            layoutManager.findFirstCompletelyVisibleItemPosition()
        } else {
            Timber.tag(TAG).d("Wrong RecyclerView layout manager type!")
            RecyclerView.NO_POSITION
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Start of a scroll session: wall-clock start time plus the id, name and adapter position of
     * the first fully visible campaign.
     */
    private data class FeedListScrollStartData(
        val startTimeMillis: Long,

        val feedStartPositionId: String,
        val feedStartPositionName: String,
        val feedStartPositionNumber: Int
    )

    /**
     * `NONE` is the idle state between sessions; `UP` and `DOWN` follow the sign of `dy`, with
     * positive meaning `DOWN`.
     */
    private enum class ScrollDirection {
        NONE, UP, DOWN
    }
}
