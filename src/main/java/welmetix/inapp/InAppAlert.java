/*
 * Builds and shows a one-button in-app message dialog whose body is HTML from a NotificationData,
 * rendered in a WebView with JavaScript on. The constructor creates an InAppHandler from the same
 * context, config and callbacks, then builds the dialog at once. The handler supplies colours, the
 * script bridge, view and click reports, showing rules and dismissal. The dialog is built and its
 * view reported right away, but it is shown only from the WebView's onPageFinished callback, where
 * the positive button is then styled.
 */
package welmetix.inapp;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;

public class InAppAlert {
    WebView webView;
    String title;
    InAppHandler handler;
    NotificationData config;
    Context context;
    AlertDialog dialog;
    InAppHandler2 callbacks;
    RelativeLayout layout;
    private final String tag = "NV-AD";

    /**
     * Building an instance has the side effect of displaying the alert; the handler must exist
     * before showAlert runs, since showAlert uses its jsBridge and colour helpers.
     */
    InAppAlert(Context context, NotificationData config, InAppHandler2 callbacks) {
        this.context = context;
        this.config = config;
        this.callbacks = callbacks;
        handler = new InAppHandler(context, config, callbacks);
        showAlert();
    }

    private void showAlert() {
        try {

            Logger.log(context, LogLevel.INFO, tag, "show_alert", 0);

            // The wrapper fills the dialog's width and is centred, while the WebView inside takes
            // its height from the loaded content.
            layout = new RelativeLayout(context);
            RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            rParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            layout.setLayoutParams(rParams);

            webView = new WebView(context);
            RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            webView.setLayoutParams(webParams);
            webView.loadDataWithBaseURL(null, config.description, "text/html", "utf-8", null);
            title = config.title;

            //Set permissions for webView
            webView.getSettings().setJavaScriptEnabled(true);
            // Page scripts can call the handler's bridge object as the global NV, which needs
            // JavaScript turned on.
            webView.addJavascriptInterface(handler.jsBridge, "NV");

            // With a view passed, the background colour is applied to the WebView itself, and the
            // returned value is not needed.
            handler.applyColor(config.bgColor, webView, false, false);
            layout.addView(webView);

            String positiveText = config.actionText;
            // The literal string "null" counts as missing, so an actionText of null, "" or "null"
            // each yields an "OK" button.
            if (positiveText == null || positiveText.equals("null") || positiveText.isEmpty()) {
                positiveText = "OK";
            }

            // A context that is not an Activity throws ClassCastException here; the outer catch
            // logs it as Error2 and no dialog appears.
            Activity activity = (Activity) context;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog);
            builder.setCancelable(true);
            builder.setView(layout);
            // A tap opens the configured action, passing 1 for this button, only when actionUrl is
            // set. It then records the button in the showing rules, reports the click and lets the
            // handler decide on dismissal. Any exception is logged as Error1 rather than escaping
            // the click.
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    try {
                        if (config.actionUrl != null) {
                            handler.launchClickAction(config, 1);
                        }
                        handler.setShowingRules("actionBtn");
                        handler.notifyServerClick();
                        handler.checkDismiss(arg0);
                    } catch (Exception e) {
                        Logger.log(LogLevel.ERROR, tag, "Error1 = " + e, 0);
                    }
                }
            });

            dialog = builder.create();
            // The view is reported as soon as the dialog is built, before the page has loaded and
            // the dialog is visible.
            handler.notifyServerView(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);

                GradientDrawable shape = new GradientDrawable();
                String color = config.bgColor;
                handler.setDrawableColors(color, null, shape);
                // The rounded window background takes the same bgColor as the WebView, so the
                // edges match.
                shape.setCornerRadius(15);
                window.setBackgroundDrawable(shape);
                window.setGravity(Gravity.CENTER);
            }

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Showing waits for the HTML to finish loading. The positive button is only
                    // available after show(), so styling must follow it; with a null view,
                    // applyColor just returns the colour for the button.
                    dialog.show();

                    Button btn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    btn.setTextColor(handler.applyColor(config.ctaColor, null, false, false));
                    btn.setBackgroundColor(handler.applyColor(config.ctaBgColor, null, false, false));
                }
            });

        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, tag, "Error2 = " + e, 0);
        }
    }
}
