package welmetix.adapter;

import android.content.Context;
import android.content.Intent;

import com.welmetix.welmetix.WelmeTixImpl;
import com.welmetix.welmetix.center.NotificationsListDetails;
import com.welmetix.welmetix.interfaces.OnNotificationViewInCenter;
import com.welmetix.welmetix.interfaces.OnTabUnreadPushCountListener;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.BrandInfo;
import com.welmetix.welmetix.internal.PreferenceStore;
import welmetix.notificationcenter.NotificationCenterFetcher;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Unread counts of the notification centre. An entry counts as unread until the centre has shown
 * it (reportViewCount); the ids shown are kept as "nv_center_viewed_ids".
 */
public class CenterPushManager {
    private static final String VIEWED_IDS = "nv_center_viewed_ids";
    private final String logTag = "NV-CPM";
    private final PreferenceStore store;
    private final Context context;

    public CenterPushManager(Context context) {
        this.context = context;
        store = new PreferenceStore(context);
    }

    private Set<String> viewedIds() {
        Set<String> ids = new HashSet<>();
        try {
            JSONArray array = new JSONArray(store.getPreferences().getString(VIEWED_IDS, "[]"));
            for (int i = 0; i < array.length(); i++)
                ids.add(array.optString(i));
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error1 = " + e, 0);
        }
        return ids;
    }

    /** The entries of the list (null counts as empty) the centre has not shown yet. */
    public int countNotViewed(ArrayList<NotificationsListDetails> list) {
        if (list == null)
            return 0;
        Set<String> viewed = viewedIds();
        int count = 0;
        for (NotificationsListDetails details : list) {
            if (details != null && !viewed.contains(details.nid))
                count++;
        }
        return count;
    }

    /** {tab1Count, tab2Count, tab3Count}: the unread entries of each tab. */
    public JSONObject buildTabCounts(ArrayList tab1, ArrayList tab2, ArrayList tab3) {
        JSONObject counts = new JSONObject();
        try {
            counts.put("tab1Count", countNotViewed(tab1));
            counts.put("tab2Count", countNotViewed(tab2));
            counts.put("tab3Count", countNotViewed(tab3));
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error2 = " + e, 0);
        }
        return counts;
    }

    /**
     * Tells the app's NotificationCountInterface the unread count: when a push came since the last
     * fetch (hitNotificationsApi), the fetcher counts the list it gets from the server; else the list held.
     */
    public void refreshNotifications(ArrayList<NotificationsListDetails> list) {
        if (store.getPreferences().getBoolean("hitNotificationsApi", true)) {
            BrandInfo brand = new BrandInfo(context);
            new NotificationCenterFetcher(context, brand.getBrandId(), brand.getEncryptedBrandId(), store.getPreferences().getString("GCM_Registration_ID", ""),
                    store.getPreferences().getString("ANDROID_ID", ""), store.getPreferences().getString("userID", "")).activate();
        } else if (WelmeTixImpl.notificationCountListener != null)
            WelmeTixImpl.notificationCountListener.getCount(countNotViewed(list));
    }

    /**
     * Tells the app's OnCenterCountListener the unread counts: in total and per tab (0 for a tab
     * without list). The intent carries the tab configuration the tab lists were built from.
     */
    public void reportCountsWithIntent(ArrayList<NotificationsListDetails> all, ArrayList<NotificationsListDetails> tab1,
                                       ArrayList<NotificationsListDetails> tab2, ArrayList<NotificationsListDetails> tab3, Intent intent) {
        if (WelmeTixImpl.centerCountListener == null)
            return;
        try {
            JSONObject tabs = buildTabCounts(tab1, tab2, tab3);
            JSONObject counts = new JSONObject();
            counts.put("totalCount", countNotViewed(all));
            counts.put("tabOneCount", tabs.optInt("tab1Count"));
            counts.put("tabTwoCount", tabs.optInt("tab2Count"));
            counts.put("tabThreeCount", tabs.optInt("tab3Count"));
            WelmeTixImpl.centerCountListener.getCount(counts);
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error3 = " + e, 0);
        }
    }

    public void reportUnreadTabCounts(OnTabUnreadPushCountListener listener, ArrayList<NotificationsListDetails> promo,
                                      ArrayList<NotificationsListDetails> coupon, ArrayList<NotificationsListDetails> info) {
        listener.unreadCountForTabs(countNotViewed(promo), countNotViewed(coupon), countNotViewed(info));
    }

    /** Marks the entries as shown and hands the ids shown for the first time to the callback. */
    public void reportViewCount(ArrayList<NotificationsListDetails> items, OnNotificationViewInCenter callback) {
        ArrayList<String> newIds = new ArrayList<>();
        synchronized (CenterPushManager.class) {
            Set<String> viewed = viewedIds();
            JSONArray all = new JSONArray(viewed);
            for (int i = 0; items != null && i < items.size(); i++) {
                NotificationsListDetails details = items.get(i);
                if (details != null && details.nid != null && viewed.add(details.nid)) {
                    newIds.add(details.nid);
                    all.put(details.nid);
                }
            }
            store.put(VIEWED_IDS, all.toString());
        }
        if (callback != null)
            callback.getViewCount(newIds.size(), newIds);
    }
}
