package welmetix.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;
import com.welmetix.welmetix.internal.PreferenceStore;

/**
 * The number on the app's launcher icon, sent with the BADGE_COUNT_UPDATE broadcast that the
 * launchers supporting badges listen for; the count is kept as "nv_badge_count".
 */
public class BadgeHelper {
    private static final String logTag = "NV-BH";

    public static void setBadgeCount(Context context, int count) {
        new PreferenceStore(context).put("nv_badge_count", count);
        try {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            ComponentName launcher = launch == null ? null : launch.getComponent();
            if (launcher == null)
                return;
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", launcher.getPackageName());
            intent.putExtra("badge_count_class_name", launcher.getClassName());
            context.sendBroadcast(intent);
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, logTag, "Error1 = " + e, 0);
        }
    }

    public static void clearBadge(Context context) {
        setBadgeCount(context, 0);
    }
}
