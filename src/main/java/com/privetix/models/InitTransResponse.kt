package com.privetix.models

data class InitTransResponse(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: Output,
    val result: String,
    val version: Any
) {
    /**
     * et and at are minutes, sent as text.
     */
    data class Output(
        val at: String,
        val et: String,
        val transid: String
    )
}
