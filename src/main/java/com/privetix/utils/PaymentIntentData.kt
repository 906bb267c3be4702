/*
 * Parcelable holder for a booking's payment details (cinema, show, booking and transaction ids,
 * amount, seats, taxes and flags) so they can be passed between Android components. writeToParcel
 * and the Parcel constructor must handle the fields in the same order and with the same types,
 * because a Parcel stores no field names. CREATOR rebuilds instances through that constructor.
 */
package com.privetix.utils

import android.os.Parcel
import android.os.Parcelable

class PaymentIntentData() : Parcelable {
    var cinemaID: String? = null
    var name: String? = null
    var showID: String? = null
    var bookingID: String? = null
    var transactionID: String? = null
    var amount: String? = null
    var fnb: String? = null
    var date: String? = null
    var paymentType: String? = null
    var title: String? = null
    var selectedSeats = 0
    var movieId: String? = null
    var tc: String? = null
    
    var isSessionActive = false
    var isPastbooking = false
    var taxes = 0.00

    /**
     * Follows writeToParcel's sequence exactly, which puts tc after selectedSeats and movieId
     * after the two flags instead of in declaration order. Reordering either side shifts every
     * later read.
     */
    protected constructor(`in`: Parcel) : this() {
        cinemaID = `in`.readString()
        name = `in`.readString()
        showID = `in`.readString()
        bookingID = `in`.readString()
        transactionID = `in`.readString()
        amount = `in`.readString()
        fnb = `in`.readString()
        date = `in`.readString()
        paymentType = `in`.readString()
        title = `in`.readString()
        selectedSeats = `in`.readInt()
        tc = `in`.readString()
        // Booleans travel as single bytes, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        isSessionActive = `in`.readByte().toInt() != 0
        isPastbooking = `in`.readByte().toInt() != 0
        movieId = `in`.readString()
        taxes = `in`.readDouble()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cinemaID)
        dest.writeString(name)
        dest.writeString(showID)
        dest.writeString(bookingID)
        dest.writeString(transactionID)
        dest.writeString(amount)
        dest.writeString(fnb)
        dest.writeString(date)
        dest.writeString(paymentType)
        dest.writeString(title)
        dest.writeInt(selectedSeats)
        dest.writeString(tc)
        dest.writeByte((if (this.isSessionActive) 1 else 0).toByte())
        dest.writeByte((if (this.isPastbooking) 1 else 0).toByte())
        dest.writeString(movieId)
        dest.writeDouble(taxes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentIntentData> = object : Parcelable.Creator<PaymentIntentData> {
            override fun createFromParcel(parcel: Parcel): PaymentIntentData {
                return PaymentIntentData(parcel)
            }

            override fun newArray(size: Int): Array<PaymentIntentData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
