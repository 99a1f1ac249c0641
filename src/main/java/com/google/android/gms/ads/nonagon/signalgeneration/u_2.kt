package com.google.android.gms.ads.nonagon.signalgeneration

import android.content.Context
import android.util.Log
import java.io.File

/**
 * Loads a native library of the app by its short name ("matting-jni" loads libmatting-jni.so):
 * first through the system loader, then, if that fails, from the app's native library folder by
 * full path. [c] writes a loading step to the log.
 */
class u_2 {

    /** Loads [library] for [context]'s app; throws UnsatisfiedLinkError when it cannot. */
    fun b(context: Context, library: String) {
        try {
            System.loadLibrary(library)
            c("Loaded %s through the system loader", library)
            return
        } catch (e: UnsatisfiedLinkError) {
            c("System loader failed for %s: %s", library, e.message)
        }
        val dir = context.applicationInfo?.nativeLibraryDir
            ?: throw UnsatisfiedLinkError("No native library folder for $library")
        val file = File(dir, System.mapLibraryName(library))
        if (!file.exists()) {
            throw UnsatisfiedLinkError("Library not found: ${file.absolutePath}")
        }
        System.load(file.absolutePath)
        c("Loaded %s from %s", library, file.absolutePath)
    }

    companion object {
        private const val TAG = "LibraryLoader"

        @JvmStatic
        fun c(format: String, vararg args: Any?) {
            Log.d(TAG, String.format(format, *args))
        }
    }
}
