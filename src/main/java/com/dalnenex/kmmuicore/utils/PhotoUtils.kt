/*
 * Encodes image bytes as Base64 text, optionally compressing them first; the list form applies the
 * same settings to every element.
 */
package com.dalnenex.kmmuicore.utils

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

@OptIn(ExperimentalEncodingApi::class)
fun List<ByteArray>.convertByteArrayListToBase64(
    compressImage: Boolean = false,
    quality: Double = 0.7
) : List<String> {
    return this.map { it.convertByteArrayToBase64(compressImage, quality) }
}

@OptIn(ExperimentalEncodingApi::class)
fun ByteArray.convertByteArrayToBase64(
    compressImage: Boolean = false,
    quality: Double = 0.7
) : String {
    // When compressImage is false, the original bytes are encoded and quality is ignored.
    val data = if (compressImage) com.dalnenex.kmmuicore.compressImage(this, quality) else this
    return Base64.encode(data)
}
