/*
 * Turns a JSON array of notification records into NotificationsListDetails objects and appends
 * them to a list the caller supplies. Each entry is read key by key, and a value is copied only
 * when its key exists. A few flags (image, summary, coupon, button visibility) are then derived
 * from the copied values. The "type" value is read before the button and carousel steps because it
 * decides whether the shared "crousel" array fills the GIF, slider or carousel lists. Errors are
 * caught per field group, per entry and for the whole loop, so one bad entry is logged instead of
 * stopping the parse.
 */
package welmetix.adapter;

import android.content.Context;

import com.welmetix.welmetix.center.NotificationsListDetails;
import com.welmetix.welmetix.internal.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * PUSH NOTIFICATION CUSTOM DETAILS CLASS
 */
public class NotificationDetailsParser {

    //Initialize param
    final String logTag = "NV-PCD";


    //Initialize param context
    Context context;

    /**
     * CONSTRUCTOR PARAM
     * @param context
     */
    public NotificationDetailsParser(Context context){
        // Only its null-ness gates parsing; it is also handed to the logger when the whole loop
        // fails.
        this.context=context;
    }



    /**
     * PARSE PUSH NOTIFICATION DATA
     * @param notificationJsonArray
     * @param notificationList
     */
    public ArrayList<NotificationsListDetails> parseNotifications(JSONArray notificationJsonArray, ArrayList<NotificationsListDetails> notificationList){

        // With a null context nothing is parsed: the else branch logs and returns the caller's
        // list exactly as it came in.
        if(this.context != null) {

            try {

                // A null array makes length() throw before any entry is read; the outer catch logs
                // it and the list is returned unchanged.
                for (int i = 0; i < notificationJsonArray.length(); i++) {

                    // A fresh object per entry, so no values carry over between records; fields
                    // whose keys are absent keep whatever defaults NotificationsListDetails gives
                    // them.
                    NotificationsListDetails notificationDetails = new NotificationsListDetails();

                        try {

                            // getJSONObject throws when element i is not an object, for example a
                            // bare string; the per-entry catch then logs it and an object with no
                            // parsed fields is still added.
                            JSONObject notificationJsonObject = notificationJsonArray.getJSONObject(i);

                            // Every plain field follows the same rule: copy only if the key
                            // exists, so a missing key never throws and leaves the default in
                            // place.
                            if (notificationJsonObject.has("nid")) {
                                String notificationId = notificationJsonObject.getString("nid");
                                notificationDetails.nid = notificationId;
                            }
                            if (notificationJsonObject.has("title")) {
                                String title = notificationJsonObject.getString("title");
                                notificationDetails.title = title;
                            }

                            if (notificationJsonObject.has("message")) {
                                String message = notificationJsonObject.getString("message");
                                notificationDetails.message = message;
                            }
                            // Several JSON keys land in differently named fields (icon to iconUrl,
                            // url to clickUrl, bigUrl to imageUrl); NotificationListBuilder writes
                            // iconUrl and clickUrl back as "icon" and "url", but imageUrl as
                            // "richImageUrl".
                            if (notificationJsonObject.has("icon")) {
                                String icon = notificationJsonObject.getString("icon");
                                notificationDetails.iconUrl = icon;
                            }
                            if (notificationJsonObject.has("target")) {
                                String target = notificationJsonObject.getString("target");
                                notificationDetails.target = target;
                            }
                            if (notificationJsonObject.has("time")) {

                                String nowTime = notificationJsonObject.getString("time");

                                notificationDetails.time = nowTime;
                            }
                            if (notificationJsonObject.has("url")) {
                                String url = notificationJsonObject.getString("url");
                                notificationDetails.clickUrl = url;
                            }
                            if (notificationJsonObject.has("bigUrl")) {
                                String bigImageUrl = notificationJsonObject.getString("bigUrl");
                                notificationDetails.imageUrl = bigImageUrl;
                            }
                            // Runs whether or not "bigUrl" was present; imageVisibility becomes 0
                            // only for a non-empty image URL and is otherwise left as it was.
                            if (!notificationDetails.imageUrl.isEmpty()) {
                                notificationDetails.imageVisibility = 0;
                            }
                            if (notificationJsonObject.has("btnTitleOne")) {
                                String actionTitleOne = notificationJsonObject.getString("btnTitleOne");
                                notificationDetails.firstButtonText = actionTitleOne;
                            }
                            if (notificationJsonObject.has("btnUrlOne")) {
                                String actionUrlOne = notificationJsonObject.getString("btnUrlOne");
                                notificationDetails.firstButtonUrl = actionUrlOne;
                            }
                            if (notificationJsonObject.has("btnTitleTwo")) {
                                String actionTitleTwo = notificationJsonObject.getString("btnTitleTwo");
                                notificationDetails.secondButtonText = actionTitleTwo;
                            }
                            if (notificationJsonObject.has("btnUrlTwo")) {
                                String actionUrlTwo = notificationJsonObject.getString("btnUrlTwo");
                                notificationDetails.secondButtonUrl = actionUrlTwo;
                            }
                            if (notificationJsonObject.has("btnTargetOne")) {
                                String actionTargetOne = notificationJsonObject.getString("btnTargetOne");
                                notificationDetails.firstButtonTarget = actionTargetOne;
                            }
                            if (notificationJsonObject.has("btnTargetTwo")) {
                                String actionTargetTwo = notificationJsonObject.getString("btnTargetTwo");
                                notificationDetails.secondButtonTarget = actionTargetTwo;
                            }
                            if (notificationJsonObject.has("btnResourceOne")) {
                                String actionResourceOne = notificationJsonObject.getString("btnResourceOne");
                                notificationDetails.firstButtonIcon = actionResourceOne;
                            }
                            if (notificationJsonObject.has("btnResourceTwo")) {
                                String actionResourceTwo = notificationJsonObject.getString("btnResourceTwo");
                                notificationDetails.secondButtonIcon = actionResourceTwo;
                            }

                            //Custom background params
                            try {
                                // Stored as the raw JSONArray; NotificationListBuilder later
                                // groups its items by their "ap" key and loops over its length.
                                if (notificationJsonObject.has("actionParams")) {

                                    JSONArray actionKeyVal = notificationJsonObject.getJSONArray("actionParams");

                                    notificationDetails.actionParams = actionKeyVal;

                                }
                            } catch (Exception e) {
                                Logger.log(Logger.LogLevel.ERROR, logTag, "Error10 = " + e, 0);
                                // A value that is not an array falls here, and the empty array
                                // makes the builder emit an empty "parameters" object for this
                                // entry rather than fail on it.
                                JSONArray emptyActionKeyVal = new JSONArray();
                                notificationDetails.actionParams = emptyActionKeyVal;
                            }

                            //Send time and summary
                            if (notificationJsonObject.has("send_time")) {
                                String sendTime = notificationJsonObject.getString("send_time");
                                notificationDetails.sendTime = sendTime;
                            }

                            if (notificationJsonObject.has("summary")) {
                                String summary = notificationJsonObject.getString("summary");
                                notificationDetails.summary = summary;
                                // summaryVisibility becomes 0 only for a summary that is non-empty
                                // and not the text "null", which is what getString yields for a
                                // JSON null. Example: "summary": null stores "null" in summary but
                                // leaves the visibility unchanged.
                                if (null != notificationDetails.summary && !notificationDetails.summary.isEmpty()) {
                                    if (!notificationDetails.summary.equals("null")) {
                                        notificationDetails.summaryVisibility = 0;
                                    }
                                }
                            }


                            //Custom Copy Summary
                            try {
                                if (notificationJsonObject.has("actionExtra")) {

                                    // getJSONObject throws when "actionExtra" is not an object,
                                    // such as a plain string; the catch below then leaves
                                    // actionExtra and couponCode unset for this entry.
                                    JSONObject actionExtra = notificationJsonObject.getJSONObject("actionExtra");
                                    // kept as the push carries it, for NVClickHandler to copy "copy" on a tap
                                    notificationDetails.actionExtra = actionExtra.toString();

                                    if(actionExtra != null) {

                                        if (actionExtra.has("copy")) {

                                            String actionCopy = actionExtra.getString("copy");

                                            notificationDetails.couponCode = actionCopy;

                                            // couponVisibility follows the same rule as the
                                            // summary: set to 0 only for a non-empty value other
                                            // than "null".
                                            if (null != notificationDetails.couponCode && !notificationDetails.couponCode.isEmpty()) {

                                                if (!notificationDetails.couponCode.equals("null")) {

                                                    notificationDetails.couponVisibility = 0;

                                                }
                                            }
                                        }
                                    }

                                }
                            } catch (Exception e) {
                                Logger.log(Logger.LogLevel.ERROR, logTag, "Error1 = " + e, 0);
                            }


                            // type must be set before the checks below, which call equals on it;
                            // an entry without "type" relies on the default the details class
                            // provides.
                            if (notificationJsonObject.has("type")) {
                                String type = notificationJsonObject.getString("type");
                                notificationDetails.type = type;
                            }
                            // Type "3" shows both buttons whatever their content. For other types
                            // a button is shown only when both its text and URL are non-empty:
                            // with btnTitleOne "Open" and btnUrlOne "" the first button keeps its
                            // default visibility. actionButtonsVisibility turns to 0 as soon as
                            // either button does.
                            if (notificationDetails.type.equals("3")) {
                                notificationDetails.firstButtonVisibility = 0;
                                notificationDetails.actionButtonsVisibility = 0;
                            } else if (!notificationDetails.firstButtonText.isEmpty()
                                    && !notificationDetails.firstButtonUrl.isEmpty()) {
                                notificationDetails.firstButtonVisibility = 0;
                                notificationDetails.actionButtonsVisibility = 0;
                            }

                            if (notificationDetails.type.equals("3")) {
                                notificationDetails.secondButtonVisibility = 0;
                                notificationDetails.actionButtonsVisibility = 0;
                            } else if (!notificationDetails.secondButtonText.isEmpty()
                                    && !notificationDetails.secondButtonUrl.isEmpty()) {
                                notificationDetails.secondButtonVisibility = 0;
                                notificationDetails.actionButtonsVisibility = 0;
                            }

                            //Gif Carousal
                            if (notificationDetails.type.equals("5")) {

                                // GIF entries read only the "d" URL of each "crousel" item. A
                                // non-object item or one without "d" stops the loop, keeping the
                                // URLs read so far; a missing "crousel" key is logged and
                                // gifImageUrls is not created.
                                try {

                                    if (notificationJsonObject.has("crousel")) {

                                        JSONArray notificationJsonArrayGif = notificationJsonObject.getJSONArray("crousel");
                                        notificationDetails.gifImageUrls = new ArrayList<String>();
                                        for (int j = 0; j < notificationJsonArrayGif.length(); j++) {

                                            JSONObject bigImageJsonObjectGif = notificationJsonArrayGif.getJSONObject(j);

                                            String gifImageUrl = bigImageJsonObjectGif.getString("d");

                                            notificationDetails.gifImageUrls.add(gifImageUrl);


                                        }
                                    } else {
                                        Logger.log(Logger.LogLevel.ERROR, logTag, "GIf Crousal not found.", 0);
                                    }

                                } catch (Exception e) {
                                    Logger.log(Logger.LogLevel.ERROR, logTag, "Error2 = " + e, 0);
                                }
                            }

                            //Big Image Carousal

                            try {
                                // Types "3" and "6" read the same "crousel" array into different
                                // lists. All three getString calls run before any add, so an item
                                // without "k" stops the loop with sliderImageUrls, sliderTargets
                                // and sliderUrls still equal in length, which the builder needs
                                // because it indexes them together.
                                if (notificationDetails.type.equals("3") && notificationJsonObject.has("crousel")) {

                                    JSONArray notificationJsonArrayBigImage = notificationJsonObject.getJSONArray("crousel");

                                    notificationDetails.sliderImageUrls = new ArrayList<String>();
                                    notificationDetails.sliderTargets = new ArrayList<String>();
                                    notificationDetails.sliderUrls = new ArrayList<String>();

                                    for (int j = 0; j < notificationJsonArrayBigImage.length(); j++) {


                                        JSONObject bigImageJsonObjectBigImage = notificationJsonArrayBigImage.getJSONObject(j);

                                        String bigImageUrl = bigImageJsonObjectBigImage.getString("d");
                                        String bigImageUrlKey = bigImageJsonObjectBigImage.getString("k");
                                        String bigImageUrlVal = bigImageJsonObjectBigImage.getString("v");

                                        notificationDetails.sliderImageUrls.add(bigImageUrl);
                                        notificationDetails.sliderTargets.add(bigImageUrlKey);
                                        notificationDetails.sliderUrls.add(bigImageUrlVal);
                                    }
                                }
                            } catch (Exception e) {
                                Logger.log(Logger.LogLevel.ERROR, logTag, "Error4 = " + e, 0);
                            }

                            //Crousel Carousal
                            try {
                                // Same d/k/v pattern as the slider block, into the carousel lists
                                // for type "6"; the lists are created anew here, so they hold only
                                // this entry's items.
                                if (notificationDetails.type.equals("6") && notificationJsonObject.has("crousel")) {

                                    JSONArray notificationJsonArrayCout = notificationJsonObject.getJSONArray("crousel");

                                    notificationDetails.carouselImageUrls = new ArrayList<String>();
                                    notificationDetails.carouselTargets = new ArrayList<String>();
                                    notificationDetails.carouselUrls = new ArrayList<String>();


                                    for (int j = 0; j < notificationJsonArrayCout.length(); j++) {

                                        JSONObject bigImageJsonObjectCout = notificationJsonArrayCout.getJSONObject(j);

                                        String imageUrl = bigImageJsonObjectCout.getString("d");
                                        String imageTarget = bigImageJsonObjectCout.getString("k");
                                        String imageTargetVal = bigImageJsonObjectCout.getString("v");

                                        notificationDetails.carouselImageUrls.add(imageUrl);
                                        notificationDetails.carouselTargets.add(imageTarget);
                                        notificationDetails.carouselUrls.add(imageTargetVal);
                                    }
                                }
                            } catch (Exception e) {
                                Logger.log(Logger.LogLevel.ERROR, logTag, "Error6 = " + e, 1);
                            }

                            //Campaign Labels
                            if (notificationJsonObject.has("campaign_label")) {
                                // A non-array "campaign_label" throws here and lands in the
                                // per-entry catch; as this is the last step, the entry is still
                                // added with every other field already set.
                                JSONArray campaignLabelsArray = notificationJsonObject.getJSONArray("campaign_label");
                                notificationDetails.campaignLabels = campaignLabelsArray;
                            }


                        } catch (Exception e) {

                            Logger.log(Logger.LogLevel.ERROR, logTag, "Error8 = " + e, 0);

                        }

                        // Outside the per-entry try, so each iteration that reaches it appends one
                        // object, complete or partial; on a null list this throws and the outer
                        // catch ends the loop.
                        notificationList.add(notificationDetails);

                }


            } catch (Exception e) {
                // Only failures that escape the per-entry guard reach here; entries appended
                // before the failure stay in the returned list.
                Logger.log(this.context, Logger.LogLevel.ERROR, logTag, "Error9 = " + e, 0);

            }
            // The returned list is the same object that was passed in, now with the parsed entries
            // appended.
            return notificationList;

        }else{

            Logger.log(Logger.LogLevel.ERROR, logTag, "Found Context NULL.", 0);

            return notificationList;
        }
    }

}
