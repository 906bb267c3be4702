/*
 * Shows a selectable city list in a RecyclerView, where filteredList mixes String entries drawn as
 * headers with CitiesResponse.Nb entries drawn as city rows. A row whose subcities text is a
 * comma-separated list gets a collapsible block of child rows headed by "ALL". Clicks go to
 * RecycleViewItemClickListener, and selectCityId decides which row gets the tick and bold text.
 * getFilter builds a UserFilter: it searches otList and then refills filteredList in place, so the
 * adapter always renders whatever that shared list holds.
 */
package com.privetix.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.privetix.R
import com.privetix.models.CitiesResponse

class CityAdapter(
    val context: Context,
    val otList: ArrayList<CitiesResponse.Nb>,
    var cityList: ArrayList<Any>,
    val filteredList: ArrayList<Any>?,
    val listener: RecycleViewItemClickListener,
    val noDataFound: TextView,
    var selectCityId: String
) :
    RecyclerView.Adapter<CityAdapter.ViewHolder>(),Filterable {

    /**
     * Holds only the view most recently inflated in onCreateViewHolder, which is then passed
     * straight to the ViewHolder.
     */
    private var rootView: View? = null
    /**
     * Position of the last bound row whose subcity list contained selectCityId; later binds check
     * it so that row's bold parent name is not reset.
     */
    private var pos: Int = 0

    companion object {
        private const val TAG = "PCSelectCityAdapter"
        private const val VIEW_TYPE_CITY = 2
    }

    /**
     * String entries map to type 1, which onCreateViewHolder inflates as header_city; everything
     * else maps to VIEW_TYPE_CITY.
     */
    override fun getItemViewType(position: Int): Int {
        return if (filteredList!![position] is String) {
            /* header = */
            1
        } else {
            VIEW_TYPE_CITY
        }
    }

    /**
     * One holder class serves both layouts, so every view lookup is nullable: ids missing from the
     * inflated layout come back null and are skipped by the ?. calls.
     */
    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var item: RelativeLayout? = this.itemView.findViewById(R.id.rlSelectCity)
        var cityNamePcTextView: AppCompatTextView? = this.itemView.findViewById(R.id.cityNameTextView)
        var headerNamePcTextView: AppCompatTextView? = this.itemView.findViewById(R.id.headerNameTextView)
        var tickButton: ImageButton? = this.itemView.findViewById(R.id.tickButton)
        var dropDown: ImageView? = this.itemView.findViewById(R.id.dropDown)
        var subCity: LinearLayout? = this.itemView.findViewById(R.id.subCity)
    }

    interface RecycleViewItemClickListener {
        fun onItemClick(city: CitiesResponse.Nb?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        rootView =
            when (viewType) {
                VIEW_TYPE_CITY -> {
                    LayoutInflater.from(parent.context).inflate(R.layout.select_city_item, null)
                }
                else -> {
                    LayoutInflater.from(parent.context).inflate(R.layout.header_city, null)
                }
            }
            println("selectCityId-->$selectCityId");

        return ViewHolder(rootView!!)
    }

    @SuppressLint("DefaultLocale")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Entries are read from filteredList, not cityList, so after filtering the positions refer
        // to the filtered contents.
        val objectAtPosition = filteredList!![position]
        if (objectAtPosition is String) {
            holder.headerNamePcTextView?.text = objectAtPosition.toString()
        } else {
            val city = objectAtPosition as CitiesResponse.Nb
            // Empty text and the literal text "null" both mean the city has no subcities.
            if (city.subcities != "" && city.subcities !="null") {
                val subCities: ArrayList<String> = ArrayList()
                subCities.add("ALL")
                val subcities = city.subcities!!.split(",")
                subCities.addAll(ArrayList(subcities))
                // Holders are recycled, so old child rows are cleared and the block is collapsed
                // before it is rebuilt for this city.
                holder.subCity?.removeAllViews()
                holder.dropDown?.visibility= View.VISIBLE
                if (holder.subCity!=null && holder.subCity!!.visibility == View.VISIBLE) {
                    holder.subCity?.visibility = View.GONE
                }
                // Example: subcities "A,B" with selectCityId "B" gives the child rows "ALL", "A"
                // and "B"; only "B" is bolded, and pos records this row.
                for (i in 0 until subCities.size) {
                    val v = LayoutInflater.from(context).inflate(R.layout.select_city_item, null)
                    val cityNameTextView = v.findViewById<View>(R.id.cityNameTextView) as TextView
                    val tickButton = v.findViewById<View>(R.id.tickButton) as ImageView
                    tickButton.visibility = View.GONE
                    cityNameTextView.text = subCities[i]
                    holder.subCity?.addView(v)
                    if (subCities[i] == selectCityId) {
                        pos = position
                        cityNameTextView.setTypeface(null, Typeface.BOLD)
                        holder.cityNamePcTextView?.setTypeface(null, Typeface.BOLD)
                    } else {
                        cityNameTextView.setTextAppearance(context,R.style.AppTheme)
                    }
                    v.setOnClickListener {
                        // "ALL" sends the parent city unchanged.
                        if (cityNameTextView.text.toString() == "ALL") {
                            if (!TextUtils.isEmpty(city.name))
                                listener.onItemClick(city)
                        } else {
                            // Any other child reports the subcity by briefly renaming the shared
                            // city object, calling the listener, and then restoring the parent
                            // name. The listener therefore has to read the name during the call,
                            // not later.
                            val parentName = city.name
                            objectAtPosition.name = cityNameTextView.text.toString()
                            objectAtPosition.name = cityNameTextView.text.toString()
                            if (!TextUtils.isEmpty(objectAtPosition.name))
                                listener.onItemClick(
                                    objectAtPosition
                                )
                            city.name = parentName
                        }
                    }
                }
                // This matches the selection against each subcity in the comma-separated text.
                if(!selectCityId.equals("",true) && city.subcities!!.split(",").contains(selectCityId)){
                    // Continuing the example, the parent row reads "Name (B)".
                    holder.cityNamePcTextView?.text = city.name.toString()+" (${selectCityId})"
                    holder.cityNamePcTextView?.setTypeface(null, Typeface.BOLD)
                }else{
                    holder.cityNamePcTextView?.text = city.name
                    holder.cityNamePcTextView?.setTextAppearance(context,R.style.AppTheme)
                }

            } else {
                holder.subCity?.visibility = View.GONE
                holder.dropDown?.visibility = View.GONE
                holder.cityNamePcTextView?.text = city.name
            }
            // Only an exact match between the city name and selectCityId shows the tick.
            if (city.name == selectCityId){
                holder.tickButton?.visibility = View.VISIBLE
                holder.cityNamePcTextView?.setTypeface(null, Typeface.BOLD)
            }else{
                holder.tickButton?.visibility = View.GONE
                // A row that matched through a subcity keeps its bold name; only other rows are
                // reset to the plain style.
                if(pos != position)
                    holder.cityNamePcTextView?.setTextAppearance(context,R.style.AppTheme)
            }
            // The tag is what the row click handler below reads back to decide what to do.
            holder.item?.tag = city

            // Toggles the visibility of the child block; both states set the same image.
            holder.dropDown?.setOnClickListener {
                if (holder.subCity!=null && holder.subCity!!.visibility == View.VISIBLE) {
                    holder.subCity?.visibility = View.GONE
                    holder.dropDown?.setImageResource(R.drawable.back)
                }else{
                    holder.subCity?.visibility = View.VISIBLE
                    holder.dropDown?.setImageResource(R.drawable.back)
                }
            }

            holder.item?.setOnClickListener {
                if (it.tag is String) {
                    objectAtPosition.name= (it.tag as String)
                    objectAtPosition.name = (it.tag as String)
                    if (!TextUtils.isEmpty(objectAtPosition.name))
                        listener.onItemClick(
                            objectAtPosition
                        )
                } else {
                    val tagCity = it.tag as CitiesResponse.Nb
                    if (tagCity.subcities != "" && tagCity.subcities != "null") {
                        // A city with subcities expands or collapses on a row tap by reusing the
                        // dropdown's click handler, and it reports nothing. Only cities without
                        // subcities and with a non-empty name reach the listener.
                        holder.dropDown?.performClick()
                    }else if ((tagCity.name != null) && !TextUtils.isEmpty(tagCity.name)) {
                        listener.onItemClick(tagCity)
                    }
                }

            }
        }
    }

    /**
     * Each call makes a new filter that holds the cityList and otList references the adapter has
     * at that moment.
     */
    override fun getFilter(): Filter {
       return UserFilter(this,cityList,otList)
    }

    override fun getItemCount(): Int {
        return filteredList?.size ?: 0
    }

    /**
     * Fills the adapter's filteredList in place rather than replacing it, so that list has to stay
     * a separate instance from originalList; clearing it first would otherwise empty the source as
     * well.
     */
    private class UserFilter(
        private val adapter: CityAdapter,
        originalList: ArrayList<Any>,
        otList: ArrayList<CitiesResponse.Nb>,
    ) :
        Filter() {

        var originalList = ArrayList<Any>()
        /**
         * Reused on every pass, so results.values always points at this same list.
         */
        val filteredList = ArrayList<Any>()
        var otList = ArrayList<CitiesResponse.Nb>()

        init {
            this.originalList = originalList
            this.otList = otList
        }

        /**
         * An empty constraint restores the full originalList, headers included. Any other text
         * searches only otList and returns no headers.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            filteredList.clear()
            val results = FilterResults()
            if (constraint.isEmpty()) {
                filteredList.addAll(originalList)
            } else {
                val otLength = otList.size
                for (i in 0 until otLength) {
                    val city = otList[i]
                    if (city is CitiesResponse.Nb) {
                        // Case-insensitive substring match, so "del" matches "New Delhi"; a city
                        // with a null name throws here.
                        if (city.name!!.toLowerCase().contains(constraint.toString().toLowerCase()))
                            filteredList.add(city)
                    }
                }
            }
            results.values = filteredList
            results.count = (filteredList.size)

            return results

        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            adapter.filteredList!!.clear()
            // An empty constraint refills from originalList directly; otherwise the matches are
            // copied out of results.
            if (constraint == "") {
                adapter.filteredList.addAll(originalList)
            } else {
                adapter.filteredList.addAll(results.values as ArrayList<Any>)
            }
            println("constraint${filteredList.plus(originalList.size)}")
            // Redraws everything, because the list contents and even the header positions can
            // change completely.
            adapter.notifyDataSetChanged()


        }
    }

}
