/*
 * Shows a list of cinemas in a RecyclerView, one row per cinema. On each bind, onBindViewHolder
 * empties the row's movieView container, and createMovie rebuilds it from the cinema's data. For
 * each movie it adds a title, and for each of that movie's languages it adds a label followed by a
 * wrapping grid of show-time chips built by createShows. Tapping an enabled chip prepares an
 * Intent for MTSeatLayoutActivity, then shows a chain of OptionDialog prompts, and the seat screen
 * starts only once every prompt shown has been accepted.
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
import com.privetix.models.CinemaSessionResponse
import com.privetix.models.ShowSessionResponse
import com.privetix.screens.seatlayout.MTSeatLayoutActivity
import com.privetix.utils.Constant
import com.privetix.utils.OptionDialog
import java.io.Serializable

/**
 * cinemaList is indexed by adapter position and its size is the item count. context must be an
 * Activity, because it builds the views, hosts the dialogs and starts the seat layout screen.
 */
class CinemaDetailsAdapter(var context: Activity, var cinemaList: ArrayList<CinemaSessionResponse.Child>) : RecyclerView.Adapter<CinemaDetailsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.show_selction_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Row views are recycled, so removeAllViews must run before createMovie. Without it, a reused
     * holder would keep the previous cinema's movies and append the new ones below them. The name,
     * address and format views stay hidden, even though the name text is still set.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = cinemaList[position];
        holder.cinemaName.text = data.ccn
        holder.cinemaAddress.visibility = View.GONE
        holder.cinemaName.visibility = View.GONE
        holder.format.visibility = View.GONE
        holder.movieView.removeAllViews()
        createMovie(holder.movieView, data.mvs, data)
    }

    /**
     * Fills the container in one flat vertical sequence. For example, a movie with two languages
     * adds, in order: the title, the first language label, its show grid, the second language
     * label and its show grid. Views are appended, never replaced, so the caller must clear the
     * container first.
     */
    private fun createMovie(linearLayout: LinearLayout, cinema: List<CinemaSessionResponse.Mv>, data: CinemaSessionResponse.Child) {
        for (mv in cinema) {
            val textView = TextView(context)
            textView.text = mv.mn
            textView.setTextColor(Color.parseColor("#00184d"))
            textView.typeface = ResourcesCompat.getFont(context, R.font.proximanovasemibold);
            textView.textSize = 16f
            linearLayout.addView(textView)
            // The cast works only because addView without explicit params gives the child default
            // LinearLayout.LayoutParams. Reading layoutParams before addView would get null and
            // make the cast throw.
            val layoutParams = textView.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(0, 20, 0, 0)
            textView.layoutParams = layoutParams

            for (ml in mv.ml) {
                val textViewLang = TextView(context)
                textViewLang.text = ml.lng
                textViewLang.setTextColor(Color.parseColor("#9f9797"))
                textViewLang.typeface = ResourcesCompat.getFont(context, R.font.proximanovasemibold);
                textViewLang.textSize = 14f
                linearLayout.addView(textViewLang)
                val layoutParamsLang = textViewLang.layoutParams as LinearLayout.LayoutParams
                layoutParamsLang.setMargins(0, 15, 0, 0)
                textViewLang.layoutParams = layoutParamsLang
                // The show grid for this language is added right after its label, which keeps each
                // language's times directly under its heading.
                createShows(linearLayout, ml.s, data, mv.mn, mv.adlt)
            }

        }

    }

    /**
     * Builds one wrapping FlexboxLayout of chips, one for each show in cinema. The counter i
     * follows the list order, so each chip's tag equals its show's index. For example, the third
     * show gets tag 2, which is later sent as currentShowIndex and points into the showList extra.
     */
    private fun createShows(linearLayout: LinearLayout, cinema: ArrayList<ShowSessionResponse.S>, data: CinemaSessionResponse.Child, mn: String, isAdlt: Boolean) {
        var flexBoxLayout = FlexboxLayout(context)
        flexBoxLayout.flexWrap = FlexWrap.WRAP // Set flex wrap to wrap content if it exceeds the parent's width
        flexBoxLayout.alignItems = AlignItems.STRETCH; // Stretch items along the cross axis
        flexBoxLayout.alignContent = AlignContent.STRETCH; // Stretch lines to fill the cross axis
        var i = 0
        for (show in cinema) {
            var cinemaView = LayoutInflater.from(context).inflate(R.layout.shows, flexBoxLayout, false)
            val time = cinemaView.findViewById<TextView>(R.id.show_time)
            time.text = show.st
            // The colour string is built by putting "#" in front of cc. Color.parseColor throws
            // IllegalArgumentException if the result is not a valid colour string.
            time.setTextColor(Color.parseColor("#" + show.cc))
            flexBoxLayout.addView(cinemaView)
            cinemaView.tag = i;
            // A chip whose ss is 0 or 3 is both disabled and not clickable, so its listener never
            // runs. Every other ss value can be tapped.
            cinemaView.isEnabled = show.ss != 3 && show.ss != 0
            cinemaView.isClickable = show.ss != 3 && show.ss != 0
            cinemaView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    System.out.println("calledthis-->")
                    val intent = Intent(context, MTSeatLayoutActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The index comes from the tag, not from i. The listener runs after the loop
                    // has finished, when i already equals the list size.
                    intent.putExtra("currentShowIndex", cinemaView.tag as Int)
                    intent.putExtra("cinemaID", data.ccid)
                    intent.putExtra("movieName", mn)
                    intent.putExtra("screenID", show.sn.toString())
                    intent.putExtra("cinemaName", data.ccn)
                    // The whole show list for this language is passed, not only the tapped show.
                    // ArrayList implements Serializable, so the cast succeeds. The receiver can
                    // pick out the tapped show with currentShowIndex.
                    intent.putExtra("showList", cinema as Serializable)
                    intent.putExtra("paymentType", "theatre")
                    intent.putExtra("type", "C")
                    // The prompts come in a fixed order: the adult notice if isAdlt is set, then
                    // show.at, then the cinema's data.at. A text prompt is skipped when its text
                    // is null or empty. Every "no" lambda is empty, so declining any prompt drops
                    // the navigation. Example: an adult movie with an empty show.at and a
                    // non-empty data.at shows the adult prompt, then the cinema prompt, and starts
                    // the activity after two OKs.
                    if (isAdlt) {
                        OptionDialog(
                            context,
                            R.mipmap.ic_launcher,
                            R.string.app_name,
                            context.resources.getString(R.string.adult_msz),
                            R.string.ok,
                            R.string.no,
                            {
                                // Inside the adult confirmation, this repeats the same
                                // show-then-cinema check as the non-adult branch below.
                                if(show.at!=null&&show.at!="") {
                                    OptionDialog(
                                        context,
                                        R.mipmap.ic_launcher,
                                        R.string.app_name,
                                        show.at,
                                        R.string.ok,
                                        R.string.no,
                                        {
                                            if (data.at != null&&data.at!="") {
                                                OptionDialog(
                                                    context,
                                                    R.mipmap.ic_launcher,
                                                    R.string.app_name,
                                                    data.at,
                                                    R.string.ok,
                                                    R.string.no,
                                                    {
                                                        context.startActivity(intent)
                                                    },
                                                    {

                                                    }).show()
                                            } else {
                                                context.startActivity(intent)
                                            }
                                        },
                                        {

                                        }).show()
                                }
                                else{
                                    // No show notice, so the only check left is the cinema notice.
                                    // If that is also empty, the activity starts right after the
                                    // adult confirmation.
                                    if (data.at != null&&data.at!="") {
                                        OptionDialog(
                                            context,
                                            R.mipmap.ic_launcher,
                                            R.string.app_name,
                                            data.at,
                                            R.string.ok,
                                            R.string.no,
                                            {
                                                context.startActivity(intent)
                                            },
                                            {

                                            }).show()
                                    } else {
                                        context.startActivity(intent)
                                    }
                                }
                            },
                            {

                            }).show()
                    }
                    else{
                        // For movies that are not flagged adult, the chain starts directly at the
                        // show notice.
                        if(show.at!=null&&show.at!="") {
                            OptionDialog(
                                context,
                                R.mipmap.ic_launcher,
                                R.string.app_name,
                                show.at,
                                R.string.ok,
                                R.string.no,
                                {
                                    if (data.at != null&&data.at!="") {
                                        OptionDialog(
                                            context,
                                            R.mipmap.ic_launcher,
                                            R.string.app_name,
                                            data.at,
                                            R.string.ok,
                                            R.string.no,
                                            {
                                                context.startActivity(intent)
                                            },
                                            {

                                            }).show()
                                    } else {
                                        context.startActivity(intent)
                                    }
                                },
                                {

                                }).show()
                        }
                        else{
                            if (data.at != null&&data.at!="") {
                                // Constant.DISPLAY is reset to 0 on this path only: no adult flag,
                                // no show notice, and a cinema notice is present.
                                Constant.DISPLAY = 0
                                OptionDialog(
                                    context,
                                    R.mipmap.ic_launcher,
                                    R.string.app_name,
                                    data.at,
                                    R.string.ok,
                                    R.string.no,
                                    {
                                        context.startActivity(intent)
                                    },
                                    {

                                    }).show()
                            } else {
                                context.startActivity(intent)
                            }
                        }
                    }
                }

            })
            // i is incremented after the chip's tag is set, so tags run 0, 1, 2 in the same order
            // as cinema.
            i++
        }
        // The grid is attached only after all chips are added. Its margins are set after addView
        // for the same LinearLayout.LayoutParams reason as the text views.
        linearLayout.addView(flexBoxLayout)
        val layoutParams = flexBoxLayout.layoutParams as LinearLayout.LayoutParams
        layoutParams.setMargins(0, 15, 0, 0)
        flexBoxLayout.layoutParams = layoutParams
    }

    override fun getItemCount(): Int {
        return cinemaList.size;
    }

    /**
     * Looks up the row's child views once, when the row is inflated, so later binds reuse them
     * without calling findViewById again.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cinemaName: TextView = itemView.findViewById(R.id.cinemaName)
        val cinemaAddress: TextView = itemView.findViewById(R.id.cinemaAddress)
        val format: TextView = itemView.findViewById(R.id.format)
        val flexLayout: FlexboxLayout = itemView.findViewById(R.id.flexLayout)
        val movieView: LinearLayout = itemView.findViewById(R.id.movieView)
    }
}
