/*
 * Holds the process-wide App instance; app must be assigned before getApplication is read.
 */
package app.holder

import android.app.Application
import gallery.hidepictures.photovault.lockgallery.App

object AppHolder {// 保存 Application 实例
    @JvmStatic
    lateinit var app: App

    fun getApplication(): Application = app
}
