/*
 * Implements the SDK's public API as a process-wide singleton that forwards each call to helper
 * classes, using the context from the most recent getInstance2 call. The main setup runs in
 * registerPushToken behind a persisted FirstCall flag, which registerDevice sets and
 * registerPushToken clears. Notification-center lists, listener slots and flags live in public
 * static fields shared across the process. Most listener methods only store the listener in a
 * static field; notifyNotificationData is the one shown place that invokes one. Events and user
 * IDs are sent at once when analyticsEnabled is true and are queued through EventEngine otherwise.
 */
package com.welmetix.welmetix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.JobIntentService;

import com.welmetix.welmetix.bot.NotifyChatBotActivity;
import com.welmetix.welmetix.center.TabDataProvider;
import com.welmetix.welmetix.center.NVCenterStyleConfig;
import com.welmetix.welmetix.center.NotificationsListActivity;
import com.welmetix.welmetix.center.NotificationsListDetails;
import com.welmetix.welmetix.interfaces.NotificationCountInterface;
import com.welmetix.welmetix.interfaces.NotificationListDetailsCallback;
import com.welmetix.welmetix.interfaces.OnCenterCountListener;
import com.welmetix.welmetix.interfaces.OnEventTrackListener;
import com.welmetix.welmetix.interfaces.OnNotifyBotClickListener;
import com.welmetix.welmetix.interfaces.OnReviewCompleteListener;
import com.welmetix.welmetix.internal.CookieReader;
import com.welmetix.welmetix.internal.DeviceIdentity;
import com.welmetix.welmetix.internal.LocalDataManager;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.NetworkUtils;
import com.welmetix.welmetix.internal.PreferenceStore;
import com.welmetix.welmetix.push.NVNotificationChannels;
import com.welmetix.welmetix.push.PushIntentService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;

import welmetix.adapter.CenterPushManager;
import welmetix.adapter.CenterSyncScheduler;
import welmetix.adapter.NotificationListBuilder;
import welmetix.analytics.EventEngine;
import welmetix.analytics.EventTracker;
import welmetix.analytics.UpdateNotifier;
import welmetix.autostart.AutoStartManager;
import welmetix.inapp.InAppHandler2;
import welmetix.inapp.InAppInfo;
import welmetix.location.GeofenceManager;
import welmetix.location.GeofencePushStopper;
import welmetix.location.LocationFetcher;
import welmetix.notificationcenter.InitializeTask;
import welmetix.notificationcenter.SchedulePush;
import welmetix.notificationcenter.StartupTasks;
import welmetix.notificationcenter.SubscriptionTask;
import welmetix.notificationcenter.UserIdentifierRequest;
import welmetix.review.InAppReviewManager;
import welmetix.tracking.AdvertisingIdFetcher;
import welmetix.tracking.UtmParams;
import welmetix.util.AppIconProvider;
import welmetix.util.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 /**
  * Singleton facade behind WelmeTixApi. Listeners, lists and flags are static, so they are
  * shared by every caller in the process, not owned by the instance.
  */
 public class WelmeTixImpl extends WelmeTixApi {
	/**
	 * Filled only by the first-call setup in registerPushToken, and only when the device is
	 * active; until then it is null and is handed to the center managers as null.
	 */
	public static ArrayList<NotificationsListDetails> notificationList;
	/**
	 * Created empty during setup; stopNotification hides whatever views it holds.
	 */
	public static ArrayList<View> centerViews;
	private static WelmeTixImpl instance;
	/**
	 * Each listener field keeps only the latest listener given to its setter method; a new call
	 * replaces the previous one.
	 */
	public static NotificationCountInterface notificationCountListener;
	public static OnCenterCountListener centerCountListener;
	public static OnNotifyBotClickListener chatBotClickListener;
	public static OnEventTrackListener eventTrackListener;
	public static OnReviewCompleteListener reviewCompleteListener;
	public static JSONArray notificationPayloadsJson;
	public static JSONArray notificationListsJson;
	/**
	 * Bound to the main looper when the class loads; stopNotification clears everything pending on
	 * it.
	 */
	public static Handler mainHandler = new Handler(Looper.getMainLooper());
	private static NotificationListDetailsCallback notificationDataCallback;
	public static String pendingNvId = null;
	/**
	 * Strong reference to the last context passed to getInstance2, unlike contextRef.
	 */
	public static Context appContext;
	/**
	 * Read by event and userIdentifier to choose between sending now and queueing for later; it is
	 * a boxed Boolean that starts false.
	 */
	public static Boolean analyticsEnabled = false;
	/**
	 * Refreshed on every getInstance2 call; instance methods resolve their context through it.
	 */
	private WeakReference<Context> contextRef;
	private final String logTag;
	public static String nvUid = null;
	public static boolean dismissedFromCenter = false;


	/**
	 * Holds the receivePushNotification value from the last pushPreferences call.
	 */
	public static boolean pushEnabled = true;

	 /**
	  * Creates the single instance lazily, then on every call replaces both context fields, so
	  * later calls run against the latest caller's context.
	  */
	 public static WelmeTixImpl getInstance2(Context context) {
		if (null == instance) {
			instance = new WelmeTixImpl();
		}
		instance.contextRef = new WeakReference(context);
		appContext = context;
		return instance;
	}

	public WelmeTixImpl() {
		this.logTag = "NV-AC";
	}

	@Override
	public void registerDevice() {
		// Sets FirstCall to true so that the next registerPushToken call runs its setup branch
		// again.
		try {
			new PreferenceStore(contextRef.get()).put("FirstCall", true);
		} catch (Exception e) {
			Logger.log(Logger.LogLevel.ERROR, this.logTag, "Error1 = "+e, 0);
		}
	}

	@Override
	public void registerPushToken() {
		SdkVersionLogger.logSdkVersion();
		try {
			PreferenceStore preferenceStore = new PreferenceStore(contextRef.get());
			DeviceInfo deviceInfo = new DeviceInfo(contextRef.get());

			// Loaded before FirstCall is read; after the status reset, the same state is written
			// back with savePreferences.
			deviceInfo.loadPreferences(preferenceStore);
			// Defaults to true, so setup runs on the very first launch even without
			// registerDevice; it is cleared at once so repeat calls skip setup.
			boolean isFirstCall = preferenceStore.getPreferences().getBoolean("FirstCall", true);
			Logger.log(Logger.LogLevel.INFO, this.logTag, "First Call NV "+isFirstCall, 1);
			if (isFirstCall) {
				preferenceStore.put("FirstCall", false);
				preferenceStore.put("ClickIdCheck", false);

				// Tests the FLAG_DEBUGGABLE bit in the app flags; a nonzero result means a
				// debuggable build and stores mode debug, otherwise live.
				boolean DEBUG = (0 != (contextRef.get().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));

				if (DEBUG) {
					preferenceStore.put("mode", "debug");
					Logger.log(Logger.LogLevel.INFO, this.logTag, "Mode--> NV debug", 0);
				} else {
					preferenceStore.put("mode", "live");
					Logger.log(Logger.LogLevel.INFO, this.logTag, "Mode--> NV live", 1);
				}

				new CookieReader(contextRef.get()).read();
				resetNotificationStatus();
				deviceInfo.savePreferences(preferenceStore);

				// Device registration runs before isActive is checked; when the device is not
				// active, all the remaining setup is skipped.
				deviceInfo.initialize();
				deviceInfo.register();
				if (deviceInfo.isActive()) {
					// Fresh empty containers replace any earlier ones, so the cached-push sync
					// below fills a new list.
					centerViews = new ArrayList<>();
					notificationListsJson = new JSONArray();
					notificationPayloadsJson = new JSONArray();
					notificationList = new ArrayList<>();

					CenterSyncScheduler scheduler = new CenterSyncScheduler(contextRef.get());
					scheduler.syncCachedPushes(notificationList);
					// Launch counter: a stored 4 becomes 5, and a missing value counts from 0 to
					// 1.
					int app_launches = preferenceStore.getPreferences().getInt("app_launches", 0);
					preferenceStore.put("app_launches", app_launches + 1);
					// The advertising ID is fetched only when none is stored yet.
					if (null == preferenceStore.getPreferences().getString("G_A_ID", null)) {
						fetchGoogleAdId();
					}
					if (null == preferenceStore.getPreferences().getString("ANDROID_ID", null)) {
						DeviceIdentity.registerDeviceId(contextRef.get());
					} else {
						Logger.log(Logger.LogLevel.INFO, this.logTag, "DeviceID = " + preferenceStore.getPreferences().getString("ANDROID_ID", null), 1);
					}
					// The remaining setup runs in this order: install source migration, startup
					// tasks, update service, API initialization, then the launch notification.
					migrateInstallSource();
					startInitTasks();
					startUpdateService();
					initializeApi();
					new UpdateNotifier(contextRef.get()).onAppLaunch();
				}
			}
		}
		catch (Exception e) {
			// The error is logged together with an empty attributes object.
			JSONObject errorAttributes = new JSONObject();
			Logger.log(Logger.LogLevel.ERROR, this.logTag, "Error2 = "+e, 0, errorAttributes);
		}
	}

	@Override
	public void getNotificationCount(NotificationCountInterface notificationCountInterface) {
		Logger.log(Logger.LogLevel.INFO, this.logTag, "Fetch Unread Count for Push Notification.", 1);
		// Replaces any earlier count listener, then refreshes using the current static list.
		notificationCountListener = notificationCountInterface;
		CenterPushManager pushManager = new CenterPushManager(contextRef.get());
		pushManager.refreshNotifications(notificationList);
	}

	@Override
	public void getNotificationCenterCount(OnCenterCountListener onCenterCountListener,NVCenterStyleConfig nvCenterStyleConfig) {
		Logger.log(Logger.LogLevel.INFO, this.logTag, "Fetch Unread Count for Push Notification.", 1);
		centerCountListener = onCenterCountListener;

		// Tab counts are computed only for a non-null style config. Every other path, including an
		// exception while reading tabs, reports with nulls for the three lists and for the intent.
		if (null != nvCenterStyleConfig) {
			Intent intent = new Intent();
			// TabDataProvider reads its config from this Intent extra; the same intent is passed
			// on with the counts.
			intent.putExtra("nv_center_tab_configs", nvCenterStyleConfig);
			TabDataProvider tabParser = new TabDataProvider(intent);
			try {
				JSONObject o = tabParser.getTabInfo();
				if (null != o && o.length() > 0) {
					if (o.has("isDataFound")) {
						if (o.getBoolean("isDataFound")) {
							// Reached only when the tab info is non-empty and has isDataFound set
							// to true.
							if (tabParser.hasTabItems(notificationList)) {
								tabParser.prepareTabs(notificationList);
								// getTabLists is read by position: entries 1, 2 and 3 are cast to
								// washtub unread, indie unread and washtub read; entry 0 is not
								// used here.
								ArrayList<Object> mainObjects = tabParser.getTabLists();
								ArrayList<NotificationsListDetails> washtub_unread = (ArrayList<NotificationsListDetails>) mainObjects.get(1);
								ArrayList<NotificationsListDetails> indie_unread = (ArrayList<NotificationsListDetails>) mainObjects.get(2);
								ArrayList<NotificationsListDetails> washtub_read = (ArrayList<NotificationsListDetails>) mainObjects.get(3);
								CenterPushManager pushManager = new CenterPushManager(contextRef.get());
								pushManager.reportCountsWithIntent(notificationList, washtub_unread, indie_unread, washtub_read,intent);
							} else {
								CenterPushManager pushManager = new CenterPushManager(contextRef.get());
								pushManager.reportCountsWithIntent(notificationList, null, null, null,null);
							}
						} else {
							CenterPushManager pushManager = new CenterPushManager(contextRef.get());
							pushManager.reportCountsWithIntent(notificationList, null, null, null,null);
						}
					} else {
						CenterPushManager pushManager = new CenterPushManager(contextRef.get());
						pushManager.reportCountsWithIntent(notificationList, null, null, null,null);
					}
				} else {
					CenterPushManager pushManager = new CenterPushManager(contextRef.get());
					pushManager.reportCountsWithIntent(notificationList, null, null, null,null);
				}
			} catch (Exception e) {
				e.printStackTrace();
				CenterPushManager pushManager = new CenterPushManager(contextRef.get());
				pushManager.reportCountsWithIntent(notificationList, null, null, null,null);
			}
		} else {
			CenterPushManager pushManager = new CenterPushManager(contextRef.get());
			pushManager.reportCountsWithIntent(notificationList, null, null, null,null);
		}
	}


	/**
	 * Sets repeatCount to 0 on each stored NotificationLists entry and saves the list. A null load
	 * changes nothing, and failures are only logged.
	 */
	private void resetNotificationStatus() {
		try {
			LocalDataManager dbHandler = new LocalDataManager(contextRef.get());
			ArrayList<InAppInfo> inappInfos = dbHandler.loadList("NotificationLists");

			if (null != inappInfos) {
				for (int i = 0; i < inappInfos.size(); i++) {
					inappInfos.get(i).repeatCount = 0;
					dbHandler.saveList(inappInfos, "NotificationLists");
				}
			}
		}
		catch (Exception e) {
			Logger.log(Logger.LogLevel.ERROR, this.logTag, "Error3 = "+e, 0);
		}
	}

	/**
	 * Prepares and starts the API on a new DeviceInfo, then queues InitializeTask on the serial
	 * executor, so it runs after earlier serial tasks.
	 */
	public void initializeApi() {
		Logger.log(Logger.LogLevel.VERBOSE, this.logTag, "InitializeAPI!!!!", 2);
		DeviceInfo deviceInfo = new DeviceInfo(contextRef.get());
		deviceInfo.prepareApi();
		deviceInfo.startApi();
		new InitializeTask(contextRef.get()).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
	}

	@Override
	public void fetchGeofence() {
		Logger.log(Logger.LogLevel.VERBOSE, this.logTag, "Fetching Geofence Data !!", 1);
		LocationFetcher locationFetcher = new LocationFetcher(contextRef.get());
		// Without location permission nothing happens; with it, a GeofenceManager is constructed
		// and no further call is made on it.
		if (locationFetcher.hasLocationPermission())
			new GeofenceManager(contextRef.get(), new PreferenceStore(contextRef.get()).getPreferences());
	}

	@Override
	public void showNotifications(int dismiss) {
		try {
			Intent intent = new Intent(contextRef.get(), NotificationsListActivity.class);
			AppIconProvider iconProvider = new AppIconProvider(contextRef.get());
			// A missing setting defaults to yes, which keeps the opening animation.
			String config = iconProvider.getConfigString("nvNotificationCenterOpenAnimation", "yes");
			if (config.equalsIgnoreCase("no")) {
				// FLAG_ACTIVITY_NO_ANIMATION
				intent.addFlags(65536);
			}
			// FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
			intent.addFlags(872415232);
			intent.putExtra("dismiss", dismiss);
			contextRef.get().startActivity(intent);
			// The flag is set only for dismiss 1, and only after startActivity returns without
			// throwing.
			if(dismiss == 1){
				dismissedFromCenter = true;
			}
		}
		catch (Exception e) {
			Logger.log(Logger.LogLevel.ERROR, this.logTag, "Error11 = "+e, 0);
		}
	}


	@Override
	public void showNotifications(int dismiss,NVCenterStyleConfig config) {
		try {
			Intent intent = new Intent(contextRef.get(), NotificationsListActivity.class);
			AppIconProvider iconProvider = new AppIconProvider(contextRef.get());
			String attribute = iconProvider.getConfigString("nvNotificationCenterOpenAnimation", "yes");
			if (attribute.equalsIgnoreCase("no")) {
				// Uses the same flag values as the one-argument overload.
				intent.addFlags(65536);
			}
			intent.addFlags(872415232);
			intent.putExtra("dismiss", dismiss);
			// The config travels under the same extra key that TabDataProvider reads in
			// getNotificationCenterCount; with a null config the extra is left out.
			if(null != config){
				intent.putExtra("nv_center_tab_configs",config);
			}
			contextRef.get().startActivity(intent);
			if(dismiss == 1){
				dismissedFromCenter = true;
			}
		}
		catch (Exception e) {
			Logger.log(Logger.LogLevel.ERROR, this.logTag, "Error17 = "+e, 0);
		}
	}


	@Override
	public void getNotificationDataListener(NotificationListDetailsCallback listener,int dismiss) {
		// Replaces any earlier callback; notifyNotificationData later delivers to it.
		notificationDataCallback = listener;
		Intent intent = new Intent();
		intent.putExtra("dismiss", dismiss);
		// The builder receives only the dismiss value, inside an intent with no target.
		NotificationListBuilder builder = new NotificationListBuilder(contextRef.get(), intent);
		builder.process();
	}

	/**
	 * Static so that other classes can deliver a response array; the array is dropped when no
	 * callback is registered.
	 */
	public static void notifyNotificationData(JSONArray response) {
		if(null != notificationDataCallback) {
			notificationDataCallback.getNotificationData(response);
		}
	}

	@Override
	public void parseDeepLink(Uri deepLinkData) {
	 	// Logs before the null check, so a null Uri is logged as null.
	 	Logger.log(Logger.LogLevel.INFO, this.logTag, "Deep Link, values,\n URL = " + deepLinkData, 1);
		if (null != deepLinkData) {
			String nv_anal_id = deepLinkData.getQueryParameter("nv_anal_id");
			// A non-empty nv_anal_id query value overwrites the stored one; an absent or empty
			// value leaves it unchanged.
			if (!TextUtils.isEmpty(nv_anal_id)) {
				PreferenceStore preferenceStore = new PreferenceStore(contextRef.get());
				preferenceStore.put("nv_anal_id",nv_anal_id);
			}
			try {
			 	UtmParams utmParams = new UtmParams();
				// API initialization runs again only when the URL yields at least one UTM field;
				// parse errors are logged.
				JSONObject utmObject = utmParams.toJson(utmParams.parseUrl(deepLinkData.toString()));
				if (null != utmObject && utmObject.length() > 0) {
					initializeApi();
				}
			} catch (Exception ex) {
				Logger.log(Logger.LogLevel.ERROR, this.logTag, "Error15 = "+ex, 0);
			}
		}
	}

	private void startInitTasks() {
		new StartupTasks(this.contextRef.get()).start();
	}

	/**
	 * Moves a stored nv_install_source value to nv_source and deletes the old key, so later calls
	 * find nothing to move.
	 */
	private void migrateInstallSource() {
		PreferenceStore preferenceStore = new PreferenceStore(contextRef.get());
		String prevReferrer = preferenceStore.getPreferences().getString("nv_install_source", null);
		if (null != prevReferrer) {
			preferenceStore.put("nv_source", prevReferrer);
			preferenceStore.remove("nv_install_source");
		}
	}

	@Override
	public void scheduleNotification(String nid, String userSubscriptionID, String
			fireAt, String title, String message, String deepLinkUrl, String imageUrl) {
		Logger.log(Logger.LogLevel.INFO, this.logTag, "Schedule Notification with Values,\n Nid = "
				+ nid + "\nTag = " + userSubscriptionID + "\nTime = " + fireAt + "\nTitle = " + title
				+ "\nMessage = " + message + "\nUrl = " + deepLinkUrl + "\nIcon = " + imageUrl, 2);
		// All values go to SchedulePush without checks; send does the scheduling.
		SchedulePush schedulePush = new SchedulePush(contextRef.get(), new PreferenceStore(contextRef.get()).getPreferences(),
				title, message, userSubscriptionID, deepLinkUrl, fireAt, imageUrl, nid);
		schedulePush.send();
	}

	@Override
	public void event(String eventName, JSONObject attributes, String ltv, String scope) {
		Logger.log(Logger.LogLevel.INFO, this.logTag, "event name " + eventName + ", ltv " + ltv, 1);
		// Created up front so that both failure branches can report through it.
		EventTracker eventTracker = new EventTracker();
		if (null != eventName && !eventName.isEmpty()) {
			EventEngine eventEngine = new EventEngine(contextRef.get());
			if (analyticsEnabled) {
				// install and update take the lifecycle path, which takes no ltv; every other name
				// goes to trackEvent with ltv.
				if ("install".equals(eventName) || "update".equals(eventName)) {
					eventEngine.trackLifecycleEvent(eventName, attributes, scope);
				} else {
					eventEngine.trackEvent(eventName, attributes, ltv, scope);
				}
			} else {
				// While analytics is off, the event is queued with apiType nv_event for a later
				// send, and the caller still receives a fail result.
				try {
					JSONObject eventsData = new JSONObject();
					eventsData.put("eventName", eventName);
					eventsData.put("apiType", "nv_event");
					eventsData.put("attributes", attributes);
					eventsData.put("scope", scope);
					// install and update are queued without ltv, matching the
					// lifecycle call, which takes no ltv.
					if (!eventName.equals("install") && !eventName.equals("update")) {
						eventsData.put("ltv", ltv);
					}
					eventEngine.queueForLater(eventsData);
				} catch (Exception ex) {
					Logger.log(Logger.LogLevel.ERROR, this.logTag, "Failed to record events, for future hit.", 0);
				}

				// The reported reason and code depend on connectivity: offline gives 16.1, online
				// gives 6.2 with the inactive-panel message.
				if (!NetworkUtils.isConnected(contextRef.get())) {
					eventTracker.notifyResult(eventName, "fail", "No internet found.", 16.1, attributes, "event");
				} else {
					eventTracker.notifyResult(eventName, "fail", "Analytics/Events Status is InActive from NV-Panel.", 6.2, attributes, "event");
				}
			}
		} else {
			Logger.log(Logger.LogLevel.ERROR, this.logTag, "Please check for EventName, it shouldn't be NULL/Empty.", 1);
			// A null or empty name is neither queued nor sent; only a fail result with code 1.0 is
			// reported.
			eventTracker.notifyResult(eventName, "fail", "Please check for EventName, it shouldn't be NULL or Empty.", 1.0, attributes, "event");
		}
	}

	@Override
	public void getEventResponse(OnEventTrackListener eventTrackInterface) {
		eventTrackListener = eventTrackInterface;
	}

	@Override
    public void show(JSONObject customParams, JSONObject divParams, String themeName) {
		Logger.log(Logger.LogLevel.INFO, this.logTag, "InShow!!!!!!", 1);
		// The in-app fetch runs only when online; offline calls just log.
		if (NetworkUtils.isConnected(this.contextRef.get())) {
		  new InAppHandler2(contextRef.get(), new PreferenceStore(contextRef.get()).getPreferences(), customParams, divParams, themeName).fetchNotifications();
		} else {
			Logger.log(Logger.LogLevel.INFO, this.logTag, "*****DEVICE IS OFFLINE*****",0);
		}
	}

	@Override
	public void stopNotification() {
		// Passing null removes every pending callback and message on the main-looper handler, not
		// only those posted by this class.
		mainHandler.removeCallbacksAndMessages(null);
		// Each view in the list is set to GONE; a null or empty list is skipped.
		if(null!=centerViews && centerViews.size()>0) {
			for (int i = 0; i < centerViews.size(); i++) {
				centerViews.get(i).setVisibility(View.GONE);
			}
		}
	}

	private void fetchGoogleAdId() {
		Logger.log(Logger.LogLevel.INFO, this.logTag, "InGaid!!!!!!", 1);
		new AdvertisingIdFetcher(contextRef.get()).fetch();
	}

	/**
	 * Starts CheckUpdateService with an explicit intent built from the current context.
	 */
	private void startUpdateService() {
		contextRef.get().startService(new Intent(contextRef.get(), CheckUpdateService.class));
	}

	/**
	 * The persisted isFirstLaunch flag makes onFirstLaunch fire once per install; after that the
	 * flag is false and the call does nothing.
	 */
	void firstLaunchTasks() {
		PreferenceStore store = new PreferenceStore(contextRef.get());
		if (store.getPreferences().getBoolean("isFirstLaunch", true)) {
			store.put("isFirstLaunch", false);
			new UpdateNotifier(contextRef.get()).onFirstLaunch();
		}
	}

	@Override
	public void userIdentifier(String userID, JSONObject params) {
		Logger.log(Logger.LogLevel.INFO, this.logTag, "Set UserID, values:\nID = " + userID + "\nAttributes = " + params, 1);
		// A null or empty ID is only logged; nothing is sent or queued.
		if (null != userID && !userID.isEmpty()) {
			if (analyticsEnabled) {
				// params is sent as a string; String.valueOf turns null params into the text null.
				UserIdentifierRequest userIdData = new UserIdentifierRequest(contextRef.get(), userID, String.valueOf(params));
				userIdData.send();
			} else {
				Logger.log(Logger.LogLevel.ERROR, this.logTag, "Found Analytics/Events Status is InActive...", 1);
				EventEngine eventEngine = new EventEngine(contextRef.get());
				try {
					// Queued with apiType nv_user for a later send while analytics is off.
					JSONObject setIDData = new JSONObject();
					setIDData.put("userID", userID);
					setIDData.put("params", params);
					setIDData.put("apiType", "nv_user");

					eventEngine.queueForLater(setIDData);
				} catch (JSONException ex) {
					Logger.log(Logger.LogLevel.ERROR, this.logTag, "Error16 = "+ex, 1);
				}
			}
		} else {
			Logger.log(Logger.LogLevel.ERROR, this.logTag, "Please check, UserID shouldn't be NULL/Empty.", 1);
		}
	}

	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * The last context given to getInstance2 when it is an Activity, else the activity in front.
	 */
	public static Activity getActivity() {
		return appContext instanceof Activity ? (Activity) appContext : DeviceInfo.getCurrentActivity();
	}

	@Override
	public void stopGeofencePushforDateTime(String customMsg, int hours) {
		Logger.log(Logger.LogLevel.INFO, this.logTag, "StopGeoPush, Values: Date = " + customMsg + "\nHours = " + hours, 0);
		// A null or empty customMsg makes the call a no-op after logging.
		if (null != customMsg && !customMsg.isEmpty()) {
			GeofencePushStopper pushStopper = new GeofencePushStopper(contextRef.get());
			pushStopper.blockGeofencePush(customMsg, hours);
		}
	}

	@Override
	public void getNV_FCMPayload(Intent intent) {
		try {
			// JobIntentService needs one fixed job ID for all work sent to the same service class.
			// Throwable is caught, so any enqueue failure is only logged.
			JobIntentService.enqueueWork(contextRef.get(), PushIntentService.class, 557890, intent);
		} catch (Throwable ex) {
			JSONObject errorAttributes = new JSONObject();
			Logger.log(Logger.LogLevel.ERROR, this.logTag, "Error7 = "+ex, 1, errorAttributes);
		}
	}

	 @Override
	 public Boolean isPayloadFromNvPlatform(Intent intent){
	 	// True only when the intent has extras and an nv_source string equal to "1". For example,
	 	// "1" gives true, while "0" or a missing extra gives false; any exception leaves the
	 	// result false.
	 	Boolean nvPayload = false;
	 	Logger.log(Logger.LogLevel.INFO, this.logTag, "Checking for Payload...", 2);
		 try {
			 if (null != intent.getExtras()) {
				 if (intent.hasExtra("nv_source")) {
					 String nv_P = intent.getExtras().getString("nv_source");
					 if (null != nv_P && nv_P.equals("1")) {
						 nvPayload = true;
					 }
				 }
			 }
		 }
		 catch (Exception ex) {
			 JSONObject errorAttributes = new JSONObject();
			 Logger.log(Logger.LogLevel.ERROR, this.logTag, "Error8 = "+ex, 1, errorAttributes);
		 }
		 return nvPayload;
	 }

	@Override
	public void setAutoStartPermission(Context context) {
		Logger.log(Logger.LogLevel.INFO, this.logTag, "Checking for AutoStart Permission...", 0);
		try {
			AutoStartManager autoStartManager;
			// A null context falls back to appContext from getInstance2.
			if (null != context) {
				autoStartManager = AutoStartManager.getInstance(context);
				autoStartManager.configureAutoStart();
			} else {
				autoStartManager = AutoStartManager.getInstance(appContext);
				autoStartManager.configureAutoStart();
			}
		}catch (Exception e){
			Logger.log(Logger.LogLevel.ERROR,this.logTag,"Error9 = "+e,0);
		}
	}

	@Override
	public JSONObject getClickInfoCP() {
		// One-shot read: returns null unless click_Signal is set. After a successful parse, the
		// signal is cleared, so the next call returns null until it is set again.
		JSONObject clickData = null;
		try {
			PreferenceStore prefStore = new PreferenceStore(appContext);
			boolean clickCheck = prefStore.getPreferences().getBoolean("click_Signal", false);
			if (clickCheck) {
				String storedData = prefStore.getPreferences().getString("click_Data", "");
				if (null != storedData) {
					// When click_Data is missing, its empty default makes this constructor throw.
					// The signal then stays set and the error is only logged.
					clickData = new JSONObject(storedData);
				}
				prefStore.put("click_Signal", false);
			}
		} catch (Exception e) {
			Logger.log(Logger.LogLevel.ERROR,this.logTag,"Error11 = "+e,0);
		}

		return  clickData;
	}


	@Override
	public void startChatBot(String screenName, OnNotifyBotClickListener notifyBotClickListener) {
	 	// The listener is replaced before the connectivity check, so it changes even when the
	 	// device is offline or the screen name is empty.
	 	chatBotClickListener = notifyBotClickListener;
		Logger.log(Logger.LogLevel.INFO, this.logTag, "Checking ChatBot with ScreenName = " + screenName+".", 1);
		if (NetworkUtils.isConnected(contextRef.get())) {
			try {
				if (screenName != null && !screenName.isEmpty()) {
					Intent chatIntent = new Intent(contextRef.get(), NotifyChatBotActivity.class);
					chatIntent.putExtra("chat_screen_name",screenName);
					// NEW_TASK is needed because the stored context need not be an Activity.
					chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					contextRef.get().startActivity(chatIntent);

				} else {
					Logger.log(Logger.LogLevel.INFO,this.logTag,"ChatBot: Screen-Name cannot be NULL/EMPTY..",0);
				}
			}catch (Exception e){
			Logger.log(Logger.LogLevel.ERROR,this.logTag,"ChatBot UI is currently unavailable!!\nError10 = "+e,0);
			}
		}else {
			Logger.log(Logger.LogLevel.INFO,this.logTag,"ChatBot: You are OFFLINE!!",0);
		}
	}

    @Override
    public void createNotificationChannel(Set<NVNotificationChannels.Builder> channels) {
		// Each channel method builds a new NVNotificationChannels on the current context and
		// passes the arguments on.
		NVNotificationChannels nvNotificationChannels = new NVNotificationChannels(contextRef.get());
		nvNotificationChannels.checkForValuesSetByUserForChannels(channels);
    }

    @Override
    public void createNotificationChannelGroup(String groupId, CharSequence groupName) {
        NVNotificationChannels nvNotificationChannels = new NVNotificationChannels(contextRef.get());
        nvNotificationChannels.createChannelGroup(groupId, groupName);
    }

    @Override
    public void deleteNotificationChannel(String channelId) {
        NVNotificationChannels nvNotificationChannels = new NVNotificationChannels(contextRef.get());
        nvNotificationChannels.deleteChannel(channelId);
    }

    @Override
    public void deleteNotificationChannelGroup(String groupId) {
        NVNotificationChannels nvNotificationChannels = new NVNotificationChannels(contextRef.get());
        nvNotificationChannels.deleteChannelGroup(groupId);
    }

	@Override
	public String getNvUid(){
	 	return nvUid;
	}

	@Override
	public void enableGoogleInAppReview(OnReviewCompleteListener onReviewCompleteListener){
		reviewCompleteListener = onReviewCompleteListener;
		// Uses getActivity rather than contextRef, so the review manager is given an Activity.
		new InAppReviewManager(getActivity()).requestReview();
	}

	@Override
	public void pushPreferences(JSONArray tagsJson, boolean receivePushNotification){
		// Stored before the request is built, so the flag reflects the caller's choice even if
		// building or running the task fails.
		pushEnabled = receivePushNotification;
		try {
			String tags = "";
			// Tags are joined with commas, so ["a","b"] gives a,b; a null or empty array leaves an
			// empty string.
			if (null != tagsJson && tagsJson.length()>0){
				ArrayList<String> arr = new ArrayList<>();
				for (int i = 0;i<tagsJson.length();i++){
					arr.add(tagsJson.getString(i));
				}
				if(arr.size() > 0){
					tags = TextUtils.join(",",arr);
				}
			}
			Logger.log(Logger.LogLevel.INFO, this.logTag, "Stop receiving Push Notification, set to "+receivePushNotification,0);
			PreferenceStore preferenceStore = new PreferenceStore(contextRef.get());
			// The stored registration ID, or an empty string when none is saved.
			String gcmId = preferenceStore.getPreferences().getString("GCM_Registration_ID", "");

			SubscriptionTask subscriptionTask;
			// Sent as the unsubscribe flag: 0 to receive pushes, 1 to stop them.
			if (receivePushNotification) {
				subscriptionTask = new SubscriptionTask(contextRef.get(), gcmId, tags, 0);
			} else {
				subscriptionTask = new SubscriptionTask(contextRef.get(), gcmId, tags, 1);
			}
			// Runs on the thread pool executor, so it can overlap other tasks, unlike
			// InitializeTask on the serial executor.
			subscriptionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		}catch (Exception e){
			Logger.log(Logger.LogLevel.ERROR,this.logTag,"Error18 = "+e,0);
		}
	}

	@Override
	public JSONObject getPushRegistrationToken(){
		// Returns null when no registration ID is stored; otherwise it returns an object with a
		// subscriptionId field.
		JSONObject token = null;
		try {
			PreferenceStore preferenceStore = new PreferenceStore(contextRef.get());
			String gcmId = preferenceStore.getPreferences().getString("GCM_Registration_ID", "");

			if (null != gcmId && !gcmId.isEmpty()) {
				token = new JSONObject();
				token.put("subscriptionId",gcmId);
			}
		}catch (Exception e){
			Logger.log(Logger.LogLevel.ERROR,this.logTag,"Error19 = "+e,0);
		}
		return token;
	}

}
