/*
 * Holds a coming-soon response: status code, message, result text, version values of any type and
 * a list of Output entries.
 */
package com.privetix.models

import java.util.ArrayList

data class ComingSoonResponse(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: ArrayList<Output>,
    val result: String,
    val version: Any
) {
    /**
     * Only Output's own code can read movieId, as it is private; prebookId is the lone field
     * callers can reassign.
     */
    data class Output(
        private var movieId: String,
        var prebookId: String,
        val masterMovieId: String,
        val name: String,
        val date_caption: String,
        val like_count: String,
        val liked: String,
        val videoUrl: String,
        val image: String,
        val genre: String,
        val caption: String,
        val language: String,
        val prebook: Boolean,
        val miv: String,
        val mih: String,
        val ul: Boolean,
        val censor: String,
        val release: Boolean
    )
}
