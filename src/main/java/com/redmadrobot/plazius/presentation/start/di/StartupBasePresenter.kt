package com.redmadrobot.plazius.presentation.start.di

import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.screen.ScreenView

/**
 * Base for the startup screen presenter, fixing its view type to ScreenView.
 */
abstract class StartupBasePresenter : BasePresenter<ScreenView>()
