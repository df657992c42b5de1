/*
 * Runs every network call of the ad views on one shared OkHttpClient. requestAd builds the ad URL
 * from Constants, the caller's parameters and MobileData, then queues a GET. On OkHttp's callback
 * thread it parses the JSON into a NativeAd and downloads the images synchronously. Only then does
 * it post the result to the main thread. track queues a POST and ignores the outcome. Ads.init
 * must have run first, or reading ads or constants throws AdException.
 */
package com.fenranex.ads.sdk.android.base

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.fenranex.ads.sdk.android.Ads
import com.fenranex.ads.sdk.android.items.App
import com.fenranex.ads.sdk.android.items.request.NativeAd
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * The SDK's HTTP side: asks the house-ads server for one ad, reads it, downloads its images and
 * hands the result to the main thread; posts the tracking events.
 */
internal object AdsClient {

    /**
     * One client shared by all calls, so requests reuse its connection pool and dispatcher.
     */
    private val httpClient = OkHttpClient()
    private val jsonType = "application/json; charset=utf-8".toMediaType()

    private val ads: Ads
        get() = Ads.instance ?: throw AdException("Ads.init has not been called")

    /**
     * Falls back to a new main-looper handler when Ads has none, so callbacks still run on the
     * main thread.
     */
    private val mainHandler: Handler
        get() = Ads.instance?.mainHandler ?: Handler(Looper.getMainLooper())

    val constants: Constants
        get() = ads.Constants

    /**
     * GETs one ad from the address picked by [endpoint] with the device data and [parameters] as
     * query, then downloads the logo, and the preview when [withPreview]. Exactly one of the two
     * callbacks runs, on the main thread.
     */
    fun requestAd(
        endpoint: (Constants) -> HttpUrl,
        parameters: Map<String, String>,
        withPreview: Boolean,
        onLoaded: (NativeAd) -> Unit,
        onError: (AdException) -> Unit
    ) {
        // Any error while building the URL, including the AdException for a missing init, goes to
        // onError on the main thread and is never thrown to the caller.
        val request = try {
            val url = endpoint(constants).newBuilder()
            for ((key, value) in parameters) {
                url.addQueryParameter(key, value)
            }
            // Device data is added after the caller's parameters; a repeated key appears twice in
            // the query.
            ads.mobileData.addTo(url)
            Request.Builder().url(url.build()).get().build()
        } catch (e: Exception) {
            postError(onError, e)
            return
        }

        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                postError(onError, e)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // use closes the response once it has been read, before the image downloads
                    // open their own connections.
                    val ad = response.use { readAd(it) }
                    // A missing or failed logo fails the whole request, even though the ad JSON
                    // itself was valid.
                    ad.logoBitmap = downloadBitmap(ad.app.logoImageUrl)
                    // Without withPreview, previewBitmap is left unset.
                    if (withPreview) {
                        ad.previewBitmap = downloadBitmap(ad.previewImageUrl)
                    }
                    mainHandler.post { onLoaded(ad) }
                } catch (e: Exception) {
                    postError(onError, e)
                }
            }
        })
    }

    /**
     * POSTs {adId, ...device data} to [endpoint]; the answer is not needed.
     */
    fun track(endpoint: (Constants) -> HttpUrl, adId: String) {
        // If reading device data or building the request fails, for example before Ads.init, track
        // does nothing.
        val request = try {
            val body = ads.mobileData.toJson().put("adId", adId)
            Request.Builder().url(endpoint(constants)).post(body.toString().toRequestBody(jsonType)).build()
        } catch (e: Exception) {
            return
        }
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                // The answer is only closed, so the connection is released.
                response.close()
            }
        })
    }

    private fun postError(onError: (AdException) -> Unit, e: Exception) {
        // An AdException passes through unchanged; any other exception is wrapped with its
        // message, or its toString when the message is null, and kept as the cause.
        val error = e as? AdException ?: AdException(e.message ?: e.toString(), e)
        mainHandler.post { onError(error) }
    }

    private fun readAd(response: Response): NativeAd {
        // The body is read as text before the status check, so error answers can still be parsed.
        val text = response.body?.string() ?: ""
        if (!response.isSuccessful) {
            val message = try {
                // A body that is not JSON, or has no error field, yields an empty message.
                JSONObject(text).optString("error", "")
            } catch (e: Exception) {
                ""
            }
            // trim drops the trailing space, so HTTP 500 with no message gives "Ad request failed:
            // HTTP 500".
            throw AdException("Ad request failed: HTTP ${response.code} $message".trim())
        }
        val json = JSONObject(text)
        val app = App().apply {
            adId = json.stringOrNull("adId")
            title = json.stringOrNull("title")
            description = json.stringOrNull("description")
            ctaTitle = json.stringOrNull("ctaTitle")
            bannerDetailLine1 = json.stringOrNull("bannerDetailLine1")
            bannerDetailLine2 = json.stringOrNull("bannerDetailLine2")
            logoImageUrl = json.stringOrNull("logoImageUrl")
            // A missing logoHasAlpha means the logo is cropped; a missing isApp counts as true.
            logoHasAlpha = json.optBoolean("logoHasAlpha", false)
            marketUrl = json.stringOrNull("marketUrl")
            directUrl = json.stringOrNull("directUrl")
            isApp = json.optBoolean("isApp", true)
        }
        // adId is the one field required here; tracking and the clicked list depend on it.
        if (app.adId == null) {
            throw AdException("Ad without adId")
        }
        return NativeAd(app, json.stringOrNull("previewImageUrl"))
    }

    private fun downloadBitmap(url: String?): Bitmap {
        if (url == null) {
            throw AdException("Ad without image")
        }
        // Relative image addresses resolve against the server URL; an invalid one throws
        // IllegalArgumentException, which requestAd's catch wraps into an AdException.
        val request = Request.Builder().url(constants.resolve(url)).get().build()
        return httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw AdException("Image download failed: HTTP ${response.code} $url")
            }
            val body = response.body ?: throw AdException("Empty image: $url")
            // decodeStream returns null for data it cannot decode, and that null becomes an error
            // here.
            BitmapFactory.decodeStream(body.byteStream()) ?: throw AdException("Unreadable image: $url")
        }
    }

    /**
     * An absent key and a JSON null value both give null, never a string.
     */
    private fun JSONObject.stringOrNull(key: String): String? =
        if (has(key) && !isNull(key)) getString(key) else null
}
