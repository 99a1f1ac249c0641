package imageedit

import com.bramerel.edit.EditorBlurFactory2
import me.selnotec.imaging.Gallery2TextManager

/**
 * The text helper's onEditingChanged, which its done button (ActionClickListener kind 17) calls
 * with whether any text is left after the empty ones went; [kind] picks what it does:
 * - 9: the manager's done: the texts are recorded as a step when there are any, the text mode
 *   closes and [panelFactory] shows the editor screen's panel again.
 */
class TextApplyAction(
    val kind: Int,
    val manager: Gallery2TextManager,
    val panelFactory: EditorBlurFactory2
) : (Boolean) -> Unit {

    override fun invoke(hasTexts: Boolean) {
        when (kind) {
            9 -> manager.onDoneClickInternal(hasTexts, panelFactory)
            else -> throw IllegalStateException("TextApplyAction: no action for kind $kind")
        }
    }
}
