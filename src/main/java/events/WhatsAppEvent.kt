package events

/** Posted when WhatsApp media folders were found or changed. */
class WhatsAppEvent
