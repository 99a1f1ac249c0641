package controller

/** Follows an animated value (e.g. an alpha from 0 to 1) on each animation frame. */
interface ViewHolderController {
    fun onValueChanged(value: Float)
}
