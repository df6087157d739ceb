/*
 * Shows a title-less dialog where the user picks a gender from a list, then reports the choice to
 * the screen that opened it. newInstance stores the current gender in the arguments bundle.
 * onViewCreated reads it back to preselect a row in GenderAdapter. The right button looks for a
 * GenderSelectListener on the parent fragment, then the target fragment, then the context, and
 * passes it the gender at the adapter's selected position.
 */
package com.redmadrobot.evnovel.ui.dialog.exit

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import com.redmadrobot.evnovel.extensions.safeArguments
import com.redmadrobot.evnovel.model.enum_to_splitt.Gender
import com.redmadrobot.plazius.ui.adapters.profile.GenderAdapter
import com.redmadrobot.evnovel.ui.dialog.DisposableFragment
import kotlinx.android.synthetic.main.dialog_gender_layout.*
import ru.evnovel.meyramgroup.R

/**
 * Диалоговое окно для выбора Пола.
 */
class GenderDialog : DisposableFragment() {

    /**
     * Событие для получения выбранного пола между Фрагментом и Диалоговым окном.
     */
    interface GenderSelectListener {
        /**
         * Called at most once per dialog, just before it is dismissed by the right button.
         */
        fun onGenderSelected(value: Gender)
    }

    companion object Factory {
        fun newInstance(currentGender: Gender): GenderDialog {
            val dialog = GenderDialog()
            val args = Bundle()
            // This key must match the one read in onViewCreated; the enum travels as a
            // Serializable.
            args.putSerializable("GenderDialog_key_current_gender", currentGender)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Android only accepts window features before content is set, so this happens here, before
        // onCreateView's layout is attached.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_gender_layout,container,false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or non-Gender value gives null, and the preselection below then falls back to
        // ordinal 0, the first enum constant.
        val currentGender = safeArguments().get("GenderDialog_key_current_gender") as? Gender

        val genderAdapter = GenderAdapter(Gender.values().asList(), currentGender?.ordinal ?: 0)

        genders_list.adapter = genderAdapter

        genders_list.layoutManager = LinearLayoutManager(context)

        genderAdapter.notifyDataSetChanged()

        dialog_layout_button_left.setOnClickListener { dismiss() }
        dialog_layout_button_right.setOnClickListener {
            val listener = (parentFragment as? GenderSelectListener)
                ?: (targetFragment as? GenderSelectListener)
                ?: (context as? GenderSelectListener)
            // Indexing Gender.values() by selectedPosition is valid because the adapter received
            // the same values in enum order. If no listener is found, the choice is dropped and
            // the dialog still closes.
            listener?.onGenderSelected(Gender.values()[genderAdapter.selectedPosition])
            dismiss()
        }
    }
}
