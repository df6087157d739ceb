/*
 * Turns lambdas into a list item delegate. The `on` lambda picks the items it handles, the
 * inflater lambda builds the view, and the optional initializer configures each new holder. After
 * that, the bind, recycle, attach and detach events are forwarded to whatever callbacks that
 * holder stores, and null callbacks are skipped.
 */
package ru.evnovel.guestapp.ui.view.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * @param on Функция проверки на применимость делегата
 * @param layout Вью лейаут
 * @param layoutInflater инфлейтер
 * @param initializerBlock блок инициализации вьюхолдера
 */
@Suppress("UNCHECKED_CAST")
class DslListAdapterDelegate<I : T, T>(
    @LayoutRes private val layout: Int,
    private val on: (item: T, items: List<T>, position: Int) -> Boolean,
    private val initializerBlock: (AdapterDelegateViewHolder<I>.() -> Unit)? = null,
    private val layoutInflater: (inflater: LayoutInflater, parent: ViewGroup, resId: Int) -> View
) : ListItemAdapterDelegate<I, T, AdapterDelegateViewHolder<I>>() {

    /**
     * The decision is left entirely to the lambda, which also receives the whole list and the
     * position, so matching can depend on neighbouring items.
     */
    override fun isForViewType(item: T, items: List<T>, position: Int): Boolean =
        on.invoke(item, items, position)

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): AdapterDelegateViewHolder<I> {
        val holder = AdapterDelegateViewHolder<I>((layoutInflater(inflater, parent, layout)))
        // Runs once for each created holder, right after inflation, and not on each bind, so it
        // must not depend on a particular item.
        initializerBlock?.invoke(holder)
        return holder
    }

    override fun onBindViewHolder(
        item: I,
        holder: AdapterDelegateViewHolder<I>,
        payloads: List<Any>
    ) {
        // The item is stored on the holder before the bind callback runs, so the callback sees the
        // current item; payloads are passed through unchanged.
        with(holder) {
            // Если вы хотите использовать payload локально в байнде, cм. ListItemAdapterDelegate#onBindViewHolder
            _item = item as Any

            _bind?.invoke(payloads)
        }
    }

    /**
     * The cast assumes that every holder reaching this delegate was created by its
     * onCreateViewHolder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        with(holder as AdapterDelegateViewHolder<I>) {
            _onViewRecycled?.invoke()
        }
    }

    /**
     * If the holder has no failed-to-recycle callback, the base class answer is returned instead.
     */
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean =
        (holder as AdapterDelegateViewHolder<I>)._onFailedToRecycleView?.invoke()
            ?: super.onFailedToRecycleView(holder)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        with(holder as AdapterDelegateViewHolder<I>) {
            _onViewAttachedToWindow?.invoke()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        with(holder as AdapterDelegateViewHolder<I>) {
            _onViewDetachedFromWindow?.invoke()
        }
    }

}
