/*
 * Downloads one image off the main thread and hands it back to it. loadImageAsync in InAppDisplay
 * fills these fields and runs the loader on a new thread; run opens the URL, decodes a bitmap and
 * posts a DrawableSetter, which reads the same fields on the main thread.
 */
package welmetix.inapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welmetix.welmetix.internal.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**Used to fetch image in separate thread*/
class ImageLoader implements Runnable {
  final InAppDisplay display;
  final String url;
  final Context context;
  final ImageView view;
  final InAppDisplay.ViewCallback callback;
  final View contentView;
  final LinearLayout wrapper;

  ImageLoader(InAppDisplay display, String url, Context context, ImageView view, InAppDisplay.ViewCallback callback, View contentView, LinearLayout wrapper) {
    this.display = display;
    this.url = url;
    this.context = context;
    this.view = view;
    this.callback = callback;
    this.contentView = contentView;
    this.wrapper = wrapper;
  }

  @Override
  public void run() {
    try {
            URL u = new URL(url);
            Bitmap bmp = null;
            InputStream is = u.openStream();
            try {
                // decodeStream returns null for data that is not an image; then nothing is posted
                // and the callback never runs.
                bmp = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
            BitmapDrawable bd = new BitmapDrawable(context.getResources(), bmp);
            if (bmp != null) {
                // Views may only be changed on the main thread, so the drawable goes through a
                // handler bound to the main looper.
                Handler handler = new Handler(context.getMainLooper());
                Runnable myRunnable = new DrawableSetter(this, bd);
                handler.post(myRunnable);
            }
    } catch (IOException e) {
      Logger.log(Logger.LogLevel.ERROR,"NV-PL","Error8 = "+e,0);
    }
   }
}
