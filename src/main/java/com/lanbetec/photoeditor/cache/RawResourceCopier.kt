package com.lanbetec.photoeditor.cache

import android.content.Context
import java.io.File
import java.io.FileOutputStream

object RawResourceCopier {

    fun copyRawToCache(context: Context, resourceId: Int, cacheFileName: String) {

        // An existing file is never overwritten, so a changed resource is not copied again.
        try {
            val fileCache = File(context.cacheDir, cacheFileName)
            if(fileCache.exists())
                return
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            val inputStream = context.resources.openRawResource(resourceId)
            val outputFile = File(context.cacheDir, cacheFileName)
            val outputStream = FileOutputStream(outputFile)

            val buffer = ByteArray(1024)
            var length: Int
            // Only the count read is written, so a short final chunk adds no stray bytes.
            while (inputStream.read(buffer).also { length = it } != -1) {
                outputStream.write(buffer, 0, length)
            }

            inputStream.close()
            outputStream.close()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
