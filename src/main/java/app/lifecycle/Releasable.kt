package app.lifecycle

/**
 * Something that holds resources until its owner's scope ends; [release] lets them go.
 */
interface Releasable {
    fun release()
}
