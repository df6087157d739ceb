/*
 * Retry handler for an error row: it marks the row's AdapterItem as changed, runs the reload
 * callback, then switches the row from its error container to the loading indicator, the reverse
 * of what BaseItemAdapter.bindError shows.
 */
package com.redmadrobot.evnovel.ui.adapter

import android.view.View
import android.widget.LinearLayout
import com.redmadrobot.util.ViewVisibility
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.plazius.ui.view.DottedProgressView

class ErrorRetryClickListener(
    private val itemView: View,
    private val item: AdapterItem<*>,
    private val reloadListener: () -> Unit
) : View.OnClickListener {

    override fun onClick(view: View?) {
        item.changed = true

        reloadListener()

        ViewVisibility.show(itemView.findViewById<DottedProgressView>(ViewIds.id.adapter_places_error_container_loading))
        ViewVisibility.hide(itemView.findViewById<LinearLayout>(ViewIds.id.adapter_places_error_container_error))
    }
}
