package com.welmetix.welmetix.center;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.welmetix.welmetix.WelmeTixImpl;
import com.welmetix.welmetix.R;
import com.welmetix.welmetix.interfaces.NotificationCenterInterface;
import com.welmetix.welmetix.interfaces.OnNotificationViewInCenter;
import com.welmetix.welmetix.internal.BrandInfo;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;
import com.welmetix.welmetix.internal.PreferenceStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import welmetix.adapter.NotificationsListAdapter;
import welmetix.adapter.CenterPushManager;
import welmetix.download.BitmapLoadTask;
import welmetix.inapp.InAppInfo;
import welmetix.callback.BitmapLoadCallback;
import welmetix.util.NotificationSerializer;
import welmetix.helper.SwipeActionHelper;
import welmetix.notificationcenter.NotificationCenterFetcher;
import welmetix.notificationcenter.StatsSender;
import welmetix.util.AppIconProvider;
import welmetix.util.DateUtils;
import welmetix.util.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// it creates the notification center of sdk

public class NotificationsListActivity extends FragmentActivity {

    // is header shown?
    int showHeader = 1;

    /**
     * Static, so it outlives this instance. requestNotifications overwrites it on every fetch, so
     * only the latest caller's callback is held.
     */
    public static NotificationCenterInterface notificationCallback;
    PreferenceStore sharedPrefsHelper;

    // list shown when there are no tabs
    private static RecyclerView recyclerView;

    // notification adapter
    static RecyclerView.Adapter notificationAdapter;

    WelmeTixImpl welmeTix;

    /**
     * Read from preferences in loadNotificationData. Each is "" when its key is absent.
     */
    String androidId, pushRegistrationId, appId, userId;
    int configId;

    LinearLayout rootLayout;

    // notification list from the api, less the rows deleted in the centre; the tabs are built from it
    public static ArrayList<NotificationsListDetails> notificationList;

    /**
     * The loading dialog can be dismissed from showRecyclerView, createEmptyView, createTabs,
     * TabSetupTask and onDestroy. Each checks isShowing first, so whichever runs later does
     * nothing.
     */
    AlertDialog.Builder dialogBuilder;

    // loading dialog, showed in situations like..till response does not come
    AlertDialog loadingDialog = null;

    private AppIconProvider resourceHelper;

    Typeface typeface;

    DeviceInfo sessionHelper;
    /**
     * Static, so triggerRefresh can reach it without an instance. It holds the listener registered
     * by the most recent showRecyclerView, which clears that call's list container.
     */
    static RefreshListener refreshCallback;

    ArrayList<InAppInfo> notificationItems = new ArrayList<>();
    /**
     * From the "dismiss" intent extra. It is 0 when the extra is absent or reading it throws.
     */
    public int dismissFlag = 0;

    private final String logTag = "NV-NLA";

    TabDataProvider tabData;
    /**
     * Null until createTabs fills them from tabData.getTabLists. BadgeClearTask and clearTabBadge
     * read allItems, readItems and unreadItems later.
     */
    ArrayList<NotificationsListDetails> allItems = null, promoItems, couponItems,
            infoItems;
    private ArrayList<NotificationsListDetails> readItems = null, unreadItems = null;
    /**
     * Set once a list has been shown. From then on showRecyclerView no longer reports views for
     * the list it builds.
     */
    private boolean listLoaded = false;
    /**
     * One flag per tab position, so views for a tab are reported and its badge hidden only once
     * per activity instance. Package-private because BadgeClearTask also reads and sets the first
     * flag.
     */
    boolean firstTabBadgeCleared = false;
    private boolean secondTabBadgeCleared = false;
    private boolean thirdTabBadgeCleared = false;
    /**
     * Taken from the tab info. Tabs are built only when it is above 1; otherwise allItems is shown
     * as a single list.
     */
    private int totalTabCount = 0;

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * activity starts from here.
     */
    @Override
    protected void onCreate(Bundle instance)
    {
        // set the content
        rootLayout = new LinearLayout(this);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Content is set before the typeface is resolved and before super.onCreate. The views that
        // need the typeface (action bar, header) are added only after it is set.
        setContentView(rootLayout);

        // initialize Welmetix and Session Helper.
        welmeTix = WelmeTixImpl.getInstance2(this);
        sessionHelper = new DeviceInfo(this);

        // initialize Resource Helper.
        resourceHelper = new AppIconProvider(this);

        // copy the notification list held by WelmeTixImpl, if there is one.
        if (WelmeTixImpl.notificationList != null) {
            // A new ArrayList, so removals in populateLayout do not change WelmeTixImpl's
            // list; the element objects are still shared. When the source is null the static field
            // keeps whatever an earlier instance left in it.
            notificationList = new ArrayList<NotificationsListDetails>(WelmeTixImpl.notificationList);
        }

        // initialize the typeface from the assests folder. nv_fontAsset is the String value that is defined
        // in the app assets.
        int assetNameId = getResources().getIdentifier("nv_fontAsset", "string", getPackageName());
        // getIdentifier returns 0 when the app defines no such resource. Every optional nv_*
        // setting in this class relies on that to fall back to a default.
        if (assetNameId != 0) {
            String assetName = getString(assetNameId);
            // user can write null in the string or let us have no value so that it switches to default value.

            if (assetName.isEmpty() || assetName.equals("null")) {
                // if assets have no value.. so default will be set.
                typeface = Typeface.DEFAULT;
            }
            else
            {
                // user has provided the font. Now create typeface from this font.
                try
                {
                    // createFromAsset throws for a missing or unreadable font file. The catch
                    // falls back to the default typeface instead of failing the screen.
                    typeface = Typeface.createFromAsset(getAssets(), assetName);
                }
                catch (Exception err)
                {
                    typeface = Typeface.DEFAULT;
                    Logger.log(LogLevel.ERROR,logTag,"Error1 = "+err, 1);
                }
            }
        }
        else
        {
            typeface = Typeface.DEFAULT;
        }

        // Must stay before the action bar and header are built, because those read typeface.
        super.onCreate(instance);

        try
        {
            // hide the default toolbar.
            if (getActionBar() != null)
                getActionBar().hide();
        }
        catch(Exception e)
        {
            Logger.log(LogLevel.ERROR,logTag,"Error2 = "+e, 0);
        }

        // change statusbar color.
        Window window = getWindow();
        // Window.setStatusBarColor exists only from API 21 (LOLLIPOP). Older devices keep their
        // status bar colour.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(resourceHelper.getConfigColor("nv_statusBarColor", "#303F9F"));
        }

        try {
            // to close the activity on calling from notification
            dismissFlag = getIntent().getIntExtra("dismiss", 0);
        }
        catch (Exception e2)
        {
            Logger.log(LogLevel.ERROR,logTag,"Error3 = "+e2, 0);
        }

        // The background goes on rootLayout before any child is added. Image backgrounds arrive
        // asynchronously and replace it later.
        applyBackground(rootLayout);

        // add action bar at the top of layout.
        rootLayout.addView(createActionBar());

        // show header on or off? nv_show_NC_header is the integer value. if 1 is provided than header will be on else off.
        // by default 1 is set.
        int showHeaderId = getResources().getIdentifier("nv_show_NC_header", "integer", getPackageName());
        // Normalised so any non-zero value becomes 1. The header checks elsewhere compare against
        // exactly 1, so -1 or 2 still show the header.
        if (showHeaderId != 0)
        {
            showHeader = getResources().getInteger(showHeaderId);
            if (showHeader != 0)
            {
                showHeader = 1;
            }
        }

        // show loading dialog because background work will take time.
        showLoadingDialog();

        // load notification data.
        loadNotificationData();

        // mark notification read... now nothing will be shown under badges.
        markNotificationsRead(notificationItems);
    }

    /**
     * update push notification settings in the pref
     */
    public void markNotificationsRead(ArrayList<InAppInfo> notificationItems)
    {
        // an empty list is stored together with the reset time.
        ArrayList<InAppInfo> tempItems = new ArrayList<>();

        Calendar cal = Calendar.getInstance();
        String mReadPushResetTime;

        // Same pattern and Locale.ENGLISH as the parser in populateLayout. Digits stay ASCII
        // whatever the device locale. The time is the device's default time zone, from
        // Calendar.getInstance.
        mReadPushResetTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(cal.getTime());

        // share Prferences.. to store data...
        SharedPreferences.Editor editor = getSharedPreferences("WelmeTix", Context.MODE_PRIVATE).edit();
        // Serialising may throw. The editor is still applied afterwards, so a reset time written
        // before the failure is kept.
        try{

            // putting the empty list of notifications in the pref.
            editor.putString("PushNotificationLists", NotificationSerializer.serialize(tempItems));
            editor.putString("nv_ReadPushResetTime", mReadPushResetTime); // store mRead Push Reset Time
        }
        catch(Exception ex)
        {
            Logger.log(LogLevel.ERROR,logTag,"Error4 = "+ex, 1);
        }

        // apply the changes
        editor.apply();
    }

    /**
     * This shows the lading dialog when api is under fetching data.
     */
    private void showLoadingDialog() {
        // setCancelable(false) below means back cannot close this dialog. Only the dismiss calls
        // in the list, tab, empty-view and onDestroy paths remove it.
        final ProgressBar Bar = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
        Bar.setIndeterminate(true);
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage("Please Wait......").setView(Bar).setCancelable(false);
        loadingDialog = dialogBuilder.create();
        loadingDialog.show();
    }

    /**
     * load notification data.
     */
    private void loadNotificationData() {

        // load the pref and get the latest configId.
        BrandInfo configReader = new BrandInfo(this);
        // configId and appId come from app configuration; the device and user ids come from
        // preferences. All are passed to the fetcher.
        configId = configReader.getBrandId();
        appId = configReader.getEncryptedBrandId();

        sharedPrefsHelper = new PreferenceStore(this);

        // load the pref and get the latest GCM registration ID...
        pushRegistrationId = sharedPrefsHelper.getPreferences().getString("GCM_Registration_ID", "");

        // ANDROID Id of the handset.
        androidId = sharedPrefsHelper.getPreferences().getString("ANDROID_ID", "");

        // userID
        userId = sharedPrefsHelper.getPreferences().getString("userID", "");

        // if hitNotificationsApi is true in SharedPreferences.
        boolean isToCallApi = sharedPrefsHelper.getPreferences().getBoolean("hitNotificationsApi", true);

        // hitNotificationsApi defaults to true and is set false right after the fetch starts,
        // before any result arrives. Later openings show only the copied list until something sets
        // the flag to true again.
        if (isToCallApi) {

            // if notification list has data in it, then populate it.
            if(notificationList!= null && !notificationList.isEmpty())
            {
                // populate the layout with data....
                populateLayout(rootLayout);
            }

            // now make the api call
            fetchNotifications();

            // putting false in pref.
            sharedPrefsHelper.putBoolean("hitNotificationsApi", false);

        }
        else
        {
            if(notificationList != null && !notificationList.isEmpty()) {

                // notification list has data in it.. so populate the layout.
                populateLayout(rootLayout);
            }
            else
            {
                // we do not have data in the notification list. put empty view in the parent view
                rootLayout.addView(createEmptyView());
            }
        }

        // keep only those clicked notification ids in the pref which are still in the list.
        syncClickedNotifications();
    }

    /**
     * make the call to get Notifications.
     */
    public void fetchNotifications() {
        // this will make the call
        requestNotifications(new NotificationCenterInterface() {

            // this will return the ArrayList of NotificationListDetails with the data in it.
            @Override
            public void showNotifications(final ArrayList<NotificationsListDetails> a) {

                // View changes are posted to the main looper, so this callback may run on any
                // thread. On an empty or null result the field becomes that value and the empty
                // view is shown.
                if (a != null && !a.isEmpty()) {
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            notificationList = a;
                            // populate the layout ...populate layout function will manage the cases.. where tabs are to be shown..
                            populateLayout(rootLayout);

                            // keep only those clicked notification ids in the pref which are still in the list.
                            syncClickedNotifications();
                        }
                    });
                }
                else
                {
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            notificationList = a;

                            // now notification list is empty. Hence show the empty layout in place of what an
                            // earlier call drew (all but the action bar).
                            ViewPager pager = rootLayout.findViewById(R.id.ir_frame_container);
                            if (pager != null)
                                pager.setAdapter(null);
                            rootLayout.removeViews(1, rootLayout.getChildCount() - 1);
                            rootLayout.addView(createEmptyView());

                            // keep only those clicked notification ids in the pref which are still in the list.
                            syncClickedNotifications();
                        }
                    });
                }

                if (recyclerView != null && notificationAdapter != null) {
                    // now notify the adapter of changes in the data.
                    notificationAdapter.notifyDataSetChanged();
                    recyclerView.invalidate();
                }
            }
        });
    }

    /**
     * makes the call to the NotificationCenterFetcher for notification center.
     */
    public void requestNotifications(NotificationCenterInterface notificationInterface)
    {
        // The callback is stored before the fetcher starts. The fetcher is given the application
        // context rather than this activity.
        notificationCallback = notificationInterface;
        NotificationCenterFetcher retrieverTask = new NotificationCenterFetcher(WelmeTixImpl.getAppContext(), configId, appId, pushRegistrationId, androidId, userId);
        retrieverTask.activate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // if loadingDialog is showing, just dismiss it on destroy.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // Dismissing here keeps an open dialog from outliving its activity window.
            loadingDialog.dismiss();
        }
    }

    // it decides.. whether to put data in recycler view or to show the empty view...and have tabs in it or not..
    private void populateLayout(LinearLayout layout) {

        // what an earlier call drew (all but the action bar) gives way to this list; its tab pager
        // lets go of the tab pages, so the new pager shows them
        ViewPager pager = layout.findViewById(R.id.ir_frame_container);
        if (pager != null)
            pager.setAdapter(null);
        layout.removeViews(1, layout.getChildCount() - 1);

        // if the user has given the logic to hide the notification, then nv_removed_notifications is the list of
        // notification id's which needs to be hide...
        String removedNotificationslist = sharedPrefsHelper.getPreferences().getString("nv_removed_notifications", null);
        // The stored value is a JSON array of objects with nv_stored_nid and nv_stored_time.
        // Missing or empty preference skips this block and keeps the list as fetched.
        if (removedNotificationslist != null && !removedNotificationslist.isEmpty()) {

            try {
                JSONArray removedNotifications = new JSONArray(removedNotificationslist);
                if (removedNotifications.length() != 0) {
                    for (int i = 0; i < removedNotifications.length(); i++)
                    {
                        for (int j = 0; j < notificationList.size(); j++)
                        {
                            // if notificationId in the removedNotifications matches with any notifications in notificationList,
                            // then we have check the sendTime of both the notifications
                            if (removedNotifications.getJSONObject(i).get("nv_stored_nid").equals(notificationList.get(j).nid))
                            {
                                Logger.log(LogLevel.INFO,logTag,"list_nid = "+notificationList.get(j).nid + " = " + "nv_stored_nid = " + removedNotifications.getJSONObject(i).get("nv_stored_nid"),0);
                                Logger.log(LogLevel.INFO,logTag,"list_send_time = "+notificationList.get(j).sendTime + " nv_stored_time = " + removedNotifications.getJSONObject(i).get("nv_stored_time"),0);
                                // Same format as the reset time written in markNotificationsRead.
                                // A value in another shape throws ParseException and leaves the
                                // date null.
                                SimpleDateFormat a = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                Date stored_date = null;
                                Date list_date = null;
                                try
                                {
                                    stored_date = a.parse(removedNotifications.getJSONObject(i).get("nv_stored_time").toString());
                                    list_date = a.parse(notificationList.get(j).sendTime);
                                }
                                catch (ParseException e1)
                                {
                                    Logger.log(LogLevel.ERROR,logTag,"Error5 = "+e1, 1);
                                }

                                // if notificationList send time is greater than the stored send time, then delete that notification. This case will be
                                // with the notifications whose send time is before of sharedPref stored notification send time
                                if(list_date != null && stored_date != null && DateUtils.compareDates(stored_date, list_date) > 0)
                                {
                                    // now delete that notification
                                    notificationList.remove(j);

                                    // now notify the adapter about the change in data.
                                    if(notificationAdapter != null)
                                        notificationAdapter.notifyDataSetChanged();
                                }

                                // Rewriting the preference after each removal keeps the stored
                                // array in step with the in-memory one.
                                if(list_date != null && stored_date != null && DateUtils.compareDates(stored_date, list_date) <= 0)
                                {
                                    // now this notification is not needed in sharedpref... because now notificationlist has a record which is the duplicate .. but its latest.
                                    removedNotifications.remove(i);

                                    // put the changes in pref.
                                    sharedPrefsHelper.putString("nv_removed_notifications", removedNotifications.toString());

                                    // the next stored entry now sits at index i
                                    i--;
                                    break;
                                }
                            }
                        }
                    }
                }
                else
                {
                    Logger.log(LogLevel.VERBOSE,logTag,"No removed_notification list found.", 0);
                }
            }
            catch (JSONException e)
            {
                Logger.log(LogLevel.ERROR,logTag,"Error6 = "+e, 1);
            }
        }

        // if possibly after deleting... if list become empty then show empy view.
        if (notificationList.size() == 0) {
            layout.addView(createEmptyView());
        }
        else
        {
            // Falls back to the plain list when tab info is missing, isDataFound is absent or
            // false, no notification carries tab items, or TabDataProvider throws while building.
            boolean showList = false;
            try {
                // initializing the TabDataProvider
                tabData = new TabDataProvider(this);

                // the data which is got from tabData(TabDataProvider) for the tabs... create the tabs... isDataFound will be false
                // if the data payload in the notifications array does not gave the data of the tab.
                JSONObject tabInfo = tabData.getTabInfo();

                // All four checks are needed: getBoolean throws when the key is absent, so has()
                // must come first.
                if (tabInfo != null  && tabInfo.length() > 0  && tabInfo.has("isDataFound") && tabInfo.getBoolean("isDataFound"))
                {
                    try {
                        totalTabCount = tabInfo.getInt("totalTabCount");
                        boolean hasTabItemsOnMobile = tabData.hasTabItems(notificationList);
                        if (hasTabItemsOnMobile) {
                            // tabs are available in the data. so create the tabs.
                            createTabs(rootLayout);
                        } else {
                            showList = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showList = true;
                    }
                }
                else
                {
                    showList = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                showList = true;
            }

            if (showList) {
                // no tabs... show recyclerview on rootLayout
                showRecyclerView(rootLayout, notificationList);
            }
        }
    }

    /**
     * it is used to show the list view rather than a tab.
     */
    private void showRecyclerView(LinearLayout layout, ArrayList<NotificationsListDetails> listItems) {

        // Only the first list shown reports views. A later call after a refetch builds the views
        // without reporting again.
        if (!listLoaded) {
            reportNotificationsViewed(listItems);
        }

        // The header goes on rootLayout before the list container is appended below, so it appears
        // above the list.
        if(showHeader == 1)
            rootLayout.addView(createHeaderView(26));

        // ************************LINEAR LAYOUT*******************************************

        // linearLayout will act as child of the parent layout which is rootLayout.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // ************************RECYCLER VIEW*******************************************

        // create the recycler view
        recyclerView = new RecyclerView(this);

        // set the layout of recycler view... match width, wrap height
        recyclerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        // set the id of recyclerview
        recyclerView.setId(R.id.nv_recycler_view);

        // all the items in recycler view looks same... so recyclerView.setHasFixedSize(true); prevent from calculate sizes repeatedly.
        recyclerView.setHasFixedSize(true);

        // 20 views will be saved in the cache of recyclerView. May be recycled if needed.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // linearLayout is the parent and recyclerView is the child which will be added.
        linearLayout.addView(recyclerView);

        // Then create the layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        // set the layout manager to recycler view.
        recyclerView.setLayoutManager(mLayoutManager);

        // The ItemAnimator object is a hook to enable configuration of the animation that occurs on each item. Lets have default animation.
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // then seting the adapter with the data present in the ArrayList.
        notificationAdapter = new NotificationsListAdapter(this,listItems,recyclerView);

        // set the adapter to recyclerView
        recyclerView.setAdapter(notificationAdapter);

        // Default is nv_delbtn when the name resource is missing, is empty, or names no drawable
        // in this package.
        notificationAdapter.notifyDataSetChanged();

        // nv_center_removeIconName is the delete icon which will be shown on the right side. define it in assets.
        // and it may be logo, simply drawable resource also.
        int removeIconId = getResources().getIdentifier("nv_center_removeIconName", "string", getPackageName());
        int drawableId;
        if (removeIconId != 0)
        {
            String imageName = getResources().getString(removeIconId);
            if (imageName == null || imageName.isEmpty())
            {
                drawableId = R.drawable.nv_delbtn;
            }
            else
            {
                drawableId = getResources().getIdentifier(imageName, "drawable", getPackageName());
                if (drawableId == 0) {
                    drawableId = R.drawable.nv_delbtn;	// default image
                }
            }
        }
        else
        {
            drawableId = R.drawable.nv_delbtn;   //  default image
        }

        // delete icon may have background also., So.. here i am checking.
        int nv_center_removeIconBgId = getResources().getIdentifier("nv_center_removeIconBg", "color", getPackageName());
        // 0 is a fully transparent ARGB colour, so with no nv_center_removeIconBg colour the swipe
        // action has no visible background.
        int removeBgColor = 0 ;
        if(nv_center_removeIconBgId != 0)
            removeBgColor = getResources().getColor(nv_center_removeIconBgId);

        // Final copies so the anonymous SwipeActionHelper subclass can capture them.
        final int finalDrawableId = drawableId;
        final int finalRemoveBgColor = removeBgColor;

        // This initializes the SwipeActionHelper from the helper class
        SwipeActionHelper swipeActionHelper = new SwipeActionHelper(this, recyclerView) {

            @Override
            public void buildSwipeActions(RecyclerView.ViewHolder viewHolder, List<SwipeAction> swipingOperations)
            {
                swipingOperations.add(new SwipeAction("Delete",finalDrawableId, finalRemoveBgColor, new SwipeActionListener() {
                    @Override
                    public void onActionClick(int pos)
                    {
                        // Only the adapter position is passed; the adapter's static dispatcher
                        // does the removal.
                        NotificationsListAdapter.dispatchRemoveNotification(pos);
                    }
                },getResources()));
            }
        };

        // to remove the removed view...
        final LinearLayout finalLinearLayout = linearLayout;
        // Replaces this list's container with the empty view. Registered on the static field, so
        // triggerRefresh affects the most recently built list only.
        this.setRefreshCallback(new NotificationsListActivity.RefreshListener() {
            @Override
            public void onRefresh()
            {
                finalLinearLayout.removeAllViews();
                finalLinearLayout.addView(createEmptyView());
            }
        });

        // scroll to position 0 smoothly.
        recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, new RecyclerView.State(), 0);

        // if loadingDialog is showing, just dismiss it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // linearLayout is a child which will be added to the layout(parent) which is passed to it.
        layout.addView(linearLayout);

        // now list is loaded.
        listLoaded = true;
    }

    /**
     * to set the background of whole notification_center Layout.
     */
    private void applyBackground(final LinearLayout layout) {
        // The value is tried in order: empty or "null" gives white; a .jpg/.jpeg/.png name is
        // loaded with BitmapLoadTask; a drawable name in this package is used; "rgba(...)" is
        // parsed; "#RRGGBB" is parsed; anything else gives white.
        int srcId = getResources().getIdentifier("nv_NC_ActivityBg", "string", getPackageName());

        // if nv_NC_ActivityBg value is defined in assets, then only we will change the color
        if (srcId != 0)
        {
            String bgNameOrHexCode = getResources().getString(srcId);

            int drawableResourceId = this.getResources().getIdentifier(bgNameOrHexCode , "drawable", this.getPackageName());

            // no usable value, so white is applied
            if (bgNameOrHexCode.equals(null) || bgNameOrHexCode.equals("null") || bgNameOrHexCode.isEmpty()) {
                layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            else if (bgNameOrHexCode.endsWith(".jpg") || bgNameOrHexCode.endsWith(".jpeg") || bgNameOrHexCode.endsWith(".png")) {

                // creating bitmap from the url...then applying the background to the layout
                BitmapLoadTask fetchBitmap = new BitmapLoadTask(new BitmapLoadCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap objImage) {
                        if(objImage != null) {
                            layout.setBackgroundDrawable(new BitmapDrawable(objImage));
                        }
                        else {
                            layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    }
                });
                // Loads asynchronously. The callback sets the image when it arrives, or white when
                // the load yields null.
                fetchBitmap.execute(bgNameOrHexCode);
            }
            else
            {
                if (drawableResourceId!=0)
                {
                    Drawable bgResDrawable = getResources().getDrawable(drawableResourceId);
                    layout.setBackgroundDrawable(bgResDrawable);
                }
                // rgba color
                else if(bgNameOrHexCode.startsWith("rgba("))
                {
                    // Color.argb takes alpha first, so index 0 of parseRgba's result is used as
                    // alpha. setBackground needs API 16; below that no background is set for rgba
                    // values.
                    int[] rgba_colors = resourceHelper.parseRgba(bgNameOrHexCode);
                    if (android.os.Build.VERSION.SDK_INT >= 16)
                    {
                        layout.setBackground(new ColorDrawable(Color.argb(rgba_colors[0],rgba_colors[1],rgba_colors[2],rgba_colors[3])));
                    }
                }
                else if (bgNameOrHexCode.startsWith("#"))
                {
                    // Exactly 7 characters is accepted: "#1A2B3C" passes. "#FFF" (4) or
                    // "#801A2B3C" (9) logs the warning and falls back to white.
                    if (bgNameOrHexCode.length()==7)
                    {
                        layout.setBackgroundDrawable(new ColorDrawable(Color.parseColor(bgNameOrHexCode)));
                    }
                    else
                    {
                        Logger.log(LogLevel.WARN, logTag,"Color Code Warning : Hex color code format is not correct. Correct format is: #RRGGBB",1);
                        layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                }
                else
                {
                    layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
            }
        }
        else
        {
            layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * create header view. which will be below the actionbar if listview is to be shown
     */

    View createHeaderView(int marginTop) {
        // marginTop is in dp before toDp: 26 when the header sits above a plain list, 16 when it
        // sits in the tab layout.
        LinearLayout headerView = new LinearLayout(this);
        LinearLayout.LayoutParams headerViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerViewParams.topMargin = resourceHelper.toDp(marginTop);
        headerViewParams.leftMargin = resourceHelper.toDp(24);
        headerViewParams.rightMargin = resourceHelper.toDp(24);
        headerViewParams.bottomMargin = resourceHelper.toDp(15);
        headerView.setLayoutParams(headerViewParams);
        headerView.setGravity(Gravity.CENTER);
        headerView.setOrientation(LinearLayout.HORIZONTAL);

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(resourceHelper.getConfigColor("nv_headerBgColor", "#0389c8"));
        shape.setStroke(resourceHelper.getConfigDimension("nv_headerBorderHeight", 1), resourceHelper.getConfigColor("nv_headerBorderColor", "#0389c8"));
        shape.setCornerRadius(resourceHelper.toDp(resourceHelper.getConfigDimension("nv_headerBorderRadius",13)));

        headerView.setBackground(shape);

        TextView headerText = new TextView(this);
        headerText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView.addView(headerText);
        headerText.setTextColor(resourceHelper.getConfigColor("nv_headerTextColor", "#ffffff"));
        headerText.setTextSize(resourceHelper.getConfigInt("nv_headerTextFontSize", 20));
        int paddingHorizontal = resourceHelper.toDp(8);
        int paddingVertical = resourceHelper.toDp(12);
        headerText.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        headerText.setText(resourceHelper.getConfigString("notifications_offers", "Your latest updates and offers"));
        headerText.setGravity(Gravity.CENTER);
        headerText.setTypeface(typeface,resourceHelper.getConfigStyle("nv_headerTextStyle", Typeface.NORMAL));
        return headerView;
    }


    /**
     * create the action bar.
     */
    public View createActionBar()
    {
        // this is the linear layout
        LinearLayout actionBar = new LinearLayout(this);
        // Fixed 50dp height. The title and close button share it horizontally.
        actionBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(resourceHelper.toDp(50))));
        actionBar.setOrientation(LinearLayout.HORIZONTAL);
        actionBar.setPadding(resourceHelper.toDp(10), resourceHelper.toDp(12), resourceHelper.toDp(5), resourceHelper.toDp(9));
        actionBar.setGravity(Gravity.CENTER);

        // setting the Background
        Integer srcId = getResources().getIdentifier("nv_actionbarBackground", "string", getPackageName());
        if (srcId != 0)
        {
            String bgNameOrHexCode = getResources().getString(srcId);
            // Same interpretation rules as applyBackground: image file name, drawable name,
            // rgba(...), #RRGGBB, otherwise white.
            if (bgNameOrHexCode == null || bgNameOrHexCode.isEmpty() || bgNameOrHexCode.equals("") || bgNameOrHexCode.equals("null"))
            {
                actionBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            else
            {
                int drawableResourceId = getResources().getIdentifier(bgNameOrHexCode, "drawable", getPackageName());// Setting the Background Image
                if (bgNameOrHexCode.endsWith(".jpg") || bgNameOrHexCode.endsWith(".jpeg") || bgNameOrHexCode.endsWith(".png"))
                {
                    // Fetching and setting the background image
                    BitmapLoadTask fetchBitmap = new BitmapLoadTask(new BitmapLoadCallback() {
                        @Override
                        public void onBitmapLoaded(Bitmap objImage) {
                            if (objImage != null) {
                                actionBar.setBackgroundDrawable(new BitmapDrawable(objImage));
                            } else {
                                actionBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            }
                        }
                    });
                    fetchBitmap.execute(bgNameOrHexCode);
                }
                else
                {
                    //  check the resource id drawable exists or not
                    if(drawableResourceId != 0)
                    {
                        //  get the drawable from the drawable id....
                        Drawable bgResDrawable = getResources().getDrawable(drawableResourceId);
                        // now set the background drawable
                        actionBar.setBackgroundDrawable(bgResDrawable);
                    }
                    else if(bgNameOrHexCode.startsWith("rgba("))
                    {
                        int[] rgba_colors = resourceHelper.parseRgba(bgNameOrHexCode);
                        if (android.os.Build.VERSION.SDK_INT >= 16)
                        {
                            actionBar.setBackground(new ColorDrawable(Color.argb(rgba_colors[0],rgba_colors[1],rgba_colors[2],rgba_colors[3])));
                        }
                    } else if (bgNameOrHexCode.startsWith("#"))
                    {
                        if (bgNameOrHexCode.length()==7)
                        {
                            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(bgNameOrHexCode)));
                        } else
                        {
                            // data of hex color code is not correct

                            Logger.log(LogLevel.WARN, logTag,"Color Code Warning : Hex color code format is not correct. Correct format is: #RRGGBB",1);
                            actionBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    }
                    else
                    {
                        actionBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                }
            }
        }
        else
        {
            actionBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // create the action bar title which is the TextView.
        TextView actionBarTitle = new TextView(this);

        // Width 0 with weight 1 lets the title take whatever width the close button leaves.
        LayoutParams textParam = new LinearLayout.LayoutParams(	0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        actionBarTitle.setLayoutParams(textParam);
        actionBarTitle.setGravity(Gravity.CENTER);
        textParam.setMargins(resourceHelper.toDp(22), 0, 0, 0);
        actionBarTitle.setMaxLines(2);
        actionBar.addView(actionBarTitle);

        // actionBarTitle... values..
        actionBarTitle.setText(resourceHelper.getConfigString("nv_actionbarTitle", "Notifications"));
        actionBarTitle.setTextColor(resourceHelper.getConfigColor("nv_actionbarTitleTextColor", "#ffffff"));
        actionBarTitle.setTextSize(resourceHelper.getConfigInt("nv_actionbarTitleFontSize", 22));
        actionBarTitle.setTypeface(typeface, resourceHelper.getConfigStyle("nv_actionbarTitleStyle",Typeface.BOLD));

        // on the right side we want to put a cross button.
        int screen_width = (getWindowManager().getDefaultDisplay().getWidth()) * 10/100;
        ImageButton imgBtn = new ImageButton(this);
        imgBtn.setLayoutParams(new LinearLayout.LayoutParams(screen_width,ViewGroup.LayoutParams.MATCH_PARENT));
        imgBtn.setBackgroundColor(Color.TRANSPARENT);
        actionBar.addView(imgBtn);

        // now set the click listener
        imgBtn.setClickable(true);

        // color of the ImageButton
        imgBtn.setColorFilter(resourceHelper.getConfigColor("nv_actionbarButtonColor","#ffffff"));
        // Closing the screen simply finishes the activity; nothing else is saved here.
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // on clicking the cross button... the finish() function is called.
                finish();
            }
        });

        // now select the cross button by looking at the value of..nv_actionbarCloseBtnImage
        Bitmap backButtonImg;
        // Default is cross_nv_new when the name resource is missing, is empty or "null", or names
        // no drawable.
        int backBtnId = getResources().getIdentifier("nv_actionbarCloseBtnImage", "string", getPackageName());
        if (backBtnId != 0)
        {
            String backBtnName = getString(backBtnId);
            if (backBtnName.isEmpty() || backBtnName.equals("null"))
            {
                backButtonImg = BitmapFactory.decodeResource(getResources(), R.drawable.cross_nv_new);
            }
            else
            {
                int backButtonImgId = getResources().getIdentifier(backBtnName, "drawable", getPackageName());
                if (backButtonImgId != 0)
                {
                    // backButtonImg is the drawable resource.
                    backButtonImg = BitmapFactory.decodeResource(getResources(), backButtonImgId);
                }
                else
                {
                    backButtonImg = BitmapFactory.decodeResource(getResources(), R.drawable.cross_nv_new);
                }
            }
        }
        else
        {
            backButtonImg = BitmapFactory.decodeResource(getResources(), R.drawable.cross_nv_new);
        }

        int actionbarButtonSize = resourceHelper.getConfigInt("nv_actionbarButtonSize",18);
        // Scaled to a square of nv_actionbarButtonSize dp, 18 by default.
        imgBtn.setImageBitmap(Bitmap.createScaledBitmap(backButtonImg,resourceHelper.toDp(actionbarButtonSize),resourceHelper.toDp(actionbarButtonSize),true));
        // end the code for the "back button".
        return actionBar;
    }

    /**
     * create empty view if no data is to be shown in the view.. because list is empty
     */

    public View createEmptyView() {
        // Views are reported even for an empty or null list. The list is handed to a background
        // thread as is.
        reportNotificationsViewed(notificationList);
        LinearLayout resultlayout = new LinearLayout(this);
        resultlayout.setOrientation(LinearLayout.VERTICAL);
        resultlayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout layoutSub = new LinearLayout(this);
        layoutSub.setOrientation(LinearLayout.VERTICAL);
        LayoutParams prms = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutSub.setGravity(Gravity.CENTER);
        layoutSub.setLayoutParams(prms);

        layoutSub.setWeightSum((float) 1.0);

        View weightView = new View(this);
        weightView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, (float) 0.5));
        layoutSub.addView(weightView);

        int showEmptyViewId = getResources().getIdentifier("nv_show_NC_emptyImage", "integer", getPackageName());
        int showEmptyView = 1;
        // Normalised like nv_show_NC_header: only 0 hides the image.
        if (showEmptyViewId != 0)
        {
            showEmptyView = getResources().getInteger(showEmptyViewId);

            // any value other than 0 means the image is shown
            if (showEmptyView != 0)
            {
                showEmptyView = 1;
            }
        }

        if (showEmptyView == 1)
        {
            // logic for the image to be shown. if nothing is set in the nv_emptyimage string key, then nothing will be shown
            ImageView imageView = new ImageView(this);
            // LayoutParams take pixels and these values are not passed through toDp. The default
            // 200x300 is device pixels, not dp.
            int height = resourceHelper.getConfigInt("nv_emptyImageHeight", 300);
            int width = resourceHelper.getConfigInt("nv_emptyImageWidth", 200);

            LinearLayout.LayoutParams newParams;
            newParams = new LinearLayout.LayoutParams(width, height);
            newParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(newParams);
            int emptysrcId = getResources().getIdentifier("nv_emptyImage", "string", getPackageName());

            CharSequence emptyViewImage = null;

            if (emptysrcId != 0)
            {
                emptyViewImage = getString(emptysrcId);

                int drawableId = this.getResources().getIdentifier(emptyViewImage.toString(), "drawable", this.getPackageName());
                // A name that matches no drawable shows R.drawable.empty. With no nv_emptyImage
                // resource, no image resource is set at all.
                if (drawableId == 0)
                {
                    imageView.setImageResource(R.drawable.empty);
                }
                else
                {
                    imageView.setImageResource(drawableId);
                }
            }
            else
            {
                imageView.setColorFilter(Color.parseColor("#9C9C9C"));
            }

            // default color of color filter
            imageView.setColorFilter(resourceHelper.getConfigColor("nv_emptyImageTintColor", "#9C9C9C"));
            layoutSub.addView(imageView);
        }

        // create the TextView
        TextView noDataText = new TextView(this);
        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lparam.gravity = Gravity.CENTER;
        noDataText.setLayoutParams(lparam);
        noDataText.setText(resourceHelper.getConfigString("no_notifications", "No New Notifications!"));
        noDataText.setTextSize(resourceHelper.getConfigInt("nv_noNotificationMsgFontSize", 20));
        noDataText.setTextColor(resourceHelper.getConfigColor("nv_noNotificatioMsgColor", "#9C9C9C"));
        noDataText.setPadding(10, 10, 10, 10);
        noDataText.setTypeface(null, resourceHelper.getConfigStyle("nv_noNotificationTextStyle", Typeface.NORMAL));
        layoutSub.addView(noDataText);
        View weightView1 = new View(this);
        weightView1.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, (float) 0.5));
        layoutSub.addView(weightView1);
        resultlayout.addView(layoutSub);

        // if loadingDialog is showing, just dismiss it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // The empty view can be the first thing shown after a fetch, so it too closes the
            // loading dialog.
            loadingDialog.dismiss();
        }

        return resultlayout;
    }

    /**
     * a register method to set the listener which will invoke the callback.
     */
    public void setRefreshCallback(RefreshListener refresh_callback) {
        refreshCallback = refresh_callback;
    }

    /**
     * invokes the registered refresh callback, if any.
     */
    public static void triggerRefresh() {
        // No-op until a list has been shown and registered its listener.
        if (refreshCallback != null)
            refreshCallback.onRefresh();
    }

    /**
     * Callback to refresh the list view.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * create the tab layout... data available
     */
    private void createTabs(LinearLayout layout) {

        // we need to get the titles and index of selected tabs in which tab is to be selected
        // we need new data set of notifications  for the same now.
        tabData.prepareTabs(notificationList);

        final TabLayout tabLayout = new TabLayout(this);
        LinearLayout.LayoutParams tabViewLayoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resourceHelper.toDp(40));
        tabViewLayoutparams.rightMargin = resourceHelper.toDp(0);
        tabViewLayoutparams.leftMargin = resourceHelper.toDp(0);
        tabLayout.setLayoutParams(tabViewLayoutparams);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorColor(tabData.getIndicatorColor());

        tabLayout.setBackgroundColor(resourceHelper.getConfigColor("nv_center_tab_view_bg", "#FFFFFF"));
        tabLayout.setTabTextColors(tabData.getNormalTabColor(), tabData.getSelectedTabColor());

        // we need new data set of notifications  for each tab
        ArrayList<Object> lists = tabData.getTabLists();

        // tag and index counts
        Bundle extras = (Bundle) lists.get(0);
        // getTabLists has a fixed order: 0 extras Bundle, 1 promo, 2 coupon, 3 info, 4 all, 5
        // read, 6 unread. These unchecked casts depend on it.
        promoItems = (ArrayList<NotificationsListDetails>) lists.get(1);
        couponItems = (ArrayList<NotificationsListDetails>) lists.get(2);
        infoItems = (ArrayList<NotificationsListDetails>) lists.get(3);
        allItems = (ArrayList<NotificationsListDetails>) lists.get(4);
        readItems = (ArrayList<NotificationsListDetails>) lists.get(5);
        unreadItems = (ArrayList<NotificationsListDetails>) lists.get(6);

        // With more than one tab, the tab bar is built only after unread counts arrive through
        // TabCountListener; TabSetupTask then closes the dialog. Otherwise allItems is shown as a
        // single list.
        if (totalTabCount > 1) {
            // get the unread counts and create the tabs according to the data.
            CenterPushManager tabMgr = new CenterPushManager(this);
            tabMgr.reportUnreadTabCounts(new TabCountListener(this, tabLayout, layout, extras), promoItems, couponItems, infoItems);
        } else {
            // if loadingDialog is showing, just dismiss it.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            // if totalTabCount is not more than 1, then show the recycler view with all items
            showRecyclerView(rootLayout, allItems);

            // now list is loaded.
            listLoaded = true;
        }
    }

    /**
     * when any notification is received in NotificationCenter, then this will report...
     */
    synchronized void reportNotificationsViewed(final ArrayList<NotificationsListDetails> inItems) {
        // synchronized covers only starting the thread. Each call starts its own thread, so two
        // calls report twice and run concurrently.
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    GifPushNotifier gpn = new GifPushNotifier(NotificationsListActivity.this);
                    gpn.notifyViewed(inItems,new GifPushNotifier.GifPushCallback()
                    {
                        @Override
                        public  void onIdsReady(ArrayList<String> idList)
                        {
                            // Ids are joined with "-": ["12","15"] is sent as "12-15".
                            if (idList != null && idList.size() > 0)
                            {
                                // make a sender call...to notify.
                                StatsSender tracker = new StatsSender(NotificationsListActivity.this, TextUtils.join("-", idList), null,"inbox_push_view", "", "");
                                tracker.send();
                            }

                            // report the viewed notifications of the center.
                            try
                            {
                                // Runs inside onIdsReady, so the inbox_view report starts only
                                // after notifyViewed answers. It runs even when no push ids came
                                // back.
                                CenterPushManager cpa = new CenterPushManager(NotificationsListActivity.this);
                                cpa.reportViewCount(inItems, new OnNotificationViewInCenter()
                                {
                                    @Override
                                    public void getViewCount(int viewCount, ArrayList<String> idList)
                                    {
                                        if (idList != null && idList.size() > 0)
                                        {
                                            StatsSender tracker = new StatsSender(NotificationsListActivity.this, TextUtils.join("-", idList), null,"inbox_view", "", "");
                                            tracker.send();
                                        }
                                    }
                                });
                            }
                            catch (Exception e)
                            {
                                Logger.log(LogLevel.ERROR,logTag,"Error10 = "+e, 1);
                            }
                        }
                    });
                }
                catch (Exception e)
                {
                    Logger.log(LogLevel.ERROR,logTag,"Error11 = "+e, 1);
                }
            }
        });
        // now start it.
        t.start();
    }

    /**
     * keeps only those clicked notification ids in the pref which are still in the list.
     */
    private void syncClickedNotifications() {
        // Keeps only those clicked ids from the preference that still belong to a notification in
        // notificationList. Runs off the main thread.
        Thread syncClickedNotificationsTask = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    boolean isRead = true;
                    JSONArray updatedClickedMessageIdsJSON = new JSONArray();
                    if (sharedPrefsHelper.getPreferences().contains("nv_clicked_nid_in_center"))
                    {
                        String current = null;
                        String clickedMessageIdsInCenter = sharedPrefsHelper.getPreferences().getString("nv_clicked_nid_in_center", null);

                        if (clickedMessageIdsInCenter != null && !clickedMessageIdsInCenter.isEmpty())
                        {
                            // array of clicked notification from the pref
                            JSONArray clickedMessageIdsJSON = new JSONArray(clickedMessageIdsInCenter);

                            // now create the new array of those clicked notification using notificationList
                            if (clickedMessageIdsJSON.length() > 0 && notificationList.size() > 0)
                            {
                                // An id is written once per matching notification, so duplicate
                                // notificationIds in the list give duplicate entries.
                                for (int i = 0; i < notificationList.size(); i++)
                                {
                                    isRead = true;
                                    String listId = notificationList.get(i).nid;
                                    for (int j = 0; j < clickedMessageIdsJSON.length(); j++)
                                    {
                                        current = clickedMessageIdsJSON.getString(j);
                                        if (listId.equals(current))
                                        {
                                            isRead = false;
                                            break;
                                        }
                                    }
                                    // After the break, current holds the matching id.
                                    if (!isRead && !current.isEmpty())
                                    {
                                        updatedClickedMessageIdsJSON.put(current);
                                    }
                                }
                            }
                        }
                    }
                    // Removed before the conditional put, so an empty result leaves the key
                    // absent. An exception earlier in the block skips this and leaves the
                    // preference unchanged.
                    sharedPrefsHelper.remove("nv_clicked_nid_in_center");
                    if (updatedClickedMessageIdsJSON.length() > 0)
                    {
                        sharedPrefsHelper.putString("nv_clicked_nid_in_center", String.valueOf(updatedClickedMessageIdsJSON));
                    }
                }
                catch (Exception e)
                {
                    Logger.log(LogLevel.ERROR,logTag,"Error12 = "+e, 1);
                }
            }
        });
        syncClickedNotificationsTask.start();
    }

    // report the stats in the notification center
    void clearTabBadge(TabLayout.Tab tab) {
        // Called on select, unselect and reselect, so leaving a tab also counts as viewing it.
        // Position 0 reports allItems, 1 readItems, 2 unreadItems.
        try {
            if (!firstTabBadgeCleared && tab.getPosition() == 0) {
                reportNotificationsViewed(allItems);
                if (tab.getBadge() != null) {
                    tab.getBadge().setVisible(false);
                }
                firstTabBadgeCleared = true;
            }
            else if (!secondTabBadgeCleared && tab.getPosition() == 1)
            {
                reportNotificationsViewed(readItems);
                if (tab.getBadge() != null) {
                    tab.getBadge().setVisible(false);
                }
                secondTabBadgeCleared = true;
            }
            else if (!thirdTabBadgeCleared && tab.getPosition() == 2)
            {
                reportNotificationsViewed(unreadItems);
                if (tab.getBadge() != null) {
                    tab.getBadge().setVisible(false);
                }
                thirdTabBadgeCleared = true;
            }
        }
        catch (Exception ex)
        {
            Logger.log(LogLevel.ERROR,logTag,"Error13 = "+ex, 0);
        }
    }

    // setting BadgeCount
    void setTabBadgeCount(final int count, final TabLayout.Tab tab)
    {
        // A count of zero or less creates no badge, so the tab shows none.
        if (count > 0)
        {
            BadgeDrawable badge = tab.getOrCreateBadge();
            badge.setNumber(count);
            badge.setBadgeTextColor(resourceHelper.getConfigColor("nv_center_tab_badge_textColor","#ffffff"));
            badge.setBackgroundColor(resourceHelper.getConfigColor("nv_center_tab_badge_bg","#ff0000"));
        }
    }
}
