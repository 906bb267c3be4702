/*
 * Here minversion and version are nullable Any; Output holds one Boolean, ctnc, and seven strings.
 */
package com.privetix.models

data class SplashResponse(
    val code: Int,
    val minversion: Any?,
    val msg: String,
    val output: Output,
    val result: String,
    val version: Any?
) {
    data class Output(
        val ctnc: Boolean,
        val cvd: String,
        val hf: String,
        val ly: String,
        val rf: String,
        val rm: String,
        val sp: String,
        val svm: String
    )
}
