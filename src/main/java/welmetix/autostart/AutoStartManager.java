/*
 * Decides whether to ask the user, on certain phone brands, to let the app auto-start, and opens
 * that brand's own settings screen when the user agrees. configureAutoStart matches Build.BRAND
 * against a fixed list. showDialogIfEligible then checks two stored timestamps against a
 * configured waiting period, and openSettingsForBrand picks a per-brand prompt. Each prompt
 * records the show time under nvLastADShownTime, shows an AlertDialog whose texts come from
 * config, and on the positive button starts an explicit component, trying fallbacks in order. All
 * state is static and is filled by getInstance, which must run first because the prompts read
 * context, preferences and packageChecker.
 */
package welmetix.autostart;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.PreferenceStore;

import java.util.Date;

import welmetix.util.AppIconProvider;
import welmetix.util.DateUtils;
import welmetix.util.DeviceInfo;

/**
 * Every field is static, so the object returned by getInstance carries no state of its own; each
 * call works on whatever context and helpers the latest getInstance stored.
 */
public class AutoStartManager {
    
    private static AutoStartManager instance;
    /**
     * Last context passed to getInstance; it builds every dialog and starts every settings
     * activity, so replacing it through another getInstance call changes where later dialogs and
     * activities are launched from.
     */
    private static Context context;
    private static PreferenceStore preferences;
    private static DeviceInfo packageChecker;
    /**
     * Config source for the waiting period read in showDialogIfEligible; the dialogs build their
     * own AppIconProvider instead of using this one.
     */
    private static AppIconProvider settings;


    /**
     * Most recently created dialog; each showPermissionDialog or showDialog call overwrites it, so
     * it only ever refers to the latest prompt.
     */
    public static AlertDialog dialog;
    /**
     * Starts true, goes false in a dialog's show listener and back to true in its dismiss
     * listener, so it is false only while a prompt is on screen; within this class it is only read
     * for logging.
     */
    public static boolean isPermissionDialogCancelled = true;
    /**
     * Never assigned in this class; it is only printed in the dialog log lines.
     */
    public static int configChangeFlag = 0;


    /**
     * Returns the shared AutoStartManager, storing the given context and refreshing its helpers.
     * @param ctx The context object.
     * @return The shared AutoStartManager object.
     */
    public static AutoStartManager getInstance(Context ctx) {
        // The context is replaced on every call, not only the first, so the singleton always
        // follows the caller's latest context.
        context = ctx;
        if (instance == null) {
            instance = new AutoStartManager();
        }
        // Helpers are rebuilt on each call even when the instance already exists, so they always
        // wrap the context just stored.
        preferences = new PreferenceStore(context);
        packageChecker = new DeviceInfo(context);
        settings = new AppIconProvider(context);
        return instance;
    }

    public void configureAutoStart() {
        try {
            // Lower-casing lets the equals checks below and the lower-case switch cases in
            // openSettingsForBrand match however the platform reports the brand.
            String brand = Build.BRAND.toLowerCase();
            // Only these seven brands are checked for eligibility; any other brand, including
            // samsung, huawei, oneplus, poco and redmi, just logs and never reaches
            // openSettingsForBrand from here.
            if (brand.equals("asus") || brand.equals("xiaomi") || brand.equals("letv") ||
                    brand.equals("honor") || brand.equals("oppo") || brand.equals("vivo") ||
                    brand.equals("nokia")) {
                showDialogIfEligible(brand);
            } else {
                Logger.log(Logger.LogLevel.INFO, "NV-ASBS", "No Device found for AutoStart Configuration..", 0);
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, so callers never see an exception from this
            // entry point.
            Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error1 = " + e, 0);
        }

    }

    /**
     * Both flags start true, so a missing key, a null value or an empty string counts as eligible;
     * only a successful check that finds the waiting period still running turns a flag false.
     */
    private void showDialogIfEligible(String brand) {
        try {
            boolean bool1 = true, bool2 = true;

            if (preferences.getPreferences().contains("nvLastPushRecTime")) {
                Logger.log(Logger.LogLevel.INFO, "NV-ASBS", "Checking for AS_Push condition!", 2);
                String str1 = preferences.getPreferences().getString("nvLastPushRecTime", null);
                if (str1 != null && !str1.isEmpty()) {
                    try {
                        // If the configured value is not an integer, parseInt throws, the catch
                        // below logs it and bool1 keeps its default true. With the default "0",
                        // the stored push time itself is the threshold.
                        bool1 = isCooldownElapsed(str1, Integer.parseInt(settings.getConfigString("nv_showDialogAfterLastPushReceived", "0")));
                    } catch (Exception e) {
                        Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error2 = " + e, 0);
                    }
                }
            }
            // Short-circuits: when the push check already failed, the dialog-time check is not
            // evaluated at all.
            if (bool1 && preferences.getPreferences().contains("nvLastADShownTime")) {
                Logger.log(Logger.LogLevel.INFO, "NV-ASBS", "Checking for AS_Dialog condition!", 2);
                String str2 = preferences.getPreferences().getString("nvLastADShownTime", null);
                if (str2 != null && !str2.isEmpty()) {
                    try {
                        bool2 = isCooldownElapsed(str2, Integer.parseInt(settings.getConfigString("nv_showDialogAfterLastPushReceived", "0")));
                    } catch (Exception e) {
                        Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error3 = " + e, 0);
                    }
                }
            }

            // Example: a push time whose waiting period has passed gives bool1 true; with no
            // nvLastADShownTime stored bool2 stays true, so the brand prompt opens.
            if (bool1 && bool2) {
                openSettingsForBrand(brand);
            } else {
                // Because the second check is skipped when bool1 is false, bool2 is still true in
                // that case, so at most one of these two messages is logged per call.
                if (!bool1) {
                    Logger.log(Logger.LogLevel.INFO, "NV-ASBS", "AS_Push condition -> FALSE", 2);
                }
                if (!bool2) {
                    Logger.log(Logger.LogLevel.INFO, "NV-ASBS", "AS_Dialog condition -> FALSE", 2);
                }
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error4 = " + e, 0);

        }
    }

    /**
     * Parses timeString as "yyyy-MM-dd HH:mm:ss", shifts it by bufferTime through
     * DateUtils.addToDate, and returns true only when compareDates on the current time against
     * that threshold gives a positive result. A null date, a threshold not yet passed or any
     * exception all give false, so a stored time in another format blocks the prompt.
     */
    private boolean isCooldownElapsed(String timeString, int bufferTime) {
        try {
            Date lastUpdatedTime = DateUtils.addToDate(bufferTime, DateUtils.parseDate(timeString, "yyyy-MM-dd HH:mm:ss"));
            Date currentTime = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss");

            // If either date is null, nothing is logged and the method falls through to false.
            if (lastUpdatedTime != null && currentTime != null) {
                if (DateUtils.compareDates(currentTime, lastUpdatedTime) > 0) {
                    return true;
                } else {
                    // Reached when the threshold has not yet passed; the remaining time is only
                    // logged, and the method still returns false below.
                    Logger.log(Logger.LogLevel.INFO, "NV-ASBS", "Auto-Start Permission will resume after " + DateUtils.getRemainingTime(currentTime, lastUpdatedTime), 0);
                }
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error23 = " + e, 0);
        }
        return false;
    }

    /**
     * Opens the Auto-start Manager based on the Manufacturer using a switch case.
     *
     * @param manufacturer The manufacturer of the device.
     */
    public static void openSettingsForBrand(String manufacturer) {
        // Matching is case-sensitive against lower-case labels, so callers must pass a lower-case
        // brand; an unmatched brand does nothing, and a null argument makes the String switch
        // throw NullPointerException.
        switch (manufacturer) {
            case "asus":
                promptAsus();
                break;
            case "xiaomi":
            // poco and redmi share the Xiaomi prompt; configureAutoStart never passes them, so
            // only direct callers of this public method reach these cases.
            case "poco":
            case "redmi":
                promptXiaomi();
                break;
            case "letv":
                promptLetv();
                break;
            case "honor":
                promptHonor();
                break;
            case "oppo":
                promptOppo();
                break;
            case "vivo":
                promptVivo();
                break;
            case "nokia":
                promptNokia();
                // no break: falls through to the OnePlus check
            case "oneplus":
                promptOnePlus();
                break;
            // Like oneplus and huawei, samsung is not in configureAutoStart's brand list and is
            // reached only when this method is called directly.
            case "samsung":
                promptSamsung();
                break;
            case "huawei":
                promptHuawei();
                break;
        }
    }

    /**
     * Handles the auto-start configuration for the Oneplus devices.
     */
    private static void promptOnePlus() {
        // The dialog appears only when one of the two isInstalled checks passes; otherwise the
        // call returns silently with no log.
        if (packageChecker.isInstalled("com.oneplus.security") || packageChecker.isInstalled("com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity")) {
            showDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // startSettingsActivity logs and rethrows, which is what makes this catch move
                    // on to the next target.
                    try {
                        startSettingsActivity("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity");
                    } catch (Exception e) {
                        Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error9 = " + e, 0);
                        try {
                            // The fallback resolves the name through Class.forName in the app's
                            // own class loader; when that fails, ClassNotFoundException is logged
                            // below and nothing opens.
                            startActivityByClassName("com.android.settings.action.BACKGROUND_OPTIMIZE");
                        } catch (Exception e1) {
                            Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error10 = " + e1, 0);
                        }
                    }
                }
            });
        }
    }

    /**
     * Handles the auto-start configuration for the ASUS devices.
     */
    private static void promptAsus() {

        try {
            // Single-target prompts such as this one have no fallback: if the component cannot be
            // started, the click handler in showPermissionDialog only logs Error16.
            if (packageChecker.isInstalled("com.asus.mobilemanager")) {
                showPermissionDialog("com.asus.mobilemanager",
                        "com.asus.mobilemanager.powersaver.PowerSaverSettings");
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error5 = " + e, 0);
        }

    }

    /**
     * Handles the auto-start configuration for the Xiaomi/redmi/poco devices.
     */
    private static void promptXiaomi() {

        try {
            if (packageChecker.isInstalled("com.miui.securitycenter")) {
                // Opens the MIUI auto-start manager directly as an explicit component inside
                // com.miui.securitycenter.
                showPermissionDialog("com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity");
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error6 = " + e, 0);
        }

    }

    /**
     * Handles the auto-start configuration for the Letv devices.
     */
    private static void promptLetv() {

        try {
            if (packageChecker.isInstalled("com.letv.android.letvsafe")) {
                showPermissionDialog("com.letv.android.letvsafe",
                        "com.letv.android.letvsafe.AutobootManageActivity");
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error7 = " + e, 0);
        }
    }

    /**
     * Opens the same ProtectActivity that promptHuawei uses as its second choice, but through
     * showPermissionDialog, so there is no further fallback.
     */
    private static void promptHonor() {

        try {
            if (packageChecker.isInstalled("com.huawei.systemmanager")) {
                showPermissionDialog("com.huawei.systemmanager",
                        "com.huawei.systemmanager.optimize.process.ProtectActivity");
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error8 = " + e, 0);
        }

    }

    /**
     * Handles the auto-start configuration for the Oppo devices.
     */
    private static void promptOppo() {
        // On click, the three targets are tried in order: the ColorOS startup list, the older
        // com.oppo.safe list, then the ColorOS startupapp list; each failure is logged before the
        // next is tried.
        if (packageChecker.isInstalled("com.coloros.safecenter") || packageChecker.isInstalled("com.oppo.safe")) {
            showDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        startSettingsActivity("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                    } catch (Exception e) {
                        Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error9 = " + e, 0);
                        try {
                            startSettingsActivity("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity");
                        } catch (Exception e1) {
                            Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error10 = " + e1, 0);
                            try {
                                startSettingsActivity("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");
                            } catch (Exception e2) {
                                Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error11 = " + e2, 0);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Handles the auto-start configuration for the Vivo devices.
     */
    private static void promptVivo() {
        // On click, tries the iqoo AddWhiteListActivity, then the vivo permission manager, then
        // the iqoo BgStartUpManager, stopping at the first one that starts.
        if (packageChecker.isInstalled("com.iqoo.secure") || packageChecker.isInstalled("com.vivo.permissionmanager")) {
            showDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        startSettingsActivity("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
                    } catch (Exception e) {
                        Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error12 = " + e, 0);
                        try {
                            startSettingsActivity("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                        } catch (Exception e1) {
                            Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error13 = " + e1, 0);
                            try {
                                startSettingsActivity("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
                            } catch (Exception e2) {
                                Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error14 = " + e2, 0);
                            }
                        }
                    }
                }
            });
        }
    }

    private static void promptNokia() {

        try {
            // Opens the power-saving exception screen of com.evenwell.powersaving.g3 through
            // showPermissionDialog.
            if (packageChecker.isInstalled("com.evenwell.powersaving.g3")) {
                showPermissionDialog("com.evenwell.powersaving.g3",
                        "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity");
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error15 = " + e, 0);
        }

    }

    /**
     * Handles the auto-start configuration for the samsung devices.
     */
    private static void promptSamsung() {
        // All three click targets are in com.samsung.android.lool; only the activity class changes
        // between attempts.
        if (packageChecker.isInstalled("com.samsung.android.lool") || packageChecker.isInstalled("com.samsung.android.sm.ui.battery.BatteryActivity")) {
            showDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        startSettingsActivity("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity");
                    } catch (Exception e) {
                        Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error9 = " + e, 0);
                        try {
                            startSettingsActivity("com.samsung.android.lool", "com.samsung.android.sm.battery.ui.usage.CheckableAppListActivity");
                        } catch (Exception e2) {
                            Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error10 = " + e2, 0);
                            try {
                                startSettingsActivity("com.samsung.android.lool", "com.samsung.android.sm.battery.ui.BatteryActivity");
                            } catch (Exception e3) {
                                Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error11 = " + e3, 0);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Handles the auto-start configuration for the Huawei devices.
     */
    private static void promptHuawei() {
        // Tries the startup manager list first and falls back to ProtectActivity, the same screen
        // promptHonor opens.
        if (packageChecker.isInstalled("com.huawei.systemmanager") || packageChecker.isInstalled("com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")) {
            showDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        startSettingsActivity("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                    } catch (Exception e) {
                        Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error9 = " + e, 0);
                        try {
                            startSettingsActivity("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
                        } catch (Exception e1) {
                            Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error10 = " + e1, 0);
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows a custom permission dialog to inform users about disabled auto-start permissions.
     * Opens the Settings page upon user confirmation.
     *
     * @param packageName The package name of the component to open in settings.
     * @param className   The class name of the component within the package.
     */
    private static void showPermissionDialog(String packageName, String className) {
        try {
            Logger.log(Logger.LogLevel.INFO, "NV-ASBS", "1 -> configChangeFlag = " + configChangeFlag
                    + ", isPermissionDialogCancelled = " + isPermissionDialogCancelled, 2);

            if (context != null) {
                // The show time is written before the dialog is built, so the waiting period
                // restarts even if building or showing the dialog later throws.
                updateLastDialogShownTime();

                // Each text falls back to the given default when its config key is absent, so the
                // dialog always has a title, message and two buttons.
                AppIconProvider appConfig = new AppIconProvider(context);
                String dialogTitle = appConfig.getConfigString("nv_auto_start_dialog_title", "Need Permission");
                String dialogMssg = appConfig.getConfigString("nv_auto_start_dialog_desc", "Allow App for auto_start in Settings.");
                String pButton = appConfig.getConfigString("nv_auto_start_dialog_btnOneName", "Allow");
                String nButton = appConfig.getConfigString("nv_auto_start_dialog_btnTwoName", "Deny");

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                dialogBuilder.setMessage(dialogMssg)
                        .setTitle(dialogTitle)
                        .setPositiveButton(pButton, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    // Failures are caught here because a click handler cannot pass
                                    // the exception on; it would otherwise escape into the
                                    // dialog's event handling.
                                    startSettingsActivity(packageName, className);
                                } catch (Exception e) {
                                    Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error16 = " + e, 0);
                                }
                            }
                        })
                        .setNeutralButton(nButton, null)
                        .setCancelable(false);

                // Overwrites the static field, so with two prompts in a row only the last is
                // reachable through it.
                dialog = dialogBuilder.create();

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isPermissionDialogCancelled = true;
                    }
                });

                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        isPermissionDialogCancelled = false;
                    }
                });

                // Showing a dialog needs a context with a window; when that fails, the exception
                // is caught and logged as Error18 below.
                dialog.show();

            } else {
                Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error17 => Found context NULL.", 0);
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error18 = " + e, 0);
        }

    }


    /**
     * Shows a custom dialog and opens settings activity based on the provided onClickListener.
     *
     * @param onClickListener The onClickListener to execute when the positive button is clicked.
     */
    private static void showDialog(DialogInterface.OnClickListener onClickListener) {
        // Same dialog as showPermissionDialog, but the positive-button action comes from the
        // caller so prompts can chain several fallback targets.
        try {
            Logger.log(Logger.LogLevel.INFO, "NV-ASBS", "2 -> configChangeFlag = " + configChangeFlag
                    + ", isPermissionDialogCancelled = " + isPermissionDialogCancelled, 2);

            if (context != null) {
                // As in showPermissionDialog, the timestamp is written before the dialog exists,
                // restarting the waiting period regardless of what follows.
                updateLastDialogShownTime();

                AppIconProvider appConfig = new AppIconProvider(context);
                String dialogTitle = appConfig.getConfigString("nv_auto_start_dialog_title", "Need Permission");
                String dialogMssg = appConfig.getConfigString("nv_auto_start_dialog_desc", "Allow App for auto_start in Settings.");
                String pButton = appConfig.getConfigString("nv_auto_start_dialog_btnOneName", "Allow");
                String nButton = appConfig.getConfigString("nv_auto_start_dialog_btnTwoName", "Deny");

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                dialogBuilder.setMessage(dialogMssg)
                        .setTitle(dialogTitle)
                        .setPositiveButton(pButton, onClickListener)
                        .setNeutralButton(nButton, null)
                        .setCancelable(false);

                dialog = dialogBuilder.create();

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isPermissionDialogCancelled = true;
                    }
                });

                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        isPermissionDialogCancelled = false;
                    }
                });

                dialog.show();

            } else {
                Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error19 => Found context NULL.", 0);
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error20 = " + e, 0);
        }

    }

    /**
     * Starts a settings activity by component name.
     *
     * @param packageName The package name of the component to start.
     * @param className   The class name of the component within the package.
     * @throws Exception If an error occurs while starting the activity.
     */
    private static void startSettingsActivity(String packageName, String className) throws Exception {
        // Builds an explicit intent with no flags, so the stored context must be able to start
        // activities without FLAG_ACTIVITY_NEW_TASK; a missing component or a context that is not
        // an activity makes startActivity throw.
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, className));
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error21 = " + e, 0);
            // Rethrowing after logging lets the per-brand click handlers catch the failure and try
            // their next component.
            throw e;
        }
    }


    /**
     * Starts an activity in a new task by loading the given class name.
     *
     * @param className The fully qualified class name of the activity to start.
     * @throws Exception If an error occurs while starting the activity.
     */
    private static void startActivityByClassName(String className) throws Exception {
        // Unlike startSettingsActivity, the target is a class loaded by name in this app, and
        // FLAG_ACTIVITY_NEW_TASK lets it start from a context that is not an activity.
        try {
            Intent intent = new Intent(context, Class.forName(className));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error21 = " + e, 0);
            // Rethrown so the caller can log its own error code after this one.
            throw e;
        }
    }

    /**
     * Stores the current time as the last time the auto-start dialog was shown.
     */
    private static void updateLastDialogShownTime() {
        // Replaces the stored show time that showDialogIfEligible later reads. The value from
        // DateUtils.getCurrentTime must match "yyyy-MM-dd HH:mm:ss", or isCooldownElapsed cannot
        // parse it and the prompt will never be eligible again.
        try {
            if (preferences.getPreferences().contains("nvLastADShownTime")) {
                preferences.remove("nvLastADShownTime");
            }
            preferences.putString("nvLastADShownTime", DateUtils.getCurrentTime(null));
        } catch (Exception e) {
            // A failed write is only logged, so the dialog is still shown and the previous
            // timestamp, if any, may stay in place.
            Logger.log(Logger.LogLevel.ERROR, "NV-ASBS", "Error22 = " + e, 0);
        }
    }
}
