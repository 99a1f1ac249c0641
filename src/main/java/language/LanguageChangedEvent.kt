package language

/** Posted on the EventBus once the user picked a new app language, before the app restarts on it. */
class LanguageChangedEvent
