package welmetix.inapp;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One in-app campaign, filled by InAppHandler2.parseNotifications from the cached campaign JSON
 * (the field names follow its keys) and read by the templates that show it.
 */
public class NotificationData {

    public String brandId, description, notificationId, template;
    public String actionTarget, actionText, actionUrl, pageUrlCond;
    public String bgColor, ctaBgColor, ctaColor, fontColor, animation;
    public String actionTargetTwo, actionTextTwo, actionUrlTwo;
    public String closeBtn, repeatClick, repeatClose;
    public int timeDelayPage, noOfTimesPerUser, scroll, pos, customRuleGc, appLaunches;
    public int ctaTemplate, noOfTimesPerAL, width, height, hideTokens, delay;
    public JSONArray customRule, actionParams, appVersion, osVersion, actionParamsTwo;
    public JSONObject actionExtra, actionExtraTwo, dynamicTokens;
    /** Read by the templates; no campaign key sets them. */
    public String title, subtitle;
}
