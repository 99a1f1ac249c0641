package app.handler

import com.ga.editor.basecommon.AppType

/**
 * The settings the shared editor and lock screens read about the app they run in: which app it is
 * (this one is GALLERY1, as the application decides at start), whether it is a debug build, a
 * debug feature switch, and whether the dark theme is on. The application may set them at start.
 */
object AppConfig {

    @JvmField
    @Volatile
    var appType: AppType = AppType.GALLERY1

    @JvmField
    @Volatile
    var debug: Boolean = false

    @JvmField
    @Volatile
    var enabled: Boolean = false

    @JvmField
    @Volatile
    var isDarkTheme: Boolean = false
}
