package welmetix.analytics;

import android.content.Context;

import com.welmetix.welmetix.internal.PreferenceStore;

/**
 * Keeps the journey of the last push the user opened (its "journeyInfo"), which the in-app stats
 * send along as "journey".
 */
public class JourneyHandler {
    private static final String KEY = "nv_journey";
    private final PreferenceStore store;

    public JourneyHandler(Context context) {
        store = new PreferenceStore(context);
    }

    public void handleJourney(String journeyInfo) {
        store.put(KEY, journeyInfo);
    }

    /** The stored journey, or null when the user came through no push journey. */
    public StringBuilder getJourney() {
        String journey = store.getPreferences().getString(KEY, null);
        return journey == null || journey.isEmpty() ? null : new StringBuilder(journey);
    }
}
