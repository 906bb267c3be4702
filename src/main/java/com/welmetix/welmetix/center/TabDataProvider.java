package com.welmetix.welmetix.center;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import com.welmetix.welmetix.internal.Logger;

/**
 * Splits the centre list into the (up to three) tabs set by the NVCenterStyleConfig in the
 * intent extra "nv_center_tab_configs".
 */
public class TabDataProvider {

    public static final String CONFIG_EXTRA = "nv_center_tab_configs";

    private final NVCenterStyleConfig config;
    private final Bundle extras;
    private final ArrayList<Object> tabLists = new ArrayList<>();

    public TabDataProvider(Activity activity) {
        this(activity.getIntent());
    }

    public TabDataProvider(Intent intent) {
        Bundle intentExtras = intent == null ? null : intent.getExtras();
        this.extras = intentExtras == null ? new Bundle() : new Bundle(intentExtras);
        Object value = intentExtras == null ? null : intentExtras.getSerializable(CONFIG_EXTRA);
        this.config = value instanceof NVCenterStyleConfig ? (NVCenterStyleConfig) value : null;
        this.extras.remove(CONFIG_EXTRA);
    }

    private String[] tags() {
        return config == null ? new String[3] : new String[]{config.tab1Tag, config.tab2Tag, config.tab3Tag};
    }

    private String[] titles() {
        return config == null ? new String[3] : new String[]{config.tab1Title, config.tab2Title, config.tab3Title};
    }

    private static boolean isSet(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /** {"isDataFound": a tab is configured, "totalTabCount": the number of tabs that can show}. */
    public JSONObject getTabInfo() {
        JSONObject info = new JSONObject();
        int count = 0;
        String[] tags = tags(), titles = titles();
        for (int i = 0; i < 3; i++) {
            if (isSet(tags[i]) && isSet(titles[i])) count++;
        }
        try {
            info.put("isDataFound", count > 0);
            info.put("totalTabCount", count);
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "NV-TDP", "Error1 = " + e, 0);
        }
        return info;
    }

    /** True when an entry of the list belongs to one of the configured tabs. */
    public boolean hasTabItems(ArrayList<NotificationsListDetails> list) {
        for (String tag : tags()) {
            if (isSet(tag) && !itemsForTag(list, tag).isEmpty()) return true;
        }
        return false;
    }

    /** The entries of list whose tag or a campaign label equals tag. */
    public static ArrayList<NotificationsListDetails> itemsForTag(ArrayList<NotificationsListDetails> list, String tag) {
        ArrayList<NotificationsListDetails> items = new ArrayList<>();
        if (list == null || !isSet(tag)) return items;
        for (NotificationsListDetails details : list) {
            if (details == null) continue;
            boolean match = tag.equalsIgnoreCase(details.tag);
            JSONArray labels = details.campaignLabels;
            for (int i = 0; !match && labels != null && i < labels.length(); i++) {
                match = tag.equalsIgnoreCase(labels.optString(i));
            }
            if (match) items.add(details);
        }
        return items;
    }

    /**
     * Builds the lists getTabLists returns: [0] the intent extras plus "nv_tab_tags" (tags of the
     * tabs that show, in tab order), [1]-[3] the entries of tab 1-3, [4]-[6] the lists shown at tab
     * positions 0-2 (tabs without tag or title are skipped; [4] is the whole list when none shows).
     */
    public void prepareTabs(ArrayList<NotificationsListDetails> list) {
        tabLists.clear();
        String[] tags = tags(), titles = titles();
        ArrayList<String> shownTags = new ArrayList<>();
        ArrayList<ArrayList<NotificationsListDetails>> shown = new ArrayList<>();
        ArrayList<ArrayList<NotificationsListDetails>> perTab = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ArrayList<NotificationsListDetails> items = itemsForTag(list, tags[i]);
            perTab.add(items);
            if (shouldAddTab(tags[i], titles[i], items)) {
                shownTags.add(tags[i]);
                shown.add(items);
            }
        }
        if (shown.isEmpty()) shown.add(list == null ? new ArrayList<NotificationsListDetails>() : list);
        while (shown.size() < 3) shown.add(new ArrayList<NotificationsListDetails>());
        extras.putStringArrayList("nv_tab_tags", shownTags);
        tabLists.add(extras);
        tabLists.addAll(perTab);
        tabLists.addAll(shown);
    }

    /** The lists prepareTabs built (categorized first when it was not called). */
    public ArrayList<Object> getTabLists() {
        if (tabLists.isEmpty()) prepareTabs(null);
        return tabLists;
    }

    /** A tab shows when it has a tag and a title. */
    public boolean shouldAddTab(String tag, String title, ArrayList<NotificationsListDetails> items) {
        return isSet(tag) && isSet(title) && items != null;
    }

    private static int color(String value, String fallback) {
        try {
            return Color.parseColor(value);
        } catch (Exception e) {
            return Color.parseColor(fallback);
        }
    }

    public int getIndicatorColor() {
        return color(config == null ? null : config.indicatorColor, "#0389c8");
    }

    public int getNormalTabColor() {
        return color(config == null ? null : config.normalTabTextColor, "#9C9C9C");
    }

    public int getSelectedTabColor() {
        return color(config == null ? null : config.selectedTabTextColor, "#0389c8");
    }

    public String getTab1Tag() { return tags()[0]; }
    public String getTab2Tag() { return tags()[1]; }
    public String getTab3Tag() { return tags()[2]; }
    public String getTab1Title() { return titles()[0]; }
    public String getTab2Title() { return titles()[1]; }
    public String getTab3Title() { return titles()[2]; }
}
