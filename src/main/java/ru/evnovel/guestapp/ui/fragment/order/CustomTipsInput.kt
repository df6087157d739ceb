/*
 * Each edit of the custom tip field is parsed by the presenter and applied as the tip amount.
 * Invoking this subscribes to the field and returns the subscription, which the caller must
 * dispose.
 */
package ru.evnovel.guestapp.ui.fragment.order

import com.jakewharton.rxbinding2.widget.textChanges
import com.redmadrobot.plazius.R
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.plazius.ui.view.FocusableEditText
import io.reactivex.disposables.Disposable
import timber.log.Timber

internal class CustomTipsInput(val fragment: CheckFragment) : () -> Disposable {
    override fun invoke(): Disposable {
        val editTextView = fragment.view!!
            .findViewById<FocusableEditText>(R.id.layout_check_tips_custom_sum)
        // skip(1) drops the current text that textChanges emits on subscribe, so only the user's
        // edits change the tip.
        return editTextView.textChanges().skip(1)
            .map { text: CharSequence ->
                fragment.localOrderPresenter.parseCustomTips(
                    text.toString()
                )
            }
            .subscribeIgnore { customTipSum: Int ->
                Timber.tag("CheckFragment")
                    .d("Custom tips sum $customTipSum")
                fragment.localOrderPresenter.applyTipsAmount(
                    3,
                    customTipSum
                )
            }
    }
}
