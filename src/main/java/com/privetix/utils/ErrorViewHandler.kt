/*
 * Shows a session-expiry panel inside a caller-supplied ViewGroup with a live countdown of the
 * remaining time. The singleton keeps the running CountDownTimer in mtimer. setSessionExpireView
 * calls stopCounter before startCounter, so a new panel never leaves an older timer ticking. When
 * the refresh button is tapped, it clears and hides the panel, stops both timers, sets call to 1
 * and then invokes the caller's OnSessionRefresh. The panel hides itself when the countdown
 * reaches zero.
 */
package com.privetix.utils

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.privetix.R

object ErrorViewHandler {

    /**
     * This is set to 1 only by the refresh button and is never reset here.
     */
    var call = 0
    var mtimer: CountDownTimer? = null

    fun setSessionExpireView(viewGroup: ViewGroup, context: Context, onSessionRefresh: OnSessionRefresh,remainTime: Long,flag: Boolean) {
        val layout: View
        System.out.println("activity-->" + context.javaClass)
        try {
            // Clears any earlier panel, so repeated calls show only one.
            viewGroup.removeAllViews()
            viewGroup.removeAllViewsInLayout()
            viewGroup.visibility = View.VISIBLE
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            layout = inflater.inflate(R.layout.network_error_dialog, null)
            val rlRefereshLayout = layout.findViewById<View>(R.id.rlRefereshLayout) as RelativeLayout
            // An empty listener makes the root clickable, so taps are absorbed and do not reach
            // views behind the panel.
            rlRefereshLayout.setOnClickListener { }
            val refereshButton = layout.findViewById<View>(R.id.btnRefresh) as TextView

            // The refresh button is made visible only when Constant.timerCounter is above 2.
            if (Constant.timerCounter> 2)
            {
                refereshButton.visibility = View.VISIBLE
            }
            val errorMessage = layout.findViewById<View>(R.id.message) as TextView
            refereshButton.setOnClickListener {
                call  = 1
                println("call-->1")
                viewGroup.removeAllViews()
                viewGroup.removeAllViewsInLayout()
                viewGroup.visibility = View.GONE
                layout.visibility = View.GONE
                // Timers are stopped before the callback, so a refreshed session does not later
                // get hidden by a stale countdown.
                stopCounter()
                MTTimer.stopTimer()
                onSessionRefresh.onSessionRefresh()
            }
            viewGroup.addView(layout, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            stopCounter()
            startCounter(errorMessage,  remainTime,onSessionRefresh,viewGroup)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun startCounter(textView:TextView?,  remainingTime: Long,onSessionRefresh: OnSessionRefresh,viewGroup: ViewGroup) {
            // Ticks every 500 ms, so the text refreshes at least once per displayed second.
            mtimer = object : CountDownTimer(remainingTime, 500) {
                override fun onTick(millisUntilFinished: Long) {
                    // For example, 65500 ms gives 65 s, which splits into 1 min and 5 s and is
                    // shown as "01:05 mins remaining".
                    val timer= millisUntilFinished / 1000
                    val minutes =  timer / 60
                    val seconds =  timer % 60
                    if (textView != null) {
                        var min = minutes.toString()
                        var sec = seconds.toString()
                        if (min.length == 1)
                            min = "0$min"
                        if (sec.length == 1)
                            sec = "0$sec"

                        // The singular "min" is used only while the minute part is zero, as in
                        // "00:45 min remaining".
                        if (min == "00")
                            textView.text = "${min}:${sec} min remaining"
                        else
                            textView.text = "${min}:${sec} mins remaining"

                        // Integer division can reach "00:00" before onFinish runs, so the panel is
                        // hidden and the timer cancelled here; onFinish then may not fire.
                        if (min == "00" && sec == "00") {
                            viewGroup.visibility = View.GONE
                            stopCounter()
                        }
                        System.out.println("remaingTime-->$min:$sec")
                    }
                }

                // Removes the panel views as well as hiding the group.
                override  fun onFinish() {
                    viewGroup.removeAllViews()
                    viewGroup.visibility = View.GONE
                    System.out.println("remaingTime12345-->")
                }
            }.start()
    }
    fun stopCounter() {
        if (mtimer != null) {
            println("Call1")
            mtimer!!.cancel()
        }
    }

}
