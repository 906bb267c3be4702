package com.privetix.models

data class TicketDetailResponse(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: Output,
    val result: String,
    val version: Any
) {
    /**
     * a is the amount to pay, as text; it, when present, the total with its "Rs." prefix.
     */
    data class Output(
        val a: String,
        val c: String,
        val cen: String,
        val f: List<F>,
        val fmt: String,
        val im: String,
        val it: String?,
        val lg: String,
        val m: String,
        val md: String?,
        val pe: String?,
        val seat: List<SeatName>,
        val seats: String,
        val st: String,
        val t: String
    )

    data class SeatName(
        val n: String
    )

    /**
     * One line of the price break-up; it holds its sub-lines.
     */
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
