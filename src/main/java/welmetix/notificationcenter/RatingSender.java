/*
 * Sends the request on the AsyncTask's background thread, then logs the body on the main thread,
 * or null when the request failed.
 */
package welmetix.notificationcenter;

import android.os.AsyncTask;

import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;
import com.welmetix.welmetix.internal.UrlFetcher;

import java.net.URL;

/** Submits a push rating: a GET of the push's rating URL with the stars appended. */
public class RatingSender extends AsyncTask<String, Void, String> {
    private final String logTag = "NV-RS";

    @Override
    protected String doInBackground(String... urls) {
        try {
            // Only the first URL is used; with no URL, the array access throws and is caught like
            // a network error.
            return new UrlFetcher(null, new URL(urls[0]), 10000, 15000).fetchText();
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, logTag, "Error1 = " + e, 0);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String response) {
        Logger.log(LogLevel.INFO, logTag, "Rating response = " + response, 1);
    }
}
