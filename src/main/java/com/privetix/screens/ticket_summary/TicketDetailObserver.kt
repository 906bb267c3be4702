/*
 * Fills the ticket summary screen from a TicketDetailResponse after hiding the loader. When result
 * is "success" and code is 10001, it writes the image, title, venue, time, language line, class
 * and amounts into views looked up by id. It passes seat and food data to the activity's
 * displaySeats and ADDDetailsFood. Any other response shows its msg in an OptionDialog, using the
 * activity's call flag as the one-dialog guard.
 */
package com.privetix.screens.ticket_summary

import android.graphics.Paint
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.joooonho.SelectableRoundedImageView
import com.privetix.R
import com.privetix.models.TicketDetailResponse
import com.privetix.utils.OptionDialog

internal class TicketDetailObserver(private val activity: MTTicketSummaryActivity) : Observer<TicketDetailResponse> {

    override fun onChanged(response: TicketDetailResponse) {
        activity.loader?.onDestroyView()
        // Resets the dialog guard on every update.
        activity.call = 0
        if (response.result == "success" && response.code == 10001) {
            Glide.with(activity).load(response.output.im).placeholder(R.drawable.placeholder_vertical)
                .into(activity.findViewById<SelectableRoundedImageView>(R.id.ivMovieImage))
            // The !! throws NullPointerException when m is null.
            activity.findViewById<AppCompatTextView>(R.id.tvMovieName_).text = response.output.m!!.trim()
            // Seats are drawn only when the string is not empty.
            if (response.output.seats != "") {
                activity.displaySeats(response.output)
            }

            // Removes tab characters and turns each # into a bullet separator, so "Mall\tA#Screen
            // 2" becomes "MallA • Screen 2".
            activity.findViewById<AppCompatTextView>(R.id.tvMoviePlace).text =
                response.output.c.replace("\\t".toRegex(), "").replace("#".toRegex(), " • ")

            // Without a date the time shows alone; otherwise the text reads "date • time".
            if (response.output.md != null && response.output.md != "") {
                activity.findViewById<AppCompatTextView>(R.id.tvMovieTime).text =
                    response.output.md + " • " + response.output.t
            } else {
                activity.findViewById<AppCompatTextView>(R.id.tvMovieTime).text = response.output.t
            }
            // Strips the parentheses from cen, so "(A)" yields "A"; only that exact value gets the
            // coloured markup.
            val nextString = response.output.cen.replace("\\(".toRegex(), "").replace("\\)".toRegex(), "")
            if (nextString == "A") {
                // Builds a string such as "<font ...>A</font> • Hindi • 2D", which Html.fromHtml
                // renders into a spannable.
                val languageTxt =
                    "<font color='#FFCB07'>" + response.output.cen.replace("\\(".toRegex(), "").replace("\\)".toRegex(), "") + "</font>" + " • " + response.output.lg + " • " + response.output.fmt
                activity.findViewById<AppCompatTextView>(R.id.tvMovieLanguage).setText(
                    Html.fromHtml(languageTxt), TextView.BufferType.SPANNABLE
                )
            } else {
                activity.findViewById<AppCompatTextView>(R.id.tvMovieLanguage).text =
                    response.output.cen.replace("\\(".toRegex(), "").replace("\\)".toRegex(), "") + " • " + response.output.lg + " • " + response.output.fmt
            }
            activity.findViewById<AppCompatTextView>(R.id.tvClass).text = response.output.st

            // An empty or null pe hides the privilege row.
            if (TextUtils.isEmpty(response.output.pe)) {
                activity.findViewById<ConstraintLayout>(R.id.rlPrivilegePoint).visibility = View.GONE
            }
            activity.findViewById<AppCompatTextView>(R.id.tvTOtalAmount).tag = response.output.a
            activity.findViewById<AppCompatTextView>(R.id.tvTOtalAmount).text =
                "₹ " + activity.df.format(response.output.a.toDouble())
            activity.ADDDetailsFood(response.output.f)
            // A non-empty it is shown as a struck-through original price; "Rs. 450" stores "450"
            // in the tag and displays "₹ " plus df's format of 450.
            if (response.output.it != null && response.output.it != "") {
                activity.findViewById<AppCompatTextView>(R.id.tvTOtalAmountCUt).visibility = View.VISIBLE
                activity.findViewById<AppCompatTextView>(R.id.tvTOtalAmountCUt).tag =
                    response.output.it.replace("Rs.", "").trim()
                activity.findViewById<AppCompatTextView>(R.id.tvTOtalAmountCUt).text =
                    "₹ " + activity.df.format(response.output.it.replace("Rs.", "").trim().toDouble())
                // ORs the flags in, so the existing paint flags are kept.
                activity.findViewById<AppCompatTextView>(R.id.tvTOtalAmountCUt).paintFlags =
                    activity.findViewById<AppCompatTextView>(R.id.tvTOtalAmountCUt).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            } else {
                activity.findViewById<AppCompatTextView>(R.id.tvTOtalAmountCUt).visibility = View.GONE
            }
        } else {
            // Because call was set to 0 at the top of this method, this dialog is always shown.
            if (activity.call == 0) {
                activity.call = 1
                OptionDialog(
                    activity,
                    R.mipmap.ic_launcher,
                    R.string.app_name,
                    response.msg,
                    R.string.ok,
                    R.string.no,
                    {
                        activity.call = 0
                    },
                    GetDetailsPositiveAction
                ).show()
            }
        }
    }
}
