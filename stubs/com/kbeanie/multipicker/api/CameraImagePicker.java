// Stand-in for CameraImagePicker of kbeanie multipicker (com.kbeanie:multipicker), which the
// registry does not serve: has the camera app take a photo into a new media store entry (request
// code 4222) and returns where, so that a picker made again with that path after the activity was
// recreated can still take the photo; the activity hands the result to submit.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class CameraImagePicker extends ImagePickerImpl {
    private static final int REQUEST_CODE = 4222;

    private String outputPath;

    public CameraImagePicker(Activity activity) {
        super(activity);
    }

    public CameraImagePicker(Activity activity, String outputPath) {
        super(activity);
        this.outputPath = outputPath;
    }

    public String pickImage() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "photo_" + System.currentTimeMillis());
        Uri output = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (output == null) {
            reportError("Cannot make a place for the photo");
            return null;
        }
        outputPath = output.toString();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return outputPath;
    }

    public void submit(Intent data) {
        deliver(outputPath != null ? Uri.parse(outputPath) : null);
    }
}
