package util

import provider.PhotoEditorAppProvider

/**
 * The app's [PhotoEditorAppProvider]: SingletonComponent.provide makes a new one for each editor
 * view that asks.
 */
class AppUtilsHelper : PhotoEditorAppProvider
