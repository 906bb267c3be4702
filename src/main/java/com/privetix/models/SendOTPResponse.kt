/*
 * Data classes for an OTP send reply: a status envelope of code, msg and result, with the user's
 * details nested in Output.
 */
package com.privetix.models

data class SendOTPResponse(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: Output,
    val result: String,
    val version: Any
) {
    /**
     * Every field is a String, including the newuser and otp_require flags.
     */
    data class Output(
        val cid: String,
        val cn: String,
        val em: String,
        val id: String,
        val im: String,
        val ls: String,
        val newuser: String,
        val otp_require: String,
        val ph: String,
        val pp: String,
        val un: String
    )
}
