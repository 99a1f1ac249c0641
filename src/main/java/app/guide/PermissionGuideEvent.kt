package app.guide

/**
 * Posted on the event bus when the user taps through the storage-permission guide; the first-install
 * flag is already cleared when it arrives.
 */
class PermissionGuideEvent
