/*
 * Ties each screen-change style to the four animations set on a FragmentTransaction. Callers pass
 * a transaction through applyTo and get the same transaction back for chaining.
 */
package com.redmadrobot.evnovel.extensions

import androidx.fragment.app.FragmentTransaction
import ru.evnovel.meyramgroup.R

enum class SlideDirection {

    FADE {
        override fun applyTo(fragmentTransaction: FragmentTransaction): FragmentTransaction =
            fragmentTransaction.setCustomAnimations(
                R.anim.fade_in,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.fade_out
            )
    },

    SLIDE_FROM_RIGHT {
        // The arguments are enter, exit, pop enter and pop exit, so going back plays the reverse
        // slide.
        override fun applyTo(fragmentTransaction: FragmentTransaction): FragmentTransaction =
            fragmentTransaction.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
    },

    SLIDE_FROM_LEFT {
        override fun applyTo(fragmentTransaction: FragmentTransaction): FragmentTransaction =
            fragmentTransaction.setCustomAnimations(
                R.anim.enter_from_left,
                R.anim.exit_to_right,
                R.anim.enter_from_right,
                R.anim.exit_to_left
            )
    },

    NONE {
        // Leaves any animations already set on the transaction unchanged.
        override fun applyTo(fragmentTransaction: FragmentTransaction) = fragmentTransaction
    };

    abstract fun applyTo(fragmentTransaction: FragmentTransaction): FragmentTransaction
}
