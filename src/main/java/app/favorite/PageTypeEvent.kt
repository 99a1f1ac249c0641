package app.favorite

/** Posted when the page behind a flow is to reload ([refresh]) or close ([closePage]). */
class PageTypeEvent {
    @JvmField var refresh: Boolean = false
    @JvmField var closePage: Boolean = false
}
