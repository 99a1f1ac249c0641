package me.selnotec.imaging.utils

/** Gets one value when it is ready, such as the colour picked from the picture (null for none). */
fun interface ValueCallback<T> {
    fun onValue(value: T?)
}
