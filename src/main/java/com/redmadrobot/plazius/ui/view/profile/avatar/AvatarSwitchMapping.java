/*
 * Fills a table indexed by AvatarImageView.Mode ordinal: PREVIEW maps to 1, NO_SET to 2 and SET to
 * 3; modes not listed stay 0.
 */
package com.redmadrobot.plazius.ui.view.profile.avatar;

// Maps enum ordinals to when-branch indices.
public final class AvatarSwitchMapping {
  public static final int[] $EnumSwitchMapping$0 = new int[AvatarImageView.Mode.values().length];

  static {
    $EnumSwitchMapping$0[AvatarImageView.Mode.PREVIEW.ordinal()] = 1;
    $EnumSwitchMapping$0[AvatarImageView.Mode.NO_SET.ordinal()] = 2;
    $EnumSwitchMapping$0[AvatarImageView.Mode.SET.ordinal()] = 3;
  }
}
