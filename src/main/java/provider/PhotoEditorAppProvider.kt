package provider

/**
 * What the app hands the photo editor through the application-scoped DataProvider
 * (app.ui.provider.DataProvider.provide); each editor view keeps the one it was given.
 * The editor reads nothing from it yet.
 */
interface PhotoEditorAppProvider
