/*
 * Wraps two booking lists in the shared envelope. C and P both carry bi, imh, is_only_fd, m, md
 * and t.
 */
package com.privetix.models

data class MyTicketResponse(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: Output,
    val result: String,
    val version: Any
) {
    /**
     * c holds the upcoming bookings, p the past ones.
     */
    data class Output(
        val c: ArrayList<C>,
        val p: ArrayList<P>
    )

    /**
     * Beyond the shared fields, this type adds c, cid, tim and a seat list.
     */
    data class C(
        val bi: String,
        val c: String,
        val cid: String,
        val imh: String,
        val is_only_fd: Boolean,
        val m: String,
        val md: String,
        val seat: List<String>,
        val t: String,
        val tim: String
    )

    /**
     * Beyond the shared fields, this type adds lg, its only nullable field.
     */
    data class P(
        val bi: String,
        val imh: String,
        val is_only_fd: Boolean,
        val lg: String?,
        val m: String,
        val md: String,
        val t: String
    )
}
