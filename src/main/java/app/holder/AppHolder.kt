package app.holder

import android.app.Application
import android.content.Context
import gallery.hidepictures.photovault.lockgallery.App

object AppHolder {// 保存 Application 实例
    @Volatile
    private var current: App? = null

    /**
     * The application. App assigns it when it starts; a read before that takes the process's
     * current application, and throws IllegalStateException when the process has none yet.
     */
    var app: App
        @JvmName("appValue") get() = current ?: lookup()
        @JvmName("setAppValue") set(value) {
            current = value
        }

    private fun lookup(): App {
        val application = try {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
        } catch (e: ReflectiveOperationException) {
            null
        }
        val found = application as? App ?: throw IllegalStateException("The application is not started yet")
        current = found
        return found
    }

    val context: Context
        @JvmName("contextValue") get() = app

    fun getApplication(): Application = app

    @JvmStatic
    fun getApp(): App = app

    @JvmStatic
    fun app(): App = app

    @JvmStatic
    fun get(): App = app

    @JvmStatic
    fun self(): App = app

    @JvmStatic
    fun getContext(): Context = app

    @JvmStatic
    fun context(): Context = app
}
