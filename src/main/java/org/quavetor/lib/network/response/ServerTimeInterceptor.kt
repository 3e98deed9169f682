/*
 * An OkHttp interceptor that, after each response, stores the Date header's time in
 * AppUtil.serverTime and the current local clock in AppUtil.mobileTime. The response itself is
 * returned unchanged.
 */
package org.quavetor.lib.network.response

import okhttp3.Interceptor
import okhttp3.Response

import org.quavetor.lib.utils.AppUtil

class ServerTimeInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val response = chain.proceed(chain.request())

        try {
            // If the Date header is missing or unparsable, getDate returns null and the !! throws,
            // so both stored times keep their previous values.
            AppUtil.serverTime = response.headers().getDate("Date")!!.time
            AppUtil.mobileTime = System.currentTimeMillis()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return response
    }

}
