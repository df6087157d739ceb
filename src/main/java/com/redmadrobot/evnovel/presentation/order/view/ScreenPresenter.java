package com.redmadrobot.evnovel.presentation.order.view;

import com.b.a.b.a_2;

/**
 * Has no members of its own; all behaviour comes from a_2.
 */
public class ScreenPresenter extends a_2<ScreenView> implements ScreenView {
}
