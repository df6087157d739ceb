/*
 * Supplies the list adapter with an item type that inflates a layout holding one image view. It
 * fills that view with the drawable resource carried by each dish item.
 */
package ru.evnovel.guestapp.ui.activity.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.evnovel.model.app.onboarding.DishView
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.meyramgroup.R

/**
 * Делегат адаптера для изображений блюд
 */
class DishesDelegate : AdapterDelegate<DisplayableItem>() {
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.view_dish_image, parent, false)
        return ViewHolder(view)
    }

    /**
     * Casts the holder and the item without checks, so the list must hold only DishView entries at
     * the positions this delegate serves. Payloads are ignored, and every bind sets the image
     * resource again.
     */
    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        holder as ViewHolder
        val item = items[position] as DishView


        holder.dishImage.setImageResource(item.idImage)
    }

    /**
     * Returns true for every position, so this delegate claims every item it is asked about.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int) = true

    class ViewHolder(
            view: View
    ) : RecyclerView.ViewHolder(view) {
        val dishImage: ImageView = view.findViewById(ViewIds.dish_image_view)
    }
}
