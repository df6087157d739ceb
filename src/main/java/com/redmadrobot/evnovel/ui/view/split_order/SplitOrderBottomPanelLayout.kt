/*
 * Bottom panel for splitting an order. It has a folded strip with the current user's dish count
 * and sum, and an expanded part with a title, the same sum, a list of chosen items and a split
 * button. The init block injects dependencies and inflates the layout, and onFinishInflate wires
 * up the list and the button. After that, each bind call pushes one SplitOrderData2 into both
 * parts and slides the panel in or out. The slide animates translationY between 0 and a 74 dp
 * offset.
 */
package com.redmadrobot.evnovel.ui.view.split_order

import android.content.Context
import android.util.AttributeSet
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.ViewIds.id as Id
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.asMoney
import com.redmadrobot.evnovel.extensions.dpf
import com.redmadrobot.plazius.formatting.PluralFormatter
import com.redmadrobot.plazius.formatting.PluralType
import com.redmadrobot.evnovel.extensions.getDrawableCompat
import com.redmadrobot.evnovel.extensions.getString
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.splitorder.state.SplitOrderData2
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult
import com.redmadrobot.evnovel.ui.selection.SplitOrderUserChosenDelegate
import com.redmadrobot.evnovel.ui.selection.SplitOrderUserChosenOverallDelegate
import com.redmadrobot.evnovel.ui.debounceClick
import com.redmadrobot.evnovel.ui.decoration.DividerDecoration
import com.redmadrobot.plazius.ui.view.LoadingButton

import javax.inject.Inject

import ru.evnovel.meyramgroup.R

class SplitOrderBottomPanelLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Injection must come first, because resourceManager is lateinit and every money string is
        // formatted through it.
        ComponentRegistry.instance.componentManager.getSplitOrderComponent()
                .inject(this)

        elevation = 8.dpf()

        // The panel starts 74 dp below its resting place. collapse animates back to the same
        // offset, so the two values must stay equal.
        translationY = 74.dpf()

        background = getDrawableCompat(R.drawable.split_order_bottom_panel_background)

        // Passing this as the root attaches the inflated children directly to this FrameLayout.
        inflate(context, R.layout.view_split_order_bottom_panel, this)
    }


    @Inject
    lateinit var resourceManager: ResourceProvider

    /**
     * Invoked from the split button's click handler, through debounceClick.
     */
    var splitOffCallback: (() -> Unit)? = null

    var foldedPanelClickListener: (() -> Unit)? = null

    var bottomPanelExpandedListener: (() -> Unit)? = null

    private val countFormatter = PluralFormatter.create(context, PluralType.DISH)

    /**
     * One adapter instance serves the recycler for the panel's whole life. Its delegates are added
     * once, in setupRecycler.
     */
    private val adapter = DelegationAdapter<DisplayableItem>()

    /**
     * Android calls this only when the panel itself is inflated from XML, so the button and list
     * get wired up only in that case.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        setupSplitButton()
    }

    fun bind(splitData: SplitOrderData2) {
        val dishCount = splitData.currentUserItemsCount

        val overAllSum = splitData.overallSum

        val userChosenDiffResult = splitData.userChosenOrderListItemsDiffResult

        updateFoldedPanel(dishCount, overAllSum, splitData.currencyInfo)
        updateExpandedPanel(dishCount, overAllSum, userChosenDiffResult, splitData.currencyInfo)

        // A positive count slides the panel to 0 over 225 ms with an overshoot. A count of zero
        // collapses it. A negative count leaves the panel where it is.
        if (dishCount > 0) {
            animate()
                    .translationY(0f)
                    .setDuration(225)
                    .setInterpolator(OvershootInterpolator())
        } else if (dishCount == 0) {
            collapse()
        }
    }

    private fun setupSplitButton() {
        setupRecycler()
        findViewById<LoadingButton>(Id.split_order_panel_expanded_split_button).setOnClickListener {
            debounceClick {
                splitOffCallback?.invoke()
            }
        }
    }

    fun collapse() {
        animate()
                .translationY(74.dpf())
                .setDuration(175)
    }


    private fun setupRecycler() {
        findViewById<RecyclerView>(Id.split_order_panel_expanded_recycler).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerDecoration(context))
            with(this@SplitOrderBottomPanelLayout.adapter) {
                // Both delegates get getAsMoney, so list rows format sums the same way as the
                // panel labels.
                delegatesManager.addDelegate(SplitOrderUserChosenDelegate(this@SplitOrderBottomPanelLayout::getAsMoney))
                delegatesManager.addDelegate(SplitOrderUserChosenOverallDelegate(this@SplitOrderBottomPanelLayout::getAsMoney))
            }

            adapter = this@SplitOrderBottomPanelLayout.adapter
        }
    }


    /**
     * Depends on the injected resourceManager, so it must not run before the init block.
     */
    private fun getAsMoney(sum: Int, currencyInfo: CurrencyInfo): String = sum.asMoney(currencyInfo, resourceManager)

    private fun updateFoldedPanel(dishCount: Int, overAllSum: Int, currencyInfo: CurrencyInfo) {
        findViewById<TextView>(Id.split_order_panel_folded_count).text = countFormatter.formatWithCount(dishCount)
        findViewById<TextView>(Id.split_order_panel_folded_amount).text = getAsMoney(overAllSum, currencyInfo)
    }

    private fun updateExpandedPanel(dishCount: Int, overAllSum: Int, userChosenDiffResult: DataDiffResult<List<DisplayableItem>>, currencyInfo: CurrencyInfo) {
        // The title string resource acts as a format pattern, and the pluralised dish-count phrase
        // is put into it.
        findViewById<TextView>(Id.split_order_panel_expanded_title).text =
                getString(R.string.split_order_expanded_panel_title).format(countFormatter.formatWithCount(dishCount))

        findViewById<TextView>(Id.split_order_panel_expanded_amount_over_split_button).text = getAsMoney(overAllSum, currencyInfo)

        with(userChosenDiffResult) {
            // The list is updated only when a diff result is present. With a null result, the
            // adapter keeps its current items.
            result?.let { adapter.set(data, it) }
        }
    }

    companion object
}
