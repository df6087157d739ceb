// Stand-in for ImagePickerCallback of kbeanie multipicker (com.kbeanie:multipicker), which the
// registry does not serve: told which images were picked, or why picking failed.
package com.kbeanie.multipicker.api.callbacks;

import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.List;

public interface ImagePickerCallback {
    void onImagesChosen(List<ChosenImage> images);

    void onError(String message);
}
