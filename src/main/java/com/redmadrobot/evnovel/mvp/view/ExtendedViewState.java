package com.redmadrobot.evnovel.mvp.view;

/**
 * No commands: ExtendedView declares no methods of its own.
 */
public class ExtendedViewState extends com.b.a.b.a_2<ExtendedView> implements ExtendedView {

}
