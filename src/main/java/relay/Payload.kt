package relay

/** A value handed on to a [Receiver] (dispatch2 TaskRunnable kind 2 delivers one). */
interface Payload
