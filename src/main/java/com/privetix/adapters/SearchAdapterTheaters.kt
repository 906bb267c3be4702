/*
 * Shows Liked items as rows of their na text, narrows them by a case-insensitive substring search
 * and removes a row when tapped. The adapter keeps the full list for searching and a current list
 * for display. The Filter builds a new current list on a background pass and swaps it in on the
 * main thread, after which getItemCount and onBindViewHolder read it. Taps and finished searches
 * go to the optional TheaterSearchListener.
 */
package com.privetix.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.privetix.R
import com.privetix.models.Liked

import java.util.ArrayList
import java.util.Locale

class SearchAdapterTheaters(private val context: Activity, var listener: TheaterSearchListener?, resultList: MutableList<Liked>) : RecyclerView.Adapter<SearchAdapterTheaters.ViewHolder>(), Filterable {

    private var resultList : MutableList<Liked>
    private val allSearchList : MutableList<Liked>

    /**
     * Both fields point at the same list object, so a tap also removes the item from the search
     * source until a non-empty search gives resultList a list of its own.
     */
    init {
        this.resultList=resultList
        this.allSearchList=resultList
    }

    /**
     * This method inflates every element to recyclerview
     */
    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_theaters_row,null)
        return ViewHolder(view)
    }

    /**
     * This method bind data from models to view
     */
    override fun onBindViewHolder(holder : ViewHolder, @SuppressLint("RecyclerView") position : Int) {

        println("resultlist-->"+resultList.size)
        val data=resultList[position]

        holder.title.text=data.na


        // The item is removed before the listener is called, so the callback already sees the
        // shorter list. The whole list is redrawn because the rows after the removed one move up.
        holder.llClick.setOnClickListener({

            resultList.remove(data)
            notifyDataSetChanged()

            // perform click action if listener is not null
            if (listener!=null) {
                listener!!.onItemClick(data)
            }

        })

    }

    /**
     * This method filters the recyclerview by name
     */
    override fun getFilter() : Filter = object : Filter() {
        override fun performFiltering(constraint : CharSequence) : Filter.FilterResults {
            val filterResults = Filter.FilterResults()
            try {
                var filteredList = mutableListOf<Liked>()
                // Each name is lowercased under Locale.ROOT and tested for the constraint as a
                // substring, so "Ab" keeps "Cabin". A null na makes !! throw, and the catch leaves
                // the results at their default values.
                allSearchList.forEachIndexed { _, obj ->
                    if (obj.na!!.lowercase(Locale.ROOT).contains(constraint.toString().lowercase(Locale.ROOT))) {
                        filteredList.add(obj)
                    }
                }

                // An empty constraint returns allSearchList itself rather than the built list, so
                // after publishing resultList shares the source list again.
                filteredList = if (constraint.toString().isEmpty()) {
                    allSearchList
                } else {
                    filteredList
                }
                filterResults.values = filteredList
                filterResults.count = filteredList.size

            } catch (e : Exception) {
                e.printStackTrace()
            }
            return filterResults
        }

        override fun publishResults(constraint : CharSequence, results : Filter.FilterResults) {
            // resultList is replaced and the list refreshed even when the result is empty, but
            // searchComplete only happens for a non-empty result.
            resultList = results.values as ArrayList<Liked>

            // perform operation if listener is not null
            if ( listener != null && resultList.size>0) {
                listener!!.searchComplete(results.count)

            }
            notifyDataSetChanged()

        }
    }

    interface TheaterSearchListener {
        fun searchComplete(resultListCount : Int)
        fun onItemClick(data : Liked?)

    }

    inner class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        var title = itemView.findViewById<TextView>(R.id.titleT)!!
        var llClick = itemView.findViewById<LinearLayout>(R.id.llClick)!!

    }

    override fun getItemCount(): Int {
        return resultList.size
    }
}
