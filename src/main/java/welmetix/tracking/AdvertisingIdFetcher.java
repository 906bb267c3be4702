/*
 * Fetches the Google advertising id on a pool thread and saves it under "G_A_ID" through
 * PreferenceStore. fetch returns at once, and nothing is stored when ad tracking is limited, the
 * id is null or the lookup throws.
 */
package welmetix.tracking;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;
import com.welmetix.welmetix.internal.PreferenceStore;

/**
 * Reads the device's Google advertising id off the main thread and stores it as "G_A_ID",
 * unless the user limited ad tracking.
 */
public class AdvertisingIdFetcher {
    private final String logTag = "NV-GAID";
    private final Context context;

    public AdvertisingIdFetcher(Context context) {
        this.context = context;
    }

    public void fetch() {
        // getAdvertisingIdInfo blocks and must not run on the main thread, hence the pool.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    if (info != null && !info.isLimitAdTrackingEnabled() && info.getId() != null)
                        new PreferenceStore(context).put("G_A_ID", info.getId());
                } catch (Exception e) {
                    // Errors such as missing Play services are only logged, and any earlier G_A_ID
                    // value stays as it was.
                    Logger.log(LogLevel.ERROR, logTag, "Error1 = " + e, 0);
                }
            }
        });
    }
}
