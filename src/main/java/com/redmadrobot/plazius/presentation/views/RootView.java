package com.redmadrobot.plazius.presentation.views;

import com.arellomobile.mvp.MvpView;

/**
 * Marker type; it adds no methods beyond MvpView.
 */
public interface RootView extends MvpView { }
