package com.fenranex.ghanadating.libs

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

/**
 * Image loading through Glide. Loads into a view are tied to the view; a missing view, or an
 * activity that is already gone, skips the load. Bitmap callbacks run on the main thread.
 */
object Image {

    /**
     * Side in px of the square bitmaps made for notification icons.
     */
    private const val SQUARE_SIZE = 256

    private fun canLoad(context: Context?): Boolean =
        context != null && !(context is Activity && (context.isFinishing || context.isDestroyed))

    private fun onMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block()
        else Handler(Looper.getMainLooper()).post(block)
    }

    /**
     * onFinished runs once the load ends, whether the image arrived or failed, so a caller can
     * hide its progress indicator.
     */
    private fun into(request: RequestBuilder<Drawable>, imageView: ImageView, onFinished: (() -> Unit)?) {
        if (onFinished == null) {
            request.into(imageView)
            return
        }
        request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                onFinished()
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                onFinished()
                return false
            }
        }).into(imageView)
    }

    fun load(context: Context?, url: String?, imageView: ImageView?, onLoaded: (() -> Unit)? = null) {
        if (imageView == null || !canLoad(context)) return
        into(Glide.with(context!!).load(url), imageView, onLoaded)
    }

    fun load(context: Context?, @DrawableRes resource: Int, imageView: ImageView?, onLoaded: (() -> Unit)? = null) {
        if (imageView == null || !canLoad(context)) return
        into(Glide.with(context!!).load(resource), imageView, onLoaded)
    }

    /**
     * Loads url cropped to a circle, for profile photos in lists.
     */
    fun loadCircle(context: Context?, url: String?, targetView: ImageView?) {
        if (targetView == null || !canLoad(context)) return
        Glide.with(context!!).load(url).circleCrop().into(targetView)
    }

    /**
     * Downloads url as a square, centre-cropped bitmap (e.g. a notification's large icon).
     * Delivers null when there is no url or the download fails.
     */
    fun getSquareBitmap(context: Context, url: String?, callback: (Bitmap?) -> Unit) {
        if (url == null) {
            onMainThread { callback(null) }
            return
        }
        val appContext = context.applicationContext
        onMainThread {
            Glide.with(appContext).asBitmap().load(url).centerCrop()
                .into(object : CustomTarget<Bitmap>(SQUARE_SIZE, SQUARE_SIZE) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        callback(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        callback(null)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    /**
     * Downloads url as a bitmap at its original size. When there is no url or the download
     * fails, an empty (transparent) bitmap is delivered so the caller's flow goes on.
     */
    fun downloadBitmap(context: Context, url: String?, callback: (Bitmap) -> Unit) {
        val empty = { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) }
        if (url == null) {
            onMainThread { callback(empty()) }
            return
        }
        val appContext = context.applicationContext
        onMainThread {
            Glide.with(appContext).asBitmap().load(url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        callback(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        callback(empty())
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }
}
