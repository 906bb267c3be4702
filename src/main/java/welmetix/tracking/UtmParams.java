package welmetix.tracking;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The utm_* campaign parameters of the deep link the app was opened with. The last non-empty
 * set is kept in params and sent with the in-app stats.
 */
public class UtmParams {
    public static JSONObject params;

    /** The utm_* query parameters of the URL, in their order; empty when there are none. */
    public Map<String, String> parseUrl(String url) {
        Map<String, String> utm = new LinkedHashMap<>();
        Uri uri = Uri.parse(url);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(name);
                if (name.startsWith("utm_") && value != null && !value.isEmpty())
                    utm.put(name, value);
            }
        }
        return utm;
    }

    public JSONObject toJson(Map<String, String> utm) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : utm.entrySet())
            json.put(entry.getKey(), entry.getValue());
        if (json.length() > 0)
            params = json;
        return json;
    }
}
