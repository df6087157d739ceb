/*
 * Full-screen search that expands from a collapsed search bar, forwards typing, clear taps, list
 * clicks and the keyboard search action to ActiveSearchPresenter, and renders the presenter's
 * diffed items in a RecyclerView. The presenter is created through provideActiveSearchPresenter
 * with the tag ids from the launching intent, and it drives the screen back through the
 * ActiveSearchView callbacks. The layout changes are animated with ConstraintSet transitions:
 * expansion runs once on the first window focus, and every exit first collapses the header. Only
 * then does the screen finish with RESULT_OK, adding the chosen SearchParamsData when a search was
 * picked.
 */
package ru.evnovel.guestapp.ui.activity.active_search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.redmadrobot.util.ViewVisibility
import com.redmadrobot.evnovel.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.evnovel.extensions.TransitionCallbacks
import com.redmadrobot.evnovel.extensions.getFormattedQuantityString
import com.redmadrobot.evnovel.extensions.getSerializableSet
import com.redmadrobot.evnovel.extensions.putSerializableSet
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.views.RootView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult
import com.redmadrobot.evnovel.ui.debounceClick
import ru.evnovel.guestapp.presentation.presenter.active_search.ActiveSearchPresenter
import ru.evnovel.guestapp.presentation.view.active_search.ActiveSearchView
import ru.evnovel.guestapp.ui.adapters.active_search.ActiveSearchPlaceDelegate
import ru.evnovel.guestapp.ui.adapters.active_search.ActiveSearchSuggestDelegate
import ru.evnovel.guestapp.ui.adapters.active_search.ActiveSearchTagDelegate
import ru.evnovel.guestapp.ui.adapters.active_search.ActiveSearchTitleDelegate
import ru.evnovel.guestapp.ui.adapters.common.EmptyDelegate
import ru.evnovel.guestapp.ui.adapters.common.StubDelegate
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import ru.evnovel.meyramgroup.R

class ActiveSearchActivity : BaseActivity(), RootView, ActiveSearchView {

    /**
     * Assigned by the generated presenters binder; reading it before that assignment throws an
     * UninitializedPropertyAccessException, so onCreate and initView depend on it already being
     * set.
     */
    internal lateinit var presenter: ActiveSearchPresenter

    /**
     * Called by the binder; this is where the lazy selectedTags is first read from the intent if
     * nothing has touched it yet.
     */
    fun provideActiveSearchPresenter(): ActiveSearchPresenter {
        return ActiveSearchPresenter(selectedTags)
    }

    /**
     * Tag ids passed in by getIntent; read once, later emptied in place by clearSearchFilters, and
     * checked again by both animations to decide whether the filter container is shown or hidden.
     */
    private val selectedTags: MutableSet<Int> by lazy {
        intent.getSerializableSet<Int>(KEY_SELECTED_TAGS_ID).toMutableSet()
    }

    /**
     * Null when the caller passed no start query; setText then leaves the field empty and the
     * cursor goes to position 0.
     */
    private val startQuery: String? by lazy {
        intent.getStringExtra(KEY_START_QUERY)
    }

    /**
     * Cleared on the first focus gain, so regaining focus later, for example after returning from
     * PlaceActivity, does not replay the expansion.
     */
    private var showAppearAnimation = true
    /**
     * Built in onCreate because it needs the presenter's click handler; onCoordinatesUpdated
     * before onCreate would throw.
     */
    private lateinit var activeSearchPlaceItemDelegate: ActiveSearchPlaceDelegate

    private var listAdapter: DelegationAdapter<DisplayableItem> =
        DelegationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_active_search)

        // Must exist before initView, which registers this same instance with the adapter so that
        // coordinate updates reach the rendered place items.
        activeSearchPlaceItemDelegate = ActiveSearchPlaceDelegate(presenter::onPlaceItemClicked)

        initView()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus && showAppearAnimation) {
            showAppearAnimation = false
            // The keyboard opens as the expansion starts; at the end the item animator is attached
            // and the cursor is placed after the start query, for example at index 5 for a
            // five-character query, or at 0 when there is none.
            withExpandAnimation(
                onTransitionStart = {
                    val searchEdit: EditText = findViewById(ViewIds.active_search_edit_text)
                    KeyboardUtils.showKeyboard(searchEdit)
                },
                onTransitionEnd = {
                    val recyclerView: RecyclerView = findViewById(ViewIds.active_search_list)
                    recyclerView.itemAnimator = DefaultItemAnimator()

                    val searchEdit: EditText = findViewById(ViewIds.active_search_edit_text)
                    searchEdit.requestFocus()
                    searchEdit.isCursorVisible = true
                    searchEdit.setSelection(startQuery?.length ?: 0)
                }
            )
        }
    }

    override fun showContent(data: DataDiffResult<List<DisplayableItem>>) {
        // A DataDiffResult with a null result is ignored, leaving the current list as it was.
        data.result?.let {
            listAdapter.set(data.data, it)
        }
    }

    override fun onBackPressed() {
        // Back never reaches super; the screen closes only when the presenter calls one of the
        // view methods that finish it.
        presenter.onBackPressed()
    }

    override fun closeScreen() {
        // Finishing waits for the collapse transition to end, so the header animation is seen
        // before close runs.
        withCollapseAnimation(onTransitionEnd = {
            close()
        })
    }

    override fun clearSearchField() {
        val searchEdit: EditText = findViewById(ViewIds.active_search_edit_text)
        // Clearing fires the text-change stream set up in initView, so the presenter then receives
        // an empty query.
        searchEdit.text.clear()
    }

    override fun switchToSearchTab(searchParamsData: SearchParamsData) {
        // Only a Query writes its text into the field before collapsing; other SearchParamsData
        // kinds leave the field as it is.
        if (searchParamsData is SearchParamsData.Query) {
            val searchEdit: EditText = findViewById(ViewIds.active_search_edit_text)
            searchEdit.setText(searchParamsData.query, TextView.BufferType.EDITABLE)
            searchEdit.isCursorVisible = false
        }

        // After the collapse, the caller gets RESULT_OK with the params under
        // KEY_SEARCH_RETURN_DATA, and the window exit animation is suppressed.
        withCollapseAnimation(
            onTransitionStart = {
                KeyboardUtils.hideKeyboard(this)
            },
            onTransitionEnd = {
                val intent = Intent()
                intent.putExtra(KEY_SEARCH_RETURN_DATA, searchParamsData)

                setResult(Activity.RESULT_OK, intent)
                finish()
                overridePendingTransition(0, 0)
            }
        )
    }

    override fun onCoordinatesUpdated(coordinates: Coordinates?) {
        // A null value is passed straight through to the delegate.
        activeSearchPlaceItemDelegate.updateUserCoordinates(coordinates)
    }

    override fun switchToPlaceScreen(placeId: Long) {
        // This screen stays under PlaceActivity; the keyboard is hidden so it does not remain over
        // the new screen.
        KeyboardUtils.hideKeyboard(this)
        startActivity(
            PlaceActivity.getIntent(
                this,
                placeId,
                Events.PlaceScreenSource.ACTIVE_SEARCH.value,
                null
            )
        )
    }

    override fun clearSearchFilters() {
        // Emptying the set means a later collapse skips the filter container, which is hidden here
        // directly together with the chip.
        selectedTags.clear()
        val filterContainer: FrameLayout = findViewById(ViewIds.active_search_filter_container)
        ViewVisibility.hide(filterContainer)

        ViewVisibility.hideChip(findViewById<Chip>(ViewIds.active_search_filter))
    }

    private fun initView() {
        val searchEdit: EditText = findViewById(ViewIds.active_search_edit_text)
        // The cursor starts hidden; the expand animation shows it at its end.
        searchEdit.setText(startQuery, TextView.BufferType.EDITABLE)
        searchEdit.isCursorVisible = false

        val filterChip: Chip = findViewById(ViewIds.active_search_filter)
        // The selected_count plural is chosen by the number of tags and receives the formatted
        // filters_count plural as its argument, so three tags pick the forms for 3 in both.
        filterChip.text = String.format(
            resources.getQuantityString(R.plurals.selected_count, selectedTags.size),
            getFormattedQuantityString(
                resources, R.plurals.filters_count, selectedTags.size
            )
        )
        findViewById<Chip>(ViewIds.active_search_filter).setOnCloseIconClickListener {
            debounceClick {
                presenter.onClearFilterClicked()
            }
        }

        // Each delegate renders one item kind from showContent and routes its clicks to the
        // matching presenter method.
        listAdapter.addDelegates(
            ActiveSearchTitleDelegate(),
            ActiveSearchTagDelegate(onTagClick = presenter::onTagItemClicked),
            activeSearchPlaceItemDelegate,
            ActiveSearchSuggestDelegate(onSuggestClick = presenter::onSuggestItemClicked),
            StubDelegate(presenter::onStubClicked),
            EmptyDelegate()
        )

        val clear: ImageView = findViewById(ViewIds.active_search_text_clear)
        clear.setOnClickListener {
            debounceClick {
                // With an empty field the button closes the screen
                if (searchEdit.length() > 0) {
                    // The field holds text, so the presenter handles clearing it, which comes back
                    // through clearSearchField.
                    presenter.onClearSearchFieldClicked()
                } else {
                    withCollapseAnimation(
                        onTransitionStart = {
                            KeyboardUtils.hideKeyboard(this)
                        },
                        onTransitionEnd = {
                            close()
                        }
                    )
                }
            }
        }

        // textChanges emits the current text on subscribe and after every edit, including setText
        // and clear, so each emission swaps the clear icon and sends the query to the presenter.
        safeSubscribe {
            subscribeIgnore(
                RxTextView.textChanges(findViewById(ViewIds.active_search_edit_text))
                    .map { it.toString() }
                    .doOnNext { query ->
                        findViewById<ImageView>(ViewIds.active_search_text_clear).setImageResource(
                            if (query.isNotEmpty()) R.drawable.ic_black_close else R.drawable.ic_active_search_text_clear
                        )
                    }
            ) { query ->
                presenter.onQueryEntered(query)
            }
        }

        val recyclerView: RecyclerView = findViewById(ViewIds.active_search_list)
        recyclerView.apply {
            // The item animator is set once the appear animation has finished
            itemAnimator = null

            // Predictive item animations are turned off for this list.
            layoutManager = object : LinearLayoutManager(this@ActiveSearchActivity) {
                override fun supportsPredictiveItemAnimations(): Boolean {
                    return false
                }
            }
            adapter = listAdapter
        }
        safeSubscribe {
            // Any scroll state change, including the start of a drag, hides the keyboard.
            RxRecyclerView.scrollStateChanges(recyclerView)
                .subscribe {
                    KeyboardUtils.hideKeyboard(this)
                }
        }

        // Only the keyboard search action is consumed and sends the current text; returning false
        // for other actions leaves them to default handling.
        searchEdit.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    this.presenter.onSearchButtonClicked((this.findViewById<EditText>(ViewIds.active_search_edit_text)).text.toString())
                    return@setOnEditorActionListener true
                }
            }

            false
        }
    }

    /**
     * Result without data; the caller sees RESULT_OK but no SearchParamsData. The window animation
     * is suppressed because the collapse transition has already played.
     */
    private fun close() {
        setResult(Activity.RESULT_OK)
        finish()
        overridePendingTransition(0, 0)
    }

    private fun withExpandAnimation(
        onTransitionStart: (() -> Unit)? = null,
        onTransitionEnd: (() -> Unit)? = null
    ) {
        val transition = AutoTransition()
        transition.duration = ANIMATION_DURATION
        transition.ordering = TransitionSet.ORDERING_TOGETHER
        transition.addListener(
            TransitionCallbacks(
                start = {
                    onTransitionStart?.invoke()
                },
                end = {
                    onTransitionEnd?.invoke()
                }
            )
        )

        // The transition has to begin before the ConstraintSet is applied; applying it first would
        // make the layout jump with no animation.
        TransitionManager.beginDelayedTransition(
            findViewById<ConstraintLayout>(ViewIds.main_container),
            transition
        )

        val constraints = ConstraintSet()
        // Cloning copies the container's current constraints, so only the attributes set below
        // change.
        constraints.clone(findViewById<ConstraintLayout>(ViewIds.main_container))

        constraints.setMargin(
            findViewById<ImageView>(ViewIds.active_search_main_icon).id,
            ConstraintSet.START,
            DimenUtils.dp(16)
        )
        // The stub loses its end constraint and fades out while the edit field fades in, so the
        // two swap within the same bar.
        constraints.clear(
            findViewById<TextView>(ViewIds.active_search_text_stub).id, ConstraintSet.END
        )
        constraints.setAlpha(
            findViewById<TextView>(ViewIds.active_search_text_stub).id,
            0f
        )
        constraints.setAlpha(
            findViewById<EditText>(ViewIds.active_search_edit_text).id,
            1f
        )
        constraints.setVisibility(
            findViewById<View>(ViewIds.active_search_header_background).id,
            View.VISIBLE
        )
        constraints.setVisibility(
            findViewById<RecyclerView>(ViewIds.active_search_list).id,
            View.VISIBLE
        )
        // The filter container appears only when tags were passed in and not cleared.
        if (selectedTags.isNotEmpty()) {
            constraints.setVisibility(
                findViewById<FrameLayout>(ViewIds.active_search_filter_container).id,
                View.VISIBLE
            )
        }
        constraints.setVisibility(
            findViewById<ImageView>(ViewIds.active_search_text_clear).id,
            View.VISIBLE
        )

        constraints.applyTo(findViewById<ConstraintLayout>(ViewIds.main_container))
    }

    /**
     * Reverses the expansion: the icon margin returns to 0, the stub is pinned again to the
     * bubble's end, and the clear button, list and background are hidden. The ConstraintLayout
     * easing makes the collapse start fast and slow down at the end.
     */
    private fun withCollapseAnimation(
        onTransitionStart: (() -> Unit)? = null,
        onTransitionEnd: (() -> Unit)? = null
    ) {
        val transition = AutoTransition()
        transition.duration = ANIMATION_DURATION
        transition.ordering = TransitionSet.ORDERING_TOGETHER
        transition.interpolator = com.google.android.material.animation.AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR
        transition.addListener(
            TransitionCallbacks(
                start = {
                    onTransitionStart?.invoke()
                },
                end = {
                    onTransitionEnd?.invoke()
                }
            )
        )

        TransitionManager.beginDelayedTransition(
            findViewById<ConstraintLayout>(ViewIds.main_container),
            transition
        )

        val constraints = ConstraintSet()
        constraints.clone(findViewById<ConstraintLayout>(ViewIds.main_container))

        constraints.setMargin(
            findViewById<ImageView>(ViewIds.active_search_main_icon).id,
            ConstraintSet.START,
            0
        )
        constraints.connect(
            findViewById<TextView>(ViewIds.active_search_text_stub).id,
            ConstraintSet.END,
            findViewById<View>(ViewIds.active_search_header_bubble).id,
            ConstraintSet.END
        )
        constraints.setVisibility(
            findViewById<ImageView>(ViewIds.active_search_text_clear).id,
            View.GONE
        )

        constraints.setVisibility(
            findViewById<View>(ViewIds.active_search_header_background).id,
            View.INVISIBLE
        )
        constraints.setVisibility(
            findViewById<RecyclerView>(ViewIds.active_search_list).id,
            View.GONE
        )
        // Checked at call time, so after clearSearchFilters the already hidden container is not
        // touched.
        if (selectedTags.isNotEmpty()) {
            constraints.setVisibility(
                findViewById<FrameLayout>(ViewIds.active_search_filter_container).id,
                View.GONE
            )
        }

        constraints.applyTo(findViewById<ConstraintLayout>(ViewIds.main_container))
    }

    companion object {
        const val REQUEST_CODE = 666
        /**
         * Extra under which switchToSearchTab returns the chosen SearchParamsData.
         */
        const val KEY_SEARCH_RETURN_DATA = "ActiveSearchActivity.search_return_data"
        const val KEY_SELECTED_TAGS_ID = "ActiveSearchActivity.selected_tags_id"
        const val KEY_START_QUERY = "ActiveSearchActivity.start_query"

        private const val ANIMATION_DURATION = 200L
        private const val TAG = "ActiveSearchActivity"

        /**
         * With the defaults the screen opens with no tags and no start query; the null query is
         * stored as a null extra and read back as null.
         */
        fun getIntent(
            context: Context,
            selectedTags: Set<Int> = emptySet(),
            startQuery: String? = null
        ): Intent {
            return Intent(context, ActiveSearchActivity::class.java).apply {
                putSerializableSet(KEY_SELECTED_TAGS_ID, selectedTags)
                putExtra(KEY_START_QUERY, startQuery)
            }
        }
    }

}
