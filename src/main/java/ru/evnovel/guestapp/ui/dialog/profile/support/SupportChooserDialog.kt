/*
 * Shows a bottom sheet listing support types and reports the tapped one back to its hosts. The
 * companion's factory stores a SupportListData in the fragment arguments. On view creation the
 * dialog reads that list lazily and feeds it to a SupportTypeAdapter inside a vertical list with
 * custom dividers. A tap goes to every host that implements SupportChooserCallback, then closes
 * the dialog.
 */
package ru.evnovel.guestapp.ui.dialog.profile.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.getDrawableCompat
import com.redmadrobot.evnovel.model.ui_data.profile.SupportListData
import com.redmadrobot.plazius.ui.adapters.profile.SupportTypeAdapter
import ru.evnovel.guestapp.ui.dialog.BaseBottomSheetDialogFragment
import ru.evnovel.meyramgroup.R

class SupportChooserDialog : BaseBottomSheetDialogFragment()
{
    companion object
    {
        // Arguments survive fragment recreation, so the list is kept in the bundle rather than in
        // a field; the data must be Serializable for putSerializable.
        fun newInstance(paymentMethodsData: SupportListData): SupportChooserDialog
        {
            val dialog: SupportChooserDialog = SupportChooserDialog()
            val bundle: Bundle = Bundle()

            bundle.putSerializable(ARG_SUPPORT_DATA, paymentMethodsData)
            dialog.arguments = bundle

            return dialog
        }

        private const val ARG_SUPPORT_DATA: String = "arg.support.data"
    }

    /**
     * Missing or wrongly typed arguments fall back to an empty list, so the dialog still opens and
     * shows no rows instead of crashing.
     */
    private val supportListData: SupportListData by lazy {
        arguments?.getSerializable(ARG_SUPPORT_DATA) as? SupportListData
            ?: SupportListData(emptyList())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.activity_support_chooser, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        val recycler: RecyclerView = requireView().findViewById(ViewIds.support_chooser_recycler)

        recycler.layoutManager = LinearLayoutManager(recycler.context)

        // The activity, target fragment and parent fragment are each checked, nulls are dropped by
        // filterIsInstance, and every one that implements the callback is notified, so a selection
        // may reach several hosts.
        recycler.adapter = SupportTypeAdapter(supportListData.list) { supportType ->
            listOf(this.activity, targetFragment, parentFragment)
                .filterIsInstance<SupportChooserCallback>()
                .forEach { it.onSupportTypeSelected(supportType) }

            // Dismissal runs only after all callbacks have run.
            this.dismiss()
        }

        val dividerItemDecoration =
            DividerItemDecoration(this.requireContext(), DividerItemDecoration.VERTICAL)

        // The divider drawable replaces the default one that DividerItemDecoration takes from the
        // theme.
        dividerItemDecoration.setDrawable(
            recycler.getDrawableCompat(R.drawable.divider_item_support_chooser)
        )

        recycler.addItemDecoration(dividerItemDecoration)
    }
}
