/*
 * Creates an asynchronous Handler on the main looper and wraps it as a coroutine dispatcher, held
 * in a private field.
 */
package dispatch.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import java.lang.reflect.Constructor
import java.lang.reflect.Method

object MainHandler {

    /**
     * Any Throwable, reflection failures included, leaves the dispatcher null instead of failing
     * the object's initialization.
     */
    private val handlerDispatcher: HandlerDispatcher? = try {
        Looper.getMainLooper().createHandler().asCoroutineDispatcher()
    } catch (e: Throwable) {
        null
    }

    @JvmStatic
    fun Looper.createHandler(): Handler {
        // API 28 and up call Handler.createAsync reflectively as a static method. Older versions
        // use the three-argument constructor with async set true, and fall back to a plain
        // synchronous Handler when that constructor is missing.
        if (Build.VERSION.SDK_INT >= 28) {
            val entry: Method = Handler::class.java.getDeclaredMethod(
                "createAsync", Looper::class.java
            )
            return entry.invoke(null, this) as Handler
        }
        try {
            val entry: Constructor<Handler> = Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.java
            )
            return entry.newInstance(this, null, true)
        } catch (ignored: NoSuchMethodException) {
            return Handler(this)
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null

}
