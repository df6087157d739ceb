package com.redmadrobot.plazius.presentation.views;

import com.registry.i_2;

/**
 * Marker type; it adds no methods beyond i_2.
 */
public interface RootView extends i_2 { }
