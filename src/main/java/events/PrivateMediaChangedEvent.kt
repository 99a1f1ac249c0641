package events

/** Posted when media of the private vault changed. */
class PrivateMediaChangedEvent
