/*
 * Single-choice list of Gender values, drawn as radio rows from dialog_gender_item, whose only
 * shared state is selectedPosition. bindHolder checks the button whose adapter position equals
 * selectedPosition. A user check or a row tap sets selectedPosition and calls
 * notifyDataSetChanged, so every row rebinds and at most one stays checked. These updates are
 * posted to the Handler, so the full rebind runs after the current check or click event finishes.
 */
package com.redmadrobot.plazius.ui.adapters.profile

import android.os.Handler
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.App
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.evnovel.model.enum_to_splitt.Gender
import com.redmadrobot.plazius.model.recycler.ConstantValueAdapter
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import com.redmadrobot.plazius.ui.profile.getResourceId
import ru.evnovel.meyramgroup.R

class GenderAdapter(
    list: List<Gender>,
    var selectedPosition: Int) : ConstantValueAdapter(list) {
    /**
     * Created with the no-argument constructor, so it uses the constructing thread's Looper, and
     * posted updates run there.
     */
    private var handler = Handler()
    // Set while binding so that programmatic check changes are ignored
    private var updating = false

    private val layoutResId = R.layout.dialog_gender_item

    override fun getLineResourceId(): Int {
        return layoutResId
    }

    override fun bind(holder: RecyclerView.ViewHolder, what: Any, position: Int) {
        bindHolder(holder as ItemViewHolder, what as Gender, position)
    }

    override fun createHolder(view: View): RecyclerView.ViewHolder {
        return createViewHolder(view)
    }

    fun createViewHolder(view: View): ItemViewHolder {
        ItemViewHolder(view).apply {
            rootView.findViewById<RadioButton>(ViewIds.radio_button)
                .setOnCheckedChangeListener { buttonView, isChecked ->
                    if (!updating) {
                        handler.post {
                            // The tag holds the adapter position written in bindHolder, and a
                            // missing or non-Int tag falls back to position 0.
                            selectedPosition = buttonView?.tag as? Int ?: 0
                            notifyDataSetChanged()
                        }
                    }
                }
            return this
        }
    }

    fun bindHolder(holder: ItemViewHolder, item: Gender, position: Int) {
        updating = true
        // The tag must be written before isChecked, because the listener reads it to learn which
        // row was checked.
        holder.rootView.findViewById<RadioButton>(ViewIds.radio_button).tag = holder.adapterPosition
        holder.rootView.findViewById<RadioButton>(ViewIds.radio_button).isChecked = holder.adapterPosition == selectedPosition
        updating = false
        holder.rootView.findViewById<TextView>(ViewIds.text).text = App.appContext.getString(item.getResourceId())

        holder.rootView.setOnClickListener { handler.post {
            selectedPosition = holder.adapterPosition
            notifyDataSetChanged()
        } }
    }

}
