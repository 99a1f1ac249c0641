package me.selnotec.imaging.di

/** Where the editor asks the app to show a toast. */
enum class ToastLocation {
    BOTTOM_Y,
}
