/*
 * Wraps one Output in the shared envelope; of its fields only d and i are non-null.
 */
package com.privetix.models

data class OfferDetailsResponse(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: Output,
    val result: String,
    val version: Any
) {
    data class Output(
        val d: String,
        val i: String,
        val l: String?,
        val t: String?,
        val vt: String?
    )
}
