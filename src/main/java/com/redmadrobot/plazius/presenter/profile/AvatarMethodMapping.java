/*
 * Maps AvatarMethod ordinals to switch case numbers: GALLERY to 1 and CAMERA to 2.
 */
package com.redmadrobot.plazius.presenter.profile;

import com.redmadrobot.evnovel.model.app.profile.AvatarMethod;

// Ordinal lookup table used by switches over AvatarMethod.
public final class AvatarMethodMapping {
    /**
     * Any AvatarMethod constant not listed below keeps 0, so a switch using this table treats it
     * as the default case.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[AvatarMethod.values().length];

    static {
        $EnumSwitchMapping$0[AvatarMethod.GALLERY.ordinal()] = 1;
        $EnumSwitchMapping$0[AvatarMethod.CAMERA.ordinal()] = 2;
    }
}
