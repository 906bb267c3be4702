package com.privetix.models

data class PaymentStatusRes(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: Output,
    val result: String,
    val version: Any
) {
    /**
     * p is the payment state: PAID, PENDING or another.
     */
    data class Output(
        val p: String
    )
}
