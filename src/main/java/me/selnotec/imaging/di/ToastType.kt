package me.selnotec.imaging.di

/** The messages the editor asks the app to show as a toast. */
enum class ToastType {
    SELECT_COLOR_FIRST,
    CHECK_YOUR_NETWORK,
}
