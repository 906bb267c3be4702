/*
 * Shows a cart of food items in a RecyclerView, one row per entry with a name, a price and a count
 * with plus and minus buttons. The plus handler checks the sum of all counts against
 * data.output.aqt and the row against a limit of 10, then raises the count, reports "PLUS" to the
 * listener and redraws every row. The minus handler reports "MINUS" while the row's count is above
 * zero. The listener receives the same cartList object this adapter changes.
 */
package com.privetix.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.privetix.R
import com.privetix.models.FoodDataResponse
import com.privetix.utils.Constant
import com.privetix.utils.OptionDialog

class FoodCartAdapter(
    var context: Context,
    var cartList: ArrayList<FoodDataResponse.R>,
    var listener: RecycleViewItemClickListener,
    var data: FoodDataResponse
) : RecyclerView.Adapter<FoodCartAdapter.ViewHolder>() {

    /**
     * Called with the whole list, the tapped item and "PLUS" or "MINUS" as the action.
     */
    interface RecycleViewItemClickListener {
        fun onItemCClick(
            list: ArrayList<FoodDataResponse.R>,
            food: FoodDataResponse.R,
            action: String
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Each bind reads the count again from the list, so notifyDataSetChanged resets the local
        // copy to the stored value.
        val itemPosition = cartList[position]
        // count shared by the plus and minus handlers of this row
        var countData = cartList[position].count

        println("image-->$itemPosition")

        holder.tvFoodName.text = itemPosition.h
        // dp is divided by 100 before formatting, so 25050 becomes 250.5 after the rupee sign.
        holder.tvNewPrice.text =
            context.getString(R.string.rupee) + Constant().removeTrailingZeroFormater1((itemPosition.dp / 100.00).toFloat())
        holder.tvCounter.text = itemPosition.count.toString()

        holder.plus.setOnClickListener {

            // getCount adds up every row, so with counts 2 and 3 the total 5 must be below
            // data.output.aqt before any row can grow.
            if (getCount() < data.output.aqt) {

                if (cartList[position].count < 10) {

                    countData++
                    addItems(cartList[position])
                    // The listener runs after addItems has raised the stored count, so it already
                    // sees the new value.
                    listener.onItemCClick(
                        cartList,
                        cartList[position],
                        "PLUS"
                    )
                    // addItems has already added one, so this gives the same number, for example 3
                    // after a count of 2.
                    cartList[position].count = countData
                    println("count1234-->$cartList")
                    notifyDataSetChanged()

                } else {
                    OptionDialog(context,
                        R.mipmap.ic_launcher,
                        R.string.app_name,
                        context.getString(R.string.max_item_msz),
                        R.string.ok,
                        R.string.no,
                        {},
                        {}).show()
                }


            } else {
                // At the total cap the dialog shows the text in data.output.nams, and both button
                // actions are empty lambdas.
                OptionDialog(context,
                    R.mipmap.ic_launcher,
                    R.string.app_name,
                    data.output.nams,
                    R.string.ok,
                    R.string.no,
                    {},
                    {}).show()

            }
        }

        holder.minus.setOnClickListener {
            // Only the local copy is lowered, and the item passed to the listener still carries
            // its stored count.
            if (countData > 0) {
                countData--
                println("dataList-->$cartList")
                listener.onItemCClick(
                    cartList,
                    cartList[position],
                    "MINUS"
                )
                notifyDataSetChanged()
            } else {
                notifyDataSetChanged()
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.cart_item, parent, false)

        return ViewHolder(v)
    }


    override fun getItemCount(): Int {
        return cartList.size
    }

    /**
     * Lowers the count of the entry with a matching id and removes it at zero, so a count of 1
     * becomes 0 and the item leaves the list.
     */
    private fun removeItems(food: FoodDataResponse.R) {

        for (items in cartList) {
            if (items.id == food.id) {

                if (items.count <= 0) {
                    cartList.remove(food)
                    // Leaving the loop right after remove stops iteration over the changed list.
                    break
                }
                items.count -= 1
                if (items.count == 0) {
                    cartList.remove(food)
                    break
                }
            }
        }
    }

    private fun addItems(items: FoodDataResponse.R) {

        // Membership uses the item's equals; when it is found, every entry with the same id gains
        // one, otherwise the item is appended with its current count.
        if (cartList.contains(items)) {
            for (item in cartList) {
                if (item.id == items.id) {
                    item.count += 1
                }
            }
        } else {
            cartList.add(items)
        }
    }

    private fun getCount(): Int {
        var menuItems = 0
        for (item in cartList) {
            menuItems += item.count

        }
        return menuItems
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvFoodName: TextView = itemView.findViewById<AppCompatTextView>(R.id.tvCFoodName)
        val tvNewPrice: TextView = itemView.findViewById<AppCompatTextView>(R.id.cartItemPrice)
        val ll_counter: LinearLayout = itemView.findViewById(R.id.Cll_counter)
        val tvCounter: TextView = itemView.findViewById<AppCompatTextView>(R.id.tvCounter)
        val plus: TextView = itemView.findViewById<AppCompatTextView>(R.id.plus)
        val minus: TextView = itemView.findViewById<AppCompatTextView>(R.id.minus)
    }

}
