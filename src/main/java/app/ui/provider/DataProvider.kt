package app.ui.provider

import app.util.OomHandler

/**
 * Supplies an OomHandler on demand through provide.
 */
interface DataProvider {
    fun provide(): OomHandler
}
