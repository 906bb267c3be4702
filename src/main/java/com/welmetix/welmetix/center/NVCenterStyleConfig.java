package com.welmetix.welmetix.center;

import java.io.Serializable;

/**
 * The app's settings for the notification centre's tabs, handed to showNotifications and
 * getNotificationCenterCount. Up to three tabs: an entry goes into a tab when its tag or one of
 * its campaign labels equals the tab's tag. A tab needs a tag and a title to be shown. Colours
 * are "#RRGGBB" or "#AARRGGBB".
 */
public class NVCenterStyleConfig implements Serializable {

    public String tab1Tag, tab1Title;
    public String tab2Tag, tab2Title;
    public String tab3Tag, tab3Title;
    public String indicatorColor = "#0389c8";
    public String normalTabTextColor = "#9C9C9C";
    public String selectedTabTextColor = "#0389c8";
}
