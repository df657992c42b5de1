/*
 * Turns byte counts from a CountingRequestBody.Listener into optional callbacks carrying an
 * UploadProgressListener with a percent and Status. Callers hand getProgressListener() to the
 * counting body, which then drives onRequestProgress.
 */
package com.fenranex.dating.backend.lib.graphql.upload

import com.fenranex.dating.backend.graphql.CountingRequestBody

class UploadProgress(uploadProgress: ((UploadProgressListener) -> Unit)?) {

    private val progressCallback: ((UploadProgressListener) -> Unit)? = uploadProgress

    private val progressListener = object : CountingRequestBody.Listener {
        override fun onRequestProgress(bytesRead: Long, contentLength: Long) {
            // Reaching or passing the length reports Done at 100. A zero length with zero bytes
            // read, or any negative length, also lands here.
            if (bytesRead >= contentLength) {
                progressCallback?.invoke(
                    UploadProgressListener(
                        100,
                        Status.Done
                    )
                )
            } else {
                // Guards the division. For example, 512 of 2048 bytes gives 0.25 * 100 = 25, which
                // is reported as Uploading.
                if (contentLength > 0) {
                    val percentage = ((bytesRead.toDouble() / contentLength) * 100).toInt()
                    if (percentage < 100) {
                        progressCallback?.invoke(
                            UploadProgressListener(
                                percentage,
                                Status.Uploading
                            )
                        )
                    } else {
                        progressCallback?.invoke(
                            UploadProgressListener(
                                percentage,
                                Status.Done
                            )
                        )
                    }
                }
            }
        }
    }

    fun getProgressListener() = progressListener

}
