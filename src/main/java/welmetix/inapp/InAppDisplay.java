/*
 * Builds and shows in-app banners and full-screen modals inside the host Activity, and records
 * what the user does with them. Inline banners go through showInLinearLayout or
 * showInRelativeLayout, which call createInAppView, splice the result next to the Activity's
 * current content and reveal it after two seconds through playAnimation. Modals go through
 * showInApp, whose buildContent builds a darkened overlay that LayoutAttacher attaches only once
 * the web page finishes or the image is set. Page JavaScript reaches this class through jsBridge,
 * registered as NV, which reads the notification, host and notificationId fields stored by the
 * latest build. Clicks run through handleActionOne or handleActionTwo to launchClickHandler, and
 * closes and call-to-actions go to applyShowRules, which decides whether and for how long the
 * notification is suppressed.
 */
package welmetix.inapp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmetix.welmetix.WelmeTixImpl;
import com.welmetix.welmetix.R;
import com.welmetix.welmetix.internal.CookieReader;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.NVClickHandler;
import com.welmetix.welmetix.internal.UrlFetcher;
import welmetix.analytics.EventTracker;
import welmetix.util.DateUtils;
import welmetix.util.DeviceConstants;
import welmetix.util.DeviceInfo;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InAppDisplay {
    private final String logTag = "NV-PL";
    public boolean dismissed = false;
    int position;
    Context context;
    /**
     * Shared state for jsBridge: building a web banner or modal writes host, notification and
     * notificationId, and fetchContent writes host and notification, so a call from any page acts
     * on whichever notification was stored last.
     */
    InAppHandler2 host;
    EventTracker analytics;
    NotificationData notification;
    String notificationId;
    /**
     * A single bridge object serves every web view this display builds, registered under the name
     * NV. Its methods run when page JavaScript calls them and read the shared fields above at that
     * moment, not when the page was created.
     */
    Object jsBridge = new Object() {
        @JavascriptInterface
        public void openInApp(String url) {
            try {
                analytics.track("Banner Clicked","success","InApp Banner clicked.",15.6,"banner");
                // The page supplies a fully qualified class name; an unknown name throws
                // ClassNotFoundException, and a class that is not a declared activity makes
                // getActivityInfo throw, both ending in the logged catch below.
                Intent activity1 = new Intent(context, Class.forName(url));
                // Banner content may open only a screen that the app exports to any caller.
                if (!context.getPackageManager().getActivityInfo(activity1.getComponent(), 0).exported)
                    return;
                context.startActivity(activity1);
            }catch (Exception e){
                Logger.log(Logger.LogLevel.ERROR,logTag,"Error1 = "+e,0);
            }
        }
        @JavascriptInterface
        public void openWeb(String url){
            try {
                analytics.track("Banner Clicked","success","InApp Banner clicked.",15.7,"banner");
                // Any URI the page passes is handed to the system; if no app can open it,
                // startActivity throws and the error is only logged.
                Intent activity2 = new Intent(Intent.ACTION_VIEW);
                activity2.setData(Uri.parse(url));
                context.startActivity(activity2);
            }catch (Exception e){
                Logger.log(Logger.LogLevel.ERROR,logTag,"Error2 = "+e,0);
            }
        }
        @JavascriptInterface
        public void openThirdPartyApp(String appInfo){
            try {
                analytics.track("Banner Clicked","success","InApp Banner clicked.",15.8,"banner");
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher activity, which sends the user to the store page for that package
                // instead.
                Intent intentThirdPartyApp = context.getPackageManager()
                        .getLaunchIntentForPackage(appInfo);
                if (intentThirdPartyApp != null) {
                    // NEW_TASK lets the launch work from a context that is not an Activity.
                    intentThirdPartyApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentThirdPartyApp);
                } else {
                    openPlayStore(intentThirdPartyApp,appInfo,context);
                }
            }catch (Exception e){
                Logger.log(Logger.LogLevel.ERROR,logTag,"Error3 = "+e,0);
            }
        }
        @JavascriptInterface
        public void share(String url){
            try {
                analytics.track("Banner Clicked","success","InApp Banner clicked.",15.9,"banner");
                // createChooser makes the system ask for the target app on every share instead of
                // using a remembered default.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, url);
                context.startActivity(Intent.createChooser(intent, "Share via"));
            }catch (Exception e){
                Logger.log(Logger.LogLevel.ERROR,logTag,"Error4 = "+e,0);
            }
        }
        @JavascriptInterface
        public void call(String url){
            try {
                analytics.track("Banner Clicked","success","InApp Banner clicked.",15.1,"banner");
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url));
                context.startActivity(intent);
            }catch (Exception e){
                Logger.log(Logger.LogLevel.ERROR,logTag,"Error5 = "+e,0);
            }
        }
        @JavascriptInterface
        public void copyToClipboard(String url){
            analytics.track("Banner Clicked","success","InApp Banner clicked.",15.11,"banner");
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", url);
            clipboard.setPrimaryClip(clip);

            // The toast text is looked up by name in the host app's own resources, so the app can
            // supply its wording; getIdentifier returns 0 when no such string exists, which takes
            // the fixed message below.
            int messageResId = context.getResources().getIdentifier("message_copied", "string", context.getPackageName());
            if (messageResId != 0) {
                String value = context.getString(messageResId);
                if(!(value.isEmpty() || value.equals(null))){
                    Toast.makeText(context, value, Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(context, "Message has been copied", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, "Message has been copied", Toast.LENGTH_LONG).show();
            }
        }
        @JavascriptInterface
        public void stopShowAgain(String nid){
            Logger.log(Logger.LogLevel.INFO,logTag,"Javascript Function Called from Backend.\nURL = "+nid,2);
            if(notification != null){
                Logger.log(Logger.LogLevel.INFO,logTag,"Found ND(s) NOT NULL.",2);
            }else{
                Logger.log(Logger.LogLevel.INFO,logTag,"Found ND(s) NULL.",2);
            }
            // Both stopShowAgain overloads act alike: the argument is only logged, and the stored
            // notification goes through the click rule with callToAction true, so unless its
            // repeatClick is 501 the nid also joins the session list that makes later rule calls
            // for it stop early.
            applyShowRules(notification,host,"actionBtn",true);
        }
        @JavascriptInterface
        public void stopShowAgain(){
            Logger.log(Logger.LogLevel.INFO,logTag,"Javascript Function Called from Backend",2);
            if(notification != null){
                Logger.log(Logger.LogLevel.INFO,logTag,"Found ND(s) NOT NULL.",2);
            }else{
                Logger.log(Logger.LogLevel.INFO,logTag,"Found ND(s) NULL.",2);
            }
            applyShowRules(notification,host,"actionBtn",true);
        }
        @JavascriptInterface
        public void surveyAttempt(String url){
            Logger.log(Logger.LogLevel.INFO,logTag,"Survey Attempted..!",0);
            // Only analytics changes here; the string from the page is forwarded with the event.
            analytics.track("Survey Attempt","success","Survey attempted successfully.",14.2,url,"survey");

        }
        @JavascriptInterface
        public void surveySubmit(String url){
            Logger.log(Logger.LogLevel.INFO,logTag,"Survey Submittted..!",0);
            analytics.track("Survey Submit","success","Survey submitted successfully.",14.3,url,"survey");
        }
    };
    
    /**
     * Each display owns one EventTracker. This context serves jsBridge and launchClickHandler; the
     * show methods and builders use handler.context or their own context argument instead.
     */
    InAppDisplay(Context context){
        this.context = context;
        analytics = new EventTracker();
    }

    /**
     * Shows an inline banner stacked above the current screen, pushing its content down.
     * handler.context must be an Activity whose content frame already holds a child, since the
     * cast and getChildAt(0) assume both.
     */
    public void showInLinearLayout(NotificationData notificationData, InAppHandler2 handler, int viewType) {

        final NotificationData nd = notificationData;
        final InAppHandler2 ih = handler;

        Context context = handler.context;
        Activity activity = (Activity) context;
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        View contentView = rootView.getChildAt(0);

        LinearLayout linearLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(layoutParams);
        contentView.setLayoutParams(layoutParams);
        // A view may have only one parent, so the content must leave the Activity's content frame
        // before the addView calls below, or they throw IllegalStateException.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }

        final View banner = createInAppView(context, nd, ih,viewType);
        // The banner starts hidden and is revealed by playAnimation after the delay; an animation
        // code it does not know leaves it hidden.
        banner.setVisibility(View.GONE);
        linearLayout.addView(banner);
        linearLayout.addView(contentView);

        // setContentView puts the new stack in the content frame, in place of the child taken out
        // above.
        activity.setContentView(linearLayout);

        // new Handler() binds to the calling thread's looper, so this method must run on a thread
        // with one, in practice the main thread; the banner stays hidden for 2000 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                playAnimation(nd,activity,banner);
            }
        }, 2000);

        // The view is counted as soon as the layout is set, not when the banner appears two
        // seconds later; pageTitle is set to uniqueView or view before displayNotification is
        // called.
        if (handler.checkFirstView(nd.notificationId, true)) {
            handler.pageTitle = "uniqueView";
        } else {
            handler.pageTitle = "view";
        }
        handler.displayNotification(notificationData);
    }

    /**
     * Same steps and preconditions as showInLinearLayout, but the banner overlays the screen
     * pinned to the bottom edge instead of pushing the content aside.
     */
    public void showInRelativeLayout(NotificationData notificationData, InAppHandler2 handler, int viewType) {
        final NotificationData nd = notificationData;
        final InAppHandler2 ih = handler;

        Context context = handler.context;
        Activity activity = (Activity) context;
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        View contentView = rootView.getChildAt(0);

        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(layoutParams);
        contentView.setLayoutParams(layoutParams);

        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }

        // Children of a RelativeLayout draw in the order added, so the banner added after the
        // content appears on top of it.
        relativeLayout.addView(contentView);
        final View banner = createInAppView(context, nd, ih,viewType);
        banner.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        banner.setLayoutParams(params);
        relativeLayout.addView(banner);
        activity.setContentView(relativeLayout);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                playAnimation(nd,activity,banner);
            }
        }, 2000);
        if (handler.checkFirstView(nd.notificationId, true)) {
            handler.pageTitle = "uniqueView";
        } else {
            handler.pageTitle = "view";
        }
        handler.displayNotification(notificationData);
    }

    /**
     * Maps the notification's animation code, a string from "0" to "14", to one reveal method; "0"
     * only shows the view, and any other value matches no case and leaves the view as it was. A
     * null code makes the string switch throw NullPointerException.
     */
    public void playAnimation(NotificationData nd, Activity activity, View banner) {
        final View innerbanner = banner;
        final NotificationData inm = nd;
        final Activity activityy = activity;

        switch (inm.animation) {
            case "0":
                makeVisible(innerbanner, activityy);
                break;
            case "1":
                animateBounce(innerbanner, activityy);
                break;
            case "2":
                animateShake(innerbanner, activityy);
                break;
            case "3":
                animateBottomToTop(innerbanner, activityy);
                break;
            case "4":
                animateTopToBottom(innerbanner, activityy);
                break;
            case "5":
                animateRightToLeft(innerbanner, activityy);
                break;
            case "6":
                animateLeftToRight(innerbanner, activityy);
                break;
            case "7":
                animateZoomIn(innerbanner, activityy);
                break;
            case "8":
                animateRollIn(innerbanner, activityy);
                break;
            case "9":
                animateRotateIn(innerbanner, activityy);
                break;
            case "10":
                animateRotateInDownLeft(innerbanner, activityy);
                break;
            case "11":
                animateRotateInDownRight(innerbanner, activityy);
                break;
            case "12":
                animateRotateInUpLeft(innerbanner, activityy);
                break;
            case "13":
                animateRotateInUpRight(innerbanner, activityy);
                break;
            case "14":
                animateZoomRotate(innerbanner, activityy);
                break;
            default:
                break;
        }
    }

    public void makeVisible(View view, Activity activity) {
        // Only GONE is changed here; a view that is INVISIBLE stays invisible.
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void animateBounce(View view, Activity activity) {
        // Every animate method follows this pattern: a GONE view is made visible first, because a
        // GONE view is not drawn and the animation would not be seen, then the named anim resource
        // from this library's R class is loaded and started.
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
        // loadAnimation throws Resources.NotFoundException when the resource id cannot be
        // resolved.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bounce);
        view.startAnimation(animation);
    }

    public void animateShake (View view, Activity activity) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.shake);
        view.startAnimation(animation);
    }

    public void animateZoomIn (View view, Activity activity) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.zoom_in);
        view.startAnimation(animation);
    }

    public void animateRollIn (View view, Activity activity) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.rollin);
        view.startAnimation(animation);
    }

    public void animateRotateIn (View view, Activity activity) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.rotate_in);
        view.startAnimation(animation);
    }

    public void animateRotateInDownLeft (View view, Activity activity) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.rotate_in_down_left);
        view.startAnimation(animation);
    }

    public void animateRotateInDownRight (View view, Activity activity) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.rotate_in_down_right);
        view.startAnimation(animation);
    }

    public void animateRotateInUpLeft (View view, Activity activity) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.rotate_in_up_left);
        view.startAnimation(animation);
    }

    public void animateRotateInUpRight (View view, Activity activity) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.rotate_in_up_right);
        view.startAnimation(animation);
    }

    public void animateBottomToTop (View view, Activity activity) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bottom_to_top);
        view.startAnimation(animation);
    }

    public void animateTopToBottom (View view, Activity activity) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.top_to_bottom);
        view.startAnimation(animation);
    }

    public void animateRightToLeft (View view, Activity activity) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.right_to_left);
        view.startAnimation(animation);
    }

    public void animateLeftToRight (View view, Activity activity) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.left_to_right);
        view.startAnimation(animation);
    }
    public void animateZoomRotate (View view, Activity activity) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.zoom_rotate);
        view.startAnimation(animation);
    }

    /**
     * Builds one inline banner: a full-width container in bgColor holding a web view for viewType
     * 0 or an image for viewType 1, then an empty frame, with a close button that scheduleClose
     * adds later. Any other viewType gives the container with only the frame and the close button.
     * The container is returned without being attached.
     */
    public View createInAppView(Context context, NotificationData notificationData, InAppHandler2 handler, int viewType) {
        final NotificationData nd = notificationData;
        final InAppHandler2 ih = handler;

        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // applyColor already paints the container and returns the colour it used, which is set
        // again here; for an empty string or one starting with neither # nor r, it returns white
        // without touching the view.
        relativeLayout.setBackgroundColor(applyColor(nd.bgColor,relativeLayout,false,false));
        // When the shared centerViews list exists, each container is appended to it; a null list
        // skips this step.
        ArrayList<View> views = WelmeTixImpl.centerViews;
        if(views !=null){
            views.add(relativeLayout);
        }

        final RelativeLayout frame = new RelativeLayout(context);
        frame.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT));

        if(viewType == 0){
            final WebView webView = new WebView(context);
            // description holds the HTML itself; with a null base URL the page's base is
            // about:blank, so it has no origin of its own for relative links.
            webView.loadDataWithBaseURL(null,notificationData.description,"text/html","utf-8",null);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);

            // These writes give jsBridge the notification and handler for this banner; a banner or
            // modal built later overwrites them.
            notificationId = nd.notificationId;
            host = ih;
            notification = nd;
            webView.addJavascriptInterface(jsBridge,"NV");
            webView.setBackgroundColor(Color.TRANSPARENT);
            // The listener returns true for every event, so the web view's own touch handling
            // never runs; only ACTION_DOWN is acted on, labelling the tap uniqueClick when
            // checkFirstClick is true and click otherwise, before running action one.
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (handler.checkFirstClick(nd.notificationId)) {
                            handler.pageTitle = "uniqueClick";
                        } else {
                            handler.pageTitle = "click";
                        }
                        handler.displayNotification(nd);
                        handleActionOne(nd,context,relativeLayout);
                    }
                    return true;
                }
            });
            relativeLayout.addView(webView);

            // Returning false cancels the current draw pass, so nothing is drawn until the web
            // view has a non-zero measured height; that height is then copied to the empty frame
            // and the listener removes itself, so the copy happens once.
            webView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    int width = webView.getMeasuredHeight();
                    if(width != 0) {
                        ViewGroup.LayoutParams params = frame.getLayoutParams();
                        params.height = width;
                        frame.requestLayout();
                        webView.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                    return false;
                }
            });
        }else if(viewType == 1){
            // Here description is an image URL; the loader sets it as the view's background on the
            // main thread, and no callback is passed because the show methods attach this banner
            // themselves.
            final ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
            String adress = notificationData.description;
            loadImageAsync(imageView,adress, context,null,null,null);
            relativeLayout.addView(imageView);
            // The listener is on the container, so a tap on the image or on any empty part of the
            // banner counts, and the banner stays visible unless the dismiss extra says otherwise.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (handler.checkFirstClick(notificationData.notificationId)) {
                        handler.pageTitle = "uniqueClick";
                    } else {
                        handler.pageTitle = "click";
                    }
                    handler.displayNotification(notificationData);
                    handleActionOne(nd,context,relativeLayout);
                }
            });
        }

        relativeLayout.addView(frame);

        // The close-button holder sits at the right edge with margins and padding in raw pixels;
        // for web banners it is also centred vertically.
        RelativeLayout layout1 = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(4, 2, 4, 2);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if(viewType == 0){
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        layout1.setLayoutParams(params);
        layout1.setPadding(14, 14, 14, 14);
        // applyColor paints the holder with bgColor, but the next line replaces that with
        // transparent, so only the tinted icon shows.
        applyColor(notificationData.bgColor,layout1,false,false);
        layout1.setBackgroundColor(Color.TRANSPARENT);
        final ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(25,25));
        // The cross drawable is looked up by name in the host app's package; without one the id is
        // 0 and the button has no image.
        int imageResourceId = context.getResources().getIdentifier("cross_nv_new", "drawable", context.getPackageName());
        if (imageResourceId != 0) {
            imageView.setImageResource(imageResourceId);
        }
        // With a null view applyColor only computes the colour: its background call throws inside
        // its own try and is logged, and the returned int becomes the tint.
        imageView.setColorFilter(applyColor(notificationData.fontColor,null,false,false));

        // The listener reads the banner container back from this tag when clicked.
        layout1.setTag(relativeLayout);
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RelativeLayout parentLayout = (RelativeLayout) view.getTag();
                // GONE hides the banner but keeps it in the hierarchy; the crossBtn source makes
                // applyShowRules use repeatClose rather than repeatClick.
                parentLayout.setVisibility(View.GONE);
                applyShowRules(nd,handler,"crossBtn",false);
            }
        });
        // Neither the holder nor the icon is in the layout yet; scheduleClose adds both to the
        // container after the configured delay, or never when closeBtn is "0".
        scheduleClose(nd,layout1,imageView,relativeLayout);

        return relativeLayout;
    }

    /**
     * Each call starts a fresh thread that runs one ImageLoader to completion; callback, rootView
     * and linearLayout may be null, and a non-null callback is called on the main thread after the
     * image is set.
     */
    public void loadImageAsync(ImageView view, String address,Context context,ViewCallback callback,View rootView,LinearLayout linearLayout){
        ImageLoader loader = new ImageLoader(this,address,context,view,callback,rootView,linearLayout);
        new Thread(loader).start();
    }

    /**
     * Entry point for full-screen modals; handler.context must be an Activity. The overlay is not
     * attached here: LayoutAttacher puts it on screen once the page finishes or the image is set,
     * while the view is counted and displayNotification called right away.
     */
    void showInApp(NotificationData notificationData, InAppHandler2 handler, int viewType,JSONObject payload) {
        Activity activity = (Activity) handler.context;
        ViewCallback callback = new LayoutAttacher(activity, notificationData);
        buildContent(activity,notificationData,handler,viewType,callback,payload);
        if (handler.checkFirstView(notificationData.notificationId, true)) {
            handler.pageTitle = "uniqueView";
        } else {
            handler.pageTitle = "view";
        }
        handler.displayNotification(notificationData);
    }

    void fetchContent(NotificationData notificationData, InAppHandler2 handler, int viewType, JSONObject payload) {
        notification = notificationData;
        host = handler;
        position = viewType;
        Context context = handler.context;
        ConfigRegistry registry = ConfigRegistry.getInstance();
        // The display is registered before FullScreenBanner is constructed, so the registry
        // already holds it while that constructor runs; the new FullScreenBanner is not kept in
        // any field.
        registry.register(InAppDisplay.this);

        new FullScreenBanner(context,registry,payload);
    }

    /**
     * Action one is launched first; the view is then hidden only when actionExtra has dismiss set
     * to the string "1". A missing key makes getString throw JSONException, and a null actionExtra
     * throws too; either is logged and the view stays as it was.
     */
    public void handleActionOne(NotificationData nd, Context context, View parentLayout){
        launchClickHandler(nd,1);
        try {
            String dismiss = nd.actionExtra.getString("dismiss");
            if (dismiss != null && dismiss.equals("1")) {
                parentLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error28 = " + e, 0);
        }
    }

    /**
     * Same as handleActionOne for the second call-to-action, reading dismiss from actionExtraTwo.
     */
    public void handleActionTwo(NotificationData nd, Context context, View parentLayout){
        launchClickHandler(nd,2);
        try {
            String dismiss = nd.actionExtraTwo.getString("dismiss");
            if (dismiss != null && dismiss.equals("1")) {
                parentLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error43 = " + e, 0);
        }
    }

    /**
     * The intent argument is discarded, so callers may pass null. The store app's market URI is
     * tried first; if no app handles it, the catch opens the Google Play web page instead, and a
     * failure there reaches the caller.
     */
    public void openPlayStore(Intent intent,String packageName,Context context){
        try {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) ;
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(intent);
        }
    }

    /**
     * Builds the full-screen modal without attaching it: a darkened backdrop holding a centred box
     * with a web view for viewType 0 or an image for viewType 1, an optional title area and a
     * close button that scheduleClose adds later. The backdrop starts GONE; the web path shows it
     * in onPageFinished and the image path in its pre-draw listener, and callback.onLayoutReady,
     * called when the page finishes or the image is set, attaches it. Only viewType 0 with
     * template 101 or 3 loads any web content.
     */
    public View buildContent(Activity activity, NotificationData notificationData, InAppHandler2 handler, int viewType,ViewCallback callback,JSONObject payload) {
        final NotificationData nd = notificationData;
        final InAppHandler2 ih = handler;
        final ViewCallback cb = callback;
        final JSONObject pl = payload;
        Context context = handler.context;

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        final WebView webView = new WebView(context);
        final RelativeLayout banner = new RelativeLayout(context);
        banner.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // #CC000000 is black with alpha 0xCC, 204 of 255, so the screen behind shows through
        // darkened.
        int color = Color.parseColor("#CC000000");
        banner.setBackgroundColor(color);
        banner.setVisibility(View.GONE);
        ArrayList<View> views = WelmeTixImpl.centerViews;
        if(views !=null){
            views.add(banner);
        }
        // A tap on the backdrop outside the box hides the modal and destroys the web view, after
        // which that web view cannot be used again; unlike the close button, this path applies no
        // show rule, so nothing is suppressed.
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setVisibility(View.GONE);
                webView.destroy();
            }
        });

        String color1 = notificationData.bgColor;
        final LinearLayout linearLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        int margin = 10;
        int mh = 0;
        int mw = 0;
        if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Margins are 10 percent of each side: a 1080 by 2340 portrait screen gives mw 108 and
            // mh 234. In landscape the two sizes swap roles, so the same screen turned to 2340 by
            // 1080 still gives mw 108 and mh 234.
            mw = (margin*screenWidth)/100;
            mh = (margin*screenHeight)/100;
        } else {
            mw = (margin*screenHeight)/100;
            mh = (margin*screenWidth)/100;
        }
        params.setMargins(mw,mh,mw,mh);
        linearLayout.setLayoutParams(params);
        linearLayout.setVisibility(View.GONE);
        applyColor(notificationData.bgColor,linearLayout,false,false);

        // An empty listener still makes the box clickable, so taps inside it are consumed and
        // never reach the backdrop's dismiss listener.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        final RelativeLayout parentRelativeLayout = new RelativeLayout(context);
        parentRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) parentRelativeLayout.getLayoutParams();
        params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        String color2 = notificationData.bgColor;
        // Only web modals paint this holder with bgColor; image modals leave it without a
        // background.
        if(viewType == 0){
            applyColor(color2,parentRelativeLayout,false,false);
        }

        final ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        final RelativeLayout layout1 = new RelativeLayout(context);
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bannerParams.setMargins(3, 3, 3, 3);
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layout1.setLayoutParams(bannerParams);
        layout1.setPadding(7, 7, 7, 7);

        layout1.setBackgroundColor(Color.TRANSPARENT);
        final ImageView imageView2 = new ImageView(context);
        // The icon is 25 by 25 raw pixels; its drawable is set later, in onPageFinished or the
        // image pre-draw listener.
        imageView2.setLayoutParams(new RelativeLayout.LayoutParams(25, 25));

        String color3 = notificationData.fontColor;
        imageView2.setColorFilter(applyColor(color3,null,false,false));
        // parseAlpha rounds the font colour's alpha up, so only an alpha of exactly 0 hides the
        // close button below; any hex colour counts as visible.
        int alpha = parseAlpha(color3);
        layout1.setTag(banner);
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag gives back the backdrop; hiding it and destroying the web view closes
                // the modal, and the crossBtn source makes applyShowRules use repeatClose.
                RelativeLayout bannerLayout = (RelativeLayout) view.getTag();
                bannerLayout.setVisibility(View.GONE);
                webView.destroy();
                applyShowRules(nd,handler,"crossBtn",false);
            }
        });

        if(alpha == 0){
            layout1.setVisibility(View.GONE);
        }

        // The title area, button row and two text buttons are built for every modal, but only the
        // web path sizes them, passing them to LayoutResizer once the web view has a width.
        final LinearLayout informationLayout = new LinearLayout(context);
        final LinearLayout ctaLayout = new LinearLayout(context);
        final TextView callToAction1 = new TextView(context);
        callToAction1.setPadding(25, 18, 25, 18);
        // setTextSize with one argument uses sp, so 17 scales with the user's font size setting.
        callToAction1.setTextSize(17);
        final TextView callToAction2 = new TextView(context);
        callToAction2.setPadding(25, 18, 25, 18);
        callToAction2.setTextSize(17);


        final ViewCallback cb2 = cb;
        if(viewType == 0){
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);

            webView.getSettings().setJavaScriptEnabled(true);
            // DOM storage lets the page use localStorage and sessionStorage.
            webView.getSettings().setDomStorageEnabled(true);

            // These writes hand this modal's notification and handler to jsBridge; a banner or
            // modal built later overwrites them.
            notificationId = nd.notificationId;
            host = ih;
            notification = nd;
            webView.addJavascriptInterface(jsBridge,"NV");
            webView.setWebViewClient(new WebViewClient() {
                // onPageFinished can fire again for later loads inside this web view; the flag
                // keeps onLayoutReady to a single call so the modal is attached once.
                private boolean layoutReady = false;


                @Override
                public boolean shouldOverrideUrlLoading(WebView view,String url){
                    // A link with the same host and scheme as the page now shown, compared without
                    // case, loads inside the web view; a different host, a different scheme such
                    // as http against https, or no current URL sends it to whichever app handles
                    // ACTION_VIEW.
                    Uri target = Uri.parse(url);
                    String currentUrl = view.getUrl();
                    Uri current = currentUrl != null ? Uri.parse(currentUrl) : null;
                    if(current != null && current.getHost() != null
                            && current.getHost().equalsIgnoreCase(target.getHost())
                            && current.getScheme() != null
                            && current.getScheme().equalsIgnoreCase(target.getScheme())){
                        view.loadUrl(url);
                    }else{
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, target);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            Logger.log(Logger.LogLevel.ERROR,logTag,"Error2 = "+e,0);
                        }
                    }
                    // Returning true stops the web view from loading the URL by itself; the
                    // in-view case is loaded by the explicit loadUrl call instead.
                    return true;
                }
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {}

                @Override
                public void onPageFinished(WebView view, String url) {
                    // With no cross_nv_new drawable in the host app the close button keeps no
                    // image.
                    int imageResourceId = context.getResources().getIdentifier("cross_nv_new", "drawable", context.getPackageName());
                    if (imageResourceId != 0) {
                        imageView2.setImageResource(imageResourceId);  // Set the image resource dynamically
                    }
                    // The backdrop is made visible on every finished load, not only the first.
                    banner.setVisibility(View.VISIBLE);
                    if(!layoutReady){
                        layoutReady = true;
                        cb2.onLayoutReady(banner,linearLayout);
                    }
                }
            });

            // For template "101" the page comes from a fixed server URL built from stored
            // preferences and device details, not from description.
            if(notificationData.template.equals("101")){
                SharedPreferences sp = handler.prefs;
                // A brand id never stored reads as 0.
                int bid = sp.getInt("bid",0);
                String cookieData = null;
                try{
                    // Each group of details is read in its own try, so a failure leaves that group
                    // at the defaults above and the URL is still built.
                    CookieReader cookieReader = new CookieReader(context);
                    cookieData = cookieReader.getCookieData();
                }catch(Exception e){
                    Logger.log(Logger.LogLevel.ERROR,logTag,"Error48 = "+e,0);
                }
                String mobileAppId = null;
                int appVersion = 0;
                double osVersion = 0;
                String screenName = null;
                JSONObject deviceInfo = null;
                try{
                    DeviceInfo deviceInfo1 = new DeviceInfo(context);
                    mobileAppId = deviceInfo1.getMobileAppId();
                    screenName = DeviceInfo.currentScreen;
                    appVersion = deviceInfo1.getAppVersion();
                    osVersion = deviceInfo1.getOsVersion();
                    deviceInfo = deviceInfo1.getDeviceInfo();
                }catch (Exception e){
                    Logger.log(Logger.LogLevel.ERROR,logTag,"Error49 = "+e,0);
                }
                int gmOffset = 0;
                try{
                    TimeZone tzone = TimeZone.getTimeZone("UTC");
                    int tzoffeset = tzone.getRawOffset();

                    TimeZone tz = TimeZone.getDefault();
                    int tzOffset = tz.getRawOffset();
                    // The UTC zone has raw offset 0, so gmOffset is the negated local offset in
                    // minutes: a zone at UTC+5:30 has 19800000 ms, giving (0 - 19800000) / 60000 =
                    // -330. Raw offsets leave out daylight saving time.
                    gmOffset = (tzoffeset - tzOffset) / (60 * 1000);
                }catch (Exception e){
                    Logger.log(Logger.LogLevel.ERROR,logTag,"Error50 = "+e,0);
                }
                // A missing device id, user id, mode or click id reads as an empty string.
                String deviceId = sp.getString("ANDROID_ID","");
                String userId = handler.prefs.getString("userID","");
                Locale locale = Locale.getDefault();
                // getDisplayLanguage gives the language's name in the default locale, for example
                // English, rather than a language code.
                String languageCode = locale.getDisplayLanguage();
                String mode = handler.prefs.getString("mode","");
                String clickID = handler.prefs.getString("nv_anal_id","");
                boolean clickIdFlag = handler.prefs.getBoolean("ClickIdCheck",false);
                // Wait until the click id check has completed before reading the click id
                if(clickID.isEmpty() && !clickIdFlag){
                    // The calling thread polls every 500 ms until ClickIdCheck becomes true and
                    // then rereads the id; an interrupt is logged and polling goes on.
                    while(!clickIdFlag){
                        clickIdFlag = handler.prefs.getBoolean("ClickIdCheck",false);
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            Logger.log(Logger.LogLevel.ERROR,logTag,"Error51 = "+e,0);
                        }
                    }
                    clickID = handler.prefs.getString("nv_anal_id","");
                }
                try {
                    String baseUrl = "https";
                    String domain = "mobile.contoso.example";
                    String path = "user/survey/modal";
                    // Scheme, host and path are fixed, and appendQueryParameter percent-encodes
                    // each value, so JSON and cookie text can be passed as they are.
                    Uri.Builder builder = new Uri.Builder()
                            .scheme(baseUrl)
                            .authority(domain)
                            .path(path)
                            .appendQueryParameter("brandid",String.valueOf(bid))
                            .appendQueryParameter("notificationid",nd.notificationId)
                            .appendQueryParameter("sdk_version", "5.3.5")
                            .appendQueryParameter("deviceID", deviceId)
                            .appendQueryParameter("device","1")
                            .appendQueryParameter("userID", userId)
                            .appendQueryParameter("gmOffset", String.valueOf(gmOffset))
                            .appendQueryParameter("clickID", clickID)
                            .appendQueryParameter("language", languageCode)
                            .appendQueryParameter("mode",mode)
                            .appendQueryParameter("app_version",String.valueOf(appVersion))
                            .appendQueryParameter("os_version",String.valueOf(osVersion));
                    // Optional values are added only when present and non-empty, so the server
                    // never gets an empty tokens, cookieData, mobile_app_id, device_info or
                    // screen_name key.
                    if(pl != null && pl.length() != 0) {
                        builder.appendQueryParameter("tokens", pl.toString());
                    }

                    if(cookieData != null && !cookieData.isEmpty()) {
                        builder.appendQueryParameter("cookieData", cookieData);
                    }
                    if(mobileAppId != null && !mobileAppId.isEmpty()) {
                        builder.appendQueryParameter("mobile_app_id", mobileAppId);
                    }
                    if(deviceInfo != null && deviceInfo.length() > 0) {
                        builder.appendQueryParameter("device_info", deviceInfo.toString());
                    }
                    if(screenName != null && !screenName.isEmpty()) {
                        builder.appendQueryParameter("screen_name", screenName);
                    }

                    // The round trip through java.net.URL throws MalformedURLException for a bad
                    // result; any exception in this block is logged and leaves the web view
                    // without a page.
                    String url = new URL(builder.build().toString()).toString();
                    webView.loadUrl(UrlFetcher.resolve(new URL(url)).toString());
                    notification = nd;
                } catch(Exception e) {
                    Logger.log(Logger.LogLevel.ERROR,logTag,"Error44 = "+e,0);

                }
            }else if(notificationData.template.equals("3")){
                // Template "3" shows the HTML in description directly; any other template loads
                // nothing into the web view.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.addJavascriptInterface(jsBridge,"NV");
                webView.loadDataWithBaseURL(null, notificationData.description, "text/html", "utf-8", null);
            }

            // Returning false skips each draw pass until the web view has a non-zero measured
            // width; that width then goes to LayoutResizer with the title area and buttons, and
            // the listener removes itself so the resize runs once.
            webView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    int width = webView.getMeasuredWidth();
                    if(width != 0) {
                        new LayoutResizer().resize(nd,informationLayout,ctaLayout,callToAction1,callToAction2,width);
                        webView.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                    return false;
                }
            });
        }else if (viewType == 1){
            // Here description is an image URL; after the loader sets it as the image view's
            // background on the main thread, it calls cb.onLayoutReady with the backdrop and box,
            // which attaches the modal.
            String address = notificationData.description;
            loadImageAsync(imageView,address, context, cb,banner,linearLayout);
            // A tap on the image counts a click, runs action one and applies the click rule with
            // callToAction false, so the nid does not join the session list.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (handler.checkFirstClick(notificationData.notificationId)) {
                        handler.pageTitle = "uniqueClick";
                    } else {
                        handler.pageTitle = "click";
                    }
                    handler.displayNotification(notificationData);
                    handleActionOne(nd,context,banner);
                    applyShowRules(nd,handler,"actionBtn",false);
                }
            });
            // INVISIBLE instead of GONE lets the views be measured and laid out once attached,
            // which the pre-draw listener below needs to read a size.
            banner.setVisibility(View.INVISIBLE);
            ViewTreeObserver observer = imageView.getViewTreeObserver();
            ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    int width = imageView.getMeasuredWidth();
                    int height = imageView.getMeasuredHeight();
                    if(width != 0) {
                        // When both stored dimensions are set, the holder keeps the image's aspect
                        // ratio: for a 600 by 300 image and a measured width of 900 in portrait,
                        // the height becomes 900 * 300 / 600 = 450; in landscape a measured height
                        // of 400 gives a width of 400 * 600 / 300 = 800. A zero dimension skips
                        // this, so no division by zero occurs.
                        if(nd.width != 0 && nd.height != 0) {
                            if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                parentRelativeLayout.getLayoutParams().width = width;
                                parentRelativeLayout.getLayoutParams().height = (width*nd.height)/nd.width;
                            } else {
                                parentRelativeLayout.getLayoutParams().height = height;
                                parentRelativeLayout.getLayoutParams().width = (height*nd.width)/nd.height;
                            }
                        }
                        parentRelativeLayout.invalidate();
                        // The backdrop and the cross icon appear only once the image view has a
                        // width; returning false skips drawing until then.
                        banner.setVisibility(View.VISIBLE);
                        int imageResourceId = context.getResources().getIdentifier("cross_nv_new", "drawable", context.getPackageName());
                        if (imageResourceId != 0) {
                            imageView2.setImageResource(imageResourceId);  // Set the image resource dynamically
                        }
                        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                    return false;
                }
            };
            observer.addOnPreDrawListener(listener);
        }
        // Only the content goes in now; the close holder joins this same parent later through
        // scheduleClose.
        if(viewType == 0){
            parentRelativeLayout.addView(webView);
        }else{
            parentRelativeLayout.addView(imageView);
        }
        scheduleClose(nd,layout1,imageView2,parentRelativeLayout);

        // The first text button counts a click, runs action one and applies the click rule with
        // callToAction false.
        callToAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (handler.checkFirstClick(notificationData.notificationId)) {
                    handler.pageTitle = "uniqueClick";
                } else {
                    handler.pageTitle = "click";
                }
                handler.displayNotification(notificationData);
                handleActionOne(nd,context,banner);
                applyShowRules(nd,handler,"actionBtn",false);
            }
        });
        // The second text button does the same with action two, so dismissal is read from
        // actionExtraTwo.
        callToAction2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (handler.checkFirstClick(notificationData.notificationId)) {
                    handler.pageTitle = "uniqueClick";
                } else {
                    handler.pageTitle = "click";
                }
                handler.displayNotification(notificationData);
                handleActionTwo(nd,context,banner);
                applyShowRules(nd,handler,"actionBtn",false);
            }
        });
        linearLayout.addView(parentRelativeLayout);
        String title = notificationData.title;
        String subTitle = notificationData.subtitle;
        // The title area is attached only for template 3 web modals with a non-empty title or
        // subtitle.
        if (!((title == null || title.isEmpty()) && (subTitle == null || subTitle.isEmpty())) && notificationData.template.equals("3")) {
            if(viewType == 0){
                linearLayout.addView(informationLayout);
            }

        }
        // The box goes inside the backdrop last, and the caller receives the backdrop, not yet
        // visible.
        banner.addView(linearLayout);
        return banner;
    }
    /**
     * Returns the alpha of an rgba colour rounded up to a whole number, and 1 for an empty string
     * or any value not starting with r; color must not be null.
     */
    public int parseAlpha(String color){
        if(color.length() != 0) {
            if(color.substring(0, 1).equals("r")) {
                // The value is read as rgba(r,g,b,a): the five-character prefix and closing
                // bracket are cut off and the fourth part is the alpha, so rgba(0,0,0,0.3) gives
                // 0.3, rounded up to 1, and rgba(0,0,0,0) gives 0.
                List<String> colorParts = Arrays.asList(color.substring(5, color.length() - 1).split(","));
                return (int)Math.ceil(Float.parseFloat(colorParts.get(3)));
            } else {
                return 1;
            }
        }
        return 1;
    }

    /**
     * Parses a colour string, applies it to the view as a background, or as text colour when
     * isTextView is true, and returns the colour as an int. Values starting with # go through
     * Color.parseColor; values starting with r are read as rgba with an alpha from 0 to 1;
     * anything else, and the empty string, returns white without touching the view. A failure to
     * apply the colour is logged and the int is still returned.
     */
    public int applyColor(String color, View view, boolean isTextView,boolean isLayoutView) {
        if(color.length() != 0) {
            switch(color.substring(0, 1)) {
                case "#":
                    try{
                        if(!isTextView){
                            view.setBackgroundColor(Color.parseColor(color));
                        }else{
                            ((TextView) view).setTextColor(Color.parseColor(color));
                        }
                    }catch (Exception e){
                        Logger.log(Logger.LogLevel.ERROR,logTag,"Error45 = "+e,0);
                    }
                    return Color.parseColor(color);
                case "r":{
                    // Example: rgba(255,128,0,0.5) gives alpha 0.5, so (int)(0.5 * 255) = 127 and
                    // the colour is argb(127, 255, 128, 0). The red, green and blue parts must be
                    // plain integers with no spaces, since Integer.parseInt(" 128") throws
                    // NumberFormatException to the caller.
                    List<String> colorParts = Arrays.asList(color.substring(5, color.length() - 1).split(","));
                    float alpha = Float.parseFloat(colorParts.get(3));
                    // With isLayoutView true a fully transparent rgba becomes alpha 1, fully
                    // opaque.
                    if(isLayoutView && alpha == 0)
                        alpha = 1;
                    int red = Integer.parseInt(colorParts.get(0));
                    int green = Integer.parseInt(colorParts.get(1));
                    int blue = Integer.parseInt(colorParts.get(2));
                    try{
                        if(!isTextView){
                            view.setBackgroundColor(Color.argb((int)(alpha * 255), red, green, blue));
                        }else{
                            ((TextView) view).setTextColor(Color.argb((int)(alpha * 255), red, green, blue));
                        }
                    }catch (Exception e){
                        Logger.log(Logger.LogLevel.ERROR,logTag,"Error46 = "+e,0);
                    }
                    return Color.argb((int)(alpha * 255), red, green, blue);
                }
                default:
                    return Color.WHITE;
            }
        }
        return Color.WHITE;
    }

    /**
     * Adds the close icon to its holder and the holder to the target layout after a delay in
     * seconds read from closeBtn. "0" means no close button at all; a value that is not a number,
     * or a null one, is logged and also leaves the button out.
     */
    public void scheduleClose(NotificationData notificationData2,RelativeLayout linearLayout,ImageView imageView,RelativeLayout relativeLayout){
        final NotificationData nd = notificationData2;
        final RelativeLayout layout = linearLayout;
        final ImageView image = imageView;
        final RelativeLayout layout1 = relativeLayout;
        try{
            if(nd.closeBtn.equals("0")){
                    Logger.log(Logger.LogLevel.INFO,logTag,"InApp's close button is off from Contoso panel for NID: " + nd.notificationId + ".",0);
            } else {
                int time1 = Integer.parseInt(nd.closeBtn);
                // Delays of 5000 seconds or more are treated as 0: closeBtn "3" shows the button
                // after 3000 ms, while "5000" shows it at once.
                int time2 = time1 >= 5000 ? 0 : time1;
                // new Handler() binds to the calling thread's looper, so this must run on a thread
                // with one; each holder and icon may be scheduled only once, since addView throws
                // for a view that already has a parent.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        layout.addView(image);
                        layout1.addView(layout);
                    }
                }, time2*1000);
            }
        }catch (Exception e){
            Logger.log(Logger.LogLevel.ERROR,logTag,"Error47 = "+e,0);
        }
    }

    /**
     * Records that a notification was closed or acted on, choosing how long to suppress it from
     * repeatClose for the close button and from repeatClick otherwise. The condition "501" stores
     * nothing, "0" stores the nid in a per-session list, and any other value is read as a number
     * of days and saved to preferences with a resume date. If the nid is already in
     * notificationPayloadsJson nothing at all is done.
     */
    public void applyShowRules(NotificationData notificationData, InAppHandler2 handler, String clickSrc, boolean callToAction){
        Logger.log(Logger.LogLevel.INFO,logTag,"InApp Showing Rules",0);
        final NotificationData nd = notificationData;
        final InAppHandler2 ih = handler;
        final String source = clickSrc;
        String nid = nd.notificationId;
        String condition = "";
        if(source.equals("crossBtn")){
            condition = nd.repeatClose;

        }else{
            condition = nd.repeatClick;
        }
        // In this method, entries join notificationPayloadsJson only for call-to-action clicks; a
        // match sets isFound and skips everything below.
        JSONArray array = WelmeTixImpl.notificationPayloadsJson;
        boolean isFound = false;
        if(array.length() > 0){
            for(int i = 0; i < array.length(); i++){
                JSONObject json = null;
                try {
                    json = array.getJSONObject(i);
                    String s = json.getString("nid");
                    if(s.equals(nid)) {
                        isFound = true;
                        break;
                    }
                } catch (JSONException e) {
                    Logger.log(Logger.LogLevel.ERROR,logTag,"Error52 = "+e,0);
                }
            }
        }
        if(!isFound) {
            /** Not found in List*/
            if(callToAction && !condition.equals("501")){
                JSONObject object = new JSONObject();
                try{
                    object.put("nid",nid);
                    WelmeTixImpl.notificationPayloadsJson.put(object);
                }catch(JSONException e){
                    Logger.log(Logger.LogLevel.ERROR,logTag,"Error54 = "+e,0);
                }
                Logger.log(Logger.LogLevel.ERROR,logTag,"----------Data stored in SurveyList---------",2);
                Logger.log(Logger.LogLevel.ERROR,logTag,""+ WelmeTixImpl.notificationPayloadsJson,2);

            }

            /**This part handles the per session and the persisted storing*/
            try{
                SharedPreferences prefs = handler.prefs;
                if(condition.equals("501")){
                    Logger.log(Logger.LogLevel.INFO,logTag,"Banner with NID = "+nid+" loads every time.",0);

                } else if(condition.equals("0")){
                    // isFound is false on entry here, since this branch runs only when the first
                    // search found nothing, so it can be reused for the per-session search; a nid
                    // already listed is not added twice.
                    if(WelmeTixImpl.notificationListsJson.length() > 0){
                        for(int i = 0; i < WelmeTixImpl.notificationListsJson.length(); i++){
                            JSONObject json = WelmeTixImpl.notificationListsJson.getJSONObject(i);
                            String s = json.getString("nid");
                            if(s.equals(nid)) {
                                isFound = true;
                                break;
                            }
                        }
                    }
                    if(!isFound){
                        JSONObject object = new JSONObject();
                        object.put("nid",nid);
                        WelmeTixImpl.notificationListsJson.put(object);
                    }
                    Logger.log(Logger.LogLevel.INFO,logTag,"--------Per Session Data Saved---------",2);
                    Logger.log(Logger.LogLevel.INFO,logTag,"" + WelmeTixImpl.notificationListsJson,2);

                } else{
                    // The stored list is parsed, the first entry for this nid, if any, is removed,
                    // and a fresh entry is appended, so repeated closes replace the old resume
                    // date rather than piling up entries.
                    JSONArray openedNotificationList = null;
                    if(prefs.contains("NV_ClosedNotificationList")){
                        String notificationList = prefs.getString("NV_ClosedNotificationList",null);
                        if(notificationList != null){
                            openedNotificationList = new JSONArray(notificationList);
                            if(openedNotificationList.length() > 0){
                                for(int i = 0; i < openedNotificationList.length(); i++){
                                    JSONObject json = openedNotificationList.getJSONObject(i);
                                    String s = json.getString("nid");
                                    if(s.equals(nid)){
                                        openedNotificationList.remove(i);
                                        break;
                                    }
                                }
                            } else{
                                openedNotificationList = new JSONArray();
                            }
                        }else{
                            openedNotificationList = new JSONArray();
                        }

                    } else{
                        openedNotificationList = new JSONArray();
                    }

                    // condition is a day count turned into hours: "3" gives 72 and "7" gives 168,
                    // passed as a string. A non-numeric condition throws NumberFormatException,
                    // caught below, and nothing is saved.
                    String resumeDate = DateUtils.getDateAfterHours(String.valueOf((long) (Integer.parseInt(condition)*24)));
                    JSONObject object = new JSONObject();
                    object.put("nid",nid);
                    object.put("conditionVal",condition);
                    object.put("resumeDate",resumeDate);
                    openedNotificationList.put(object);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("NV_ClosedNotificationList", openedNotificationList.toString());
                    // apply writes the preferences asynchronously; the in-memory values change at
                    // once.
                    editor.apply();

                    Logger.log(Logger.LogLevel.INFO,logTag,"--------Updated Data Saved---------",2);
                    Logger.log(Logger.LogLevel.INFO,logTag,""+openedNotificationList,2);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else{
            Logger.log(Logger.LogLevel.INFO,logTag,"For Current Session SURVEY_CTA is clicked for NID = "+nid+", so don't proceed further",2);
        }

    }

    /**
     * Starts NVClickHandler with the notification id and the URL, target, parameters and extra of
     * call-to-action 1 or 2. Any other itemClicked value sends only isFromInApp and nid.
     */
    public void launchClickHandler(NotificationData nd, int itemClicked){
        try {
            Logger.log(context,Logger.LogLevel.INFO,logTag,"click action",0);
            analytics.track("Banner Clicked", "success", "InApp Banner clicked.", 15.16, "banner");
            Intent i = new Intent(context, NVClickHandler.class);
            // NEW_TASK allows starting from a non-Activity context; with CLEAR_TOP and SINGLE_TOP
            // an NVClickHandler already in the task has the activities above it cleared and
            // receives the intent through onNewIntent instead of being recreated.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            i.putExtra("isFromInApp",true);
            i.putExtra("nid",nd.notificationId);
            if(itemClicked == 1){
                i.putExtra("activityToLaunch",nd.actionUrl);
                // A null actionParams or actionExtra throws here; the outer catch logs it and no
                // activity starts.
                i.putExtra("actionParamsArray",nd.actionParams.toString());
                i.putExtra("target",nd.actionTarget);
                i.putExtra("url",nd.actionUrl);
                i.putExtra("clickButton","1");
                i.putExtra("callToAction","1");
                i.putExtra("actionExtra",nd.actionExtra.toString());
            }else if(itemClicked == 2){
                i.putExtra("activityToLaunch",nd.actionUrlTwo);
                i.putExtra("actionParamsArray",nd.actionParamsTwo.toString());
                i.putExtra("target",nd.actionTargetTwo);
                i.putExtra("url",nd.actionUrlTwo);
                i.putExtra("clickButton","2");
                i.putExtra("callToAction","2");
                i.putExtra("actionExtra",nd.actionExtraTwo.toString());
            }
            // A failure to start the activity is logged separately from a failure while building
            // the intent.
            try {
                context.startActivity(i);
            } catch (Exception e) {
                Logger.log(Logger.LogLevel.ERROR,logTag,"Error18 = "+e,1);
            }
        } catch (Exception e) {
            Logger.log(context,Logger.LogLevel.ERROR,logTag,"Error19 = "+e,0);
        }
    }
    /**
     * Attaches a built modal when ViewCallback reports it ready: the current screen and the
     * backdrop go into a new full-screen RelativeLayout, backdrop last so it draws on top, and the
     * inner box is revealed through playAnimation with the notification's animation code.
     * contentView and wrapper are filled in by onLayoutReady and stay null until it runs.
     */
    class LayoutAttacher implements ViewCallback {
        Activity activity;
        NotificationData notification;
        View contentView;
        RelativeLayout wrapper;

        LayoutAttacher(Activity activity,NotificationData notificationData){
            this.activity = activity;
            notification = notificationData;
        }
        @Override
        public void onLayoutReady(View banner,LinearLayout linearLayout) {
            final LinearLayout ll = linearLayout;
            ViewGroup rootView = activity.findViewById(android.R.id.content);
            // The child is taken at call time, so after an earlier attach it is that earlier
            // wrapper, which then sits inside the new one.
            contentView = rootView.getChildAt(0);
            wrapper = new RelativeLayout(context);
            wrapper.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
            contentView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
            // The content must leave its current parent before addView below, which throws
            // IllegalStateException for a view that still has one.
            if(contentView.getParent() != null){
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            wrapper.addView(contentView);
            // A null banner attaches only the wrapped screen.
            if(banner != null){
                if(banner.getParent() != null){
                    ((ViewGroup) banner.getParent()).removeView(banner);
                }
                wrapper.addView(banner);
            }
            activity.setContentView(wrapper);
            // buildContent left the box GONE; an animation code playAnimation does not know leaves
            // it hidden over the darkened backdrop.
            playAnimation(notification,activity,ll);
        }
    }
    /**
     * Called on the main thread when a modal's content is ready, by DrawableSetter after an image
     * is set and by onPageFinished after a page loads, passing the backdrop and the inner box.
     */
    interface ViewCallback{
        void onLayoutReady(View banner,LinearLayout linearLayout);
    }
}
