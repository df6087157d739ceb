package com.redmadrobot.evnovel.ui.activity

/**
 * The screen fragments cast their activity to: a [MessageDisplay] (every BaseActivity is one).
 */
typealias BaseScreen = MessageDisplay
