package welmetix.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;
import com.welmetix.welmetix.internal.UrlFetcher;

import java.net.URL;

import welmetix.util.DeviceInfo;

// Background Async Task to load a bitmap from a url
public class PushImageTask extends AsyncTask<String, Void, Bitmap> {

    private BitmapCallback callback;
    private DeviceInfo deviceInfo;
    private Context context;

    public PushImageTask(Context context,BitmapCallback callback){
        this.callback = callback;
        this.context = context;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Created on the UI thread before doInBackground reads it.
        deviceInfo = new DeviceInfo(context);
    }
    @Override
    protected Bitmap doInBackground(final String... args) {
        Bitmap bitmap = null;
        try {
            // Only args[0] is fetched, after passing through DeviceInfo.toUrl. Any failure,
            // including a missing argument, is logged and gives null.
            URL fUrl = deviceInfo.toUrl(args[0]);
            bitmap = new UrlFetcher(context, fUrl).fetchBitmap();
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR,"NV-PID","Error1 = "+e,0);
        }
        return bitmap;
    }
    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // Runs on the UI thread, and the callback must accept null.
        callback.onBitmapReady(bitmap);
    }

    /**
     * A nested interface, separate from the top-level BitmapCallback in this package.
     */
    public interface BitmapCallback{
        void onBitmapReady(Bitmap bitmap);
    }

}
