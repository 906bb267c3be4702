/*
 * Sealed call outcome: Success carries data, Error carries a code and an optional message.
 */
package com.privetix.network

sealed class Result<out T>
{
    data class
    Success<out T>(val data: T) : Result<T>()
    data class
    Error(val code: Int = 0, val message: String? = null) : Result<Nothing>()
}
