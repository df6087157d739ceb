package com.redmadrobot.evnovel.presentation.organization.viewstate;

import com.b.a.b.a_2;

/**
 * This class forwards no calls of its own. All its behaviour comes from a_2.
 */
public class DialogViewState extends a_2<DialogView>
        implements DialogView {
}
