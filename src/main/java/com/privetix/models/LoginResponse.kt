/*
 * Wraps an Output of thirteen strings in the shared code, msg, result and version envelope; wopt
 * is the only one of them allowed to be null.
 */
package com.privetix.models

data class LoginResponse(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: Output,
    val result: String,
    val version: Any
) {
    data class Output(
        val cid: String,
        val cn: String,
        val dob: String,
        val em: String,
        val gd: String,
        val id: String,
        val im: String,
        val ls: String,
        val otp_require: String,
        val ph: String,
        val pp: String,
        val un: String,
        val wopt: String?
    )
}
