package com.privetix.network

import java.io.IOException

import retrofit2.Response

abstract class SafeApiRequest {

    suspend fun <T> apiRequest(call: suspend () -> Response<T>): Result<T> {
        try {
            val response = call.invoke()
            if (response.isSuccessful)
                return Result.Success(response.body()!!)
            else
                return getErrorObject(response)
        } catch (e: IOException) {
            e.printStackTrace()
            // IOException must be caught before the general Exception branch, so network failures
            // report code 1, not 2.
            return Result.Error(1, "No internet connection")
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.Error(2, "Something went wrong")
        }
    }

}
