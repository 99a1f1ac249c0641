package com.bramerel.edit

import gallery.hidepictures.photovault.lockgallery.biz.visible

/**
 * The end step of a panel slide-in in the editor, as the sibling factories' last kinds are (EditorDispatchTask
 * kind 3, EditorBlurFactory kind 3: the panel is handed back to the user once it is in place). Kind 3 is the
 * text panel's: showTextPanel makes [EditorActivity.binding]'s textEditLayout invisible only to measure it
 * before the slide, and nothing else shows it again, so it is shown here. GUESS (only kind 3 is built).
 */
class EditorPanelAction(
    private val activity: EditorActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> activity.binding.textEditLayout.visible()
            else -> {}
        }
    }
}
