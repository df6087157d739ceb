/*
 * Builds every child in code in the constructor and starts in the loading state. init then adds
 * one full-size card per tab holder: a FrameLayout with a new RecyclerView and the holder's
 * loading view, moved by a LockableBottomBehavior. Three states exclude each other: content
 * (header, favorite button, cards), the loading spinner and the stub. They are switched through
 * setContentVisible, showLoading and showStub. Tabs are looked up by their subclass, so show,
 * delete and toggle calls do nothing for a tab type that init did not add or that was deleted.
 */
package ru.evnovel.guestapp.ui.features.place

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.behavior.LockableBottomBehavior
import ru.evnovel.guestapp.ui.model.organization.CampaignsTab
import ru.evnovel.guestapp.ui.model.organization.InfoTab
import ru.evnovel.guestapp.ui.model.organization.PlaceHeaderData
import ru.evnovel.guestapp.ui.model.organization.PlaceTabData
import ru.evnovel.guestapp.ui.model.organization.PlaceTabHolder
import ru.evnovel.guestapp.ui.model.organization.PrivilegesTab

/**
 * Body of the place screen: the header with the place's cover, name and hours, and under it the
 * tabs (privileges, campaigns, info) as cards stacked at the bottom. Each card shows its top edge
 * and opens over the header on a click on its title; back closes an open card first. The loading
 * and stub states replace the whole content.
 */
class PlaceContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    /**
     * Cards in the order given to init, which is also their drawing order; each card's index sets
     * its peek height.
     */
    private val tabs = mutableListOf<PlaceTabHolder>()

    /**
     * Added first among the children, so the buttons, states and cards added later draw over it.
     */
    private val header = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val cover = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val title = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f) }
    private val availability = TextView(context)
    private val workingHours = TextView(context)
    private val costRate = TextView(context)
    private val rating = TextView(context)

    private val closeButton = ImageView(context)
    private val favoriteButton = ImageView(context)
    /**
     * Takes the favorite button's place while a favorite change is pending.
     */
    private val favoriteProgress = ProgressBar(context).apply { visibility = View.GONE }

    /**
     * Spinner for the whole screen; each tab card has its own loading view.
     */
    private val loading = ProgressBar(context)

    private val stub = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }
    private val stubIcon = ImageView(context)
    private val stubTitle = TextView(context).apply { gravity = Gravity.CENTER }
    private val stubSubtitle = TextView(context).apply { gravity = Gravity.CENTER }
    private val stubButton = Button(context)

    init {
        // The cover is a fixed 240 dp tall; the text lines under it keep 16 dp side margins and a
        // 4 dp top margin.
        header.addView(cover, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(COVER_HEIGHT_DP)))
        listOf(title, availability, workingHours, costRate, rating).forEach {
            header.addView(it, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                marginStart = dp(16)
                marginEnd = dp(16)
                topMargin = dp(4)
            })
        }
        addView(header, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        closeButton.setImageResource(ru.evnovel.meyramgroup.R.drawable.ic_close_white)
        addView(closeButton, LayoutParams(dp(48), dp(48)).apply { gravity = Gravity.TOP or Gravity.START })
        addView(favoriteButton, LayoutParams(dp(48), dp(48)).apply { gravity = Gravity.TOP or Gravity.END })
        // Same size and corner as the favorite button, so the two swap in place.
        addView(favoriteProgress, LayoutParams(dp(48), dp(48)).apply { gravity = Gravity.TOP or Gravity.END })

        addView(loading, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER })

        stub.addView(stubIcon)
        stub.addView(stubTitle)
        stub.addView(stubSubtitle)
        stub.addView(stubButton)
        addView(stub, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER })

        favoriteButton.visibility = View.GONE
        // Starts in the loading state until header data or a stub arrives.
        showLoading()
    }

    /**
     * Puts the tabs in, in the given order; a later tab lies over an earlier one, so each earlier
     * tab shows one more strip above the next.
     */
    fun init(onCloseClickListener: () -> Unit, tabs: Array<PlaceTabHolder>) {
        closeButton.setOnClickListener { onCloseClickListener() }
        // Cards of an earlier init are removed first, so a second call replaces them instead of
        // stacking new cards on top.
        this.tabs.forEach { removeView(it.container) }
        this.tabs.clear()
        tabs.forEach { tab ->
            val recycler = RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = tab.adapter
                tab.itemDecorator?.let { addItemDecoration(it) }
                // Lets rows scroll into the bottom padding set by updatePeekHeights instead of
                // being cut off above it.
                clipToPadding = false
            }
            tab.container.addView(recycler, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            tab.container.addView(tab.loading, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            tab.container.setBackgroundColor(ContextCompat.getColor(context, ru.evnovel.meyramgroup.R.color.white))
            // Full-size card positioned by its behavior; while collapsed, only its peek height
            // shows at the bottom.
            addView(tab.container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                behavior = LockableBottomBehavior<FrameLayout>()
            })
            this.tabs.add(tab)
        }
        updatePeekHeights()
        // Header and close button stay above the collapsed cards
        closeButton.bringToFront()
        favoriteButton.bringToFront()
        favoriteProgress.bringToFront()
        // Cards stay hidden until showHeaderData shows the content.
        setContentVisible(false)
    }

    fun showHeaderData(data: PlaceHeaderData, onGalleryClick: (List<GalleryItem>) -> Unit) {
        title.text = data.title
        // Without a cover URL the image is cleared, so no cover from earlier data stays.
        if (data.coverUrl != null) {
            Glide.with(context).load(data.coverUrl).centerCrop().into(cover)
        } else {
            cover.setImageDrawable(null)
        }
        // A click on a cover without photos does nothing.
        cover.setOnClickListener { if (data.photos.isNotEmpty()) onGalleryClick(data.photos) }

        val availabilityData = data.availability
        availability.setTextOrGone(availabilityData?.text)
        if (availabilityData != null) {
            availability.setBackgroundColor(ContextCompat.getColor(context, availabilityData.textBackground))
            // No header background gives 0, a fully transparent color; the same happens when there
            // is no availability at all.
            header.setBackgroundColor(
                availabilityData.headerBackground?.let { ContextCompat.getColor(context, it) } ?: 0
            )
        } else {
            header.setBackgroundColor(0)
        }
        // hidePlaceInfo hides hours, cost and rating but keeps the title and the availability
        // line.
        val hideInfo = availabilityData?.hidePlaceInfo == true
        val hours = data.workingHoursInfo?.let {
            // Null and blank parts are dropped and the rest are joined with a comma: "A" and "B"
            // give "A, B", while "A" and " " give "A".
            listOfNotNull(it.timeState, it.additionalInfo).filter { part -> part.isNotBlank() }.joinToString(", ")
        }
        workingHours.setTextOrGone(if (hideInfo) null else hours)
        costRate.setTextOrGone(if (hideInfo) null else data.costRate)
        // Formatted with the default locale, so 4.56 shows as 4.6, or as 4,6 where the decimal
        // separator is a comma.
        rating.setTextOrGone(if (hideInfo) null else data.rating?.let { String.format("%.1f", it) })

        setContentVisible(true)
    }

    fun showWalletTabData(data: List<DisplayableItem>) = showTabData<PrivilegesTab>(data)

    fun showCampaignsTabData(data: List<DisplayableItem>) = showTabData<CampaignsTab>(data)

    /**
     * A list of PlaceTabData passes where DisplayableItem is expected, since List is covariant and
     * PlaceTabData is one of its subtypes.
     */
    fun showInfoTabData(data: List<PlaceTabData>) = showTabData<InfoTab>(data)

    /**
     * Shows whether the place is a favorite; a click shows the progress until hideFavoriteProgress
     * or the next update.
     */
    fun updateFavorite(place: ShortPlace, onFavoriteClick: (ShortPlace) -> Unit) {
        favoriteButton.setImageResource(
            if (place.isFavorite) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
        )
        favoriteButton.setOnClickListener {
            // INVISIBLE keeps the button's space while the spinner covers the same spot.
            favoriteButton.visibility = View.INVISIBLE
            favoriteProgress.visibility = View.VISIBLE
            onFavoriteClick(place)
        }
        // A new favorite state ends any pending progress.
        hideFavoriteProgress()
    }

    fun hideFavoriteProgress() {
        favoriteProgress.visibility = View.GONE
        // The button comes back only while the header is visible; in the loading or stub state it
        // stays gone.
        favoriteButton.visibility = if (header.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    fun showStub(title: String, buttonText: String, iconRes: Int, onClick: () -> Unit, subtitle: String?) {
        stubIcon.setImageResource(iconRes)
        stubTitle.text = title
        stubSubtitle.setTextOrGone(subtitle)
        stubButton.text = buttonText
        stubButton.setOnClickListener { onClick() }
        // setContentVisible(false) leaves loading and stub as they are, so both are set here.
        setContentVisible(false)
        loading.visibility = View.GONE
        stub.visibility = View.VISIBLE
    }

    fun showLoading() {
        setContentVisible(false)
        stub.visibility = View.GONE
        loading.visibility = View.VISIBLE
    }

    fun deleteWalletTab() = deleteTab<PrivilegesTab>()

    fun deleteCampaignsTab() = deleteTab<CampaignsTab>()

    fun togglePrivilegesTab() = toggleTab<PrivilegesTab>()

    fun onCampaignsTitleClicked() = toggleTab<CampaignsTab>()

    fun onInfoTitleClicked() = toggleTab<InfoTab>()

    /**
     * Closes the open card, if there is one; true when back was used up so.
     */
    fun interceptBackPress(): Boolean {
        // lastOrNull takes the topmost open card, since later cards lie over earlier ones. It
        // returns false when no card is expanded, leaving back to the caller.
        val opened = tabs.lastOrNull { it.behavior.state == BottomSheetBehavior.STATE_EXPANDED } ?: return false
        opened.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        return true
    }

    private inline fun <reified T : PlaceTabHolder> showTabData(data: List<DisplayableItem>) {
        // Only the first tab of that type is used; if there is none, the data is dropped.
        val tab = tabs.filterIsInstance<T>().firstOrNull() ?: return
        // The tab's loading view hides with the first data set and is not shown again here.
        tab.loading.visibility = View.GONE
        tab.adapter.setItems(data)
    }

    private inline fun <reified T : PlaceTabHolder> deleteTab() {
        val tab = tabs.filterIsInstance<T>().firstOrNull() ?: return
        removeView(tab.container)
        tabs.remove(tab)
        // Recomputed so the remaining cards close up the gap at the bottom.
        updatePeekHeights()
    }

    private inline fun <reified T : PlaceTabHolder> toggleTab() {
        tabs.filterIsInstance<T>().firstOrNull()?.behavior?.invertState()
    }

    /**
     * The last tab shows one strip, the one before it two, and so on; an open tab's list ends above the strips of
     * the tabs that lie over it.
     */
    private fun updatePeekHeights() {
        // With 3 tabs, the peeks are 168, 112 and 56 dp and the list bottom paddings are 112, 56
        // and 0 dp.
        tabs.forEachIndexed { index, tab ->
            tab.behavior.peekHeight = dp(TAB_STRIP_DP) * (tabs.size - index)
            tab.recycler.setPadding(0, 0, 0, dp(TAB_STRIP_DP) * (tabs.size - index - 1))
        }
    }

    private fun setContentVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        header.visibility = visibility
        favoriteButton.visibility = visibility
        tabs.forEach { it.container.visibility = visibility }
        // Hiding the content does not touch loading or stub; showLoading and showStub set those
        // themselves.
        if (visible) {
            loading.visibility = View.GONE
            stub.visibility = View.GONE
        }
    }

    private fun TextView.setTextOrGone(value: CharSequence?) {
        text = value
        // Null or empty text hides the view; a string of only spaces still shows it.
        visibility = if (TextUtils.isEmpty(value)) View.GONE else View.VISIBLE
    }

    /**
     * Truncates toward zero: 56 dp at density 2.625 gives 147 px, and 16 dp at density 1.5 gives
     * 24 px.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    private companion object {
        const val COVER_HEIGHT_DP = 240
        const val TAB_STRIP_DP = 56
    }
}
