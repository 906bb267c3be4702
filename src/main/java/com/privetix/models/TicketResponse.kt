package com.privetix.models

data class TicketResponse(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: Output,
    val result: String,
    val version: Any
) {
    /**
     * qrb is the text encoded in the ticket's QR code; tu and ms are the share text and URL.
     */
    data class Output(
        val amount: String,
        val audi: String,
        val bi: String,
        val c: String,
        val cen: String,
        val f: List<F>,
        val fmt: String,
        val imh: String,
        val it: String?,
        val lg: String,
        val m: String,
        val md: String,
        val ms: String,
        val qrb: String,
        val seats: String,
        val t: String,
        val tu: String
    )

    data class F(
        val c: Int,
        val cp: String,
        val it: List<Item>,
        val n: String,
        val v: String
    )

    data class Item(
        val n: String,
        val v: String
    )
}
