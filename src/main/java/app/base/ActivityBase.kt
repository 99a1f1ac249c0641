package app.base

/**
 * The base of the app's screens: an activity with a support action bar. Screens and helpers
 * that only need the action bar and the window take any AppCompatActivity under this name.
 */
typealias ActivityBase = androidx.appcompat.app.AppCompatActivity
