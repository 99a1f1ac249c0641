@file:JvmName("SplashFlows")

package gallery.hidepictures.photovault.lockgallery.ads

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/** Kotlin's `Flow.catch`, for ActivityLifecycleRecorder and SplashFullAdAttachAction: Java can't name it (`catch` is a Java keyword). */
fun <T> catchErrors(flow: Flow<T>, action: suspend FlowCollector<T>.(Throwable) -> Unit): Flow<T> = flow.catch(action)
