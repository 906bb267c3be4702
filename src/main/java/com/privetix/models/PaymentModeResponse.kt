/*
 * Wraps gateway, offer and wallet lists, and offers and wallets share the Offer type.
 */
package com.privetix.models

data class PaymentModeResponse(
    val code: Int,
    val minversion: Any,
    val msg: String,
    val output: Output,
    val result: String,
    val version: Any
) {
    /**
     * offers and wallets may be missing.
     */
    data class Output(
        val gateway: ArrayList<Gateway>,
        val offers: ArrayList<Offer>?,
        val wallets: ArrayList<Offer>?
    )

    /**
     * Has the same fields as Offer; isSelect is mutable and part of equals.
     */
    data class Gateway(
        val c: String,
        val id: String,
        val name: String,
        var isSelect: Boolean
    )

    /**
     * Changing isSelect changes how two equal-looking entries compare and hash.
     */
    data class Offer(
        val c: String,
        val id: String,
        val name: String,
        var isSelect: Boolean
    )
}
