package events

/** Posted when a collage result is ready; with [finish] the collage screens close. */
class CollageResultEvent {
    var finish: Boolean = false
}
