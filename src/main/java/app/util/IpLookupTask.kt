/*
 * Fetches public IP details as JSON with a blocking OkHttp call and stores them in
 * AppUtils.userInfo for logUserEvent. A network failure, or a reply that lacks a field, prints the
 * stack trace and leaves userInfo unchanged.
 */
package app.util

import android.text.TextUtils
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request

class IpLookupTask : Runnable {
    override fun run() {
        val okHttpClient = OkHttpClient()
        val request: Request = Request.Builder()
            // The address is a setting: the system property app.iplookup.url, this one by default.
            .url(System.getProperty("app.iplookup.url", "https://api.myip.com/"))
            .build()
        val response = try {
            // execute blocks until the reply arrives, so this task has to run off the main thread.
            okHttpClient.newCall(request).execute()
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }

        try {
            response.use {
                val text = it.body()?.string() ?: ""
                val parser = JsonParser()
                // Each field is read with asString, so a missing key throws and ends in the catch
                // below; country and cc are lowercased.
                val ip = parser.parse(text).asJsonObject["ip"].asString
                val country = parser.parse(text).asJsonObject["country"].asString.lowercase()
                val cc = parser.parse(text).asJsonObject["cc"].asString.lowercase()
                // userInfo is replaced only when both ip and country are non-empty; cc may be
                // empty.
                if(!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(country)){
                    AppUtils.userInfo = IpInfo(ip, country, cc)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
