/*
 * Gets the current Firebase Cloud Messaging token and hands it to SubscriptionTask for server
 * registration, but only when stored preferences say push is set up. The gate reads senderID and
 * nvPushActive from PreferenceStore. register(Boolean) repeats that check and then asks
 * FirebaseMessaging for the token asynchronously. In the completion callback it chooses which
 * token to send by comparing it with the stored GCM_Registration_ID.
 */
package welmetix.notificationcenter;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONObject;

import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;
import com.welmetix.welmetix.internal.PreferenceStore;
import welmetix.util.DeviceConstants;

public class FcmTokenRegistrar implements DeviceConstants {

    Context context;
    PreferenceStore appPreferences;
    /**
     * Kept across calls on the same instance; the callback only assigns it in some cases, so a
     * call that skips the assignment reuses the earlier value.
     */
    private String token = null;
    private final String logTag = "NV-SRIA";

    public FcmTokenRegistrar(Context context)
    {
        this.context = context;
        appPreferences = new PreferenceStore(context);
    }
    /**
     * True when the app may register for pushes: senderID is stored and nvPushActive is set and
     * not "0".
     */
    public boolean isRegistrationNeeded()
    {
        String nv_push_active = appPreferences.getPreferences().getString("nvPushActive", null);
        return appPreferences.getPreferences().getString("senderID", null) != null
                && nv_push_active != null && !nv_push_active.equals("0");
    }

    public void register()
    {
        register(false);
    }

    /**
     * regAgain makes an unchanged token be sent again; without it, an unchanged token is not
     * assigned to the field.
     */
    public void register(final Boolean regAgain)
    {
        String senderID = appPreferences.getPreferences().getString("senderID", null);
        String nv_push_active = appPreferences.getPreferences().getString("nvPushActive", null);
        if(senderID==null)
            return;
        if(nv_push_active==null || nv_push_active.equals("0"))
            return;
        try {
            Task < String > firebaseInstanceId =  FirebaseMessaging.getInstance().getToken();
            firebaseInstanceId.addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    Logger.log(LogLevel.ERROR, logTag, "Retrieving TOKEN Failed." + task.getException(),1, new JSONObject());
                    return;
                }
                String new_token = task.getResult();
                // Empty tokens, the literal text "null" and "BLACKLISTED" in any letter case are
                // only logged and never sent.
                if(new_token!=null && !new_token.equals("") && !new_token.equalsIgnoreCase("BLACKLISTED") && !new_token.equals("null")){
                    Logger.log(LogLevel.INFO, logTag, "NV_FCM Token : "+new_token, 1);
                    String storedToken = appPreferences.getPreferences()
                            .getString("GCM_Registration_ID", "");
                    // A new token always replaces the field, and an unchanged token is used only
                    // when regAgain is true. Otherwise token keeps its earlier value, which is
                    // null on a fresh instance, and SubscriptionTask then stops early on the null
                    // id.
                    if (!storedToken.equals(new_token))
                        token = new_token;
                    else if (regAgain)
                        token = storedToken;
                    SubscriptionTask subscriptionTask = new SubscriptionTask(context, token);
                    // Runs on the shared thread pool, so it does not wait behind other AsyncTasks
                    // queued on the default serial executor.
                    subscriptionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else {
                    Logger.log(LogLevel.INFO, logTag, "NV_FCM Token :: = "+new_token, 1);
                }
            });
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, logTag, "Error1 = " + e, 1,
                    new JSONObject());
        }
    }
}
