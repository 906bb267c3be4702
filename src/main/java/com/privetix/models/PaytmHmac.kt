/*
 * Wraps an Output of five non-null strings in the shared code, msg, result and version envelope.
 */
package com.privetix.models

data class PaytmHmac(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: Output,
    val result: String,
    val version: Any
) {
    data class Output(
        val amount: String,
        val bookid: String,
        val callingurl: String,
        val hmackey: String,
        val mid: String
    )
}
