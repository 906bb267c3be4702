/*
 * Shows the brand's chat-bot page in a WebView and routes link taps from it. The page URL is built
 * from the brand id and its encrypted form, the screen name from the launching intent, the stored
 * device id and the SDK version. A tap on a link goes to WelmeTixImpl.chatBotClickListener when
 * one is registered, and the WebView opens it otherwise. If the URL can't be built or loaded, the
 * error is logged and the activity closes.
 */
package com.welmetix.welmetix.bot;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URL;

import com.welmetix.welmetix.WelmeTixImpl;
import com.welmetix.welmetix.internal.BrandInfo;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.PreferenceStore;
import com.welmetix.welmetix.internal.UrlFetcher;

/**
 * The chat-bot screen of startChatBot: the brand's bot page for the screen named by the extra
 * "chat_screen_name", in a WebView. A link tapped in the chat goes to the app's
 * OnNotifyBotClickListener, or opens in the page when none is set.
 */
public class NotifyChatBotActivity extends Activity {

    private final String logTag = "NV-CBA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The listener is read on each tap, so one registered after the screen opened
                // still gets later clicks. Returning true stops the WebView from navigating, which
                // leaves the listener in charge of the link.
                if (WelmeTixImpl.chatBotClickListener != null) {
                    WelmeTixImpl.chatBotClickListener.onBotClick(url);
                    return true;
                }
                return false;
            }
        });
        setContentView(webView);
        try {
            BrandInfo brand = new BrandInfo(this);
            // Uri.Builder encodes each query value. deviceID is sent empty when no "ANDROID_ID"
            // has been stored yet.
            Uri page = new Uri.Builder().scheme("https").authority("mobile.welmetix.com").path("mobile/chatbot")
                    .appendQueryParameter("bid", String.valueOf(brand.getBrandId()))
                    .appendQueryParameter("bid_e", brand.getEncryptedBrandId())
                    .appendQueryParameter("screen_name", getIntent().getStringExtra("chat_screen_name"))
                    .appendQueryParameter("deviceID", new PreferenceStore(this).getPreferences().getString("ANDROID_ID", ""))
                    .appendQueryParameter("sdk_version", "5.3.5")
                    .build();
            // The built text goes through java.net.URL and UrlFetcher.resolve before loading. A
            // malformed URL or a failure in resolve lands in the catch.
            webView.loadUrl(UrlFetcher.resolve(new URL(page.toString())).toString());
        } catch (Exception e) {
            Logger.log(this, Logger.LogLevel.ERROR, logTag, "Error1 = " + e, 0);
            // Closing the activity keeps the user from being left on an empty WebView.
            finish();
        }
    }
}
