// Stand-in for the common part of the image pickers of kbeanie multipicker
// (com.kbeanie:multipicker), which the registry does not serve: a picked image is copied into a
// file of the app (scaled down first when it is larger than the size set by ensureMaxSize) and
// handed to the callback.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public abstract class ImagePickerImpl {
    protected final Activity activity;
    private ImagePickerCallback callback;
    private int maxWidth;
    private int maxHeight;

    ImagePickerImpl(Activity activity) {
        this.activity = activity;
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    public void ensureMaxSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
    }

    /** Copies the image at source into the app's files and tells the callback. */
    void deliver(Uri source) {
        if (callback == null) return;
        if (source == null) {
            callback.onError("No image was picked");
            return;
        }
        // Decoding, scaling and copying run here, on the thread that called submit, and the
        // callback is called before deliver returns. The multipicker library does this work on a
        // background thread and posts the callback to the UI thread.
        try {
            File dir = new File(activity.getFilesDir(), "picked_images");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
            File file = new File(dir, "image_" + System.currentTimeMillis() + ".jpg");
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = open(source);
            try {
                BitmapFactory.decodeStream(in, null, bounds);
            } finally {
                in.close();
            }
            boolean tooLarge = maxWidth > 0 && maxHeight > 0 && (bounds.outWidth > maxWidth || bounds.outHeight > maxHeight);
            OutputStream out = new FileOutputStream(file);
            try {
                in = open(source);
                try {
                    if (tooLarge) writeScaled(in, bounds, out);
                    else copy(in, out);
                } finally {
                    in.close();
                }
            } finally {
                out.close();
            }
            callback.onImagesChosen(Collections.singletonList(new ChosenImage(file.getAbsolutePath(), file.length())));
        } catch (Exception e) {
            callback.onError(String.valueOf(e.getMessage()));
        }
    }

    void reportError(String message) {
        if (callback != null) callback.onError(message);
    }

    private InputStream open(Uri uri) throws IOException {
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Cannot open " + uri);
        return in;
    }

    private void writeScaled(InputStream in, BitmapFactory.Options bounds, OutputStream out) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth || bounds.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        if (bitmap == null) throw new IOException("Not an image");
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
