package com.redmadrobot.plazius.ui.activity

import com.redmadrobot.evnovel.ui.activity.MessageDisplay

/**
 * The screen fragments cast their activity to: a [MessageDisplay] (every BaseActivity is one).
 */
typealias BaseScreen = MessageDisplay
