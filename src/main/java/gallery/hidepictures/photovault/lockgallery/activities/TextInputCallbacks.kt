package gallery.hidepictures.photovault.lockgallery.activities

/**
 * What the text input sheets of the editor call back: [DismissCallback] when the sheet closes,
 * [CancelCallback] when the user backs out of it. The sheets keep them as plain functions.
 */
typealias DismissCallback = () -> Unit

typealias CancelCallback = () -> Unit
