package events

/** Posted when the private folder list must leave selection mode and reload its folders. */
class PrivateListResetEvent
