/*
 * Keeps a three-way rating and on/off flags for review categories, and pushes each change to the
 * view. Nothing here is saved or sent elsewhere; every toggle only updates these fields and
 * redraws.
 */
package com.redmadrobot.evnovel.presentation.payment

import com.redmadrobot.evnovel.checkout2.DialogButtonStyle
import com.redmadrobot.evnovel.checkout2.ReviewCategory
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.o.b.cardlinking.CardStatesView

class RatingPresenter : BasePresenter<CardStatesView>() {

    private var state: DialogButtonStyle = DialogButtonStyle.NEUTRAL
    /**
     * All eight categories start unchecked. toggleFactor ignores any category missing from this
     * map, because its lookup returns null.
     */
    private val factorStates = mutableMapOf(
            ReviewCategory.MUSIC to false,
            ReviewCategory.FOOD to false,
            ReviewCategory.SERVICE to false,
            ReviewCategory.INTERIOR to false,
            ReviewCategory.AMBIANCE to false,
            ReviewCategory.WAITING_TIME to false,
            ReviewCategory.CLEANNESS to false,
            ReviewCategory.BAR to false)

    fun togglePositive() {
        // Pressing the same button again returns to NEUTRAL, while pressing positive when negative
        // is set switches straight to POSITIVE, and the reverse in toggleNegative.
        state = if (state == DialogButtonStyle.POSITIVE)
            DialogButtonStyle.NEUTRAL
        else
            DialogButtonStyle.POSITIVE
        viewState.showCardInfo(state)
    }

    fun toggleNegative() {
        state = if (state == DialogButtonStyle.NEGATIVE)
            DialogButtonStyle.NEUTRAL
        else
            DialogButtonStyle.NEGATIVE
        viewState.showCardInfo(state)
    }

    fun toggleFactor(factor: ReviewCategory) {
        factorStates[factor]?.let { checked ->
            factorStates[factor] = !checked
            // The same mutable map instance is passed on every change and holds the states of all
            // categories.
            viewState.showCardStates(factorStates)
        }
    }
}
