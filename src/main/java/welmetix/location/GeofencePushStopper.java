/*
 * Stops geofence pushes until a given date plus extra hours. It does this by storing a block
 * length in minutes, together with the current date string, in preferences. The date pattern is
 * detected from the given string, and the current time is formatted and parsed with that same
 * pattern, so both dates share its precision.
 */
package welmetix.location;

import android.content.Context;

import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.PreferenceStore;
import welmetix.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

// embeds the function to stop Geofence push for given time

public class GeofencePushStopper {

    Context context;
    final String logTag = "NV-SGP";

    public GeofencePushStopper(Context context) {
        this.context = context;
    }

    /**
     * Stores nothing when the context is null, when either date fails to parse, or when the
     * comparison result is not positive.
     */
    public void blockGeofencePush(String givenStringDate, int stopPushForHours) {
        if (context != null) {
            try {
                String userDateFormat = DateUtils.getDateFormat(givenStringDate);

                Logger.log(Logger.LogLevel.INFO, logTag, "UserDateFormat = " + userDateFormat, 0);

                SimpleDateFormat format = new SimpleDateFormat(userDateFormat, Locale.ENGLISH);

                Date givenDate = null;
                try {
                    // Here we convert String (Custom Date given by user) to Date to send to compareDates method Next.
                    givenDate = format.parse(givenStringDate);
                } catch (ParseException e) {
                    Logger.log(Logger.LogLevel.ERROR, logTag, "Error1 = " + e, 1);
                }

                // Current date formatted with the user's pattern and parsed back to a Date.
                String stringCurrentDate = format.format(Calendar.getInstance().getTime());
                Logger.log(Logger.LogLevel.INFO, logTag, "FormattedCurrentDate = " + stringCurrentDate, 0);
                Date formattedCurrentDate = null;
                try {
                    // Passing the current time through the pattern and back drops finer fields;
                    // with a date-only pattern, for example, the current date becomes midnight
                    // today.
                    formattedCurrentDate = format.parse(stringCurrentDate);
                } catch (Exception e) {
                    Logger.log(Logger.LogLevel.ERROR, logTag, "Error2 = " + e, 1);
                }

                if (givenDate != null && formattedCurrentDate != null) {
                    if (DateUtils.compareDates(givenDate, formattedCurrentDate) > 0) {

                        long differenceBtwCurrentDateAndTriggerTimeConverted = givenDate.getTime() - formattedCurrentDate.getTime();
                        // Counts whole minutes and truncates, so a gap of 150.9 minutes gives 150.
                        long minutesDiff = TimeUnit.MILLISECONDS.toMinutes(differenceBtwCurrentDateAndTriggerTimeConverted);
                        long additionalTimeInMin = stopPushForHours * 60;
                        long minutesDiffInt = minutesDiff;

                        Logger.log(Logger.LogLevel.INFO, logTag, "MinDiff = " + minutesDiffInt + ", AdditionalTimeInMin = " + additionalTimeInMin, 0);

                        // For a given date 150 minutes ahead with stopPushForHours 3, this gives
                        // 150 + 180 = 330 minutes, which is logged below as 5 hours and 30
                        // minutes.
                        minutesDiffInt += additionalTimeInMin;

                        // The stored date is the current time written in the user's pattern, and
                        // the second stored value is a count of minutes.
                        new PreferenceStore(context).put("nv_GeoTransactionalEventStoredDate", stringCurrentDate);
                        new PreferenceStore(context).put("nv_blockGeofencePushForHours", minutesDiffInt);

                        long hours = minutesDiffInt / 60;         //No. of minutes / 60 = no. of hours
                        long minutes = minutesDiffInt % 60;     //No. of minutes % 60 = no. of minutes

                        Logger.log(Logger.LogLevel.INFO, logTag, "Geofence Push has been stopped for " + hours + " hour(s) and " + minutes + " minute(s) from now.", 1);

                    } else {
                        Logger.log(Logger.LogLevel.INFO, logTag, "Given Date time can not be less than current date time !!", 1);
                    }
                }
            } catch (Exception e) {
                // Exceptions from detecting the pattern or building the format end up here and are
                // logged.
                Logger.log(context, Logger.LogLevel.ERROR, logTag, "Error3 = " + e, 0);
            }
        } else {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Found Context NULL.", 0);
        }
    }
}
