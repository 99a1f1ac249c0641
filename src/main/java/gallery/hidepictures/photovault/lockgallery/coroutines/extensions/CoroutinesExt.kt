/*
 * Turns callback-based activity and dialog calls into suspend functions. Each suspend function
 * creates a cancellable continuation and wraps it in a callback object, and that callback later
 * completes the continuation through resumeSafely. A proxy-based default is also provided for
 * callback interfaces.
 */
package gallery.hidepictures.photovault.lockgallery.coroutines.extensions

import gallery.hidepictures.photovault.lockgallery.dialog.CreateNewFolderWithSDDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import java.lang.reflect.Proxy
import kotlin.reflect.KClass

/**
 * Suspends the caller and passes its continuation, wrapped in UriPairCallback, to
 * checkAndRequestPermissions along with an empty third argument; the caller gets whatever value
 * that continuation is resumed with.
 */
suspend fun BaseSimpleActivity.resolveConflicts(
    sourcePaths: ArrayList<String>,
    destinationPaths: ArrayList<String>,
) = suspendCancellableCoroutine<Pair<Boolean, android.net.Uri?>> { continuation ->
    checkAndRequestPermissions(
        sourcePaths,
        destinationPaths,
        "",
        UriPairCallback(continuation)
    )
}

/**
 * Shows CreateNewFolderWithSDDialog and stays suspended until FolderCreatedCallback resumes with
 * the resolved path and its insert flag.
 */
suspend fun BaseSimpleActivity.createNewFolderSync(
    currentDirectory: Int,
    promptRecycleBin: Boolean = false,
    directories: List<String> = ArrayList(),
) = suspendCancellableCoroutine<Pair<String, Boolean>> { coroutine ->
    CreateNewFolderWithSDDialog(
        this,
        promptRecycleBin,
        currentDirectory,
        directories,
        FolderCreatedCallback(this, coroutine)
    )
}

/**
 * Needs a CancellableContinuation; one built with plain suspendCoroutine makes this throw instead
 * of resuming.
 */
fun <T> Continuation<T>.resumeSafely(value: T) {
    if (this is CancellableContinuation) {
        // Once the continuation is cancelled or already resumed, isActive is false, so a second or
        // late callback is ignored.
        if (isActive) {
            resume(value) { _ -> }
        }
    } else {
        throw Exception("Must use suspendCancellableCoroutine instead of suspendCoroutine")
    }
}

/**
 * One handler instance is shared by every proxy that the extension below creates.
 */
val defaultCallback = NoOpInvocationHandler()

/**
 * An instance of the interface [T] whose every method does nothing (through [defaultCallback]),
 * for a class that delegates to it the callbacks it does not override.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : Any> KClass<T>.defaultCallback(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java), defaultCallback) as T
