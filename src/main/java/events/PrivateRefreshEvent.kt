package events

/** Posted when the private folder list must reload its folders. */
class PrivateRefreshEvent
