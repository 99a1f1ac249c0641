package gallery.hidepictures.photovault.lockgallery

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper

/**
 * The start: Robolectric creates the application that the manifest names, then this starts the
 * launcher screen, prints what each screen shows, and follows each screen that it opens, until
 * one opens no other (it waits for the user). Run it with the README's start command.
 */
@RunWith(StartRun.Host::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartRun {

    /** Android installs a default uncaught-exception handler in every process, which App wraps. */
    class Host(type: Class<*>) : RobolectricTestRunner(type) {
        init {
            if (Thread.getDefaultUncaughtExceptionHandler() == null) {
                Thread.setDefaultUncaughtExceptionHandler { _, e -> throw e }
            }
        }
    }

    @Test
    fun start() {
        // The tests run on a plain Application (robolectric.properties); this run creates App, and
        // prints where the start stops if App.onCreate throws.
        val app = try {
            RuntimeEnvironment.getApplication()
        } catch (e: Throwable) {
            println("the start stops in the application's onCreate: $e")
            e.stackTrace.firstOrNull { it.className.startsWith(App::class.java.name) }?.let { println("  at $it") }
            return
        }
        println("application: ${app.javaClass.name}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screens = 0
        while (intent != null && screens < 10) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS)
            screens++
            println("screen $screens: ${type.name}")
            printViews(activity.window.decorView, "  ")
            intent = shadowOf(activity).nextStartedActivity
        }
        println("waits for the user after $screens screen(s)")
    }

    private fun printViews(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.toString().orEmpty()
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        if (text.isNotEmpty() || id != null) {
            println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${if (text.isNotEmpty()) " \"$text\"" else ""}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), "$indent  ")
    }
}
