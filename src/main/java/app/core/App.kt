package app.core

/** The application class, under the name these dialogs import. */
typealias App = gallery.hidepictures.photovault.lockgallery.App
