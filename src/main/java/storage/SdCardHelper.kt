package storage

/** The app's settings, whose sdCardPath is the SD card's root; under the name these callers import. */
typealias SdCardHelper = gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
