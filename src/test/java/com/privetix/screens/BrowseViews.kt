package com.privetix.screens

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privetix.JobTest
import com.privetix.R
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The texts a view tree shows (visible views only), in order. */
fun texts(view: View): List<String> {
    if (view.visibility != View.VISIBLE) return emptyList()
    val own = (view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
    val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }
    return listOfNotNull(own) + (children ?: emptyList())
}

/** The visible view showing exactly this text. */
fun viewWithText(view: View, text: String): View? {
    if (view.visibility != View.VISIBLE) return null
    if (view is TextView && view.text.toString() == text) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) viewWithText(view.getChildAt(i), text)?.let { return it }
    return null
}

/** Taps the view showing this text (or the nearest ancestor that listens for taps). */
fun tapText(root: View, text: String) {
    var v: View? = viewWithText(root, text) ?: throw AssertionError("no view shows \"$text\"")
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    v!!.performClick()
}

/** A user signed in (as the OTP screen stores it) who chose this city (as the city screen stores it). */
fun JobTest.signedIn(city: String = "Mumbai") = prefs().apply {
    putBoolean("is_login", true)
    putString("user_id", "U1")
    putString("user_name", "Asha Rao")
    putString("user_number", "9876543210")
    putString("mobile", "9876543210")
    putString("selectedCityId", city)
    putString("selectedCityName", city)
}

/** The row at this position of a list, as shown. */
fun row(activity: Activity, listId: Int, position: Int = 0): View =
    activity.findViewById<RecyclerView>(listId).findViewHolderForAdapterPosition(position)!!.itemView

/** Taps the first show time in this view (with its parent tap-listener) and accepts, through the window, the notes the app asks to confirm. */
fun JobTest.tapFirstShow(root: View) {
    var v: View? = firstWithId(root, R.id.show_time)
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    v!!.performClick()
    ShadowLooper.idleMainLooper()
    var dialog = ShadowDialog.getLatestDialog()
    while (dialog != null && dialog.isShowing) {
        touch(dialog.findViewById<View>(R.id.positive_btn) ?: break)
        ShadowLooper.idleMainLooper()
        dialog = ShadowDialog.getLatestDialog()
    }
}

fun firstWithId(view: View, id: Int): View? {
    if (view.id == id) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) firstWithId(view.getChildAt(i), id)?.let { return it }
    return null
}

/** Lets the main looper run a frame (layout after a visibility change). */
fun idle() = ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
