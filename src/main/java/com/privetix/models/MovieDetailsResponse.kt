/*
 * Wraps one Output record in the code, msg, result and version envelope. Output is mostly strings,
 * with lngs a list of strings and ul a Boolean; equals compares every field.
 */
package com.privetix.models

data class MovieDetailsResponse(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: Output,
    val result: String,
    val version: Any
) {
    /**
     * t is the trailer URL; genre may be missing.
     */
    data class Output(
        val c: String,
        val ca: String,
        val d: String,
        val genre: String?,
        val id: String,
        val l: String,
        val lngs: List<String>,
        val mih: String,
        val n: String,
        val p: String,
        val rt: String,
        val rtt: String,
        val sm: String,
        val su: String,
        val t: String,
        val tag: String,
        val ul: Boolean
    )
}
