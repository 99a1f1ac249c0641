package events

/** Posted when the photo editor has finished with a picture. */
class EditFinishEvent
