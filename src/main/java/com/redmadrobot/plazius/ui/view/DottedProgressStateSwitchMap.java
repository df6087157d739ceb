package com.redmadrobot.plazius.ui.view;

// Ordinal lookup table used when switching over the dotted progress animation state.
public final class DottedProgressStateSwitchMap {
    /**
     * Indexed by ordinal; any state not listed maps to 0 and falls to the default branch.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[DottedProgressView.AnimationState.values().length];

    static {
        // Labels 1 to 3 map GROWING, ROTATING and STOPPED to the cases.
        $EnumSwitchMapping$0[DottedProgressView.AnimationState.GROWING.ordinal()] = 1;
        $EnumSwitchMapping$0[DottedProgressView.AnimationState.ROTATING.ordinal()] = 2;
        $EnumSwitchMapping$0[DottedProgressView.AnimationState.STOPPED.ordinal()] = 3;
    }
}
