package com.redmadrobot.evnovel.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.NumberPicker
import com.redmadrobot.evnovel.extensions.requireArguments
import com.redmadrobot.plazius.ui.view.DividerNumberPicker

/**
 * Dialog that picks one value from the list passed to newInstance and reports it to hosts when OK
 * is pressed.
 */
class NumberPickerFragment : DisposableFragment() {

    // Previous and selected picker values, both start at the value of the initial item
    private var currentItemIndex: Int = 0
    private var selectedValue: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment was not built through newInstance, since the item list must be
        // present.
        val items = requireArguments.getIntegerArrayList(KEY_ITEMS)!!
        val currentItemIndex = requireArguments.getInt(KEY_CURRENT_ITEM_INDEX)

        // Both fields start at the item at the given index, so OK without scrolling reports the
        // same value twice.
        currentItemIndex.also { this.currentItemIndex = items[it] }
                .also { selectedValue = items[it] }

        val picker = DividerNumberPicker(requireContext()).apply {
            // NumberPicker needs displayedValues to cover maxValue - minValue + 1 entries, so
            // items [1, 2, 3] give range 0..2 with three labels.
            minValue = 0
            maxValue = items.lastIndex
            displayedValues = items.map(Int::toString).toTypedArray()
            value = currentItemIndex
            // Each scroll overwrites both fields, so only the last change is reported.
            setOnValueChangedListener { _, oldVal, newVal ->
                this@NumberPickerFragment.currentItemIndex = items[oldVal]
                selectedValue = items[newVal]
            }
        }

        return AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel) { _, _ -> }
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    // Every host that listens for value changes gets the stored values
                    listOf(activity, targetFragment, parentFragment)
                            .filterIsInstance<NumberPicker.OnValueChangeListener>()
                            .forEach { it.onValueChange(null, this@NumberPickerFragment.currentItemIndex, selectedValue) }
                }
                .create()
    }

    companion object {

        val TAG: String = NumberPickerFragment::class.java.simpleName

        private const val KEY_CURRENT_ITEM_INDEX = "_key_current_item_index"
        private const val KEY_ITEMS = "_key_items"

        fun newInstance(currentItemIndex: Int, items: List<Int>): NumberPickerFragment =
                NumberPickerFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(KEY_CURRENT_ITEM_INDEX, currentItemIndex)
                        // The items are copied into an ArrayList for the bundle.
                        putIntegerArrayList(KEY_ITEMS, ArrayList(items))
                    }
                }
    }

}
