package events

/** Posted when items were marked "not rubbish" in the cleaner, so that its lists update. */
class NotRubbishEvent
