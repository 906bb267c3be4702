/*
 * Builds a RecyclerView list with one card per cinema in movieList, and fills each card at bind
 * time with views created in code rather than from a fixed layout. onBindViewHolder clears the
 * card's container and hands the cinema's childs to createChilds. createChilds adds a heading for
 * each child and a label for each of its sws entries, then calls createShows, which adds a
 * wrapping row of show-time chips. Tapping an enabled chip builds an intent for
 * MTSeatLayoutActivity and starts it only after a chain of OK/No dialogs: the adult warning, then
 * the show's alert text, then the cinema's.
 */
package com.privetix.adapters

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.privetix.R
import com.privetix.models.ShowSessionResponse
import com.privetix.screens.seatlayout.MTSeatLayoutActivity
import com.privetix.utils.Constant
import com.privetix.utils.OptionDialog

import java.io.Serializable

/**
 * context must be an Activity, not just a Context, because createShows reads movieId from its
 * intent and starts the seat layout from it.
 */
class ShowSelectionAdapter(var context: Activity, var movieList: ArrayList<ShowSessionResponse.Cinema>, var movieName: String, var isAdlt: Boolean, var listener: RecycleViewItemClickListener) : RecyclerView.Adapter<ShowSelectionAdapter.ViewHolder>() {

    interface RecycleViewItemClickListener {
        fun onItemClick(city: ShowSessionResponse.Cinema)
    }

    /**
     * Looks up the card's views once per holder, so rebinding a recycled card does not search the
     * view tree again.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cinemaName = itemView.findViewById(R.id.cinemaName) as TextView
        val cinemaAddress = itemView.findViewById(R.id.cinemaAddress) as TextView
        val format = itemView.findViewById(R.id.format) as TextView
        val flexLayout = itemView.findViewById(R.id.flexLayout) as FlexboxLayout
        val movieView = itemView.findViewById(R.id.movieView) as LinearLayout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.show_selction_item, parent, false)

        return ViewHolder(v)
    }

    /**
     * Holders are recycled, so movieView is emptied before rebuilding; otherwise a card would keep
     * the rows of the cinema it last showed and add new ones below them.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = movieList[position]
        holder.cinemaName.text = model.cn
        holder.cinemaAddress.text = model.add
        holder.format.visibility = View.GONE
        holder.movieView.removeAllViews()
        createChilds(model.childs, holder.movieView)
    }

    /**
     * Adds views straight into linearLayout in document order. Example: one child with two sws
     * entries of three shows each adds a heading, then a label and a three-chip flexbox per entry,
     * which is five direct children.
     */
    private fun createChilds(sws: List<ShowSessionResponse.Child>, linearLayout: LinearLayout) {
        for (sw in sws) {
            val textView = TextView(context)
            textView.text = sw.ccn
            textView.setTextColor(Color.parseColor("#80848d"))
            textView.typeface = ResourcesCompat.getFont(context, R.font.proximanovasemibold)
            textView.textSize = 15f
            linearLayout.addView(textView)
            // Margins are read after addView because LinearLayout gives a view without
            // LayoutParams its default LinearLayout.LayoutParams there; before that the cast would
            // find null. Margin values are raw pixels.
            val params = textView.layoutParams as LinearLayout.LayoutParams
            params.setMargins(0, 20, 0, 0)
            textView.layoutParams = params
            for (item in sw.sws) {
                val textView1 = TextView(context)
                textView1.text = item.lng
                textView1.setTextColor(Color.parseColor("#9f9797"))
                textView1.typeface = ResourcesCompat.getFont(context, R.font.proximanovasemibold)
                textView1.textSize = 14f
                linearLayout.addView(textView1)
                val params1 = textView1.layoutParams as LinearLayout.LayoutParams
                params1.setMargins(0, 15, 0, 0)
                textView1.layoutParams = params1
                createShows(linearLayout, sw, item.s)
            }
        }
    }

    /**
     * Each call makes a new FlexboxLayout, so chips for one sws entry wrap onto extra lines
     * instead of overflowing the card.
     */
    private fun createShows(linearLayout: LinearLayout, cinema: ShowSessionResponse.Child, shows: ArrayList<ShowSessionResponse.S>) {
        val flexBoxLayout = FlexboxLayout(context)
        flexBoxLayout.flexWrap = FlexWrap.WRAP
        flexBoxLayout.alignItems = AlignItems.STRETCH
        flexBoxLayout.alignContent = AlignContent.STRETCH

        for (i in shows.indices) {
            val view = LayoutInflater.from(context).inflate(R.layout.shows, flexBoxLayout, false)
            val showTime = view.findViewById(R.id.show_time) as TextView
            showTime.text = shows[i].st
            // cc must be hex digits without the '#'; Color.parseColor throws
            // IllegalArgumentException if the result is not a valid color string.
            showTime.setTextColor(Color.parseColor("#" + shows[i].cc))
            flexBoxLayout.addView(view)
            // The tag holds the chip's index within shows and is sent as currentShowIndex, so the
            // seat screen can find the chosen show inside showList.
            view.tag = i
            // setOnClickListener below makes the view clickable again. A disabled view does not
            // run its click listener, so isEnabled = false is what stops status 3 and 0 chips from
            // opening booking.
            if (shows[i].ss == 3 || shows[i].ss == 0) {
                view.isEnabled = false
                view.isClickable = false
            } else {
                view.isEnabled = true
                view.isClickable = true
            }

            view.setOnClickListener {
                // The intent is built once, before any dialog, so every confirmation path starts
                // the same screen with the same extras.
                val intent = Intent(context, MTSeatLayoutActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("currentShowIndex", view.tag as Int)
                intent.putExtra("cinemaID", cinema.ccid.toString())
                intent.putExtra("movieName", movieName)
                intent.putExtra("screenID", shows[i].sn.toString())
                intent.putExtra("cinemaName", cinema.ccn)
                // Sends the whole list of this entry's shows. ArrayList is Serializable, but
                // putting the extra into the intent only works if each S element can be serialized
                // too.
                intent.putExtra("showList", shows as Serializable)
                intent.putExtra("paymentType", "BOOKING")
                // Passes on movieId from the hosting Activity's own intent, which is null if that
                // intent has none.
                intent.putExtra("movieId", context.intent.getStringExtra("movieId"))
                intent.putExtra("type", "M")

                // Confirm the adult warning, then the show's alert, then the cinema's alert before opening the seat layout
                if (isAdlt) {
                    val adltText = "" + context.resources.getString(R.string.adult_msz)
                    // Only the first lambda moves the chain forward. The second is empty, so that
                    // choice starts nothing. Each later alert is shown only when its text is
                    // non-empty, and an empty alert goes straight to the next step.
                    val alert = OptionDialog(context, R.mipmap.ic_launcher, R.string.app_name, adltText, R.string.ok, R.string.no, {
                        if (!shows[i].at.isNullOrEmpty()) {
                            val alertMsz = shows[i].at!!
                            val alertDialog = OptionDialog(context, R.mipmap.ic_launcher, R.string.app_name, alertMsz, R.string.ok, R.string.no, {
                                if (!cinema.at.isNullOrEmpty()) {
                                    val temp = cinema.at!!
                                    val alert1 = OptionDialog(context, R.mipmap.ic_launcher, R.string.app_name, temp, R.string.ok, R.string.no, {
                                        context.startActivity(intent)
                                    }, {
                                    })
                                    alert1.show()
                                } else {
                                    context.startActivity(intent)
                                }
                            }, {
                            })
                            alertDialog.show()
                        } else {
                            if (!cinema.at.isNullOrEmpty()) {
                                val temp = cinema.at!!
                                val alert1 = OptionDialog(context, R.mipmap.ic_launcher, R.string.app_name, temp, R.string.ok, R.string.no, {
                                    context.startActivity(intent)
                                }, {
                                })
                                alert1.show()
                            } else {
                                context.startActivity(intent)
                            }
                        }
                    }, {
                    })
                    alert.show()
                } else {
                    // This is the same show-alert then cinema-alert chain as above, without the
                    // adult warning.
                    if (!shows[i].at.isNullOrEmpty()) {
                        val alertMsz = shows[i].at!!
                        val alertDialog = OptionDialog(context, R.mipmap.ic_launcher, R.string.app_name, alertMsz, R.string.ok, R.string.no, {
                            if (!cinema.at.isNullOrEmpty()) {
                                val temp = cinema.at!!
                                val alert1 = OptionDialog(context, R.mipmap.ic_launcher, R.string.app_name, temp, R.string.ok, R.string.no, {
                                    context.startActivity(intent)
                                }, {
                                })
                                alert1.show()
                            } else {
                                context.startActivity(intent)
                            }
                        }, {
                        })
                        alertDialog.show()
                    } else {
                        // DISPLAY is reset only on this path, where there is no adult warning and
                        // no show alert.
                        Constant.DISPLAY = 0
                        if (!cinema.at.isNullOrEmpty()) {
                            val alertMsz = cinema.at!!
                            val alertDialog = OptionDialog(context, R.mipmap.ic_launcher, R.string.app_name, alertMsz, R.string.ok, R.string.no, {
                                context.startActivity(intent)
                            }, {
                            })
                            alertDialog.show()
                        } else {
                            context.startActivity(intent)
                        }
                    }
                }
            }
        }

        // The flexbox is attached after all its chips are added. Its margins are set after addView
        // for the same LayoutParams reason as the text views.
        linearLayout.addView(flexBoxLayout)
        val params = flexBoxLayout.layoutParams as LinearLayout.LayoutParams
        params.setMargins(0, 15, 0, 0)
        flexBoxLayout.layoutParams = params
    }

    /**
     * One card per cinema. The number of show rows in a card does not change this count.
     */
    override fun getItemCount(): Int {
        return movieList.size
    }
}
