/*
 * A subclass of CheckFragment2 that adds only a factory filling in the arguments CheckFragment2
 * reads.
 */
package ru.evnovel.guestapp.ui.fragment.order

import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.plazius.ui.fragment.check.CheckFragment2

/**
 * The check (bill) screen of the X build. Its screen is [CheckFragment2] (which keeps its
 * arguments under "CheckFragment." keys); this class is the name Moxy's reflector and the router
 * know it by, and the binder, click listeners and lambdas of this package belong to it.
 */
class CheckFragment : CheckFragment2() {

    companion object {

        /**
         * The arguments bundle comes from a temporary CheckFragment2, so its keys and values match
         * what the parent reads.
         */
        fun newInstance(params: CheckParams): CheckFragment =
            CheckFragment().apply { arguments = CheckFragment2.newInstance(params).arguments }
    }
}
