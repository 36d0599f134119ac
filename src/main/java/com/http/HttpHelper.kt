/*
 * Sends form-encoded POST requests on a background thread and hands the parsed reply to the
 * listener on the main thread. post starts a daemon thread that runs request, then posts the
 * HttpResult to a main-looper Handler. request builds the body, reads the whole reply, and maps
 * its errcode, errmsg and data fields into an HttpResult; any exception becomes errcode -1 with no
 * data.
 */
package com.http

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.google.gson.Gson
import com.google.gson.JsonObject

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

import kotlin.concurrent.thread

/**
 * 网络请求：表单 POST 在后台线程发出，回复 {"errcode":..,"errmsg":..,"data":..} 中的 data 用 Gson
 * 解析成 clazz，结果在主线程交给 listener。
 */
object HttpHelper {

    private val gson = Gson()

    /**
     * context is not read here; clazz is the type that the reply's data object or array is parsed
     * into.
     */
    fun post(context: Context?, url: String, params: Map<String, Any>, clazz: Class<*>, listener: INetListenner<IBaseModel>) {
        thread(isDaemon = true) {
            val result = request(url, params, clazz)
            Handler(Looper.getMainLooper()).post { listener.onResult(result) }
        }
    }

    private fun request(url: String, params: Map<String, Any>, clazz: Class<*>): HttpResult<Any?> {
        return try {
            // Keys and values are URL-encoded and values go through toString, so {mobile=138,
            // password=a b} gives mobile=138&password=a+b.
            val body = params.entries.joinToString("&") {
                URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value.toString(), "UTF-8")
            }
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
            connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            // An HTTP error status (400 or above) makes inputStream throw, so such replies end in
            // the catch branch.
            val reply = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            connection.disconnect()

            val json = gson.fromJson(reply, JsonObject::class.java)
            val errmsg = json.get("errmsg")
            val data = json.get("data")
            // data 只有是对象或数组时才解析；没有 data 时 text 为 ""
            HttpResult(
                json.get("errcode").asInt,
                if (errmsg == null || errmsg.isJsonNull) "" else errmsg.asString,
                if (data != null && (data.isJsonObject || data.isJsonArray)) gson.fromJson(data, clazz) else null,
                if (data == null || data.isJsonNull) "" else gson.toJson(data)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            HttpResult(-1, "网络请求失败", null, "")
        }
    }
}
