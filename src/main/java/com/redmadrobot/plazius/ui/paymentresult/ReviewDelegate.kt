/*
 * Hosts the review form in the payment result list. Any PlaceholderItem position gets the
 * item_review layout. Binding places one ReviewView into the layout's main FrameLayout and hands
 * it the parent MvpDelegate plus three callbacks, for feedback buttons, tag selection and comment
 * edits. The item's own data is never read; the position only marks where the form goes.
 */
package com.redmadrobot.plazius.ui.paymentresult

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.evnovel.checkout2.DialogButtonStyle
import com.redmadrobot.evnovel.checkout2.ReviewCategory
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model2.PlaceholderItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import com.redmadrobot.plazius.ui.view.order.ReviewView
import ru.evnovel.meyramgroup.R

class ReviewDelegate(
    private val parentDelegate: com.arellomobile.mvp.MvpDelegate<*>,
    private val onFeedbackClick: (DialogButtonStyle) -> Unit,
    private val onTagClick: (Set<ReviewCategory>) -> Unit,
    private val onCommentChangeListener: (String) -> Unit
) : AdapterDelegate<DisplayableItem>() {
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is PlaceholderItem
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_review, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val view = holder.itemView
        val context = view.context
        val container = view.findViewById<FrameLayout>(ViewIds.item_review_container_main)
        // Rebinding the same holder would otherwise stack another ReviewView. Because any existing
        // ReviewView child ends the bind early, the container holds at most one, and that view and
        // its state survive rebinds.
        if ((0 until container.childCount).any { container.getChildAt(it) is ReviewView }) return
        // The ReviewView is built in code rather than inflated, so its callbacks and parent
        // delegate arrive through the constructor.
        val reviewView =
            ReviewView(
                context,
                parentDelegate,
                onFeedbackClick,
                onTagClick,
                onCommentChangeListener
            )
        container.addView(reviewView)
    }
}
