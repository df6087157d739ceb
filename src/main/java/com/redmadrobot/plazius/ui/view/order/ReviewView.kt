/*
 * A rating panel view that turns taps into presenter calls and turns presenter updates back into
 * screen state plus outward callbacks. Emotion icons and factor labels forward taps to
 * reviewPresenter, while comment edits go straight to onCommentChange through an Rx subscription.
 * The presenter answers through showCardInfo, which switches content visibility and icon alpha by
 * button style, and through showCardStates, which restyles each factor label and reports the
 * checked set. The MvpDelegate is created and attached when the view is attached to a window, and
 * saved and detached when it leaves, where the Rx subscription is also cleared.
 */
package com.redmadrobot.plazius.ui.view.order

import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.arellomobile.mvp.MvpDelegate
import com.jakewharton.rxbinding2.widget.RxTextView
import com.redmadrobot.plazius.R as EvnovelR
import com.redmadrobot.plazius.extensions.DisposableOwner
import com.redmadrobot.evnovel.extensions.getDrawableCompat
import com.redmadrobot.evnovel.presentation.payment.RatingPresenter
import com.redmadrobot.evnovel.o.b.cardlinking.CardStatesView
import com.redmadrobot.evnovel.checkout2.DialogButtonStyle
import com.redmadrobot.evnovel.checkout2.ReviewCategory as Factor

import io.reactivex.disposables.CompositeDisposable

import ru.evnovel.meyramgroup.R

class ReviewView(
    context: Context,
    private val parentDelegate: MvpDelegate<*>,
    private val onFeedbackClick: (DialogButtonStyle) -> Unit,
    private val onTagClick: (Set<Factor>) -> Unit,
    private val onCommentChange: (String) -> Unit
) : RelativeLayout(context), CardStatesView, DisposableOwner {

    /**
     * Must be assigned before the first emotion or factor tap, because the click listeners set in
     * init read it only when clicked; an earlier tap throws UninitializedPropertyAccessException.
     */
    internal lateinit var reviewPresenter: RatingPresenter

    private var animatorSet: AnimatorSet? = null
    override var compositeDisposable = CompositeDisposable()

    /**
     * Lazy, so the id is read at first window attach rather than during construction; the delegate
     * is registered under the parent with the id as a string, e.g. id 42 gives the key "42".
     */
    private val mvpDelegate: MvpDelegate<ReviewView> by lazy {
        MvpDelegate(this).also {
            it.setParentDelegate(parentDelegate, id.toString())
        }
    }

    init {
        inflate(context, R.layout.review_view_layout, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Animates the visibility switches that setContentVisible makes on the child views.
        layoutTransition = LayoutTransition()
        setupEmotionClicks()
        setupTagsAndComment()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onCreate must come before onAttach; the first call here also builds the lazy delegate.
        mvpDelegate.onCreate()
        mvpDelegate.onAttach()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the subscriptions collected through addDisposable before the delegate saves its
        // state and detaches.
        clearDisposables()
        mvpDelegate.onSaveInstanceState()
        mvpDelegate.onDetach()
    }

    private fun setupEmotionClicks() {
        findViewById<ImageView>(EvnovelR.id.emotion_positive).setOnClickListener{ reviewPresenter.togglePositive() }
        findViewById<ImageView>(EvnovelR.id.emotion_negative).setOnClickListener{ reviewPresenter.toggleNegative()}
    }

    private fun setupTagsAndComment() {
        // skipInitialValue stops the text already in the field from being emitted on subscription,
        // so onCommentChange fires only on actual edits.
        addDisposable {
            RxTextView.textChanges(findViewById<EditText>(EvnovelR.id.review_edit_text)).skipInitialValue()
                .map { it.toString() }
                .subscribe {
                    onCommentChange(it)
                }
        }

        // Each label's tag holds its Factor, which tells the click what to toggle and lets
        // showCardStates find the label again with findViewWithTag.
        listOf(
            findViewById<TextView>(EvnovelR.id.positive_music).apply { tag = Factor.MUSIC },
            findViewById<TextView>(EvnovelR.id.positive_food_mark).apply { tag = Factor.FOOD },
            findViewById<TextView>(EvnovelR.id.positive_bar).apply { tag = Factor.BAR },
            findViewById<TextView>(EvnovelR.id.positive_service).apply { tag = Factor.SERVICE },
            findViewById<TextView>(EvnovelR.id.positive_interior).apply { tag = Factor.INTERIOR },
            findViewById<TextView>(EvnovelR.id.positive_ambiance).apply { tag = Factor.AMBIANCE },
            findViewById<TextView>(EvnovelR.id.positive_waiting_time).apply { tag = Factor.WAITING_TIME },
            findViewById<TextView>(EvnovelR.id.positive_cleanness).apply { tag = Factor.CLEANNESS }
        ).forEach {
            it.setOnClickListener { reviewPresenter.toggleFactor(it.tag as Factor) }
            // The label text comes from the factor's resourceId, overriding whatever the layout
            // set.
            it.setText((it.tag as Factor).resourceId)
        }
    }

    private fun setContentVisible(state: Boolean) {
        // INVISIBLE rather than GONE keeps the hidden views' space in the layout.
        val visibility = if (state) View.VISIBLE else View.INVISIBLE
        findViewById<TextView>(EvnovelR.id.sub_title).visibility = visibility
        findViewById<EditText>(EvnovelR.id.review_edit_text).visibility = visibility
        findViewById<ConstraintLayout>(EvnovelR.id.review_layout_tags).visibility = visibility
    }

    override fun showCardInfo(state: DialogButtonStyle) {
        animatorSet?.apply {
            end()
            cancel()
        }
        // The callback receives the new style before any view is updated.
        onFeedbackClick(state)
        when (state) {
            // The chosen emotion is fully opaque and the other dimmed to 0.4, while NEUTRAL dims
            // both and hides the subtitle, comment and tags.
            DialogButtonStyle.POSITIVE -> {
                setContentVisible(true)
                findViewById<TextView>(EvnovelR.id.sub_title).text =
                    context.getString(R.string.review_title_pos)
                findViewById<ImageView>(EvnovelR.id.emotion_positive).alpha = 1f
                findViewById<ImageView>(EvnovelR.id.emotion_negative).alpha = 0.4f
            }
            DialogButtonStyle.NEGATIVE -> {
                    setContentVisible(true)
                    findViewById<TextView>(EvnovelR.id.sub_title).text =
                        context.getString(R.string.review_title_neg)

                    findViewById<ImageView>(EvnovelR.id.emotion_negative).alpha = 1f
                    findViewById<ImageView>(EvnovelR.id.emotion_positive).alpha = 0.4f
            }
            DialogButtonStyle.NEUTRAL -> {
                setContentVisible(false)
                findViewById<ImageView>(EvnovelR.id.emotion_negative).alpha = 0.4f
                findViewById<ImageView>(EvnovelR.id.emotion_positive).alpha = 0.4f
            }
        }
    }

    override fun showCardStates(states: Map<Factor, Boolean>) {
        // Уведомление подписанта об изменении всех факторов
        val checkedFactors = states.filter { it.value }
        onTagClick(checkedFactors.keys)

        // Изменение отображения фактора на экране
        states.forEach { item ->
            findViewWithTag<TextView>(item.key)?.let {
                it.background = it.getDrawableCompat(
                    if (item.value) R.drawable.standart_accent_button
                    else R.drawable.review_mark_text_background
                )
                // The one-argument setTextAppearance exists only from API 23 (M), so older
                // versions use the Context overload.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    it.setTextAppearance(if (item.value) R.style.B16_White else R.style.R16_XBlack)
                } else {
                    it.setTextAppearance(it.context, if (item.value) R.style.B16_White else R.style.R16_XBlack)
                }
            }
        }
    }
}
