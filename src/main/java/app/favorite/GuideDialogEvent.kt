package app.favorite

/** Posted when a guide dialog was closed, so the screen behind it can go on. */
class GuideDialogEvent
