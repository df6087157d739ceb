/*
 * Shows a tag group's tags as a wrapping grid of chips, lets the user toggle them, and hands the
 * chosen tag ids back to the caller. Callers start it with newIntent, which packs the group and
 * the ids already selected. Clicks and toolbar actions go to the presenter, which calls back
 * through the SelectTagView methods to fill the list, recolour the apply button or finish with or
 * without a result.
 */
package ru.evnovel.guestapp.ui.activity.tagselection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jakewharton.rxbinding2.support.v7.widget.scrollEvents
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.evnovel.extensions.getSerializableSet
import com.redmadrobot.evnovel.extensions.putSerializableSet
import com.redmadrobot.evnovel.extensions.setNavigationIconColor
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.adapter.tagselection.TagSelectionDelegate
import com.redmadrobot.plazius.ui.adapter.tagselection.TagWrapperAdapterItem

import kotlinx.android.synthetic.main.activity_select_tag.*

import ru.evnovel.guestapp.model.tag.PlaceTagGroup
import ru.evnovel.guestapp.presentation.presenter.tagselection.SelectTagPresenter
import ru.evnovel.guestapp.presentation.view.tagselection.SelectTagView
import ru.evnovel.meyramgroup.R

class SelectTagActivity : BaseActivity(), SelectTagView {

    companion object {
        private const val TAG = "SelectTagActivity"

        /**
         * The same key carries the incoming selection and the returned one, so the caller reads
         * its result under the key it sent.
         */
        const val SELECTED_TAGS_EXTRA = "$TAG.extra_selected_tags"
        const val TAGS_GROUP_EXTRA = "$TAG.tags_group"

        private const val DEFAULT_TOOLBAR_NO_ELEVATION = 0f
        /**
         * A 4 dp lift for the toolbar while the list is scrolled down; at the top the toolbar lies
         * flat at 0f.
         */
        private val DEFAULT_TOOLBAR_ELEVATION = dpToPx(4).toFloat()

        fun newIntent(
            context: Context,
            tagGroup: PlaceTagGroup,
            selected: Set<Int>
        ): Intent {
            return Intent(context, SelectTagActivity::class.java).apply {
                putExtra(TAGS_GROUP_EXTRA, tagGroup)
                putSerializableSet(SELECTED_TAGS_EXTRA, selected)
            }
        }
    }

    /**
     * Assigned by the presenter binder's bind method; reading it before that throws, because the
     * property is lateinit.
     */
    internal lateinit var tagPresenter: SelectTagPresenter

    private val tagAdapter: DelegationAdapter<TagWrapperAdapterItem> by lazy {
        DelegationAdapter<TagWrapperAdapterItem>().apply {
            addDelegates(
                TagSelectionDelegate(::onItemClicked)
            )
        }
    }

    private var applyMenuItem: MenuItem? = null
    private var isApplyButtonEnabled = false

    /**
     * Read from the launching intent on first access and then cached; group is also put back into
     * the result, so the returned ids arrive together with their group.
     */
    private val selectedSet by lazy {
        intent.getSerializableSet<Int>(SELECTED_TAGS_EXTRA)
    }

    private val group by lazy {
        // If the extra is missing, this non-null cast throws.
        intent.getSerializableExtra(TAGS_GROUP_EXTRA) as PlaceTagGroup
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_tag)
        initViews()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.select_tag_menu, menu)
        // The listener is set on the action view because taps on a custom action view do not pass
        // through onOptionsItemSelected; without an action view nothing is wired.
        applyMenuItem = menu?.findItem(R.id.action_apply)?.apply {
            actionView?.setOnClickListener { tagPresenter.onApplyClicked() }
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val result = super.onPrepareOptionsMenu(menu)

        if (menu != null) {
            // Runs after every invalidateOptionsMenu, which is how a change from
            // toggleApplyButtonState reaches the button colour.
            styleMenuTextButton()
        }

        return result
    }

    /**
     * Replaces the whole list instead of merging, then switches the container to its content
     * state.
     */
    override fun showTags(list: List<TagWrapperAdapterItem>) {
        tagAdapter.clear()
        tagAdapter.addAll(list)
        tag_main_container.showContent()
    }

    override fun returnTagSelectionResult(selectedTagIds: Set<Int>) {
        Intent().let {
            it.putSerializableSet(SELECTED_TAGS_EXTRA, selectedTagIds)
            it.putExtra(TAGS_GROUP_EXTRA, group)
            setResult(Activity.RESULT_OK, it)
        }
        finish()
    }

    override fun returnWithoutResult() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Stores the flag and rebuilds the menu so the apply text turns green when enabled and black
     * otherwise; its click listener stays active either way.
     */
    override fun toggleApplyButtonState(isApplyButtonEnabled: Boolean) {
        this.isApplyButtonEnabled = isApplyButtonEnabled
        invalidateOptionsMenu()
    }

    private fun initViews() {
        initToolbar()
        recycler_view.also {
            // A row-wise flexbox wraps the tags onto new lines and spreads each line's chips with
            // space between them.
            it.layoutManager = FlexboxLayoutManager(this).apply {
                justifyContent = JustifyContent.SPACE_BETWEEN
                flexDirection = FlexDirection.ROW
            }
            it.adapter = tagAdapter
        }
        // Lift the toolbar only while the list is scrolled away from its top
        safeSubscribe {
            recycler_view
                .scrollEvents()
                .subscribe {
                    val toolbarElevation =
                        if (recycler_view.canScrollVertically(-1))
                            DEFAULT_TOOLBAR_ELEVATION
                        else
                            DEFAULT_TOOLBAR_NO_ELEVATION
                    toolbar.elevation = toolbarElevation
                }
        }
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationIcon(R.drawable.ic_close_black)
        // The close icon is handed to the presenter instead of calling finish here.
        toolbar.setNavigationOnClickListener { tagPresenter.onBackPressed() }
        toolbar.setNavigationIconColor(R.color.base_gray_c6)

        // An empty title keeps the action bar from showing the default label.
        title = ""
    }

    private fun onItemClicked(tag: TagWrapperAdapterItem, position: Int) {
        // The row is redrawn before the presenter hears of the click, so the redraw shows whatever
        // state the item holds at that moment; the presenter receives the inner tag, not the
        // wrapper.
        tagAdapter.notifyItemChanged(position)
        tagPresenter.onTagClicked(tag.tag)
    }

    /**
     * Only a TextView action view is recoloured; with any other view, or before the menu exists,
     * the call does nothing.
     */
    private fun styleMenuTextButton() {
        (applyMenuItem?.actionView as? TextView)
            ?.setTextColor(ContextCompat.getColor(this, if (isApplyButtonEnabled) R.color.x_green else R.color.black))
    }

    /**
     * The binder calls this to create the presenter; it reads both lazy intent values, so the
     * launching intent must carry both extras.
     */
    fun providePresenter(): SelectTagPresenter {
        return SelectTagPresenter(group, selectedSet)
    }
}
