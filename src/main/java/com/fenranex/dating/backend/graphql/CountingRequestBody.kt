package com.fenranex.dating.backend.graphql

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

/**
 * Wraps a request body and reports, while it is written, how many of its bytes have gone out.
 */
class CountingRequestBody(
    private val delegate: RequestBody,
    private val listener: Listener
) : RequestBody() {

    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    override fun writeTo(sink: BufferedSink) {
        // The length is taken once per write; a multipart body computes it by serialising its
        // parts.
        val countingSink = CountingSink(sink, contentLength()).buffer()
        delegate.writeTo(countingSink)
        countingSink.flush()
    }

    private inner class CountingSink(delegate: Sink, private val contentLength: Long) : ForwardingSink(delegate) {
        private var bytesWritten = 0L

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            listener.onRequestProgress(bytesWritten, contentLength)
        }
    }

    interface Listener {
        fun onRequestProgress(bytesRead: Long, contentLength: Long)
    }
}
