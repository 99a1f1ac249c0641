package messages

/** Posted when the user presses Back on the storage-permission guide screen without granting it. */
class GuideBackEvent
