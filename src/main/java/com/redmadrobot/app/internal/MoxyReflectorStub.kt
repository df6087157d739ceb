package com.redmadrobot.app.internal

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.MvpView

/**
 * A presenter no screen uses: it is here so that Moxy's processor finds a presenter in this
 * module and generates the module's reflector; App refers to it so that it is kept.
 */
@InjectViewState
class MoxyReflectorStub : MvpPresenter<MvpView>()
