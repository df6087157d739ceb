// Stand-in for ImagePicker of kbeanie multipicker (com.kbeanie:multipicker), which the registry
// does not serve: opens the system picker for an image (request code 3111); the activity hands the
// result to submit.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker extends ImagePickerImpl {
    private static final int REQUEST_CODE = 3111;

    public ImagePicker(Activity activity) {
        super(activity);
    }

    /** No thumbnails are ever made by this picker, so there is nothing to switch. */
    public void shouldGenerateThumbnails(boolean generateThumbnails) {
    }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void submit(Intent data) {
        deliver(data != null ? data.getData() : null);
    }
}
