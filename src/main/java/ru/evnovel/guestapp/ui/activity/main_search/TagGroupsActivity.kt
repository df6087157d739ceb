/*
 * Shows tag groups in a bottom sheet where the user picks tag ids, and hands the chosen set back
 * to the caller as an activity result. The starting id set comes from the launch intent. It seeds
 * both the presenter and the tag item delegate. From then on the presenter drives the screen: it
 * pushes list diffs, selection changes, button visibility and close requests through the
 * TagsGroupsView methods. switchToTagsScreen opens SelectTagActivity for one group, and that
 * activity's result comes back through onActivityResult to the presenter.
 */
package ru.evnovel.guestapp.ui.activity.main_search

import android.content.Context
import android.content.Intent
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.evnovel.extensions.getDeviceWidth
import com.redmadrobot.evnovel.extensions.getSerializableSet
import com.redmadrobot.evnovel.extensions.putSerializableSet
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.extensions.useWhiteStatusBarIcons

import kotlinx.android.synthetic.main.activity_search_tags.*

import ru.evnovel.guestapp.model.tag.PlaceTagGroup
import ru.evnovel.guestapp.presentation.presenter.search.TagGroupsPresenter
import ru.evnovel.guestapp.presentation.view.main_search.TagsGroupsView
import ru.evnovel.guestapp.ui.activity.BottomSheetActivity
import ru.evnovel.guestapp.ui.activity.tagselection.SelectTagActivity
import ru.evnovel.guestapp.ui.adapters.common.EmptyDelegate
import ru.evnovel.guestapp.ui.adapters.search.PlaceTagItemDelegate
import ru.evnovel.guestapp.ui.adapters.search.SearchFieldItemDelegate
import ru.evnovel.guestapp.ui.adapters.search.TagGroupTitleItemDelegate
import ru.evnovel.guestapp.ui.adapters.search.TagMoreItemDelegate
import ru.evnovel.guestapp.ui.decorator.feed.BaseListItemDecorator
import ru.evnovel.meyramgroup.R

class TagGroupsActivity : BottomSheetActivity(), TagsGroupsView {

    /* class level fields */

    private val initSelectedTags: Set<Int> by lazy { intent.getSerializableSet(KEY_SELECTED_TAG_IDS) }

    /**
     * Lazy because it captures presenter::onTagClicked, which reads the lateinit presenter at the
     * moment of first access. That first access comes from initViews().
     */
    private val tagDelegate: PlaceTagItemDelegate by lazy {
        PlaceTagItemDelegate(initSelectedTags, presenter::onTagClicked)
    }

    /**
     * The one adapter that initViews() configures, showContent() fills with diffs and
     * updateSelectedTags() fully rebinds.
     */
    private val adapter: DelegationAdapter<DisplayableItem> = DelegationAdapter()

    /**
     * Assigned through the presenter binder, which gets the instance from
     * provideSearchTagsPresenter().
     */
    @InjectPresenter
    internal lateinit var presenter: TagGroupsPresenter


    /* lifecycle */

    override fun initViews(view: View) {
        useWhiteStatusBarIcons()

        initViews()

        // Once the container is measured, slide the sheet up to its full height
        val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                // A layout pass can report a zero size before the container is measured. Animating
                // to a height of 0 would leave the sheet collapsed.
                if (search_tags_container.measuredWidth > 0 && search_tags_container.measuredHeight > 0) {
                    // The listener removes itself, so the slide-up runs once and is not restarted
                    // on every later layout pass.
                    search_tags_container.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // ObjectAnimator sets "peekHeight" by property name, so behavior must expose
                    // setPeekHeight(Int). For a container measured at 600px, the peek height goes
                    // from 0 to 600 over 300 ms.
                    ObjectAnimator.ofInt(
                        behavior,
                        "peekHeight",
                        0,
                        search_tags_container.measuredHeight
                    ).apply {
                        interpolator = AccelerateDecelerateInterpolator()
                        duration = ANIMATION_DURATION
                    }.start()
                }
            }
        }
        search_tags_container.viewTreeObserver
            .addOnGlobalLayoutListener(globalLayoutListener)

    }

    override val contentViewId: Int? get() {
        return R.layout.activity_search_tags
    }

    override fun getCloseButtonState(): CloseButtonState {
        return CloseButtonState.OUTSIDE_CONTAINER
    }

    /* moxy BottomSheetActivity */

    @ProvidePresenter
    fun provideSearchTagsPresenter(): TagGroupsPresenter = TagGroupsPresenter(initSelectedTags.toMutableSet())

    /* lifecycle */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three checks are needed: the matching request code, a confirmed result and an intent
        // carrying the extras.
        if (requestCode == REQUEST_CODE_SELECT_TAGS && resultCode == RESULT_OK && data != null) {
            // These literal keys must equal the ones SelectTagActivity writes into its result
            // intent. Otherwise the cast or the set read gets no data.
            val group = data.getSerializableExtra("SelectTagActivity.tags_group") as PlaceTagGroup
            val selectedTags: Set<Int> = data.getSerializableSet("SelectTagActivity.extra_selected_tags")
            presenter.onSelectGroupTagsResult(group, selectedTags)
        }
    }

    /* moxy TagsGroupsView */

    override fun showContent(diff: DataDiffResult<List<DisplayableItem>>) {
        search_tags_container.showContent()
        // A null diff result leaves the adapter and its current items untouched.
        diff.result?.let { adapter.set(diff.data, it) }
    }

    override fun updateSelectedTags(selectedTagsId: Set<Int>) {
        // The selection is kept in the delegate, not in the list items, so a diff cannot show it.
        // Every row is rebound instead.
        tagDelegate.selectedTags = selectedTagsId
        adapter.notifyDataSetChanged()
    }

    /**
     * The two toggles are mirror calls, because moving one button affects where the other one
     * sits.
     */
    override fun toggleCleanTagsButton(visible: Boolean) {
        animateButtons(tags_clear_button, visible, tags_apply_button)
    }

    override fun toggleApplyButton(visible: Boolean) {
        animateButtons(tags_apply_button, visible, tags_clear_button)
    }

    override fun getSheetTitle(): String {
        return getString(R.string.search_tags_title)
    }


    override fun close() {
        // A canceled result tells the caller to keep its own tag set.
        setResult(RESULT_CANCELED)
        closeBottomSheet()
    }

    override fun closeWithResult(selectedTags: Set<Int>) {
        val intent = Intent()
        intent.putSerializableSet(KEY_SELECTED_TAG_IDS, selectedTags)
        setResult(RESULT_OK, intent)
        closeBottomSheet()
    }

    override fun switchToTagsScreen(group: PlaceTagGroup, selectedTagsId: Set<Int>) {
        startActivityForResult(
            SelectTagActivity.newIntent(this, group, selectedTagsId),
            REQUEST_CODE_SELECT_TAGS
        )
    }

    /**
     * This records the result without closing the sheet. A later close() overwrites it with
     * RESULT_CANCELED.
     */
    override fun setResult(selectedTags: Set<Int>) {
        val intent = Intent()
        intent.putSerializableSet(KEY_SELECTED_TAG_IDS, selectedTags)
        setResult(RESULT_OK, intent)
    }

    /* implementation */

    private fun animateButtons(mainButton: View, isMainButtonVisible: Boolean, otherButton: View) {
        // A scale of 0 shrinks the button out of sight without changing its layout size.
        val scale = if (isMainButtonVisible) 1f else 0f

        mainButton.animate()
            .scaleX(scale)
            .scaleY(scale)
            .setInterpolator(DecelerateInterpolator(1.5f))
            .setDuration(if (isMainButtonVisible) SHOW_DURATION else HIDE_DURATION)
            .withStartAction {
                // Runs on both showing and hiding, so a button stays clickable while it shrinks.
                mainButton.isClickable = true
                mainButton.isFocusable = true
            }
            .withEndAction {
                // Only a finished hide disables the button. A finished show keeps the flags set by
                // the start action.
                if (!isMainButtonVisible) {
                    mainButton.isClickable = false
                    mainButton.isFocusable = false
                }
            }

        // The other button either returns to its own layout position or moves to a computed x.
        otherButton.animate()
            .setInterpolator(DecelerateInterpolator(1.5f))
            .setDuration(if (isMainButtonVisible) SHOW_DURATION else HIDE_DURATION)
            .apply {
                if (isMainButtonVisible) {
                    translationX(0f)
                } else {
                    // Example: on a 1080px screen with a 16px margin, half is 540 and centerLeftX
                    // is (540 - 32) / 2 = 254. The button's left edge therefore goes to x = 286.
                    val deviceWidth = getDeviceWidth().toFloat() / 2
                    val margin: Float = resources.getDimension(R.dimen.default_margin)
                    val centerLeftX = (deviceWidth - 2 * margin).div(2)
                    x(deviceWidth - centerLeftX)
                }
            }
    }


    private fun initViews() {
        tags_clear_button.setOnClickListener { presenter.onClearClicked() }
        tags_apply_button.setOnClickListener { presenter.onApplyClicked() }

        // Each delegate renders one kind of DisplayableItem. tagDelegate is the shared instance
        // whose selectedTags updateSelectedTags() replaces.
        adapter.addDelegates(
            EmptyDelegate(),
            TagGroupTitleItemDelegate(),
            TagMoreItemDelegate(presenter::onMoreClick),
            SearchFieldItemDelegate(presenter::onSearchFieldChanged),
            tagDelegate
        )
        // The flexbox layout flows tag chips left to right and wraps them into rows, aligning them
        // by baseline.
        val layoutManager: FlexboxLayoutManager = FlexboxLayoutManager(this@TagGroupsActivity).apply {
            alignItems = AlignItems.BASELINE
            justifyContent = JustifyContent.FLEX_START
        }

        tags_recycler.layoutManager = layoutManager

        tags_recycler.adapter = adapter
        tags_recycler.addItemDecoration(BaseListItemDecorator(0))
        // Any change in scroll state hides the soft keyboard that the search field item may have
        // opened.
        safeSubscribe {
            subscribeIgnore(
                RxRecyclerView.scrollStateChanges(tags_recycler),
                onNext = {
                    KeyboardUtils.hideSoftInput(this)
                }
            )
        }
    }

    companion object {
        /**
         * ANIMATION_DURATION is the sheet slide-up time. SHOW_DURATION and HIDE_DURATION time the
         * button animations.
         */
        private const val ANIMATION_DURATION = 300L
        private const val SHOW_DURATION = 250L
        private const val HIDE_DURATION = 175L

        /**
         * Matched in onActivityResult to recognise the result coming back from SelectTagActivity.
         */
        private const val REQUEST_CODE_SELECT_TAGS = 1002

        /**
         * Activity request code которым должен воспользоваться клиент для запуска данной [MvpAppCompatActivity]
         */
        const val REQUEST_CODE = 1001

        private const val TAG = "TagGroupsActivity"

        /**
         * Какие теги следует выставить по умолчанию для редактирования по умолчанию.
         *
         * Параметр.
         * Тип: [Set] тегов которые выбраны по умолчанию
         */
        const val KEY_SELECTED_TAG_IDS = "$TAG.selected_tag_ids"

        /* public static methods */

        fun getIntent(context: Context, selectedTagIds: Set<Int>): Intent {
            // The caller starts this with REQUEST_CODE. The same key, KEY_SELECTED_TAG_IDS,
            // carries the set in and carries the chosen set out.
            val intent = Intent(context, TagGroupsActivity::class.java)
            intent.putSerializableSet(KEY_SELECTED_TAG_IDS, selectedTagIds)
            return intent
        }
    }
}
