/*
 * A RecyclerView adapter that keeps its list in an AsyncListDiffer and passes every view-holder
 * step to an AdapterDelegatesManager. setItems submits a new list, and the differ computes the
 * diff off the main thread. It then publishes currentList and sends the changes to this adapter,
 * so the count, view type and binding all read the same snapshot. The manager gets a layout
 * inflater only when the adapter is attached to a RecyclerView.
 */
package ru.evnovel.guestapp.ui.view.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.AdapterDelegatesManager

class AsyncListDifferDelegationAdapter<T>(
  delegates: Array<AdapterDelegate<in T>>,
  callback: DiffUtil.ItemCallback<T>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  // Fallback callback: items match by equality, contents are always rebound
  private val DEFAULT_DIFF_UTIL by lazy {
    // This callback is typed Any so it can be cast to the element type. Because contents never
    // match, every item that the diff keeps gets a change notification and is bound again.
    object : DiffUtil.ItemCallback<Any>() {
      override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
      }

      override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
      }
    }
  }

  /**
   * The delegates given one by one, with the default diff callback.
   */
  @Suppress("UNCHECKED_CAST")
  constructor(vararg delegates: AdapterDelegate<in T>) : this(delegates as Array<AdapterDelegate<in T>>)

  private var layoutInflater: LayoutInflater? = null
  val delegatesManager: AdapterDelegatesManager<T> =
      AdapterDelegatesManager<T>(delegates)
  /**
   * The differ is built during construction, with this adapter as its update target. A null
   * callback falls back to the default equality callback above.
   */
  private val differ: AsyncListDiffer<T> =
      AsyncListDiffer(
        this, callback
          ?: DEFAULT_DIFF_UTIL as DiffUtil.ItemCallback<T>
      )

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    // The inflater comes from the first RecyclerView's context and is kept. Attaching to another
    // RecyclerView later reuses it and passes it to the manager again.
    if (layoutInflater == null) {
      layoutInflater = LayoutInflater.from(recyclerView.context)
    }
    layoutInflater?.let {
      delegatesManager.setLayoutInflater(it)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return delegatesManager.onCreateViewHolder(parent, viewType)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The position indexes differ.currentList, which is the list the differ last published, not
    // the list most recently passed to setItems.
    delegatesManager.onBindViewHolder(
      differ.currentList, position, holder
      )
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
  ) {
    delegatesManager.onBindViewHolder(
      differ.currentList,
      position,
      holder,
      payloads
    )
  }

  override fun getItemViewType(position: Int): Int {
    return delegatesManager.getItemViewType(differ.currentList, position)
  }

  override fun getItemCount(): Int {
    return differ.currentList.size
  }

  fun getItems(): List<T> {
    return differ.currentList
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    delegatesManager.onViewRecycled(holder)
  }

  override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
    return delegatesManager.onFailedToRecycleView(holder)
  }

  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    delegatesManager.onViewAttachedToWindow(holder)
  }

  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    delegatesManager.onViewDetachedFromWindow(holder)
  }

  /**
   * This returns at once, and the new list shows up in getItems and getItemCount only after the
   * diff finishes. AsyncListDiffer ignores a submit of the same list instance that it already
   * holds.
   */
  fun setItems(items: List<T>) {
    differ.submitList(items)
  }
}
