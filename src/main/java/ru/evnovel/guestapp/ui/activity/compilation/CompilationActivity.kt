/*
 * Shows one compilation of places: a header with cover image, title and counts, and a list of
 * places. It can also show a loading shimmer, an error stub and a map action. CompilationPresenter
 * is built from either a compilation id or a ShortCompilation taken from the intent. It drives the
 * screen through CompilationView callbacks such as showLoading, showData, showStub and
 * showLocationIcon. Row clicks and favorite toggles go back to the presenter through bound method
 * references. An AppBarLayout offset listener fades the header and changes the toolbar title and
 * icon tint while the bar is fully collapsed.
 */
package ru.evnovel.guestapp.ui.activity.compilation

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.redmadrobot.util.ViewVisibility
import com.redmadrobot.evnovel.extensions.getFormattedQuantityString
import com.redmadrobot.evnovel.extensions.getStatusBarHeight
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.adapters.place.PlaceAdapterDelegate
import com.redmadrobot.evnovel.ui.adapters.place.PlaceItemDecoration
import kotlinx.android.synthetic.main.activity_compilation.*
import ru.evnovel.guestapp.dto.map.MapParams
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.presenter.compilation.CompilationPresenter
import ru.evnovel.guestapp.presentation.view.compilation.CompilationView
import ru.evnovel.guestapp.ui.activity.map.PlacesListMapActivity
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.guestapp.utils.loadImageWithResize
import ru.evnovel.meyramgroup.R
import kotlin.math.abs

class CompilationActivity : BaseActivity(), CompilationView {


    /**
     * Assigned by the presenter binder. Because it is lateinit, reading it before that assignment
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var compilationPresenter: CompilationPresenter

    /**
     * True only while the app bar is at its fully collapsed offset. The listener calls
     * updateToolbar when this flag changes, not on every scroll event.
     */
    private var isHeaderCollapsed = false
    /**
     * Set once by showLocationIcon. onCreateOptionsMenu inflates the location action only while
     * this is true.
     */
    private var isLocationIconVisible = false
    /**
     * Icons in this list are tinted by updateToolbar. It is empty whenever the location action has
     * not been inflated.
     */
    private var menuItems: List<MenuItem> = listOf()

    /**
     * Stays at -1 until the first offset callback stores the app bar's totalScrollRange.
     */
    private var headerScrollRange = DEFAULT_SCROLL_RANGE

    /**
     * Null when the activity was started through the id-only newIntent, or when the extra has
     * another type.
     */
    private val shortCompilation by lazy {
        intent.getSerializableExtra(KEY_SHORT_COMPILATION) as? ShortCompilation
    }

    private val compilationId by lazy {
        intent.getSerializableExtra(KEY_COMPILATION_ID) as? Long
    }

    /**
     * The bound references read compilationPresenter when the adapter is first built, which
     * happens in initViews. The presenter must therefore already be assigned by then.
     */
    private val placesAdapter by lazy {
        DelegationAdapter<ShortPlace>().apply {
            addDelegates(
                PlaceAdapterDelegate(
                    compilationPresenter::onItemClick,
                    compilationPresenter::onFavorite,
                    compilationPresenter::isFavorite
                )
            )
        }
    }

    /**
     * The id extra wins: if both extras were present, the id-only constructor would be used. The
     * method throws IllegalArgumentException when neither extra is set.
     */
    fun provideCompilationPresenter(): CompilationPresenter {
        compilationId?.let { id ->
            return CompilationPresenter(id)
        } ?: shortCompilation?.let { compilation ->
            return CompilationPresenter(compilation.id, compilation)
        } ?: throw IllegalArgumentException("One of parameters shouldn't be null")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compilation)
        // Lets the layout draw under the status bar. initToolbar then moves the toolbar down by
        // the status bar height so it is not covered.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row so the delegate asks the presenter for the current favorite state
        // again.
        placesAdapter.notifyDataSetChanged()
    }

    /**
     * Runs again after each invalidateOptionsMenu call. It always returns true, so the menu is
     * shown even when nothing was inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (isLocationIconVisible) {
            menuInflater.inflate(R.menu.menu_compilation, menu)
            if (menu != null) {
                menuItems = listOf(
                    menu.findItem(R.id.action_location)
                )
            }
        } else {
            menuItems = emptyList()
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_location -> {
                compilationPresenter.onLocationClick()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showHeader(item: ShortCompilation) {
        compilation_views_count.apply {
            text = item.views.toString()
            // The view counter is hidden when the count is zero or less.
            toggleGone(item.views > 0)
        }
        compilation_expanded_title.text = item.name
        compilation_places_count.text =
            resources.getFormattedQuantityString(R.plurals.restaurants_count, item.count)
        compilation_header_image.loadImageWithResize(item.coverUrl)
    }

    override fun showData(data: List<ShortPlace>) {
        // Appends to the adapter's current items rather than replacing them.
        placesAdapter.addAll(data)
        ViewVisibility.hide(compilation_shimmer_layout)
        ViewVisibility.hide(compilation_stub_container)
        ViewVisibility.show(compilation_recycler_view)
        ViewVisibility.show(compilation_appbar_layout)
    }

    override fun showLocationIcon() {
        isLocationIconVisible = true
        invalidateOptionsMenu()
    }

    override fun showLoading() {
        ViewVisibility.show(compilation_shimmer_layout)
        ViewVisibility.hide(compilation_stub_container)
        ViewVisibility.hide(compilation_recycler_view)
        ViewVisibility.show(compilation_appbar_layout)
    }

    /**
     * The app bar is hidden as well, so the stub is the only visible content. A null error leaves
     * the title empty.
     */
    override fun showStub(error: String?) {
        compilation_stub_title.text = error
        ViewVisibility.show(compilation_stub_container)
        ViewVisibility.hide(compilation_shimmer_layout)
        ViewVisibility.hide(compilation_recycler_view)
        ViewVisibility.hide(compilation_appbar_layout)
    }

    override fun showError(error: String) {
        // Shows the error for 3000 ms, with an action that asks the presenter to reload.
        showErrorSnack(this, error, 3000, {
            compilationPresenter.onReloadClicked()
        })
    }

    override fun updateFavoritesData(position: Int) {
        val place = placesAdapter.getItem(position)
        // The payload is the presenter's current favorite state for that place, so only that row
        // is partially rebound.
        placesAdapter.notifyItemChanged(
            position,
            compilationPresenter.isFavorite(place.idAfisha)
        )
    }

    /**
     * Rebinds the row with the isFavorite value stored on the list item itself. The row then shows
     * that value, not the change that failed.
     */
    override fun showFavoritesError(error: String, position: Int) {
        placesAdapter.notifyItemChanged(
            position,
            placesAdapter.getItem(position).isFavorite
        )
        showErrorSnack(this, error, 1500)
    }

    override fun switchToPlaceScreen(place: ShortPlace, placesId: Long) {
        // The compilation id is passed as a string, together with the LIST screen source.
        val intent = PlaceActivity.getIntent(
            this,
            place.idAfisha,
            Events.PlaceScreenSource.LIST.value,
            placesId.toString()
        )
        startActivity(intent)
    }

    override fun switchToMapScreen(title: String, id: Long, places: List<ShortPlace>) {
        val params = MapParams.FixedPlacesParams(
            title,
            id,
            places
        )
        val intent = PlacesListMapActivity.getIntent(this, params)
        startActivity(intent)
    }

    private fun initViews() {
        initToolbar()
        compilation_appbar_layout.addOnOffsetChangedListener(
            object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                    // Example: with a range of 500 and a verticalOffset of -450, the percent is
                    // 0.9. On the very first callback the range is still -1, so the value is
                    // simply abs(verticalOffset).
                    val offsetPercent = abs(verticalOffset.toFloat() / headerScrollRange)
                    updateHeader(offsetPercent)

                    // The first callback only records the range. After that, the bar counts as
                    // collapsed when the offset equals minus the range, for example -500 with a
                    // range of 500.
                    if (headerScrollRange == DEFAULT_SCROLL_RANGE) {
                        headerScrollRange = appBarLayout?.totalScrollRange ?: DEFAULT_SCROLL_RANGE
                    } else if (headerScrollRange + verticalOffset == COLLAPSED_SCROLL_RANGE) {
                        isHeaderCollapsed = true
                        updateToolbar(isHeaderCollapsed)
                    } else if (isHeaderCollapsed) {
                        isHeaderCollapsed = false
                        updateToolbar(isHeaderCollapsed)
                    }
                }
            })
        compilation_recycler_view.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = placesAdapter
            // The same 16dp value is used for the first and third decoration arguments, and 22dp
            // for the middle one.
            val offset = resources.getDimension(R.dimen.dimen_16dp).toInt()
            addItemDecoration(
                PlaceItemDecoration(
                    offset,
                    resources.getDimension(R.dimen.dimen_22dp).toInt(),
                    offset
                )
            )
        }
        compialtion_stub_close_button.setOnClickListener(
            View.OnClickListener {
                finish()
            })
        compilation_stub_button.setOnClickListener(
            View.OnClickListener {
                compilationPresenter.onReloadClicked()
            })
    }

    private fun updateToolbar(hidden: Boolean) {
        // The title appears only over the collapsed bar. When the activity was opened by id alone,
        // shortCompilation is null, so the title is null.
        compilation_collapsing_toolbar.title = if (hidden) {
            shortCompilation?.name
        } else {
            ""
        }
        // Black icons are used over the collapsed bar and white icons over the header image.
        // SRC_ATOP keeps each icon's shape and replaces its color.
        val colorFilter =
            PorterDuffColorFilter(
                ContextCompat.getColor(
                    this,
                    if (hidden) {
                        R.color.black
                    } else {
                        R.color.white
                    }
                ),
                PorterDuff.Mode.SRC_ATOP
            )
        toolbar.navigationIcon?.colorFilter = colorFilter
        menuItems.forEach {
            it.icon.colorFilter = colorFilter
        }
    }

    private fun updateHeader(offset: Float) {
        // Full opacity up to 80% collapse, then a linear fade. Example: an offset of 0.9 gives
        // (0.1)/(0.2) = 0.5, and an offset of 1 gives 0.
        val alpha = if (offset > SLIDE_OFFSET_THRESHOLD) {
            (1 - offset) / (1 - SLIDE_OFFSET_THRESHOLD)
        } else {
            1f
        }
        compilation_header_image.alpha = alpha
        compilation_collapsing_holder.alpha = alpha
    }

    private fun initToolbar() {
        toolbar.apply {
            // The cast assumes the toolbar's parent supplies MarginLayoutParams; any other type
            // throws ClassCastException.
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = this@CompilationActivity.resources.getStatusBarHeight()
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            setNavigationOnClickListener {
                onBackPressed()
            }
        }
        // The action bar title is cleared so the expanded header shows only its own title text.
        setTitle("")
    }

    companion object {
        private const val TAG = "CompilationActivity"

        private const val KEY_SHORT_COMPILATION =
            "CompilationActivity.short_compilation"

        private const val KEY_COMPILATION_ID =
            "CompilationActivity.compilation_id"

        /**
         * Fraction of collapse after which the header starts to fade.
         */
        private const val SLIDE_OFFSET_THRESHOLD = 0.8f
        /**
         * Marker meaning the scroll range has not been measured yet.
         */
        private const val DEFAULT_SCROLL_RANGE = -1
        private const val COLLAPSED_SCROLL_RANGE = 0

        fun newIntent(context: Context, shortCompilation: ShortCompilation): Intent =
            Intent(context, CompilationActivity::class.java).apply {
                putExtra(KEY_SHORT_COMPILATION, shortCompilation)
            }

        fun newIntent(context: Context, id: Long): Intent =
            Intent(context, CompilationActivity::class.java).apply {
                putExtra(KEY_COMPILATION_ID, id)
            }
    }
}
