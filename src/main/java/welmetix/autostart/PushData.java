package welmetix.autostart;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.NVClickHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import welmetix.util.AppIconProvider;

/**
 * The parsed FCM payload of one push. The data map arrives as String extras; every getter returns
 * the raw value of its key, or "" where callers compare without a null check.
 */
public class PushData {

    private final String logTag = "NV-PD";
    private final Context context;
    private final Bundle extras;
    private boolean parsed = false;

    public PushData(Context context, Intent intent) {
        this(context, intent != null ? intent.getExtras() : null);
    }

    public PushData(Context context, Bundle extras) {
        this.context = context;
        this.extras = extras;
        // A push without "nid" cannot be shown, reported or cancelled.
        parsed = extras != null && extras.getString("nid") != null;
    }

    private String get(String key) {
        if (extras == null)
            return null;
        Object value = extras.get(key);
        return value == null ? null : String.valueOf(value);
    }

    private String getOrEmpty(String key) {
        String value = get(key);
        return value == null ? "" : value;
    }

    public boolean isValid() {
        return parsed;
    }

    public String getNotificationId() { return get("nid"); }
    public String getSessionId() { return get("sid"); }
    public String getTag() { return get("tag"); }
    public String getType() { return get("type"); }
    public String getTitle() { return get("title"); }
    public String getMessage() { return get("message"); }
    public String getSummary() { return get("summary"); }
    public String getFooterText() { return get("footerText"); }
    public String getTitleLink() { return get("titleLink"); }
    public String getExtraUrl() { return get("extraUrl"); }
    public String getExtraText() { return get("extraText"); }
    public String getChannelId() { return get("channel"); }
    public String getIconUrl() { return getOrEmpty("icon"); }
    public String getImageUrl() { return get("bigUrl"); }
    public String getSound() { return get("sound"); }
    public String getUrl() { return get("url"); }
    public String getTarget() { return get("target"); }
    public String getActionExtra() { return get("actionExtra"); }
    public String getActionParamsArray() { return get("actionParams"); }
    public String getJourneyInfo() { return get("journeyInfo"); }
    public String getStatsUrl() { return get("stats_url"); }
    public String getRatingApi() { return get("ratingApi"); }
    public String getAskReview() { return get("askReview"); }
    public String getRatingSelectColor() { return get("ratingSelectColor"); }

    public String getButton1Text() { return getOrEmpty("btnTitleOne"); }
    public String getButton2Text() { return getOrEmpty("btnTitleTwo"); }
    public String getButton1Url() { return getOrEmpty("btnUrlOne"); }
    public String getButton2Url() { return getOrEmpty("btnUrlTwo"); }
    public String getButton1Target() { return get("btnTargetOne"); }
    public String getButton2Target() { return get("btnTargetTwo"); }

    public String getTimerThreshold() { return get("timerThreshold"); }
    /** Contains "$D_" followed by the end time in epoch seconds. */
    public String getTimerEndTime() { return get("timerEndTime"); }
    public String getBackgroundColor() { return get("bgColor"); }
    public String getTitleColor() { return get("titleColor"); }
    public String getMessageColor() { return get("messageColor"); }
    public String getExtraTitle() { return get("extraTitle"); }
    public String getExtraMessage() { return get("extraMessage"); }

    public String getIconText1() { return getOrEmpty("iconText1"); }
    public String getIconText2() { return getOrEmpty("iconText2"); }
    public String getIconText3() { return getOrEmpty("iconText3"); }
    public String getIconText4() { return getOrEmpty("iconText4"); }
    public String getIconId1() { return getOrEmpty("iconId1"); }
    public String getIconId2() { return getOrEmpty("iconId2"); }
    public String getIconId3() { return getOrEmpty("iconId3"); }
    public String getIconId4() { return getOrEmpty("iconId4"); }
    public String getCloseButtonFlag() { return getOrEmpty("closeBtn"); }

    /** Seconds from now at which the push is to be shown ("TIME"); 0 shows it now. */
    public long getScheduledTime() {
        try {
            String time = get("TIME");
            return time == null || time.isEmpty() ? 0 : Long.parseLong(time);
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error1 = " + e, 0);
            return 0;
        }
    }

    /** The sticky push icons ("stickyIcons", a JSON array); empty slots are "noImage". */
    public ArrayList<String> getStickyIconUrls() {
        ArrayList<String> urls = new ArrayList<>();
        try {
            String icons = get("stickyIcons");
            if (icons == null)
                return urls;
            JSONArray array = new JSONArray(icons);
            for (int i = 0; i < array.length(); i++) {
                String url = array.optString(i, "");
                urls.add(url.isEmpty() ? "noImage" : url);
            }
            while (urls.size() < 4)
                urls.add("noImage");
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error2 = " + e, 0);
        }
        return urls;
    }

    /** The app icon, the large icon a push shows until its own icon is downloaded. */
    public Bitmap getLargeIcon() {
        try {
            return new AppIconProvider(context).getAppIcon(context.getPackageManager(), context.getPackageName());
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error3 = " + e, 0);
            return null;
        }
    }

    /** The small icon ("monoIcon", a drawable name of the app) as a bitmap, or null. */
    public Bitmap getSmallIconBitmap() {
        try {
            String name = get("monoIcon");
            if (name == null || name.isEmpty())
                return null;
            int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            return id == 0 ? null : android.graphics.BitmapFactory.decodeResource(context.getResources(), id);
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error4 = " + e, 0);
            return null;
        }
    }

    /**
     * A PendingIntent that opens NVClickHandler for a tap on the push. which is "default" (the
     * body), "button1", "button2" or "image1".."image4"; the buttons carry their own url and
     * target. clickTap reports the tap as "clickType", otherwise as "actionType". An image tap is
     * reported as its slide's index N from 0 ("image1" is 0), which NVClickHandler matches to the
     * "slide_N" action params, and opens that slide's own target and url ("crousel" k and v).
     */
    public PendingIntent getPendingIntent(String which, boolean clickTap) {
        Intent intent = new Intent(context, NVClickHandler.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        String callToAction = "0";
        String url = getUrl();
        String target = getTarget();
        if ("button1".equals(which)) {
            callToAction = "1";
            url = getButton1Url();
            target = getButton1Target();
        } else if ("button2".equals(which)) {
            callToAction = "2";
            url = getButton2Url();
            target = getButton2Target();
        } else if (which != null && which.startsWith("image")) {
            int index = Integer.parseInt(which.substring("image".length())) - 1;
            callToAction = String.valueOf(index);
            try {
                JSONObject slide = new JSONArray(get("crousel")).getJSONObject(index);
                target = slide.optString("k", target);
                url = slide.optString("v", url);
            } catch (Exception e) {
                Logger.log(Logger.LogLevel.INFO, logTag, "No slide = " + e, 2);
            }
        }
        intent.putExtra("activityToLaunch", url);
        intent.putExtra("url", url);
        intent.putExtra("target", target);
        intent.putExtra("actionParamsArray", getActionParamsArray() != null ? getActionParamsArray() : new JSONArray().toString());
        intent.putExtra("type", getType());
        intent.putExtra("actionExtra", getActionExtra());
        intent.putExtra("nid", getNotificationId());
        intent.putExtra("sid", getSessionId());
        intent.putExtra("tag", getTag());
        intent.putExtra("journeyInfo", getJourneyInfo());
        intent.putExtra("stats_url", getStatsUrl());
        intent.putExtra("callToAction", callToAction);
        intent.putExtra(clickTap ? "clickType" : "actionType", callToAction);
        // Each tap target needs its own request code, or the extras of one replace the other's.
        int requestCode = (getNotificationId() + which).hashCode();
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            flags |= PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }
}
