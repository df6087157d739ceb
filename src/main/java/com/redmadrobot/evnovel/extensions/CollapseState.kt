package com.redmadrobot.evnovel.extensions

/**
 * These are the states reported by addCollapseListener.
 */
enum class CollapseState {
    /** State when AppbarLayout is fully expanded */
    EXPANDED,

    /** State when AppbarLayout is fully collapsed */
    COLLAPSED,

    /** All other cases */
    IDLE
}
