package app.favorite

/** Posted when a collage or edited photo was saved. */
class CollageResultEvent {
    /** True when the screens under the editor are to close too. */
    @JvmField var finish: Boolean = false

    /** True when the event comes back from the result screen. */
    @JvmField var fromResult: Boolean = false

    @JvmField var refresh: Boolean = false
}
