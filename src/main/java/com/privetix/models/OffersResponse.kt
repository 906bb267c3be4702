/*
 * Unlike most replies here, output is a list of Output entries, each holding five non-null
 * strings.
 */
package com.privetix.models

data class OffersResponse(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: ArrayList<Output>,
    val result: String,
    val version: Any
) {
    /**
     * One deal of the list.
     */
    data class Output(
        val c: String,
        val i: String,
        val id: String,
        val t: String,
        val vt: String
    )
}
