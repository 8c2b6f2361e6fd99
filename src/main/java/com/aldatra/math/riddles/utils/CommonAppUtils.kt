/*
 * Decodes a drawable resource on the IO dispatcher and, when isFlip is set, flattens it onto a
 * white canvas. It then writes the image as a JPEG into an "images" folder in the app cache and
 * returns a FileProvider content URI for that file. The ApplicationHelper receiver supplies the
 * application used for the cache directory, the resources and the URI lookup.
 */
package com.aldatra.math.riddles.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.core.content.FileProvider
import helpers.ApplicationHelper
import logging.AdsLogger
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CommonAppUtils {

    /**
     * Every call with the same fileName writes to the same cache file, replacing what was there. A
     * failure while decoding, drawing or writing is logged through AdsLogger rather than thrown.
     */
    suspend fun ApplicationHelper.saveImageToCacheAndGetUri(
        @DrawableRes drawableId: Int,
        isFlip: Boolean = true,
        fileName: String = "my_dragon.jpg"
    ): Uri {
        return withContext(Dispatchers.IO) {
            val cachePath = File(application.cacheDir, "images")
            var fos: FileOutputStream? = null

            try {
                // FileOutputStream does not create parent directories, so the folder must exist
                // first; mkdirs simply returns false when it is already there.
                cachePath.mkdirs()
                val filePath = cachePath.toString() + "/" + fileName
                fos = FileOutputStream(filePath)

                var bitmap = BitmapFactory.decodeResource(
                    application.resources,
                    drawableId
                )

                // 1. Create a new Bitmap with WHITE background
                if (isFlip) {
                    // JPEG stores no alpha channel, so the drawable is first drawn over an opaque
                    // white fill of the same size. The config falls back to ARGB_8888 when the
                    // decoded bitmap reports none.
                    val bitmapWithWhiteBackground =
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmapWithWhiteBackground)

                    // 2. Fill the canvas with white color
                    canvas.drawColor(Color.WHITE)

                    // 3. Draw your transparent image on top!!!
                    canvas.drawBitmap(bitmap, 0f, 0f, null)

                    bitmap = bitmapWithWhiteBackground
                }

                // Compress the bitmap as JPEG into the cache file
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)

            } catch (e: Throwable) {
                AdsLogger.log("Error creating image in cache: ${e.message}", e)
            } finally {
                // Closing in finally releases the stream whether compression succeeded or threw.
                fos?.close()
            }

            // This is the same path as filePath, rebuilt as a File, and the authority string must
            // match the FileProvider declared for the app.
            val imagePath = File(cachePath, fileName)
            FileProvider.getUriForFile(
                application,
                "com.aldatra.math.riddles.fileprovider",
                imagePath
            )
        }
    }
}
