package app.ui3

/**
 * The zoom-in that hides a visible [ImagePickerView] ends the same way as the fade-out after a
 * pick: hide-start hook at the start, view hidden at the end. It is [AnimationEndListener] itself.
 */
typealias ZoomInAnimationListener = AnimationEndListener
