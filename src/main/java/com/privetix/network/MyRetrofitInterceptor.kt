/*
 * Sets each request's Authorization header, replacing any earlier one, to the preference stored
 * under "success". consultantPreferences must be injected before the first request, or the
 * lateinit access throws.
 */
package com.privetix.network

import com.privetix.utils.MovieTimePreferences

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

class MyRetrofitInterceptor: Interceptor
{

    @Inject
    lateinit var consultantPreferences: MovieTimePreferences
    override fun intercept(chain: Interceptor.Chain): Response {

        val original = chain.request()
        val token = consultantPreferences.getString("success")
        val request =
            original.newBuilder().header("Authorization", "$token")
                .build()

        return chain.proceed(request)


    }
}
