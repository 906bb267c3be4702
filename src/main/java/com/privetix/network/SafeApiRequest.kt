/*
 * Wraps a suspending Retrofit call so that its outcome comes back as a Result rather than a thrown
 * exception: 2xx replies become Success, other replies go through getErrorObject, and thrown
 * exceptions become Error with code 1 or 2.
 */
package com.privetix.network

import com.google.gson.JsonParser

import java.io.IOException

import retrofit2.Response

abstract class SafeApiRequest {

    suspend fun <T> apiRequest(call: suspend () -> Response<T>): Result<T> {
        try {
            val response = call.invoke()
            if (response.isSuccessful)
                // A null body, as on a 204 reply, makes !! throw, and the generic catch below
                // turns that into Error code 2.
                return Result.Success(response.body()!!)
            else
                return getErrorObject(response)
        } catch (e: IOException) {
            e.printStackTrace()
            // Codes 1 and 2 lie below any HTTP status, so they set transport and local failures
            // apart from server replies.
            return Result.Error(1, "No internet connection")
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.Error(2, "Something went wrong")
        }
    }

    /**
     * A non-2xx reply: its HTTP code, with the msg of its JSON body, else the HTTP reason phrase.
     */
    private fun <T> getErrorObject(response: Response<T>): Result<T> {
        val message = try {
            val body = JsonParser.parseString(response.errorBody()?.string().orEmpty())
            if (body.isJsonObject && body.asJsonObject.has("msg")) body.asJsonObject.get("msg").asString else null
        } catch (e: Exception) {
            null
        }
        return Result.Error(response.code(), message ?: response.message())
    }

}
