/*
 * Builds one shared OkHttp client and Retrofit and creates service proxies from them. getInstance
 * lazily makes the single CustomClient, and its init calls resetClient. That method assembles the
 * client with timeouts, a persistent cookie jar, interceptors and optional SSL, and then
 * setRetrofit wraps it with the base URL, RxJava2 adapter and Gson converter. addInterceptor
 * repeats the whole build, and loadService uses whichever Retrofit is current.
 */
package org.quavetor.lib.network

import android.content.pm.ApplicationInfo
import android.util.Log

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.pelnelix.ventures.devkit.TmDevkit
import com.pelnelix.ventures.devkit.network.TmEncryptInterceptor
import com.pelnelix.ventures.devkit.network.TmHostNameVerifier
import com.pelnelix.ventures.devkit.network.TmTokenInterceptor
import com.pelnelix.ventures.inf.SSLHelper

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.quavetor.lib.context.BaseApplication
import org.quavetor.lib.network.env.EnvironmentHelper
import org.quavetor.lib.network.response.ServerTimeInterceptor
import org.quavetor.lib.network.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import org.quavetor.lib.network.retrofit2.converter.gson.GsonConverterFactory

import retrofit2.Retrofit

class CustomClient {
    private lateinit var mHttpClient: OkHttpClient
    private var mRetrofit: Retrofit? = null


    /**
     * 初始化初始化配置
     *
     */
    init {
        resetClient()
    }


    /**
     * Each call starts from a new builder, so interceptors from an earlier addInterceptor call are
     * lost unless passed again. OkHttp runs application interceptors in the order added:
     * ServerTimeInterceptor, then the extra ones, then TmTokenInterceptor, TmEncryptInterceptor
     * and logging last. Logging therefore records each request after the earlier interceptors have
     * handled it.
     */
    private fun resetClient(vararg interceptors: Interceptor) {
        val builder = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            //持久化cookie
            .cookieJar(
                PersistentCookieJar(
                    SetCookieCache(),
                    SharedPrefsCookiePersistor(BaseApplication.instance)
                )
            )
            .addInterceptor(ServerTimeInterceptor())
        for (item in interceptors) {
            builder.addInterceptor(item)
        }

        //https证书
        if (SSLHelper.needSSL) {
            val sslSocketFactory =
                SSLHelper.getSSLSocketFactory(TmDevkit.getInstance().applicationContext)
            // When no socket factory comes back, the builder keeps OkHttp's default SSL settings
            // and only an error is logged.
            if (sslSocketFactory != null) {
                builder.sslSocketFactory(sslSocketFactory)
                builder.hostnameVerifier(TmHostNameVerifier())
            } else {
                Log.e("CustomClient", "https证书错误")
            }
        }

        //token
        builder.addInterceptor(TmTokenInterceptor())

        //加密拦截器
        builder.addInterceptor(TmEncryptInterceptor())

        //log用的拦截器
        val loggingInterceptor = HttpLoggingInterceptor()
        // BODY logs full request and response bodies, including headers, in debuggable builds only.
        val debuggable =
            (BaseApplication.instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        loggingInterceptor.level =
            if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        builder.addInterceptor(loggingInterceptor)

        mHttpClient = builder.build()

        // Retrofit is rebuilt here because it holds the client instance that was current when it
        // was built.
        setRetrofit()
    }

    private fun setRetrofit() {
        mRetrofit = Retrofit.Builder()
            .baseUrl(EnvironmentHelper.getApiUrl())
            .client(mHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Returns this so calls can chain, e.g.
     * getInstance().addInterceptor(a).loadService(S::class.java). Services loaded before the call
     * keep using the previous Retrofit and client.
     */
    fun addInterceptor(vararg interceptors: Interceptor): CustomClient {
        resetClient(*interceptors)
        return this
    }

    fun <T> loadService(service: Class<T>): T {
        return mRetrofit!!.create(service)
    }

    companion object {
        private var mInstance: CustomClient? = null

        /**
         * Synchronized on the companion, so concurrent first callers still create only one
         * instance.
         */
        @Synchronized
        fun getInstance(): CustomClient {
            if (mInstance == null) {
                mInstance = CustomClient()
            }
            return mInstance!!
        }
    }
}
