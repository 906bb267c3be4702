/*
 * Holds one seat's price code and booking id, both nullable and null until set.
 */
package com.privetix.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Seat {
    @SerializedName("priceCode")
    @Expose
    var priceCode: String? = null

    @SerializedName("seatBookingId")
    @Expose
    var seatBookingId: String? = null
}
