/*
 * Reply envelope for saving preferences, where output arrives as a plain String.
 */
package com.privetix.models

data class SetPrefrencesResponse(
    val code: Int,
    val minversion: String,
    val msg: String,
    val output: String,
    val result: String,
    val version: String
)
