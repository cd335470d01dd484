/*
 * Re-encodes an image as JPEG at a given quality, from 0.0 (smallest) to 1.0 (best).
 */
package com.dalnenex.kmmuicore

import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.IIOImage
import javax.imageio.ImageIO
import javax.imageio.ImageWriteParam

fun compressImage(bytes: ByteArray, quality: Double): ByteArray {
    val source = ImageIO.read(ByteArrayInputStream(bytes))
    // JPEG holds no alpha channel, so the pixels are drawn onto an opaque RGB image first.
    val image = BufferedImage(source.width, source.height, BufferedImage.TYPE_INT_RGB)
    image.createGraphics().apply { drawImage(source, 0, 0, null); dispose() }
    val writer = ImageIO.getImageWritersByFormatName("jpeg").next()
    val params = writer.defaultWriteParam.apply {
        compressionMode = ImageWriteParam.MODE_EXPLICIT
        compressionQuality = quality.toFloat()
    }
    val output = ByteArrayOutputStream()
    ImageIO.createImageOutputStream(output).use {
        writer.output = it
        writer.write(null, IIOImage(image, null, null), params)
    }
    writer.dispose()
    return output.toByteArray()
}
