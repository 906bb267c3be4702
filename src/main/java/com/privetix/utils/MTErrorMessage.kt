/*
 * Pairs each response-code band with a default text, and toString joins the two, e.g.
 * INTERNET_PROBLEM prints "0: network not available.".
 */
package com.privetix.utils

enum class MTErrorMessage(val code: Int, val description: String) {
    MESSAGECODE10000RANGE(10001, "Success"),
    MESSAGECODE11000RANGE(11000, "Sorry! We could not find what you were looking for"),
    MESSAGECODE12000RANGE(12000, "Something wrong please try"),
    MESSAGECODE13000RANGE(13000, "Something went wrong!"),
    MESSAGECODE14000RANGE(14000, "Invalid Error"),
    /**
     * Code 0 lies outside every band in MTApiErrorHandler, so it is reached there through the
     * final else.
     */
    INTERNET_PROBLEM(0, "network not available.");

    override fun toString(): String {
        return "$code: $description"
    }
}
