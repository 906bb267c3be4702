/*
 * Shows one in-app campaign as a full-screen dialog, either as a downloaded image or as a WebView
 * page, and dismisses it after a click. The constructor reads the campaign, host config and
 * display position from the shared ConfigRegistry entry, then calls display(), which starts either
 * an AsyncTask image download or the WebView build. Both paths put the content in a
 * RelativeLayout, add a close button that stays hidden until a delay set by the campaign passes,
 * and pass the layout to showDialog(). Click handlers report through InAppHandler and then call
 * dismissDelayed(), which closes the dialog 400 ms later.
 */
package welmetix.inapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import com.welmetix.welmetix.internal.CookieReader;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;
import com.welmetix.welmetix.internal.UrlFetcher;
import welmetix.util.DeviceConstants;
import welmetix.util.DeviceInfo;

public class FullScreenBanner {

    /**
     * URL of the banner image; display() copies it from campaign.description when displayType is
     * 1.
     */
    String imageUrl;
    private final String logTag = "NV-FSB";
    /**
     * Campaign being shown, taken from holder.currentInApp in the constructor; every view builder
     * and click handler reads it.
     */
    NotificationData campaign;
    /**
     * Chooses the layout in display(): 1 shows an image banner, 0 shows a web banner, and any
     * other value shows nothing.
     */
    int displayType;
    RelativeLayout rootLayout;
    WebView webView;
    Context context;
    ImageView imageView;
    /**
     * Built in the constructor from the campaign and host; it reports views and clicks, applies
     * colours and supplies the JavaScript bridge.
     */
    InAppHandler tracker;
    /**
     * Holds the close button most recently created by createCloseButton(), so
     * scheduleCloseButton() reveals that one.
     */
    ImageView closeButton;
    InAppHandler2 config;
    ConfigRegistry holder;
    /**
     * Scratch colour key, set to bgColor by the web builder and to fontColor by
     * createCloseButton().
     */
    String contentKey;
    /**
     * Set by showDialog(); dismissDelayed() closes this dialog, so it must be shown before any
     * click handler runs.
     */
    private AlertDialog dialog;
    LayoutResizer surveyBuilder;
    /**
     * Extra values sent to the survey page as a "tokens" query parameter when the object is
     * non-null and non-empty.
     */
    JSONObject tokens;

    /**
     * Any exception here, for example an empty currentInApp reference, is logged and no banner is
     * shown.
     */
    FullScreenBanner(Context context, ConfigRegistry notificationHolder, JSONObject tokens) {
        this.context = context;
        try {
            this.holder = notificationHolder;
            config = notificationHolder.currentInApp.get().host;
            campaign = holder.currentInApp.get().notification;
            displayType = holder.currentInApp.get().position;
            this.tokens = tokens;
            tracker = new InAppHandler(context, campaign, config);
            // Building the view starts at once, so all fields must be assigned before this call.
            display();
        } catch (Exception e) {
            Logger.log(context, LogLevel.ERROR, logTag, "Error1 = " + e, 0);
        }
    }

    public void display() {
        try {
            if (displayType == 1) {
                imageUrl = campaign.description;

                // The download runs on a background thread, and the dialog is built in
                // onPostExecute on the UI thread.
                new ImageDownloadTask(imageUrl).execute();
            } else if (displayType == 0) {
                showWebBanner();
            }
        } catch (Exception e) {
            Logger.log(context, LogLevel.ERROR, logTag, "Error2 = " + e, 0);
        }
    }

    /**
     * Downloads one bitmap from the campaign URL and passes it to showImageBanner() only when
     * decoding succeeded.
     */
    private class ImageDownloadTask extends AsyncTask<Void, Void, Bitmap> {
        Bitmap bitmap;
        String url;
        HttpURLConnection httpURLConnection = null;

        ImageDownloadTask(String imageUrl) {
            this.url = imageUrl;
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Opens the connection with a URL built by DeviceInfo.toUrl and decodes the stream, and
         * disconnects in finally whether or not reading failed. The result stays null when an
         * IOException occurs or BitmapFactory cannot decode the data.
         */
        protected Bitmap doInBackground(Void... params) {

            try {
                DeviceInfo deviceInfo = new DeviceInfo(context);
                httpURLConnection = (HttpURLConnection) deviceInfo.toUrl(url).openConnection();
                httpURLConnection.connect();
                InputStream in = httpURLConnection.getInputStream();
                BufferedInputStream buf = new BufferedInputStream(in);
                bitmap = BitmapFactory.decodeStream(buf);
                buf.close();
            } catch (IOException e) {
                Logger.log(context, LogLevel.ERROR, logTag, "Error4 = " + e, 0);
            } finally {
                if (httpURLConnection != null) httpURLConnection.disconnect();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            Logger.log(context, LogLevel.INFO, logTag, "banner image download successfully ", 0);
            // A null bitmap ends the flow here, so no dialog is created and no view is reported.
            if (bitmap != null) showImageBanner(bitmap);
            else Logger.log(context, LogLevel.INFO, logTag, "downloaded image is null", 0);
        }
    }

    /**
     * Stacks the bitmap, stretched with FIT_XY to fill the screen, under a hidden close button,
     * and makes the whole image a click target for action 1.
     */
    private void showImageBanner(Bitmap bitmap) {
        try {
            rootLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams rootParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootLayout.setLayoutParams(rootParam);
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            imageView = new ImageView(context);
            LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(imageViewParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            imageView.setImageBitmap(bitmap);
            linearLayout.addView(imageView);
            rootLayout.addView(linearLayout);
            // The close button is added after the image container, so it is drawn on top at the
            // top-right corner.
            ImageView closeButton = createCloseButton();
            bindCloseButton(closeButton);
            rootLayout.addView(closeButton);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Order on click: run action 1, report the click, record the "actionBtn"
                        // showing rule, then close the dialog after the delay.
                        tracker.launchClickAction(campaign, 1);
                        tracker.notifyServerClick();
                        tracker.setShowingRules("actionBtn");
                        if (campaign.actionExtra.has("dismiss")) {
                            String dismiss = campaign.actionExtra.getString("dismiss");
                            if(dismiss!= null){
                                if (dismiss.equals("1")) {
                                }
                            }
                        }
                        dismissDelayed();

                    } catch (Exception e) {
                        Logger.log(context, LogLevel.ERROR, logTag, "Error5 = " + e, 0);
                    }
                }
            });
            Logger.log(context, LogLevel.INFO, logTag, "going to show full screen image banner", 0);
            showDialog(rootLayout);
        } catch (Exception e) {
            Logger.log(context, LogLevel.ERROR, logTag, "Error6 = " + e, 0);
        }
    }

    /**
     * Builds the WebView banner. Template "102" loads a remote survey page whose query string
     * describes the device and user, and template "4" renders campaign.description as inline HTML.
     * For any other template the WebView stays empty but the dialog is still shown. Template "4"
     * also gets a bottom bar with up to two action texts.
     */
    private void showWebBanner() {
        try {


            rootLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams rootParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootLayout.setLayoutParams(rootParam);

            webView = new WebView(context);
            RelativeLayout.LayoutParams webViewParams= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(webViewParams);


            try {
                String backgroundKey = campaign.bgColor;
                // Colour failures are caught here so that a bad bgColor does not stop the banner.
                tracker.applyColor(backgroundKey, webView, false,false);
            } catch (Exception e) {
                Logger.log(context, LogLevel.ERROR, logTag, "Error25 = " + e, 0);
            }

            if(campaign.template.equals("102")){
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Uri target = Uri.parse(url);
                        if ("https".equalsIgnoreCase(target.getScheme()) && "mobile.acme.example".equalsIgnoreCase(target.getHost())) {
                            view.loadUrl(url);
                        } else {
                            try {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, target));
                            } catch (Exception e) {
                                Logger.log(LogLevel.ERROR, logTag, "Error24 = " + e, 0);
                            }
                        }
                        return true;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {

                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {

                    }

                });

                String appId = null;
                String appName = null;
                int appVersion = 0;
                double osVersion = 0.0;
                JSONObject device_info = null;
                // Brand id from the host preferences; 0 is sent when none is stored.
                int bid = config.prefs.getInt("bid", 0);

                webView.getSettings().setJavaScriptEnabled(true);
                // Page scripts reach tracker.jsBridge under the name "NV"; JavaScript must be
                // enabled first for the bridge to be usable.
                webView.addJavascriptInterface(tracker.jsBridge, "NV");
                // Stores the campaign id and host on the shared current in-app entry before the
                // page loads.
                holder.currentInApp.get().notificationId = campaign.notificationId;
                holder.currentInApp.get().host = config;

                try {
                    String cookieData = null;
                    try {
                        CookieReader cookieReader = new CookieReader(context);
                        cookieData = cookieReader.getCookieData();
                    } catch (Exception e) {
                        Logger.log(LogLevel.ERROR, logTag, "Error7 = " + e, 0);
                    }
                    // values read before a failure are kept
                    try {
                        DeviceInfo deviceInfo = new DeviceInfo(context);
                        appId = deviceInfo.getMobileAppId();
                        appName = DeviceInfo.currentScreen;
                        appVersion = deviceInfo.getAppVersion();
                        osVersion = deviceInfo.getOsVersion();
                        device_info = deviceInfo.getDeviceInfo();
                    } catch (Exception e) {
                        Logger.log(LogLevel.ERROR, logTag, "Error21 = " + e, 0);
                    }


                    int gmtOffset;
                    try {
                        // Minutes between UTC and the device's standard zone, taken as UTC minus
                        // local. For a zone at UTC+5:30 this gives (0 − 19,800,000) / 60,000 =
                        // −330, and daylight saving is not included because raw offsets are used.
                        gmtOffset = (TimeZone.getTimeZone("UTC").getRawOffset() - TimeZone.getDefault().getRawOffset()) / (1000 * 60);
                    } catch (Exception e) {
                        Logger.log(LogLevel.ERROR, logTag, "Error22 = " + e, 0);
                        gmtOffset = 0;
                    }

                    // Missing preference values are sent as empty query parameters instead of
                    // being left out.
                    String deviceId = config.prefs.getString("ANDROID_ID", "");
                    String userID = config.prefs.getString("userID", "");
                    String language = Locale.getDefault().getDisplayLanguage();
                    String mode = config.prefs.getString("mode", "");
                    String clickId = config.prefs.getString("nv_anal_id", "");
                    boolean clickIdCheck = config.prefs.getBoolean("ClickIdCheck", false);


                    // wait until the click id check has finished, then read the click id again
                    if (clickId.isEmpty() && !clickIdCheck) {
                        // Polls the ClickIdCheck preference every 500 ms until it reads true, and
                        // the calling thread blocks for that whole time. An interrupt is only
                        // logged and the loop goes on.
                        while (!clickIdCheck) {
                            clickIdCheck = config.prefs.getBoolean("ClickIdCheck", false);
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                Logger.log(LogLevel.ERROR, logTag, "Error23 = " + e, 0);
                            }
                        }
                        clickId = config.prefs.getString("nv_anal_id", "");
                    }


                    // Values are URL-encoded by Uri.Builder. The six optional parameters below are
                    // appended only when present and non-empty, so their absence means the value
                    // was unavailable.
                    Uri.Builder builder = new Uri.Builder()
                            .scheme("https")
                            .authority("mobile.acme.example")
                            .path("user/survey/modal")
                            .appendQueryParameter("brandid", String.valueOf(bid))
                            .appendQueryParameter("notificationid", campaign.notificationId)
                            .appendQueryParameter("sdk_version", "5.3.5")
                            .appendQueryParameter("deviceID", deviceId)
                            .appendQueryParameter("device", "1")
                            .appendQueryParameter("userID",userID)
                            .appendQueryParameter("gmOffset", String.valueOf(gmtOffset))
                            .appendQueryParameter("clickID", clickId)
                            .appendQueryParameter("language", language)
                            .appendQueryParameter("mode", mode)
                            .appendQueryParameter("app_version", String.valueOf(appVersion))
                            .appendQueryParameter("os_version", String.valueOf(osVersion))
                            .appendQueryParameter("sdk_version", "5.3.5");

                    if (tokens != null && tokens.length() != 0) {
                        builder.appendQueryParameter("tokens", tokens.toString());
                    }
                    if (appId != null && !appId.isEmpty()) {
                        builder.appendQueryParameter("mobile_app_id", appId);
                    }
                    if (device_info != null && device_info.length() > 0) {
                        builder.appendQueryParameter("device_info", device_info.toString());
                    }

                    if (cookieData != null && !cookieData.isEmpty()) {
                        builder.appendQueryParameter("cookieData", cookieData);
                    }
                    if (appName != null && !appName.isEmpty()) {
                        builder.appendQueryParameter("screen_name", appName.toString());
                    }

                    Uri uri = builder.build();
                    URL url = new URL(uri.toString());

                    // The built URL goes through UrlFetcher.resolve before loading. Any failure
                    // while building or loading is caught below, which leaves the WebView blank
                    // but still shown.
                    webView.loadUrl(UrlFetcher.resolve(url).toString());
                    holder.currentInApp.get().notification = campaign;
                } catch (Exception e) {
                    Logger.log(LogLevel.ERROR, logTag, "Error8 = " + e, 0);
                }
            } else if(campaign.template.equals("4")) {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.addJavascriptInterface(tracker.jsBridge, "NV");
                // A null base URL and no history URL load the HTML with no origin.
                webView.loadDataWithBaseURL(null, campaign.description, "text/html", "utf-8", null);
            }

            rootLayout.addView(webView);
            ImageView closeButton = createCloseButton();
            bindCloseButton(closeButton);
            rootLayout.addView(closeButton);

            // Screen size in pixels; only the width is passed on to the layout helper.
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int deviceWidth = metrics.widthPixels;
            int deviceHeight = metrics.heightPixels;
            RelativeLayout ll = new RelativeLayout(context);
            RelativeLayout.LayoutParams laparam = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), ViewGroup.LayoutParams.WRAP_CONTENT);
            laparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ll.setLayoutParams(laparam);
            TextView tv1 = new TextView(context);
            // Both action texts get the same padding and 17sp size before LayoutResizer arranges
            // them.
            tv1.setPadding(25, 18, 25, 18);
            tv1.setTextSize(17);
            TextView tv2 = new TextView(context);
            tv2.setPadding(25, 18, 25, 18);
            tv2.setTextSize(17);
            LinearLayout titlDescll = new LinearLayout(context);
            LinearLayout textLl = new LinearLayout(context);
            surveyBuilder = new LayoutResizer();
            // LayoutResizer fills the containers and texts from the campaign, using a width of 2
            // pixels less than the screen width.
            surveyBuilder.resize(campaign, titlDescll, textLl, tv1, tv2, deviceWidth - 2);
            contentKey = campaign.bgColor;
            tracker.applyColor(contentKey, ll, false,false);


            // The bottom action bar is attached only for template "4" when at least one action
            // text is non-empty. For template "102" the texts are configured but never added to
            // the layout.
            if (((campaign.actionText != null && !campaign.actionText.isEmpty()) || (campaign.actionTextTwo != null && !campaign.actionTextTwo.isEmpty())) && campaign.template.equals("4")) {
                ll.addView(titlDescll);
                rootLayout.addView(ll);

                tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tracker.launchClickAction(campaign, 1);
                        tracker.notifyServerClick();
                        tracker.setShowingRules("actionBtn");
                        dismissDelayed();
                    }
                });
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The second text triggers action 2; the rest of its sequence matches the
                        // first text.
                        tracker.launchClickAction(campaign, 2);
                        tracker.notifyServerClick();
                        tracker.setShowingRules("actionBtn");
                        dismissDelayed();
                    }
                });
            }

            Logger.log(context, LogLevel.INFO, logTag, "going to show full screen web banner/survey", 0);
            showDialog(rootLayout);
        } catch (Exception e) {
            Logger.log(context, LogLevel.ERROR, logTag, "Error9 = " + e, 0);
        }
    }

    /**
     * Reports the view to the server before building the dialog, so a view is counted even if
     * showing fails afterwards. The context must be an Activity, otherwise the cast throws and the
     * error is only logged. The dialog uses a full-screen theme with no action bar and can be
     * cancelled with the back key.
     */
    public void showDialog(RelativeLayout root) {
        try {
            tracker.notifyServerView(true);
            Activity activity = (Activity) context;
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_NoActionBar);
            dialogBuilder.setCancelable(true);
            dialogBuilder.setView(root);

            dialog = dialogBuilder.create();
            String winAnim = campaign.animation;
            // Runs before dialog.show(), so the animation is started on the decor view's first
            // child before the window appears.
            playSlideAnimation(winAnim);
            dialog.show();
        } catch (Exception e) {
            Logger.log(context, LogLevel.ERROR, logTag, "Error10 = " + e, 0);
        }
    }

    /**
     * Side length is one thirtieth of the screen width in pixels, raised to 39 when it falls below
     * 38. A 1080-pixel screen gives 36, which becomes 39; a 1440-pixel screen gives 48, which is
     * kept.
     */
    public ImageView createCloseButton() {
        Logger.log(context, LogLevel.INFO, logTag, "close button is adding .. ", 0);
        int deviceWidth = context.getResources().getDisplayMetrics().widthPixels / 30;
        if (deviceWidth < 38) {
            deviceWidth = 39;
        }
        closeButton = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(deviceWidth, deviceWidth);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, RelativeLayout.TRUE);
        layoutParams.setMargins(1, 15, 15, 1);
        closeButton.setLayoutParams(layoutParams);
        // The cross icon is looked up by name in the host app's drawable resources.
        int crossId = context.getResources().getIdentifier("cross_nv_new", "drawable", context.getPackageName());
        closeButton.setImageResource(crossId);
        contentKey = campaign.fontColor;
        // With a null view, applyColor is only used for its int return value, which tints the icon
        // in the campaign's font colour.
        int colorValue = tracker.applyColor(contentKey, null, false,false);

        closeButton.setColorFilter(colorValue);
        // The button starts hidden and becomes visible only through scheduleCloseButton().
        closeButton.setVisibility(View.GONE);
        return closeButton;
    }

    public void bindCloseButton(ImageView closeButton) {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Records the "crossBtn" showing rule before the delayed dismiss, and the
                    // exception handling keeps a failed close from crashing.
                    tracker.setShowingRules("crossBtn");
                    dismissDelayed();
                } catch (Exception e) {
                    Logger.log(LogLevel.ERROR, logTag, "Error11 = " + e, 0);
                }
            }
        });
        try {
            // Starts the reveal timer as soon as the button is bound, before the dialog is shown.
            scheduleCloseButton();
        } catch (Exception e) {
            Logger.log(context, LogLevel.ERROR, logTag, "Error12 = " + e, 0);
        }
    }

    /**
     * The campaign animation codes "3" to "6" all use the platform's slide_in_left; any other code
     * leaves the dialog unanimated.
     */
    public void playSlideAnimation(String winAnim) {
        try {
            int anim = 0;
            switch (winAnim) {
                case "3":
                    anim = android.R.anim.slide_in_left;
                    break;
                case "4":
                    anim = android.R.anim.slide_in_left;
                    break;
                case "5":
                    anim = android.R.anim.slide_in_left;
                    break;
                case "6":
                    anim = android.R.anim.slide_in_left;
                    break;
            }
            if (anim != 0) {
                // The window's decor view is cast to a ViewGroup, and its first child receives the
                // animation.
                ViewGroup dialogView = (ViewGroup) dialog.getWindow().getDecorView();
                Animation animation = AnimationUtils.loadAnimation(context, anim);
                dialogView.getChildAt(0).startAnimation(animation);
            }
        } catch (Exception e) {
            Logger.log(context, LogLevel.ERROR, logTag, "Error13 = " + e, 0);
        }
    }

    /**
     * closeBtn "0" keeps the button hidden for good. Any other value is a delay in seconds: "3"
     * shows it after 3,000 ms, and 5000 or more becomes 0, so it shows at once. A non-numeric
     * value throws and is logged, leaving the button hidden.
     */
    public void scheduleCloseButton() {
        try {
            if (campaign.closeBtn.equals("0")) {
                Logger.log(LogLevel.INFO, logTag, "InApp's close button is off from Acme panel for NID: " + campaign.notificationId + ".", 0);
            } else {
                int buttonTime = Integer.parseInt(campaign.closeBtn);
                if (buttonTime >= 5000) {
                    buttonTime = 0;
                }

                // The Handler is tied to the calling thread's Looper, so this must run on a thread
                // that has one, such as the UI thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        closeButton.setVisibility(View.VISIBLE);
                    }

                }, buttonTime * 1000);

            }
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, logTag, "Error17 = " + e, 0);
        }
    }


    /**
     * Closes the dialog 400 ms after a click. This runs on the Timer's own thread, which the task
     * cancels after its single run.
     */
    private void dismissDelayed() {
        try {
            final Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    Logger.log(context, LogLevel.INFO, logTag, "closing banner/surveys", 0);
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    else {
                        dialog.dismiss();
                    }
                }
            };
            timer.schedule(timerTask, 400);
        } catch (Exception e) {
            Logger.log(context, LogLevel.ERROR, logTag, "Error20 = " + e, 0);
        }
    }

}
