/*
 * Fetches one image off the UI thread and hands the result to a BitmapCallback on the UI thread.
 */
package welmetix.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;
import com.welmetix.welmetix.internal.UrlFetcher;

import java.net.URL;

import welmetix.util.DeviceInfo;

// Background Async Task to get img from url
public class RichPushImageTask extends AsyncTask<String, Void, Bitmap> {

    BitmapCallback callback;
    private DeviceInfo deviceInfo;
    Context context;

    public RichPushImageTask(Context context, BitmapCallback callback){
        this.context = context;
        this.callback = callback;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Built on the UI thread before doInBackground runs, which needs it to turn args[0] into a
        // URL.
        deviceInfo = new DeviceInfo(context);
    }


    @Override
    protected Bitmap doInBackground(String... args) {
        Bitmap bitmap = null;
        try {
            // Only args[0] is used; any exception, including an empty args, is logged and the task
            // yields null.
            URL url = deviceInfo.toUrl(args[0]);
            bitmap = new UrlFetcher(context, url).fetchBitmap();
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR,"NV-RPD","Error1 = "+e,0);
        }
        return bitmap;
    }
    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // Called even when the fetch failed, so the callback receives null then.
        callback.onBitmapReady(bitmap);
    }

    public interface BitmapCallback{
        void onBitmapReady(Bitmap bitmap);
    }

}
