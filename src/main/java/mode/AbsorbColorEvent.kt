package mode

/**
 * A colour picked up from the image by the colour dropper: the picked [color] and the [type] of
 * the panel that asked for it (brush, text, ...). The colour panel collects these events.
 */
class AbsorbColorEvent {
    var color: Int = 0
    var type: Int = 0
}
