/*
 * Holds the shared envelope of code, msg, result and two Any-typed versions around a list of C
 * entries in Output.
 */
package com.privetix.models

data class CinemaResponse(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: Output,
    val result: String,
    val version: Any
) {
    data class Output(
        val c: ArrayList<C>
    )

    data class C(
        val ad: String,
        val cId: String,
        val lang: String,
        val lat: String,
        val n: String
    )
}
