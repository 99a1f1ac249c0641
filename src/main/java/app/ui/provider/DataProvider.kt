/*
 * Hands out a PhotoEditorAppProvider, imported here under the alias OomHandler.
 */
package app.ui.provider

import provider.PhotoEditorAppProvider as OomHandler

interface DataProvider {
    fun provide(): OomHandler
}
