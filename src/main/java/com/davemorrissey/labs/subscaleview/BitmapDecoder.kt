package com.davemorrissey.labs.subscaleview

import android.content.Context
import android.graphics.Bitmap
import java.io.IOException

/**
 * A decoder of a whole image for SubsamplingScaleImageView, named in full: [decode] reads the
 * image at a URI string (file, content, asset or plain path). It is also a [ImageDecoder], the view's
 * decoder type, so a decoder factory can hand it to the view.
 */
interface BitmapDecoder : ImageDecoder {
    @Throws(IOException::class)
    fun decode(context: Context, uri: String): Bitmap

    @Throws(IOException::class)
    override fun a(context: Context, uri: String): Bitmap? = decode(context, uri)
}
