/*
 * Envelope whose Output holds two non-null strings, bi and tid.
 */
package com.privetix.models

data class SaveFoodResponse(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: Output,
    val result: String,
    val version: Any
) {
    data class Output(
        val bi: String,
        val tid: String
    )
}
