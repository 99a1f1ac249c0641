package events

/** Posted when a setting changed that the open screens show (sorting, columns, theme...). */
class ConfigEvent {
    /** Set by the sender: the settings changed and the screens reload what they show. */
    @JvmField
    var enabled: Boolean = false
}
