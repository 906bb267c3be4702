/*
 * Stocks the push server with campaigns built by campaign, starts the app and calls show, then
 * reads the outcome from the view tree, the dialogs, the started intents and the stats the server
 * records. The first test passes one campaign through the page, city and version filters and
 * follows its banner click through NVClickHandler to the target activity. The others cover
 * templates shown in dialogs and an alert that waits for its WebView page. Only the alert test
 * installs LastWebView.
 */
package com.welmetix.welmetix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.gson.JsonParser
import com.privetix.screens.slider.SliderActivity
import com.welmetix.welmetix.internal.NVClickHandler
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.webkit.WebView
import android.webkit.WebViewClient
import android.app.AlertDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView
import java.time.Duration

/** In-app campaigns cached for the brand are filtered, shown after their delay; clicks act and go to stats. */
class InAppTest : SdkTest() {
    /**
     * Builds one campaign as the server serves it: nid names it and its banner image on the push
     * server, page is its only page URL, and template picks the layout (6 by default, 8 and 102 in
     * the dialog test, 1 for the alert). The action opens SliderActivity with movie=12, which the
     * click tests look for.
     */
    private fun campaign(nid: String, page: String, template: String = "6") = JsonParser.parseString("""{"brandID": "1001", "notificationID": "$nid",
        "template": "$template", "pos": 0, "description": "${push.baseUrl()}img/banner-$nid.png", "timeDelayPage": 2,
        "noOfTimesPerUser": 1, "noOfTimesPerAL": 1, "appLaunches": 1, "scroll": 0, "pageUrlCond": "0", "pageUrls": ["$page"],
        "actionTarget": "0", "actionText": "Book", "actionUrl": "${SliderActivity::class.java.name}", "actionParams": [{"k": "movie", "v": "12", "d": "2"}],
        "actionExtra": {"dismiss": "0"}, "bgColor": "#ffffff", "ctaBgColor": "#000000", "ctaColor": "#ffffff", "fontColor": "#000000",
        "customRuleGC": 0, "customRule": [], "hideTokens": 0, "animation": "0", "close_btn": "0", "repeat_click": "0", "repeat_close": "0"}""")

    /**
     * The first child of the activity's content frame; a banner shown above the page replaces it,
     * which is how the tests tell that one was shown.
     */
    private fun content(a: Activity) = a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Pops started intents until one for cls turns up; the ones before it are consumed, and null
     * ends the search.
     */
    private fun nextOf(a: Activity, cls: Class<*>): Intent? =
        generateSequence { shadowOf(a).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }

    @Test
    fun bannerForThisPageShowsAfterItsDelayAndItsClickActs() {
        push.inapps.add(campaign("ia-1", "SplashActivity"))
        push.inapps.add(campaign("ia-2", "HomeActivity"))      // another page's: not shown here
        push.inapps.add(campaign("ia-3", "SplashActivity").asJsonObject.apply {   // for Mumbai users only
            add("customRule", JsonParser.parseString("""[{"e": "city", "c": "0", "d": "0", "v": "Mumbai"}]""")) })
        push.inapps.add(campaign("ia-4", "SplashActivity").asJsonObject.apply {   // for app versions 20-30 only
            add("app_version", JsonParser.parseString("""[{"d": "20", "e": "30"}]""")) })
        val activity = start()
        val page = content(activity)

        WelmeTixApi.getInstance(activity).show(null, JSONObject().put("city", "Pune"), null)
        // Ends on whichever comes first: a stats request or the page's root being replaced.
        await { sent("mobile/api/stats").isNotEmpty() || content(activity) !== page }
        // The new root wraps the banner and the old page, and its first child is the banner.
        val banner = (content(activity) as ViewGroup).getChildAt(0)
        assertTrue((banner as ViewGroup).getChildAt(0) is ImageView)         // the image banner above the page
        assertEquals(View.GONE, banner.visibility)
        // The banner is laid out hidden; 2100 ms of main-looper time brings it in.
        idle(2100)                                             // then its animation shows it
        assertEquals(View.VISIBLE, banner.visibility)
        await { push.stats("uniqueView").isNotEmpty() }
        // Only ia-1 got through: ia-2 is for another page, ia-3 needs city Mumbai while show
        // passed Pune, and ia-4 wants app versions 20 to 30.
        assertEquals(listOf("ia-1"), push.stats().map { it.nid })
        assertEquals("SplashActivity", push.stats("uniqueView")[0].params["pageUrl"])

        banner.performClick()
        await { push.stats("uniqueClick").isNotEmpty() }
        val click = nextOf(activity, NVClickHandler::class.java)!!
        // follow runs the click handler's activity, which then starts the campaign's target with
        // its parameters as extras.
        val handler = follow(click)
        val opened = generateSequence { shadowOf(handler).nextStartedActivity }.first()
        assertEquals(SliderActivity::class.java.name, opened.component!!.className)
        assertEquals("12", opened.getStringExtra("movie"))
        val info = api.getClickInfoCP()
        assertEquals("banner", info.getString("type"))
        assertEquals("12", info.getJSONObject("parameters").getString("movie"))

        api.stopNotification()
        assertEquals(View.GONE, banner.visibility)
        val again = start()                                        // the app opened again the same day
        val shown = content(again)
        WelmeTixApi.getInstance(again).show(null, null, null)      // shown once per user: not again
        // Twenty rounds give about 2 s of wall time and 4 s of looper time, longer than the first
        // banner took, before the check that nothing replaced the page.
        repeat(20) { Thread.sleep(100); idle(200) }
        assertTrue(content(again) === shown)
        // Both view kinds are counted, so a total of one means the second launch added none.
        assertEquals(1, push.stats("uniqueView").size + push.stats("view").size)
    }

    @Test
    fun fullScreenBannerAndSurveyPageShowInDialogs() {
        push.inapps.add(campaign("ia-f", "SplashActivity", "8"))
        push.inapps.add(campaign("ia-s", "SplashActivity", "102"))
        val activity = start()
        WelmeTixApi.getInstance(activity).show(null, null, null)
        await { ShadowDialog.getShownDialogs().size == 2 }
        // The survey dialog is the one holding a WebView; the full-screen banner's dialog holds
        // none.
        val (surveyDialog, bannerDialog) = ShadowDialog.getShownDialogs().partition { all(it.window!!.decorView).any { v -> v is WebView } }
        val survey = all(surveyDialog.single().window!!.decorView).filterIsInstance<WebView>().single()
        val page = shadowOf(survey).lastLoadedUrl
        assertTrue(page, page.startsWith(push.baseUrl() + "user/survey/modal?") && page.contains("notificationid=ia-s"))

        val image = all(bannerDialog.single().window!!.decorView).filterIsInstance<ImageView>().first { it.hasOnClickListeners() }   // the banner image (its close button comes after)
        image.performClick()
        await { push.stats("uniqueClick").isNotEmpty() }
        assertEquals("ia-f", push.stats("uniqueClick")[0].nid)
        assertTrue(nextOf(activity, NVClickHandler::class.java) != null)
    }

    @Test @Config(shadows = [LastWebView::class])
    fun alertShowsWhenItsPageLoadsAndItsButtonActs() {
        push.inapps.add(campaign("ia-a", "SplashActivity", "1").asJsonObject.apply { addProperty("description", "<p>New film</p>") })
        // last is static, so it is reset here; otherwise a WebView from an earlier test could
        // satisfy the wait.
        LastWebView.last = null
        val activity = start()
        WelmeTixApi.getInstance(activity).show(null, null, null)
        await { LastWebView.last != null }
        val web = LastWebView.last!!
        // The alert comes up only once its page reports finished, so the test calls onPageFinished
        // itself.
        shadowOf(web).webViewClient.onPageFinished(web, null)      // as the WebView does once its page is in
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await { push.stats("uniqueClick").isNotEmpty() }
        assertEquals("ia-a", push.stats("uniqueClick")[0].nid)
        val handler = follow(nextOf(activity, NVClickHandler::class.java)!!)
        val opened = generateSequence { shadowOf(handler).nextStartedActivity }.first()
        assertEquals(SliderActivity::class.java.name, opened.component!!.className)
        assertEquals("12", opened.getStringExtra("movie"))
    }

    /** Keeps the last WebView given a client, so the test can tell the client its page loaded. */
    @Implements(WebView::class)
    class LastWebView : ShadowWebView() {
        /**
         * The WebView behind this shadow, filled in by Robolectric.
         */
        @RealObject lateinit var real: WebView
        /**
         * Keeps the normal shadow behaviour and records the view that has just been given a
         * client.
         */
        @Implementation override fun setWebViewClient(client: WebViewClient) { super.setWebViewClient(client); last = real }
        companion object { var last: WebView? = null }
    }
}
