/*
 * Moxy view state for ExtendedView that adds no commands of its own to record or replay.
 */
package com.redmadrobot.evnovel.mvp.view;

public class ExtendedViewState extends com.arellomobile.mvp.viewstate.MvpViewState<ExtendedView> implements ExtendedView {

}
