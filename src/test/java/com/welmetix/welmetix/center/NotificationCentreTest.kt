/*
 * Drives the notification centre end to end under Robolectric: a subscribed device's fixture
 * pushes are counted on the home screen, whose toolbar button opens the list activity, and each
 * step is checked through the view tree and the reported stats. The texts and row helpers read the
 * views: texts collects visible strings, and row scrolls until a bound row holds a title.
 * swipeAndDelete plays a left swipe and a tap on the revealed action by reaching into
 * ItemTouchHelper and SwipeActionHelper through reflection. The first test is one ordered
 * scenario, so positions, row counts and the home counter each depend on the steps before them.
 */
package com.welmetix.welmetix.center

import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.privetix.R
import com.privetix.screens.home.MTHomeActivity
import com.privetix.screens.offerdetails.MTOffersActivity
import com.welmetix.welmetix.PushJobTest
import com.welmetix.welmetix.WelmeTixApi
import com.welmetix.welmetix.internal.NVClickHandler
import welmetix.helper.SwipeActionHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The notification centre, opened from the home toolbar: lists, opens (copying a row's coupon), deletes by swipe, reports views; home counts unread; a deleted row stays gone from the centre's tabs. */
class NotificationCentreTest : PushJobTest() {
    /**
     * Walks the tree depth first and threads one list through the recursion. A TextView inside a
     * hidden parent is still collected, because only the TextView's own visibility is checked.
     */
    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.text.isNotEmpty() && v.visibility == View.VISIBLE) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /**
     * getDeclaredField only sees fields declared on c itself, not on its superclasses, so a wrong
     * class throws NoSuchFieldException.
     */
    private fun field(o: Any, c: Class<*>, name: String): Any? = c.getDeclaredField(name).apply { isAccessible = true }.get(o)

    /** The user swipes the row left and taps the Delete action it reveals. */
    private fun swipeAndDelete(list: RecyclerView, position: Int) {
        // ItemTouchHelper attaches itself to a RecyclerView as an item decoration, so it is found
        // among the decorations. single() fails unless exactly one is attached.
        val touch = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // The cast fails the test unless the helper's private callback is the SDK's
        // SwipeActionHelper.
        val swipe = field(touch, ItemTouchHelper::class.java, "mCallback") as SwipeActionHelper
        val row = list.findViewHolderForAdapterPosition(position)!!
        swipe.onSwiped(row, ItemTouchHelper.LEFT)
        // Draws the row fully swiped left, with dx at minus its width and isCurrentlyActive true,
        // so the revealed action is drawn before its clickRegion is read. The 720 by 1280 bitmap
        // only gives the canvas a surface.
        swipe.onChildDraw(Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)), list, row, -row.itemView.width.toFloat(), 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
        // single() asserts that the swipe reveals exactly one action.
        val delete = (field(swipe, SwipeActionHelper::class.java, "actions") as List<*>).single()!!
        val region = field(delete, delete.javaClass, "clickRegion") as RectF
        // Float::class.java is the primitive float class, so this finds onClick(float, float).
        // Calling it at the region's centre places the tap inside the action's area.
        delete.javaClass.getDeclaredMethod("onClick", Float::class.java, Float::class.java).apply { isAccessible = true }.invoke(delete, region.centerX(), region.centerY())
    }

    /** The row showing this title, scrolled to as a user would. */
    private fun row(list: RecyclerView, title: String): View = (0 until list.adapter!!.itemCount).firstNotNullOf { i ->
        list.scrollToPosition(i)
        // Runs 50 ms of posted main-looper work so the scrolled-to row is laid out and bound
        // before its holder is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // An unbound position, or one whose texts lack the title, gives null and the search moves
        // on. If no row matches, firstNotNullOf throws NoSuchElementException.
        list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { texts(it).contains(title) }
    }

    @Test
    fun homeCountsUnreadAndTheCentreListsOpensDeletesAndReportsViews() {
        val device = startAndSubscribe()
        val homeScreen = Robolectric.buildActivity(MTHomeActivity::class.java).setup()
        val home = homeScreen.get()
        val counter = home.findViewById<TextView>(R.id.counter)
        await("unread counted") { counter.visibility == View.VISIBLE }
        // Nine unread, matching the nine rows the centre lists below.
        assertEquals("9", counter.text.toString())

        home.findViewById<View>(R.id.notiFication).performClick()
        val centre = follow(shadowOf(home).nextStartedActivity) as NotificationsListActivity
        val list = centre.findViewById<RecyclerView>(com.welmetix.welmetix.R.id.nv_recycler_view)
        await("list shown") { list.adapter?.itemCount == 9 }
        val shown = texts(centre.window.decorView)
        assertTrue(shown.containsAll(listOf("Your show starts in 2 hours", "Red Fort Heist, Screen 2. Doors open 20 minutes early.", "Reminder", "Directions")))
        // One inbox_view stat per listed row.
        await("views reported") { push.stats("inbox_view").size == 9 }

        val carousel = row(list, "Offers of the week").findViewById<View>(com.welmetix.welmetix.R.id.nv_row_richIV)
        // The test waits for the click listener because the carousel gets one only after its
        // images load, so an earlier click would do nothing.
        await("carousel images loaded") { carousel.hasOnClickListeners() }
        carousel.performClick() // its first image opens the first slide's offer
        // follow is given the activity the click started. The offers screen that activity leads to
        // is then read from the application's started-activity queue.
        follow(shadowOf(app).nextStartedActivity)
        var offer: android.content.Intent? = null
        await("image opened") { offer = shadowOf(app).nextStartedActivity; offer != null }
        assertEquals(MTOffersActivity::class.java.name, offer!!.component!!.className)
        assertEquals("1" to "slide_1", offer!!.getStringExtra("offerId") to offer!!.getStringExtra("parameterIndex"))
        list.scrollToPosition(0)
        // Scrolls back and drains the looper so position 1 has a bound holder, which
        // swipeAndDelete reads with !!.
        shadowOf(Looper.getMainLooper()).idle()

        swipeAndDelete(list, 1)
        assertEquals(8, list.adapter!!.itemCount)
        // Deleting position 1 drops the count from 9 to 8 and records nid 7008 in the
        // removed-notifications preference. The tab check further down expects that row's title to
        // stay absent.
        assertTrue(sdk.getString("nv_removed_notifications", "")!!.contains("7008"))

        // Removal rebinds the list, so the test waits until position 0 has a holder again.
        await("rows bound again") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(com.welmetix.welmetix.R.id.row_mainLayout).performClick()
        val click = shadowOf(centre).nextStartedActivity
        // A row tap first starts NVClickHandler, which then opens the row's URL. The click stat is
        // expected for nid 7010, the row now at the top.
        assertEquals(NVClickHandler::class.java.name, click.component!!.className)
        follow(click)
        var opened: android.content.Intent? = null
        await("row opened") { opened = shadowOf(app).nextStartedActivity; opened != null }
        assertEquals("https://privetix.example/tickets", opened!!.dataString)
        await("inbox click reported") { push.stats("inbox_click").any { it.nid == "7010" } }

        row(list, "Popcorn on us").findViewById<View>(com.welmetix.welmetix.R.id.row_mainLayout).performClick()
        follow(shadowOf(centre).nextStartedActivity)
        await("coupon row opened") { shadowOf(app).nextStartedActivity != null }
        // Opening the row whose push carries a copy value puts POPCORN as the first item of the
        // clipboard's primary clip.
        assertEquals("POPCORN", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        // The counter is checked again only after home goes through pause and resume, and by then
        // it must be GONE.
        homeScreen.pause().resume()
        await("all read") { counter.visibility == View.GONE }

        // a host that shows the centre in tabs: the deleted row stays gone from its tab
        val tabs = NVCenterStyleConfig().apply { tab1Tag = "movies"; tab1Title = "Movies"; tab2Tag = "offers"; tab2Title = "Offers" }
        // Called with a style config, showNotifications starts the tabbed centre through the
        // application, so the activity is read from the application's queue rather than home's.
        WelmeTixApi.getInstance(home).showNotifications(0, tabs)
        val tabbed = follow(shadowOf(app).nextStartedActivity)
        await("offers tab listed") { tabbed.findViewById<ViewPager>(com.welmetix.welmetix.R.id.ir_frame_container)?.let { texts(it).contains("Popcorn on us") } == true }
        // texts reads every page the ViewPager holds, so the deleted row's title must be absent
        // from all of them, not just the visible tab.
        assertFalse(texts(tabbed.findViewById(com.welmetix.welmetix.R.id.ir_frame_container)).contains("Weekday deal ends soon"))

        // a push arrives after the centre is closed: the reopened centre's fetched list replaces its cached one
        tabbed.finish()
        // deliver takes the payload that addNotification returns, and !! fails the test if that is
        // null.
        deliver(push.addNotification(device, JsonParser.parseString("""{"nid": "7011", "sid": "611", "type": "1", "category": "offers",
            "title": "Matinee saver", "message": "Rs. 99 for shows before noon.", "target": "0", "url": "${MTOffersActivity::class.java.name}",
            "actionParams": [], "actionExtra": {"copy": ""}, "crousel": [], "campaign_label": ["offers"]}""").asJsonObject)!!)
        WelmeTixApi.getInstance(home).showNotifications(0, tabs)
        val reopened = follow(shadowOf(app).nextStartedActivity)
        await("new push in its tab") { reopened.findViewById<ViewPager>(com.welmetix.welmetix.R.id.ir_frame_container)?.let { texts(it).contains("Matinee saver") } == true }
        // Exactly one TabLayout, so reopening the centre must not stack a second tab bar.
        assertEquals(1, all(reopened.window.decorView).count { it is TabLayout })
    }

    /** Images a push's rows cannot load: a GIF with no frame is hidden, a carousel image opens its own slide. */
    @Test
    fun failedPushImagesHideAnEmptyGifAndLeaveEachCarouselImageItsOwnSlide() {
        val device = startAndSubscribe()
        // Both frames of this push point at images that fail to load.
        push.addNotification(device, JsonParser.parseString("""{"nid": "7021", "sid": "621", "type": "5", "category": "movies",
            "title": "Frames lost", "message": "None of its frames load.", "target": "0", "url": "${MTHomeActivity::class.java.name}",
            "actionParams": [], "actionExtra": {"copy": ""}, "campaign_label": ["movies"],
            "crousel": [{"d": "{base}img/lost-1.bmp", "t": "300"}, {"d": "{base}img/lost-2.bmp", "t": "300"}]}""").asJsonObject)
        // Only the first of the two slides has an image that fails; each slide carries its own
        // URL.
        push.addNotification(device, JsonParser.parseString("""{"nid": "7022", "sid": "622", "type": "6", "category": "offers",
            "title": "Two deals", "message": "The first image is gone.", "target": "0", "url": "${MTOffersActivity::class.java.name}",
            "actionParams": [], "actionExtra": {"copy": ""}, "campaign_label": ["offers"],
            "crousel": [{"d": "{base}img/gone.bmp", "k": "1", "v": "https://privetix.example/offers/1"},
                        {"d": "{base}img/offer-weekday.jpg", "k": "1", "v": "https://privetix.example/offers/2"}]}""").asJsonObject)
        val home = Robolectric.buildActivity(MTHomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.notiFication).performClick()
        val list = follow(shadowOf(home).nextStartedActivity).findViewById<RecyclerView>(com.welmetix.welmetix.R.id.nv_recycler_view)
        // Eleven rows: the nine fixture pushes plus the two added above.
        await("list shown") { list.adapter?.itemCount == 11 }

        val gif = row(list, "Frames lost").findViewById<View>(com.welmetix.welmetix.R.id.nv_gifLL)
        // Anything other than VISIBLE counts here, whether INVISIBLE or GONE.
        await("empty GIF area hidden") { gif.visibility != View.VISIBLE }

        val image = row(list, "Two deals").findViewById<View>(com.welmetix.welmetix.R.id.nv_row_richIV)
        await("carousel images loaded") { image.hasOnClickListeners() }
        // Drains activities already queued so the next one read is the image click's.
        while (shadowOf(app).nextStartedActivity != null) { }
        image.performClick() // the one image shown is the second slide's
        val click = shadowOf(app).nextStartedActivity
        assertEquals(NVClickHandler::class.java.name, click.component!!.className)
        // With the failed first image skipped, the one image shown must carry the second slide's
        // URL. A slide index shifted by the skip would show the first offer instead.
        assertEquals("https://privetix.example/offers/2", click.getStringExtra("url"))
    }
}
