/*
 * Holds an optional scale value paired with a process flag.
 */
package photo.scale

data class ScaleState(val scale: Float?, val process: Boolean)
