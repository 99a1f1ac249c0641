package events

/** Posted when the "not rubbish" marks changed, so that the clean results reload. */
class EventNotRubbish
