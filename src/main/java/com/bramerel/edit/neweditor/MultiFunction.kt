/*
 * Implements a two-argument function whose behaviour is picked by the constructor index i. Index 0
 * compares two Booleans, index 1 reports a file failure to the crash reporter, indexes 2 and 3
 * only check their argument types, and any other index merges a coroutine context element.
 */
package com.bramerel.edit.neweditor

import android.net.Uri
import gallery.hidepictures.photovault.lockgallery.zl.models.DataStoreCorruptionException
import java.io.File
import kotlin.coroutines.CoroutineContext

class MultiFunction(private val i: Int) : Function2<Any, Any, Any> {
    override fun invoke(first: Any, second: Any): Any {
        return when (i) {
            0 -> {
                // Each branch casts its arguments first, so arguments of the wrong types throw
                // ClassCastException before any work is done.
                first as Boolean; second as Boolean
                first == second
            }
            1 -> {
                first as File; second as Throwable
                // runCatching swallows any failure from the reporter itself, so this branch
                // returns Unit either way.
                runCatching {
                    val crashlytics = crash.CrashReporter.getInstance()
                    val name = first.name
                    val core = crashlytics
                    core.log("datastore_file_name=" + name)
                    core.log("datastore_file_size=" + first.length().toString())
                    core.log("datastore_file_path=" + first.absolutePath)
                    // The passed throwable becomes the cause, and the file's name and size are
                    // also put into the message.
                    crashlytics.recordException(
                        DataStoreCorruptionException(
                            "KotPref DataStore file corrupted: " + first.name + " (" + first.length() + " bytes)",
                            second
                        )
                    )
                }
                Unit
            }
            2 -> {
                first as Boolean; second as Uri
                Unit
            }
            3 -> {
                first as String; second as Boolean
                Unit
            }
            else -> {
                first as CoroutineContext; second as CoroutineContext.Element
                // Merges the element into the context, copying a CopyableThreadContextElement for the child first.
                if (second is kotlinx.coroutines.CopyableThreadContextElement<*>) first + second.copyForChild() else first + second
            }
        }
    }
}
