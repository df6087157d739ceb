/*
 * Lists the two image sources, whose ordinals are passed as an intent extra.
 */
package com.redmadrobot.rxcropimagepicker;

public enum ImageSource2 {
    CAMERA, GALLERY
}
