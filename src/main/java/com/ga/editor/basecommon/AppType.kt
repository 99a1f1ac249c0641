package com.ga.editor.basecommon

/**
 * Which app the shared editor code runs in; the screens differ in small points of layout and
 * behaviour between them.
 */
enum class AppType {
    GALLERY,
    GALLERY1,
    GALLERY2;

    /** The app's flavour name, as the build names it ("gallery1"). */
    val appName: String
        get() = name.lowercase()
}
