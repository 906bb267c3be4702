/*
 * Gson model for a seat selection that pairs session, transaction and cinema identifiers with the
 * chosen Seat list.
 */
package com.privetix.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SelectedSeats {
    @SerializedName("sessionid")
    @Expose
    var sessionid: Int? = null

    @SerializedName("transid")
    @Expose
    var transid: String? = null

    @SerializedName("cinemacode")
    @Expose
    var cinemacode: String? = null

    /**
     * The JSON key is the capitalised "Seats"; if the key is absent, the empty list stays.
     */
    @SerializedName("Seats")
    @Expose
    var seats: List<Seat> = ArrayList()
}
