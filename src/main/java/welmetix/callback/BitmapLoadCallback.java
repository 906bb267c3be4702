package welmetix.callback;

import android.graphics.Bitmap;

/** Receives a downloaded bitmap on the UI thread; null when the download failed. */
public interface BitmapLoadCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
