/*
 * Wraps a seat grid: Output lists Rows, each holding a list of S, beside the priceList map.
 */
package com.privetix.models

data class SeatLayoutResponse(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: Output,
    val result: String,
    val version: Any
) {
    /**
     * priceList is keyed by the area code that each row's c names.
     */
    data class Output(
        val priceList: Map<String, Price>,
        val rows: List<Row>
    )

    /**
     * c may be null here, so a row need not name a priceList key.
     */
    data class Row(
        val c: String?,
        val n: String,
        val s: List<S>
    )

    /**
     * In S, c, s and st may be null; the rest are required.
     */
    data class S(
        val b: String,
        val bu: Boolean,
        val c: String?,
        val cos: Boolean,
        val hc: Boolean,
        val s: Int?,
        val sn: String,
        val st: Int?
    )
}
