package listeners

/**
 * Set by the app in me.selnotec.imaging.GlobalAppState.colorListener; with [isHeader] the font
 * catalogue is read from the remote config first and falls back to the bundled asset list.
 */
interface ColorChangeListener {

    val isHeader: Boolean
}
