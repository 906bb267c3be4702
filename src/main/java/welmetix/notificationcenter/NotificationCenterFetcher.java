package welmetix.notificationcenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import com.welmetix.welmetix.WelmeTixImpl;
import com.welmetix.welmetix.center.TabDataProvider;
import com.welmetix.welmetix.center.NotificationsListActivity;
import com.welmetix.welmetix.center.NotificationsListDetails;
import com.welmetix.welmetix.internal.CookieReader;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.PreferenceStore;
import com.welmetix.welmetix.internal.UrlFetcher;
import welmetix.adapter.CenterPushManager;
import welmetix.adapter.NotificationDetailsParser;
import welmetix.adapter.NotificationListBuilder;
import welmetix.util.DeviceConstants;
import welmetix.util.DeviceInfo;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches notifications from API and updates the notification list.
 */
public class NotificationCenterFetcher implements DeviceConstants {
    private final String LOG_TAG = "NV-NCA";

    // Core dependencies
    Context context;
    private Intent intent;

    private DeviceInfo storage;
    private String cookieData;
    private String mobileAppId;
    private WelmeTixImpl sdkInstance;
    private NotificationsListActivity listActivity;
    private PreferenceStore prefs;
    private JSONArray fetchedData = null;
    private NotificationListBuilder centerHolder;
    int businessId;
    String bidKey, deviceId, subscriptionId, userId;

    /**
     * Constructor for fetching notifications.
     */
    public NotificationCenterFetcher(Context context, int businessId, String bidKey, String subScriptionId, String deviceId, String userId) {
        this.context = context;
        this.businessId = businessId;
        this.bidKey = bidKey;
        this.deviceId = deviceId;
        this.subscriptionId = subScriptionId;
        this.userId = userId;
    }

    /**
     * Constructor with an intent used to compute tab counts.
     */
    public NotificationCenterFetcher(Context context, int businessId, String bidKey, String subscriptionId, String deviceId, String userId, Intent intent) {
        this.context = context;
        this.businessId = businessId;
        this.bidKey = bidKey;
        this.deviceId = deviceId;
        this.subscriptionId = subscriptionId;
        this.userId = userId;
        this.intent = intent;
    }

    /**
     * Starts the notification fetching process.
     */
    public void activate() {
        Logger.log(Logger.LogLevel.INFO, LOG_TAG, "Activate Center API !!!", 0);

        // These fields must be set before the task runs, because onPostExecute and processArray
        // use them without null checks.
        sdkInstance = WelmeTixImpl.getInstance2(context);
        listActivity = new NotificationsListActivity();
        centerHolder = new NotificationListBuilder();
        storage = new DeviceInfo(context);
        prefs = new PreferenceStore(context);

        // Execute fetch task
        FetchTask fetchTask = new FetchTask();
        // From API 11 on, plain execute() runs tasks one at a time on a shared serial executor.
        // The thread pool keeps this fetch from queuing behind other AsyncTasks.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            fetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            fetchTask.execute();
        }
    }

    /**
     * AsyncTask for fetching notifications from API.
     */
    public class FetchTask extends AsyncTask<Void, Void, JSONArray> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Get cookie data
            try {
                // onPreExecute runs on the UI thread before doInBackground, so these values are
                // ready when the URL is built. If a read fails, the field stays null and its
                // optional parameter is left out.
                CookieReader reader = new CookieReader(context);
                cookieData = reader.getCookieData();
            } catch (Exception e) {
                Logger.log(Logger.LogLevel.ERROR, LOG_TAG, "Error5 = " + e, 0);
            }

            // Get mobile app ID
            try {
                DeviceInfo deviceInfo = new DeviceInfo(context);
                mobileAppId = deviceInfo.getMobileAppId();
            } catch (Exception e) {
                Logger.log(Logger.LogLevel.ERROR, LOG_TAG, "Error4 = " + e, 0);
            }
        }

        @Override
        protected JSONArray doInBackground(Void... params) {
            Logger.log(Logger.LogLevel.INFO, LOG_TAG, "Details to Fetch Center-Data.....\n" +
                    "SubscriptionID = " + subscriptionId + "\n" +
                    "UserID = " + userId, 1);

            // Without a nonzero business id and a bid key, no request is made. The task then
            // returns whatever fetchedData already holds.
            if (businessId != 0 && bidKey != null) {
                try {
                    // Build request URL with parameters
                    Uri.Builder uriBuilder = new Uri.Builder();
                    uriBuilder.scheme("https").authority("push.service.example").path("mobile/api/notifications")
                            .appendQueryParameter("bid", String.valueOf(businessId))
                            .appendQueryParameter("bid_e", bidKey)
                            .appendQueryParameter("subscriptionId", subscriptionId)
                            .appendQueryParameter("deviceID", deviceId)
                            .appendQueryParameter("userID", userId)
                            .appendQueryParameter("device", "1")
                            .appendQueryParameter("sdk_version", "5.3.5");

                    // Add optional parameters
                    if (cookieData != null && !cookieData.isEmpty()) {
                        uriBuilder.appendQueryParameter("cookieData", cookieData);
                    }
                    if (mobileAppId != null && !mobileAppId.isEmpty()) {
                        uriBuilder.appendQueryParameter("mobile_app_id", mobileAppId);
                    }

                    // Execute API call
                    URL url = new URL(uriBuilder.build().toString());
                    UrlFetcher urlFetcher = new UrlFetcher(context, url, 10000, 15000);
                    String response = urlFetcher.fetchText();

                    // Parse response and extract data array
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "Authentication" key makes getString throw. That is caught just
                    // below, and fetchedData stays unset.
                    if (jsonObject.length() > 0) {
                        try {
                            String authentication = jsonObject.getString("Authentication");
                            if (authentication != null && authentication.equals("success")) {
                                if (jsonObject.has("data")) {
                                    // The array is kept only when Authentication is exactly
                                    // "success" and "data" exists. Any other reply leads to the
                                    // clearing path in onPostExecute.
                                    fetchedData = jsonObject.getJSONArray("data");
                                }
                            }
                        } catch (JSONException e) {
                            Logger.log(Logger.LogLevel.ERROR, LOG_TAG, "Error1 = " + e, 0);
                        }
                    }

                } catch (IOException e) {
                    // A body that is not valid JSON throws from the JSONObject constructor. That
                    // falls to the general catch below, not to the inner one.
                    Logger.log(Logger.LogLevel.ERROR, LOG_TAG, "Error2 = " + e, 1);
                } catch (Exception e) {
                    Logger.log(Logger.LogLevel.ERROR, LOG_TAG, "Error3 = " + e, 1);
                }
            }

            // fetchedData is a field of the outer class. A second activate() on the same fetcher
            // can return the earlier array if this request yields nothing.
            return fetchedData;
        }

        @Override
        protected void onPostExecute(JSONArray array) {
            // This runs on the UI thread, so every listener below is called on the main thread.
            super.onPostExecute(array);

            // Record center open date
            Calendar cal = Calendar.getInstance();
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
            String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(cal.getTime());
            // Both preferences are written on every completion, including failed or skipped
            // fetches, before the result is examined.
            prefs.putString("nv_centerOpenDate", currentDate);
            prefs.putBoolean("hitNotificationsApi", false);

            // Process fetched data
            if (array != null) {
                // A null result and an empty array are handled the same way. The shared list is
                // cleared in place, the cached file is deleted, and every listener is told zero.
                if (array.length() != 0) {
                    processArray(array);
                } else {
                    // Clear data if array is empty
                    clearList(sdkInstance.notificationList);
                    storage.deleteFile("nv_push_notifications.txt");

                    if (listActivity.notificationCallback != null) {
                        listActivity.notificationCallback.showNotifications(sdkInstance.notificationList);
                    }
                    if (sdkInstance.notificationCountListener != null) {
                        sdkInstance.notificationCountListener.getCount(0);
                    }

                    // Notify center count listener
                    if (sdkInstance.centerCountListener != null) {
                        try {
                            JSONObject countObj = new JSONObject();
                            countObj.put("totalCount", 0);
                            countObj.put("tabOneCount", 0);
                            countObj.put("tabTwoCount", 0);
                            countObj.put("tabThreeCount", 0);
                            sdkInstance.centerCountListener.getCount(countObj);
                        } catch (Exception e) {
                            Logger.log(Logger.LogLevel.ERROR, LOG_TAG, "Error6 = " + e, 1);
                        }
                    }

                    // Notify center holder
                    if (centerHolder.centerListener != null) {
                        centerHolder.centerListener.showNotifications(sdkInstance.notificationList);
                    }
                }

            } else {
                // Handle null array - clear all data
                clearList(sdkInstance.notificationList);
                storage.deleteFile("nv_push_notifications.txt");

                if (listActivity.notificationCallback != null) {
                    listActivity.notificationCallback.showNotifications(sdkInstance.notificationList);
                }
                if (sdkInstance.notificationCountListener != null) {
                    sdkInstance.notificationCountListener.getCount(0);
                }
                if (sdkInstance.centerCountListener != null) {
                    try {
                        JSONObject countObj = new JSONObject();
                        countObj.put("totalCount", 0);
                        countObj.put("tabOneCount", 0);
                        countObj.put("tabTwoCount", 0);
                        countObj.put("tabThreeCount", 0);
                        sdkInstance.centerCountListener.getCount(countObj);
                    } catch (Exception e) {
                        Logger.log(Logger.LogLevel.ERROR, LOG_TAG, "Error7 = " + e, 0);
                    }
                }
                if (centerHolder.centerListener != null) {
                    centerHolder.centerListener.showNotifications(sdkInstance.notificationList);
                }
            }
        }

        /**
         * Clears the notification list.
         */
        private void clearList(ArrayList<NotificationsListDetails> notificationList) {
            // A null list is tolerated so the clearing paths work before any list exists.
            if (notificationList != null) {
                notificationList.clear();
            }
        }

        /**
         * Processes fetched notification data array.
         */
        private void processArray(JSONArray fetchedData) {
            // Save to file
            storage.deleteFile("nv_push_notifications.txt");
            storage.writeFile("nv_push_notifications.txt", fetchedData.toString());

            // Parse and populate notification list
            if (fetchedData.length() == 0) {
                clearList(sdkInstance.notificationList);
                Logger.log(Logger.LogLevel.WARN, LOG_TAG, "NotificationArray is null, so make detailsArrayList empty.", 0);
            } else {
                Logger.log(Logger.LogLevel.INFO, LOG_TAG, "DetailsArrayList is not null, so clear the list and add new data.", 0);
                // The old list is emptied in place first, so anyone holding that reference sees it
                // empty. They will not see the new list assigned next.
                clearList(sdkInstance.notificationList);
                sdkInstance.notificationList = new ArrayList<>();
                NotificationDetailsParser fetcher = new NotificationDetailsParser(context);
                // The parser's result replaces the shared list. A null or empty result falls
                // through to the zero-count path at the end.
                sdkInstance.notificationList = fetcher.parseNotifications(fetchedData, sdkInstance.notificationList);
            }

            // Show notifications if list is non-empty
            if (sdkInstance.notificationList != null && !sdkInstance.notificationList.isEmpty()) {
                CenterPushManager manager = new CenterPushManager(context);
                // The centre count listener's totalCount is the unread count only when tab counts
                // are computed, else 0; the count listener always gets the unread count.
                int unreadCount = manager.countNotViewed(sdkInstance.notificationList);

                // Calculate tab counts; all counts stay zero unless the intent data yields tab counts
                int tab1Count = 0, tab2Count = 0, tab3Count = 0;
                int totalCount = 0;

                // The intent is set only by the second constructor. Without it, all four counts go
                // out as 0.
                if (intent != null) {
                    TabDataProvider utility = new TabDataProvider(intent);
                    try {
                        JSONObject jsonObject = utility.getTabInfo();

                        if (jsonObject != null && jsonObject.length() > 0) {
                            if (jsonObject.has("isDataFound") && jsonObject.getBoolean("isDataFound")) {
                                if (utility.hasTabItems(sdkInstance.notificationList)) {
                                    // The payload is applied to the shared list before the tab
                                    // lists are read. A later exception does not undo this change.
                                    utility.prepareTabs(sdkInstance.notificationList);

                                    ArrayList<Object> tabDetailsList = utility.getTabLists();
                                    // Tabs are read from indexes 1 to 3, and index 0 is not used.
                                    // A shorter list throws, the catch below handles it, and the
                                    // counts stay 0.
                                    ArrayList tab1Details = (ArrayList) tabDetailsList.get(1);
                                    ArrayList tab2Details = (ArrayList) tabDetailsList.get(2);
                                    ArrayList tab3Details = (ArrayList) tabDetailsList.get(3);

                                    JSONObject tabObject = manager.buildTabCounts(tab1Details, tab2Details, tab3Details);
                                    if (tabObject.length() > 0) {
                                        // All three values are read before any is assigned. If a
                                        // key is missing, the counts remain entirely at zero
                                        // instead of partly set.
                                        int tabOne = tabObject.getInt("tab1Count");
                                        int tabTwo = tabObject.getInt("tab2Count");
                                        int tabThree = tabObject.getInt("tab3Count");
                                        tab1Count = tabOne;
                                        tab2Count = tabTwo;
                                        tab3Count = tabThree;
                                        // The total is the unread count from countNotViewed, not
                                        // the sum of the tab counts. For example, tabs of 2, 1 and
                                        // 0 with 5 unread report totalCount 5.
                                        totalCount = unreadCount;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.log(Logger.LogLevel.ERROR, LOG_TAG, "Error9 = " + e, 0);
                    }
                }

                // Notify center count listener
                if (sdkInstance.centerCountListener != null) {
                    try {
                        JSONObject countObj = new JSONObject();
                        countObj.put("totalCount", totalCount);
                        countObj.put("tabOneCount", tab1Count);
                        countObj.put("tabTwoCount", tab2Count);
                        countObj.put("tabThreeCount", tab3Count);
                        sdkInstance.centerCountListener.getCount(countObj);
                    } catch (Exception e) {
                        Logger.log(Logger.LogLevel.ERROR, LOG_TAG, "Error10 = " + e, 0);
                    }
                }

                // Notify count listener
                if (sdkInstance.notificationCountListener != null) {
                    sdkInstance.notificationCountListener.getCount(unreadCount);
                }

                // Notify callbacks
                if (listActivity.notificationCallback != null) {
                    listActivity.notificationCallback.showNotifications(sdkInstance.notificationList);
                }
                if (centerHolder.centerListener != null) {
                    centerHolder.centerListener.showNotifications(sdkInstance.notificationList);
                }
                // Returning here skips the zero-count block below, which applies only when the
                // parsed list is null or empty.
                return;
            }

            // Handle empty list case
            if (sdkInstance.centerCountListener != null) {
                try {
                    JSONObject countObj = new JSONObject();
                    countObj.put("totalCount", 0);
                    countObj.put("tabOneCount", 0);
                    countObj.put("tabTwoCount", 0);
                    countObj.put("tabThreeCount", 0);
                    sdkInstance.centerCountListener.getCount(countObj);
                } catch (Exception e) {
                    Logger.log(Logger.LogLevel.ERROR, LOG_TAG, "Error8 = " + e, 0);
                }
            }
            if (sdkInstance.notificationCountListener != null) {
                sdkInstance.notificationCountListener.getCount(0);
            }
        }
    }
}
