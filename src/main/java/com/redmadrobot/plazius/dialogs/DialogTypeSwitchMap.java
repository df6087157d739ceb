package com.redmadrobot.plazius.dialogs;

import com.redmadrobot.plazius.display.DialogType;

// Maps enum ordinals to the case indices used by switch statements.
public final class DialogTypeSwitchMap {
    /**
     * Indexed by ordinal; a constant not set here keeps 0, which matches no case and falls to the
     * default branch.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[DialogType.values().length];

    static {
        $EnumSwitchMapping$0[DialogType.Common.ordinal()] = 1;
        $EnumSwitchMapping$0[DialogType.Dialog.ordinal()] = 2;
        $EnumSwitchMapping$0[DialogType.TableDialog.ordinal()] = 3;
    }
}
