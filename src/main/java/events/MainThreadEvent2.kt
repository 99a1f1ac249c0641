package events

/** Posted when the debug "restart" switch changes: with [enabled] the debug screen restarts. */
class MainThreadEvent2(val enabled: Boolean)
