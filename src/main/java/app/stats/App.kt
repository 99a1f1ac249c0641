package app.stats

/**
 * The application, under the name the library dialogs use; it is
 * [gallery.hidepictures.photovault.lockgallery.App] itself, so App.getInstance() is the one
 * running application.
 */
typealias App = gallery.hidepictures.photovault.lockgallery.App
