/*
 * An immutable value that pairs an optional scale factor with a process flag.
 */
package ui.scale

data class ScaleState(val scale: Float?, val process : Boolean){}
