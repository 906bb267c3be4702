/*
 * Holds only the five envelope fields, with no payload beside them.
 */
package com.privetix.models

data class GuestRegisterResponse(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val result: String,
    val version: Any
)
