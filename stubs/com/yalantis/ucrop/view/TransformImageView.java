// Stand-in for TransformImageView of uCrop (com.yalantis:ucrop), which the registry does not serve:
// an image view that loads a picture from a uri (scaled down to at most 2048 px a side), keeps it
// under a matrix that can be scaled and moved, and tells a listener about loading and scaling.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class TransformImageView extends ImageView {
    private static final int MAX_SIDE = 2048;

    protected final Matrix imageMatrix = new Matrix();
    protected Bitmap bitmap;
    protected Uri outputUri;
    protected TransformImageListener transformImageListener;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        transformImageListener = listener;
    }

    /** Loads the picture at inputUri; the crop is later written to outputUri. */
    public void setImageUri(Uri inputUri, Uri outputUri) {
        // The picture is decoded here on the calling thread and its EXIF orientation is not
        // applied; uCrop decodes in the background and turns the picture by that orientation
        // before showing it.
        this.outputUri = outputUri;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(inputUri, options);
            options.inSampleSize = 1;
            while (options.outWidth / options.inSampleSize > MAX_SIDE || options.outHeight / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap loaded = decode(inputUri, options);
            if (loaded == null) throw new IOException("Cannot decode an image from " + inputUri);
            bitmap = loaded;
            setImageBitmap(loaded);
            placeImage();
            if (transformImageListener != null) transformImageListener.onLoadComplete();
        } catch (Exception e) {
            if (transformImageListener != null) transformImageListener.onLoadFailure(e);
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Cannot open " + uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeImage();
    }

    /** Sets the starting place of the loaded picture once the view has a size. */
    protected void placeImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        applyMatrix();
    }

    protected void applyMatrix() {
        setImageMatrix(imageMatrix);
        invalidate();
    }

    protected float currentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // Only MSCALE_X is read here; uCrop's scale also takes in MSKEW_Y, so the two differ once
        // the matrix holds a rotation.
        return values[Matrix.MSCALE_X];
    }

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }
}
