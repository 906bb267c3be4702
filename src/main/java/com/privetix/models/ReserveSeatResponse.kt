package com.privetix.models

/**
 * Unlike the other replies this one carries status, message and data.
 */
data class ReserveSeatResponse(
    val code: Int,
    val data: Data?,
    val message: String,
    val status: String
) {
    /**
     * fc is "true" when food can be added to the booking.
     */
    data class Data(
        val bookingId: String,
        val fc: String?
    )
}
