package me.selnotec.imaging.utils

/** Told when a two-state control is switched on or off. */
fun interface ToggleListener {
    fun onToggle(isOn: Boolean)
}
