package com.privetix.models

/**
 * Unlike the other replies this one carries status and data instead of result and output.
 */
data class ExtendTranscation(
    val code: Int?,
    val data: Data?,
    val status: String?
) {
    data class Data(
        val at: Int?,
        val et: Int?
    )
}
