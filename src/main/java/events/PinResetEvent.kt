package events

/** Posted when the PIN has been reset. */
class PinResetEvent
