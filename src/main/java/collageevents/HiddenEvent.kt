package collageevents

/**
 * Sticky EventBus event that closes the collage screen (CollageActivity finishes on it and removes
 * it again when destroyed). It carries nothing.
 */
class HiddenEvent
