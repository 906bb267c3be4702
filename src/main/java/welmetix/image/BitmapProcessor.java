package welmetix.image;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Fits a downloaded image to the screen width, keeping its aspect ratio, so the rows of the
 * notification centre do not hold full-size bitmaps.
 */
public class BitmapProcessor {

    private final Context context;

    public BitmapProcessor(Context context) {
        this.context = context;
    }

    /** The bitmap scaled to the screen width; null stays null, narrower images stay as they are. */
    public Bitmap process(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        if (screenWidth <= 0 || bitmap.getWidth() <= screenWidth)
            return bitmap;
        int height = Math.max(1, Math.round(bitmap.getHeight() * (screenWidth / (float) bitmap.getWidth())));
        return Bitmap.createScaledBitmap(bitmap, screenWidth, height, true);
    }
}
