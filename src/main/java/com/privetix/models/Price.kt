/*
 * A price held as text, with a price code that may be null.
 */
package com.privetix.models

data class Price(
    val price: String,
    val priceCode: String?
)
