/*
 * Models a response with status fields and one Output, which pairs a single Cc entry with two
 * lists, nb and ot, both holding Nb entries.
 */
package com.privetix.models

data class CitiesResponse(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: Output,
    val result: String,
    val version: Any
) {
    data class Output(
        val cc: Cc,
        val nb: List<Nb>,
        val ot: List<Nb>
    )

    data class Cc(
        val lat: String,
        val lng: String,
        val name: String,
        val parent: String,
        val radius: Int,
        val region: String,
        val subcities: String
    )

    /**
     * Has the same fields as Cc, but name is var, so callers can change it in place after parsing.
     */
    data class Nb(
        val lat: String,
        val lng: String,
        var name: String,
        val parent: String,
        val radius: Int,
        val region: String,
        val subcities: String
    )

}
