package welmetix.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;

import java.io.InputStream;
import java.net.URL;

import welmetix.callback.BitmapLoadCallback;

// Background Async Task to get img from url
public class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {

    private Bitmap bitmap;
    private BitmapLoadCallback callback;

    public BitmapLoadTask(BitmapLoadCallback callback){
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(String... args) {
        try {
            // Opens args[0] exactly as given, without DeviceInfo.toUrl as the other tasks use.
            // Any further arguments are ignored.
            URL url = new URL(args[0]);
            InputStream in = url.openStream();
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR,"NV-BIT","Error1 = "+e,0);
        }
        publishProgress();
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // Runs on the UI thread. bitmap is null when opening or decoding failed, so the callback
        // must accept null.
        callback.onBitmapLoaded(bitmap);
    }
}
