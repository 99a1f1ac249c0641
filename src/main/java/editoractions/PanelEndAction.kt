package editoractions

/**
 * The end step CollageActivity.showMenu hands to EditorPanelAnimator2.showPanel: the one thunk of
 * kind 6 on CollageActivity, [app.dispatch.ConfigThunk] kind 6 (hides the loading overlay), which
 * nothing else constructs. Same (target, kind) constructor, so the caller keeps its form.
 */
typealias PanelEndAction = app.dispatch.ConfigThunk
