/*
 * Hosts a square-crop screen that first sends the user to a document picker or the camera, chosen
 * by the "image_source" extra, then loads the chosen image into a uCrop view and returns the
 * cropped file. onCreate starts the source only on a fresh start. launchSource first asks for
 * missing permissions and is run again from onRequestPermissionsResult once they are granted.
 * onActivityResult routes the picker or camera result to a handler that offers the source uri as
 * the result when "need_to_crop" is false, then hands it to the crop view. Results go back as an
 * "image_uri" extra with RESULT_OK, or as result code 96 carrying the throwable.
 */
package com.redmadrobot.rxcropimagepicker;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.redmadrobot.evnovel.extensions.ViewUtilsKt;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;
import com.yalantis.ucrop.view.TransformImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.evnovel.meyramgroup.R;

public class RxImageCropActivity extends AppCompatActivity {
    /**
     * Encoding used for the cropped file; the cache file from tempCropUri is also named .jpg.
     */
    public static final Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;
    private UCropView cropView;
    private GestureCropImageView cropImageView;
    private View blockingView;
    /**
     * MediaStore entry created before the camera launches; the camera writes into it and
     * handleCameraResult reads it back, so it is saved and restored across recreation.
     */
    private Uri cameraPictureUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_layout);

        setupCropView();
        setupBlockingView();

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropImage();
            }
        });

        // Only on first creation: after recreation the picker or camera result still arrives
        // through onActivityResult, so launching again would open a second one.
        if (savedInstanceState == null) {
            launchSource(getIntent());
        }
    }

    /**
     * Crop image view
     */
    private void setupCropView() {
        cropView = (UCropView) findViewById(R.id.ucrop_view);
        cropImageView = cropView.getCropImageView();
        // Zoom only, no rotation, and a 1:1 crop frame.
        cropImageView.setScaleEnabled(true);
        cropImageView.setRotateEnabled(false);
        cropImageView.setTargetAspectRatio(1);
        cropImageView.setTransformImageListener(transformListener);
    }

    /**
     * Adds a clickable overlay that blocks touches on the crop view until the image is loaded.
     */
    private void setupBlockingView() {
        if (blockingView == null) {
            blockingView = new View(this);
            // -1 is MATCH_PARENT for both sides, so the overlay covers the whole photo box and
            // swallows touches while clickable.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
            blockingView.setLayoutParams(lp);
            blockingView.setClickable(true);
        }
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.ucrop_photobox_view);
        relativeLayout.addView(blockingView);
    }

    /**
     * Receives the outcome of the load started by setImageUri: a failure returns the error and
     * closes the screen, success fades the view in and releases touches.
     */
    private TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onLoadFailure(Exception e) {
            setErrorResult(e);
            finish();
        }

        @Override
        public void onRotate(float v) {

        }

        @Override
        public void onScale(float v) {

        }

        @Override
        public void onLoadComplete() {
            cropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            // Lets touches reach the crop view now that there is an image to move and zoom.
            blockingView.setClickable(false);

            supportInvalidateOptionsMenu();
        }
    };

    /**
     * Save cropped image.
     */
    protected void cropImage() {
        // Blocks touches again while the crop is being saved, so the image can't be moved or
        // zoomed mid-save.
        blockingView.setClickable(true);

        // JPEG quality on the 0 to 100 scale.
        int quality = 80;
        cropImageView.cropAndSaveImage(outputFormat, quality, new com.yalantis.ucrop.callback.BitmapCropCallback() {
            @Override
            public void onBitmapCropped(Uri uri, int i, int i1, int i2, int i3) {
                // Uses the same "image_uri" key as finishWithUri, so callers read one key whether
                // or not cropping ran.
                setResult(RESULT_OK,  new Intent().putExtra("image_uri", uri));
                finish();
            }

            @Override
            public void onCropFailure(Throwable t) {
                setErrorResult(t);
                finish();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The key must match the one read in onRestoreInstanceState.
        outState.putParcelable("cameraPictureUrl", cameraPictureUri);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraPictureUri = savedInstanceState.getParcelable("cameraPictureUrl");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reaching the running activity starts its source straight away.
        launchSource(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 1 is the request code passed in ensurePermissions.
            case 1:
                // Only the first entry is checked; launchSource then re-runs ensurePermissions,
                // which asks again for anything still missing. An empty array, as when the request
                // is interrupted, closes the screen.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchSource(getIntent());
                }
                else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 100 and 101 are the request codes set in launchSource for gallery and camera.
                case 100:
                    handleGalleryResult(data);
                    break;
                case 101:
                    handleCameraResult();
                    break;
            }
        }
        else if (resultCode == 0) {
            // 0 is RESULT_CANCELED: the user backed out of the picker or camera, so the screen
            // closes without setting a result here.
            finish();
        }
    }

    /**
     * The camera writes into the uri given as EXTRA_OUTPUT, so the picture is read from the stored
     * field rather than from the returned data.
     */
    private void handleCameraResult() {
        Uri cropUri = tempCropUri();
        // Returns the raw camera uri when the caller asked for no crop.
        finishWithUri(cameraPictureUri);
        if (cameraPictureUri != null && cropUri != null) {
            try {
                // Hides the permission background so the crop view shows.
                findViewById(R.id.request_permission_background).setVisibility(View.GONE);
                // Loads the picture with the cache file as the crop target; the outcome arrives in
                // transformListener.
                cropImageView.setImageUri(cameraPictureUri, cropUri);
            } catch (Exception e) {
                setErrorResult(e);
                finish();
            }
        } else {
            // A null uri from the MediaStore insert ends with an error result.
            setErrorResult(new NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)));
            finish();
        }
    }

    private void handleGalleryResult(Intent data) {
        // Only the single uri in getData is read.
        Uri sourceUri = data.getData();
        finishWithUri(sourceUri);
        Uri cropUri = tempCropUri();
        if (sourceUri != null && cropUri != null) {
            try {
                findViewById(R.id.request_permission_background).setVisibility(View.GONE);
                cropImageView.setImageUri(sourceUri, cropUri);
            } catch (Exception e) {
                setErrorResult(e);
                finish();
            }
        } else {
            setErrorResult(new NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)));
            finish();
        }
    }

    /**
     * If cropping is not needed, returns the source uri as the result and finishes.
     */
    private void finishWithUri(Uri sourceUri) {
        // Cropping is on unless the caller set "need_to_crop" to false.
        boolean shouldntCrop = !getIntent().getBooleanExtra("need_to_crop", true);
        if (shouldntCrop) {
            setResult(RESULT_OK, new Intent().putExtra("image_uri", sourceUri));
            finish();
        }
    }

    void launchSource(Intent src) {
        Intent intentToStart = null;
        int requestCode = 0;
        // The extra is an ImageSource2 ordinal: 0, also the default, is CAMERA and 1 is GALLERY;
        // any other value throws ArrayIndexOutOfBoundsException.
        ImageSource2 source = ImageSource2.values()[src.getIntExtra("image_source", 0)];
        // Stops while permissions are requested; onRequestPermissionsResult calls back with
        // getIntent once they are granted.
        if (!ensurePermissions(source)) {
            return;
        }
        switch (source) {
            case GALLERY:
                intentToStart = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                // Read from the activity's own intent, not from src.
                boolean allowMultipleImages = getIntent().getBooleanExtra("allow_multiple_images", false);
                intentToStart.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultipleImages);
                // Grant flags so the returned document uri can be read and its permission
                // persisted.
                intentToStart.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                intentToStart.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                intentToStart.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentToStart.setType("image/*");
                requestCode = 100;
                break;
            case CAMERA:
                // The entry is created before launch so the camera has somewhere to write, and
                // kept in the field for handleCameraResult.
                cameraPictureUri = createCameraImageUri();
                intentToStart = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intentToStart.putExtra(MediaStore.EXTRA_OUTPUT, cameraPictureUri);
                requestCode = 101;
                break;
            default:
                break;
        }
        try {
            // When no app handles the intent, a snackbar is shown and the screen stays open.
            startActivityForResult(intentToStart, requestCode);
        }
        catch (ActivityNotFoundException e) {
            showSnackbar(getString(R.string.image_crop_error_cannot_open_file_finder));
        }
    }

    private Uri tempCropUri() {
        // Same fixed cache path every time, so each crop overwrites the previous file.
        File file = new File(getCacheDir(), "temp_crop_file.jpg");
        return Uri.fromFile(file);
    }

    private Uri createCameraImageUri() {
        ContentResolver resolver = getContentResolver();
        ContentValues values = new ContentValues();
        // Titles the entry with the current time as yyyyMMdd_HHmmss in the default locale.
        String now = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        values.put(MediaStore.Images.Media.TITLE, now);
        // insert can return null, which handleCameraResult reports as missing input.
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (cropImageView != null) {
            // Stops running crop view animations when the screen leaves the foreground.
            cropImageView.cancelAllAnimations();
        }
    }

    protected void setErrorResult(Throwable throwable) {
        // Result code 96 with the throwable under the uCrop error key.
        setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", throwable));
    }

    /**
     * Returns true only when every needed permission is held: CAMERA for the camera source, and
     * storage write for both sources. Otherwise it asks for the missing ones with request code 1
     * and returns false; for example, camera with storage already granted asks only for CAMERA.
     */
    boolean ensurePermissions(ImageSource2 source) {
        List<String> permissions = new ArrayList<>();
        if (source == ImageSource2.CAMERA && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
             permissions.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 1);
            return false;
        }
        return true;
    }

    private void showSnackbar(String message) {
        // Error styled: error background and white sans-serif text with no line limit or ellipsis,
        // so long messages show in full.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.ucrop_photobox_view), message, Snackbar.LENGTH_SHORT);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarLayout.setBackgroundColor(ViewUtilsKt.getColorCompat(this, R.color.colorError));
        TextView snackTextView = snackbarLayout.findViewById(R.id.snackbar_text);
        snackTextView.setTextColor(ViewUtilsKt.getColorCompat(this, R.color.white));
        snackTextView.setTypeface(Typeface.SANS_SERIF);
        snackTextView.setMaxLines(Integer.MAX_VALUE);
        snackTextView.setEllipsize(null);
        TextView actionTextView = snackbarLayout.findViewById(R.id.snackbar_action);
        actionTextView.setTextColor(ViewUtilsKt.getColorCompat(this, R.color.white));
        actionTextView.setTypeface(Typeface.SANS_SERIF);
        snackbar.show();
    }
}
