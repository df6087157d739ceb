/*
 * Builds a no-title dialog whose title, description, extra content and buttons come from
 * properties and a hook that subclasses override. onCreateDialog applies the style, and
 * onCreateView inflates the shared base layout. onViewCreated then fills that layout in a fixed
 * order: title, description, the initAdditionalFields hook, then one clickable text per button.
 * Subscription handling comes from DisposableFragment.
 */
package com.redmadrobot.evnovel.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.redmadrobot.evnovel.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.requireActivity
import com.redmadrobot.plazius.dialog.DialogButton
import ru.evnovel.meyramgroup.R

abstract class BaseDialogFragment : DisposableFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before the dialog is created, so this returned dialog takes its theme.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_NoTitle)
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }


    /**
     * Each text is applied only when it is non-null; otherwise its view keeps the visibility the
     * layout gives it. If both an id and a string are set for the same view, the string is applied
     * second and replaces the resource text.
     */
    protected open val titleId: Int? = null
    protected open val descriptionId: Int? = null
    protected open val title: String? = null
    protected open val description: String? = null
    protected open val isButtonsVertical: Boolean = false
    protected open val buttons: List<DialogButton> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
       // The view is inflated with no parent view, and the dialog fragment then places the
       // returned view in its dialog.
       return inflater.inflate(R.layout.dialog_base, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleId?.let {
            requireView().findViewById<TextView>(ViewIds.text_title).apply {
                visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.text_title).setText(it)
            }
        }

        title?.let {
            requireView().findViewById<TextView>(ViewIds.text_title).apply {
                visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.text_title).text = it
            }
        }

        descriptionId?.let {
            requireView().findViewById<TextView>(ViewIds.text_description).apply {
                visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.text_description).setText(it)
            }
        }

        description?.let {
            requireView().findViewById<TextView>(ViewIds.text_description).apply {
                visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.text_description).text = it
            }
        }

        // This runs after the texts are set and before any button is added. A subclass can
        // therefore fill the extra container while the title and description are already in place.
        initAdditionalFields(requireView().findViewById(ViewIds.additional_fields))

        // Only the container that matches isButtonsVertical is made visible, and it is shown even
        // when buttons is empty.
        val buttonsContainer = if (isButtonsVertical) {
            requireView().findViewById<LinearLayout>(ViewIds.container_vertical_buttons)
        } else {
            requireView().findViewById<LinearLayout>(ViewIds.container_horizontal_buttons)
        }

        buttonsContainer.visibility = View.VISIBLE

        val inflater = requireActivity.layoutInflater
        for (button in buttons) {
            // Each button is inflated against the container with attachToRoot false, so its layout
            // parameters suit that LinearLayout, and is then added explicitly. Buttons keep list
            // order, and a click only calls onClick; nothing here dismisses the dialog.
            val clickableText = inflater.inflate(R.layout.view_dialog_button, buttonsContainer, false) as TextView
            clickableText.setText(button.name)
            clickableText.setOnClickListener {
                button.onClick()
            }
            buttonsContainer.addView(clickableText)
        }
    }

    /**
     * The default does nothing, so subclasses that need no extra fields leave the container as
     * inflated.
     */
    protected open fun initAdditionalFields(additionalLayout: LinearLayout) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
