package app.rotate

/**
 * The blur-area overlay contract as the callers of this package name it; it is
 * [app.obvitia.MaskRotationListener] itself, so every overlay view serves both.
 */
typealias CropOverlay = app.obvitia.MaskRotationListener
