/*
 * Shows a split-order invite participant button that animates its width and swaps a progress bar
 * for an icon once an invite link arrives. The delegate passes its click callback and a shared
 * BehaviorSubject of link-loading state into InviteViewHolder.bind. bind first calls dispose,
 * which cancels any width animation, then registers click and loading-state handlers through
 * safeSubscribe. A BehaviorSubject replays its latest value, so a newly bound holder shows the
 * current loading state at once. onViewRecycled disposes the holder when its view leaves use.
 */
package com.redmadrobot.plazius.ui.selection

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.view.clicks
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.evnovel.extensions.dpToPxInt
import com.redmadrobot.evnovel.extensions.setInvisible
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.model.app.ShareLink
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderInviteItem
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.splitorder.state.SplitInviteLinkSubjectData
import com.redmadrobot.view.circle.CircleImageView

import io.reactivex.Completable

import java.util.concurrent.TimeUnit

import ru.evnovel.meyramgroup.R

class SplitOrderInviteDelegate(
    private val onClickListener: (ShareLink.SplitOrderInviteLink?) -> Unit,
    private val loadingStateObservable: io.reactivex.subjects.BehaviorSubject<SplitInviteLinkSubjectData>,
) : AdapterDelegate<DisplayableItem>() {

    companion object {
        /**
         * Shared by the width animation and the progress bar fade-out.
         */
        private const val ANIMATION_DURATION_MS = 300L
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is SplitOrderInviteItem
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder {
        return InviteViewHolder(
            layoutInflater.inflate(R.layout.item_split_order_invite_participant, parent, false)
        )
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        val item = items[position] as SplitOrderInviteItem
        (holder as InviteViewHolder).bind(item, onClickListener, loadingStateObservable)
    }

    /**
     * The safe cast makes holders of any other type a no-op.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? InviteViewHolder)?.dispose()
    }

    private class InviteViewHolder(val root: View) : BaseViewHolder(root) {
        /**
         * Holds the last link received from the subject and is null until one arrives. The click
         * handler forwards whatever value is here at tap time.
         */
        private var inviteLink: ShareLink.SplitOrderInviteLink? = null
        private val progressBar: ProgressBar = root.findViewById(ViewIds.invite_link_progress)
        private val iconView: CircleImageView = root.findViewById(ViewIds.invite_icon)
        /**
         * Kept so dispose can cancel a running width animation before a rebind starts another.
         */
        private var widthAnimator: ValueAnimator? = null

        fun bind(
            item: SplitOrderInviteItem,
            onClickListener: (ShareLink.SplitOrderInviteLink?) -> Unit,
            loadingStateObservable: io.reactivex.subjects.BehaviorSubject<SplitInviteLinkSubjectData>,
        ) {
            // Must run first; otherwise an animator left from the previous item could keep writing
            // the same layout width alongside the new one.
            dispose()

            if (item.shouldExpand) {
                // Expansion is delayed by a 500 ms timer. The error handler is empty, so a failed
                // timer leaves the width unchanged.
                safeSubscribe {
                    Completable.timer(500, TimeUnit.MILLISECONDS)
                        .applyIoToMain()
                        .subscribe({
                            // Measuring with UNSPECIFIED specs yields the content's natural width,
                            // which becomes the animation target.
                            root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                            animateWidth(root.measuredWidth)
                        }, {})
                }
            } else {
                // The collapsed width is 46 dp converted to pixels.
                animateWidth(dpToPxInt(46))
            }

            // subscribe on clicks
            safeSubscribe { root.clicks().subscribeIgnore { onClickListener(inviteLink) } }
            // subscribe on loading state
            safeSubscribe {
                // An exception switches to the icon at once. A link is stored and the bar fades
                // out over 300 ms before the switch. Any other value shows the loading state
                // again.
                loadingStateObservable.subscribe { result: SplitInviteLinkSubjectData ->
                    if (result.exception != null) {
                        progressBar.setInvisible()
                        iconView.setVisible()
                    } else if (result.link != null) {
                        this.inviteLink = result.link
                        progressBar.animate()
                            .setDuration(ANIMATION_DURATION_MS)
                            .alpha(0f)
                            .withEndAction {
                                progressBar.setInvisible()
                                iconView.setVisible()
                            }
                            .start()
                    } else {
                        // Alpha must be reset because an earlier fade leaves it at 0, which would
                        // keep the bar unseen even after setVisible.
                        progressBar.alpha = 1f
                        progressBar.setVisible()
                        iconView.setInvisible()
                    }
                }
            }
        }

        private fun animateWidth(width: Int) {
            // Animates from whatever width layoutParams holds now, writing each frame's value back
            // and requesting layout. For example, it goes from 46 dp in pixels to a measured 200
            // px over 300 ms.
            widthAnimator = ValueAnimator.ofInt(
                root.layoutParams.width,
                width,
            ).apply {
                addUpdateListener {
                    root.layoutParams.width = it.animatedValue as Int
                    root.requestLayout()
                }
                duration = ANIMATION_DURATION_MS
                start()
            }
        }

        /**
         * Cancels the animator before the base holder's own cleanup.
         */
        override fun dispose() {
            widthAnimator?.cancel()
            super.dispose()
        }
    }
}
