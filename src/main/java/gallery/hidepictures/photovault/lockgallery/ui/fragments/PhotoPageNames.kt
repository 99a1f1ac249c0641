package gallery.hidepictures.photovault.lockgallery.ui.fragments

import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoDecoderFactory
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoImageEventListener

// The zoomable photo page's helpers under the names DispatchRunnable2 kind 12 imports (TaskRunner kind 12,
// the same set-up, names them PhotoDecoderFactory and PhotoImageEventListener).

/** The page's whole-image decoder factory. */
typealias RotatedDecoderFactory = PhotoDecoderFactory

/** The page's zoomable-view event listener. */
typealias ImageEventListener = PhotoImageEventListener
