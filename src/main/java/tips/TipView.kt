package tips

/**
 * The guide overlay under the name MultiTaskRunnable kind 1 gives it: app.admin.HintOverlayView, the
 * one tip view with a [app.admin.HintOverlayView.dismissed] flag.
 */
typealias TipView = app.admin.HintOverlayView
