package events

/** Posted when the clean flow is finished; the clean overview screen closes. */
class CleanFinishEvent
