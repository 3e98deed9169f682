/*
 * Downloads a file by URL with Retrofit and writes it to local storage, unless FileUtils already
 * reports it as present, then tells a DownloadCallBack. download enqueues the request, and its
 * response callback checks the status and whether the file exists. saveFile then creates the
 * target file and streams the body to disk on a new thread. packageName, downloadUrl and advType
 * together select the file in both FileUtils calls.
 */
package com.pelnelix.ventures.tm_news.util

import android.content.Context
import android.util.Log

import com.pelnelix.ventures.config.TMServerConfig

import java.io.File

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

class DownloadApi {

    interface DownloadService {
        @GET
        @Streaming
        fun downloadFile(@Url fileUrl: String?): Call<ResponseBody>
    }

    companion object {
        fun download(activity: Context, downloadUrl: String, packageName: String, advType:Int,callBack: DownloadCallBack) {
            // A new Retrofit instance is built on every call; the builder needs a base URL even
            // though @Url overrides it.
            val retrofit = Retrofit.Builder()
                .baseUrl(TMServerConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            val downloadService = retrofit.create(DownloadService::class.java)
            val call = downloadService.downloadFile(downloadUrl)
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
                    val body = response?.body()
                    // Only a 200 with a body continues; other status codes, and transport failures
                    // in onFailure, are at most logged, so callBack gets neither onFinish nor
                    // onLoad.
                    if (response != null && response.code() == 200 && body != null) {
                        val message = response.message()
                        val length = body.contentLength()
                        val type = body.contentType()
                        Log.d("vivi", "$message  length  $length  type $type")

                        val isFileExist = FileUtils.isFileExist(activity, packageName, downloadUrl,advType)
                        if (!isFileExist) {
                            saveFile(activity, response, packageName, downloadUrl,advType, callBack)
                        } else {
                            callBack.onFinish()
                        }
                    }
                }

                override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
                    t!!.printStackTrace()
                    Log.d("vivi", t.message + "  " + t)
                }
            })

        }

        private fun saveFile(activity: Context, response: Response<ResponseBody>, packageName: String, downloadUrl: String,advType:Int, callBack: DownloadCallBack) {
            val file: File = FileUtils.createFile(activity, packageName, downloadUrl,advType)
            // The body is written off the callback thread, so callBack's methods run on this new
            // thread; onLoad receives neither the current nor the total byte count.
            Thread {
                FileUtils.writeFile2Disk(response, file, object : FileUtils.HttpCallBack {
                    override fun onFinish() {
                        Log.e("vivi", "finish......")
                        callBack.onFinish()

                    }

                    override fun onLoading(current: Long, total: Long) {
                        callBack.onLoad()
                    }
                })
            }.start()

        }
    }


}
