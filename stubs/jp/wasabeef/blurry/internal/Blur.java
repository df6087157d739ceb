// Stand-in for Blur of Blurry (jp.wasabeef:blurry 3.x; the served 4.0.1 keeps it package-private):
// makes a blurred copy of a bitmap at the size the factor gives (the source's own size when that is
// not set). The picture is shrunk, blurred with three box passes each way (close to a Gaussian
// blur) and drawn back at full size; the source bitmap is left as it is.
package jp.wasabeef.blurry.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class Blur {
    /**
     * Radius and sampling are fixed here; Blurry reads both from the factor (25 and 1 unless set)
     * and also tints the picture with the factor's colour.
     */
    private static final int RADIUS = 25;
    private static final int SAMPLING = 4;
    private static final int PASSES = 3;

    private Blur() {
    }

    public static Bitmap of(Context context, Bitmap source, BlurFactor factor) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        // A size of zero or less falls back to the source's size here; in Blurry the factor's size
        // is used as set, and a zero size gives null.
        int width = factor.width > 0 ? factor.width : source.getWidth();
        int height = factor.height > 0 ? factor.height : source.getHeight();
        int smallWidth = Math.max(1, width / SAMPLING);
        int smallHeight = Math.max(1, height / SAMPLING);

        Bitmap small = Bitmap.createBitmap(smallWidth, smallHeight, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        new Canvas(small).drawBitmap(source, null, new Rect(0, 0, smallWidth, smallHeight), paint);

        int[] pixels = new int[smallWidth * smallHeight];
        small.getPixels(pixels, 0, smallWidth, 0, 0, smallWidth, smallHeight);
        int[] scratch = new int[pixels.length];
        int radius = Math.max(1, RADIUS / SAMPLING);
        for (int pass = 0; pass < PASSES; pass++) {
            boxBlur(pixels, scratch, smallWidth, smallHeight, radius);
            boxBlur(scratch, pixels, smallHeight, smallWidth, radius);
        }
        small.setPixels(pixels, 0, smallWidth, 0, 0, smallWidth, smallHeight);

        Bitmap blurred = Bitmap.createScaledBitmap(small, width, height, true);
        if (blurred != small) {
            small.recycle();
        }
        return blurred;
    }

    /**
     * Averages each row of in over a window of 2 * radius + 1 pixels (edges repeated) and writes the
     * result transposed into out, so calling it twice blurs both ways.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius) {
        int window = radius * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0;
            int r = 0;
            int g = 0;
            int b = 0;
            for (int i = -radius; i <= radius; i++) {
                int pixel = in[row + clamp(i, width)];
                a += pixel >>> 24;
                r += (pixel >> 16) & 0xff;
                g += (pixel >> 8) & 0xff;
                b += pixel & 0xff;
            }
            for (int x = 0; x < width; x++) {
                out[x * height + y] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int leaving = in[row + clamp(x - radius, width)];
                int entering = in[row + clamp(x + radius + 1, width)];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(int index, int size) {
        return index < 0 ? 0 : (index >= size ? size - 1 : index);
    }
}
