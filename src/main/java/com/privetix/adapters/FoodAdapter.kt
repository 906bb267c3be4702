/*
 * Shows food items in a RecyclerView with an image, name, price, an optional struck-through old
 * price and a discount label, plus an add button that turns into a plus/minus counter. Each tap
 * changes the item's count, keeps selectedFoods (the running selection) in step, reports the
 * selection, the item and an action string to the listener, and then redraws the whole list. Two
 * limits apply: the summed count of the selection must stay below data.output.aqt, and the plus
 * button stops a single item at 10. Breaking either limit shows an OptionDialog.
 */
package com.privetix.adapters

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.privetix.R
import com.privetix.models.FoodDataResponse
import com.privetix.utils.Constant
import com.privetix.utils.OptionDialog
import kotlinx.android.synthetic.main.food_item.view.*

class FoodAdapter(var context : Context, var movieList : ArrayList<FoodDataResponse.R>, var listener : RecycleViewItemClickListener, var data : FoodDataResponse, var selectedList : ArrayList<FoodDataResponse.R>) : RecyclerView.Adapter<FoodAdapter.ViewHolder>() {

    // The selection shared by all rows. getCount sums the counts in this list, and the listener
    // receives it on every change.
    var selectedFoods = ArrayList<FoodDataResponse.R>()

    // A non-empty selectedList becomes the selection itself rather than a copy, so the caller sees
    // later changes to it. An empty selectedList is not kept, and the adapter's own new list is
    // used instead.
    init {
        if(selectedList.size > 0 ){
            this.selectedFoods = selectedList
        }
    }

    // The row is inflated with attachToRoot false because RecyclerView attaches it itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.food_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val model = movieList.get(position)
        // This local copy is captured by the three click handlers below. Each handler writes it
        // back to model.count, and notifyDataSetChanged then rebinds the rows, so new handlers
        // start from the stored value.
        var count = movieList.get(position).count

        println("image-->${model}")


        Glide.with(context)
            .load(model.i)
            .placeholder(R.drawable.select_food)
            .into(holder.foodImg)

        holder.tvFoodName.setText(model.h)
        // dp is stored in hundredths, so dp 24950 becomes 249.5 before it goes to Constant's
        // formatter and gets the rupee sign.
        val formattedValue3 = Constant().removeTrailingZeroFormater1((movieList.get(position).dp / 100f).toFloat())
        holder.tvNewPrice.setText(context.getString(R.string.rupee) + "" +(formattedValue3))

        model.op

        // An op of 0.0 means there is no old price, so the field is hidden instead of showing a
        // struck-through zero.
        if(model.op!=0.0){
            holder.tvOldPrice.visibility = View.VISIBLE
            val formattedValue = Constant().removeTrailingZeroFormater1((movieList.get(position).op / 100f).toFloat())

            holder.tvOldPrice.setText(context.getString(R.string.rupee) + ""+ formattedValue)
            holder.tvOldPrice.setPaintFlags(holder.tvOldPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
        }else{
            holder.tvOldPrice.visibility = View.GONE
        }

        // The row shows either the add button or the counter, never both, depending on whether the
        // item has a count.
        if (movieList.get(position).count > 0) {
            holder.add_btn.visibility = View.GONE
            holder.ll_counter.visibility = View.VISIBLE
        } else {
            holder.add_btn.visibility = View.VISIBLE
            holder.ll_counter.visibility = View.GONE
        }

        holder.tvCounter.setText(movieList.get(position).count.toString())


        // Items that already have a count belong to the selection
        if (movieList.get(position).count > 0 && !selectedFoods.contains(model))
            // This runs on every bind, so an item whose count was set elsewhere joins the
            // selection when it is bound. The contains check stops repeat binds from adding it
            // twice.
            selectedFoods.add(model)


        if (!model.dis.isNullOrEmpty()) {
            // The literal text "null" is treated like a missing discount and hidden.
            if (model.dis == "null") {
                holder.discountField.visibility = View.GONE
            } else {
                holder.discountField.visibility = View.VISIBLE
                holder.discountField.text = model.dis
            }
        } else {
            holder.discountField.visibility = View.GONE
        }



        // A tap on the whole row only acts while the item's count is 0. After that, plus and minus
        // take over.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if (model.count == 0){

                    // For example, with aqt 5 and selected counts 3 and 2, getCount returns 5,
                    // which is not below 5, so the dialog with data.output.nams is shown.
                    if(getCount() < data.output.aqt ) {
                        count++
                        holder.add_btn.visibility = View.GONE
                        holder.ll_counter.visibility = View.VISIBLE
                        // The item joins the selection before the listener is called, so the list
                        // passed to the listener already includes it.
                        selectedFoods.add(movieList.get(position))
                        movieList.get(position).count = count
                        listener.onItemClick(selectedFoods, movieList.get(position), "ADD")
                        println("performClick-->${selectedFoods}")
                        notifyDataSetChanged()
                    }else{
                        OptionDialog(
                            context!!,
                            R.mipmap.ic_launcher,
                            R.string.app_name,
                            data.output.nams,
                            R.string.ok,
                            R.string.no,
                            positiveClick = {
                            },
                            negativeClick = {

                            }
                        ).show()

                    }

                }
            }
        })

        holder.plus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if(getCount() < data.output.aqt) {
                    // This per-item cap of 10 is checked only after the overall aqt limit has
                    // passed.
                    if (movieList.get(position).count < 10) {
                        count++
                        addItems(movieList.get(position))

                        listener.onItemClick(selectedFoods, movieList.get(position), "PLUS")
                        movieList.get(position).count = count
                        println("count1234-->${selectedFoods}")
                        notifyDataSetChanged()

                    } else {
                        OptionDialog(
                            context!!,
                            R.mipmap.ic_launcher,
                            R.string.app_name,
                            context.getString(R.string.max_item_msz),
                            R.string.ok,
                            R.string.no,
                            positiveClick = {
                            },
                            negativeClick = {

                            }
                        ).show()
                    }
                }else{
                    OptionDialog(
                        context!!,
                        R.mipmap.ic_launcher,
                        R.string.app_name,
                        data.output.nams,
                        R.string.ok,
                        R.string.no,
                        positiveClick = {
                        },
                        negativeClick = {

                        }
                    ).show()

                }

            }
        })

        holder.minus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With the captured count already at 0, nothing is removed and the row simply goes
                // back to showing the add button.
                if (count > 0) {
                    count--
                    listener.onItemClick(selectedFoods, movieList.get(position), "MINUS")
                    removeItems(movieList.get(position))
                    movieList.get(position).count = count
                    notifyDataSetChanged()
                } else {
                    holder.add_btn.visibility = View.VISIBLE
                    holder.ll_counter.visibility = View.GONE
                }
            }
        })

    }

    override fun getItemCount(): Int {
        return movieList.size
    }

    // Looks up the row's views once when the row is inflated, so onBindViewHolder does not search
    // the layout on every bind.
    inner class ViewHolder : RecyclerView.ViewHolder {

        val foodImg : ImageView
        val tvFoodName : TextView
        val otherData : TextView
        val tvNewPrice : TextView
        val tvOldPrice : TextView
        val discountField : TextView
        val add_btn : TextView
        val ll_counter : LinearLayout
        val tvCounter : TextView
        val plus : TextView
        val minus : TextView

        constructor(itemView : View) : super(itemView){
            foodImg = itemView.foodImg
            tvFoodName = itemView.tvFoodName
            otherData = itemView.otherData
            tvNewPrice = itemView.tvNewPrice
            tvOldPrice = itemView.tvOldPrice
            discountField = itemView.discountField
            add_btn = itemView.add_btn
            ll_counter = itemView.ll_counter
            tvCounter = itemView.tvCounter
            plus = itemView.plus
            minus = itemView.minus

        }
    }

    // An item already in the selection gets its count raised on every entry with the same id.
    // Otherwise the item is appended.
    private fun addItems(items : FoodDataResponse.R){

        if(selectedFoods.contains(items)) {
            for (food in selectedFoods) {
                if (food.id == items.id) {
                    food.count += (1)
                }
            }
        }else{
            selectedFoods.add(items)
        }
    }

    // Returns the total quantity across the selection, which both the row tap and the plus button
    // compare against data.output.aqt.
    private fun getCount(): Int {
        var count = 0
        for(item in selectedFoods){
            count += item.count
        }
        return count
    }

    // Lowers the count of the matching entry and removes it from the selection at 0. Each removal
    // is followed by break, so the for loop never goes on iterating the ArrayList after it has
    // changed. Continuing would throw ConcurrentModificationException.
    private fun removeItems(food : FoodDataResponse.R) {

        for (selectedFood in selectedFoods){
            if(selectedFood.id ==  food.id){

                if( selectedFood.count > 0 ){
                    selectedFood.count -= (1)
                    if (selectedFood.count == 0)
                    {
                        selectedFoods.remove(food)
                        break
                    }
                }else {
                    selectedFoods.remove(food)
                    break
                }
            }
        }

    }

    // Gets the whole current selection, the tapped item, and one of "ADD", "PLUS" or "MINUS" for
    // each count change.
    interface RecycleViewItemClickListener {
        fun onItemClick(list : ArrayList<FoodDataResponse.R>, food: FoodDataResponse.R, action: String)
    }
}
