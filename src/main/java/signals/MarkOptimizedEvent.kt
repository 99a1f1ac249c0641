package signals

/** Posted (with no payload) when the collage result screen is destroyed. */
class MarkOptimizedEvent
