/*
 * Returns the text after the first "v=" in a YouTube URL, or after "list=" if there is none, and
 * caches it in YOUTUBE_VIDEO_CODE.
 */
package com.privetix.utils

class Config {
    var YOUTUBE_VIDEO_CODE = ""

    fun getVideoCode(youtubeUrl: String): String {
        try {
            val expStr = if (youtubeUrl.contains("v=")) "v=" else "list="
            val split = youtubeUrl.split(expStr.toRegex(), 2).toTypedArray()
            // "watch?v=abc&t=5" gives "abc&t=5". With no marker, split returns one element, the
            // index throws, and the earlier cached value is returned.
            YOUTUBE_VIDEO_CODE = split[1]
        } catch (e: ArrayIndexOutOfBoundsException) {
        }
        return YOUTUBE_VIDEO_CODE
    }
}
