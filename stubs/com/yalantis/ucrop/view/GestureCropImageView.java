// Stand-in for GestureCropImageView of uCrop (com.yalantis:ucrop), which the registry does not
// serve. It shows a centred crop frame of the target aspect ratio over a dimmed picture; the
// picture can be moved with one finger and, when scaling is enabled, pinched; it always covers
// the frame. cropAndSaveImage writes the part under the frame to the output uri off the main
// thread and reports back on it. Rotation by gesture is not offered (the app turns it off).
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.OutputStream;

public class GestureCropImageView extends TransformImageView {
    private final RectF cropRect = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector moveDetector;
    private float targetAspectRatio = 1f;
    private boolean scaleEnabled = true;
    private boolean rotateEnabled;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x8C000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Pinching has no upper limit here. uCrop's crop view by default caps the scale at
                // ten times the scale that first fills the frame.
                imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                if (transformImageListener != null) transformImageListener.onScale(currentScale());
                return true;
            }
        });
        // Only dragging is handled. uCrop's GestureCropImageView also zooms in, step by step, on a
        // double tap, and this view ignores double taps.
        moveDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                imageMatrix.postTranslate(-distanceX, -distanceY);
                keepFrameCovered();
                return true;
            }
        });
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        placeImage();
    }

    /** Nothing animates the picture here: it settles at once after each gesture. */
    public void cancelAllAnimations() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        if (scaleEnabled) scaleDetector.onTouchEvent(event);
        moveDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void placeImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        float inset = 16 * getResources().getDisplayMetrics().density;
        float width = getWidth() - 2 * inset;
        float height = getHeight() - 2 * inset;
        if (width / height > targetAspectRatio) width = height * targetAspectRatio;
        else height = width / targetAspectRatio;
        cropRect.set((getWidth() - width) / 2f, (getHeight() - height) / 2f, (getWidth() + width) / 2f, (getHeight() + height) / 2f);
        float scale = Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * scale / 2f, cropRect.centerY() - bitmap.getHeight() * scale / 2f);
        applyMatrix();
    }

    /** Scales up and moves the picture back as needed so that no part of the frame is left empty. */
    private void keepFrameCovered() {
        RectF image = imageBounds();
        float grow = Math.max(cropRect.width() / image.width(), cropRect.height() / image.height());
        if (grow > 1f) {
            imageMatrix.postScale(grow, grow, cropRect.centerX(), cropRect.centerY());
            image = imageBounds();
        }
        float dx = image.left > cropRect.left ? cropRect.left - image.left : Math.max(0, cropRect.right - image.right);
        float dy = image.top > cropRect.top ? cropRect.top - image.top : Math.max(0, cropRect.bottom - image.bottom);
        imageMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    private RectF imageBounds() {
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(bounds);
        return bounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // In uCrop, GestureCropImageView draws only the picture, and the dimmed surround and the
        // frame come from its separate OverlayView. This view draws both itself.
        super.onDraw(canvas);
        if (cropRect.isEmpty()) return;
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        canvas.drawRect(cropRect, framePaint);
    }

    public void cropAndSaveImage(final Bitmap.CompressFormat format, final int quality, final BitmapCropCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (bitmap == null || outputUri == null || cropRect.isEmpty()) {
            callback.onCropFailure(new IllegalStateException("No image to crop"));
            return;
        }
        Matrix toBitmap = new Matrix();
        imageMatrix.invert(toBitmap);
        RectF area = new RectF(cropRect);
        toBitmap.mapRect(area);
        final Rect cut = new Rect();
        area.round(cut);
        if (!cut.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            callback.onCropFailure(new IllegalStateException("The frame is outside the image"));
            return;
        }
        final Bitmap source = bitmap;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap cropped = Bitmap.createBitmap(source, cut.left, cut.top, cut.width(), cut.height());
                    OutputStream out = getContext().getContentResolver().openOutputStream(outputUri);
                    if (out == null) throw new java.io.IOException("Cannot write " + outputUri);
                    try {
                        cropped.compress(format, quality, out);
                    } finally {
                        out.close();
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onBitmapCropped(outputUri, cut.left, cut.top, cut.width(), cut.height());
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCropFailure(e);
                        }
                    });
                }
            }
        }, "crop").start();
    }
}
