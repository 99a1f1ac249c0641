package me.selnotec.imaging

import com.bramerel.edit.EditorFilterFactory

/**
 * The text helper's onFinished: once the texts of a session are cleared, the bottom sheet goes
 * down and the editor screen shows its panel again through [panelFactory].
 */
class TextFilterAction(
    val manager: Gallery2TextManager,
    val panelFactory: EditorFilterFactory
) : () -> Unit {

    override fun invoke() {
        manager.textEditHelper?.setBottomSheetState(4)
        panelFactory.invoke()
    }
}
