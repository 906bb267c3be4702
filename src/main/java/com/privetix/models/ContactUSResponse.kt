/*
 * Contact-us reply; output is typed Any, so any payload shape fits.
 */
package com.privetix.models

data class ContactUSResponse(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: Any,
    val result: String,
    val version: Any
)
