package gallery.hidepictures.photovault.lockgallery.debug

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment as DebugFeatureFragment
import gallery.hidepictures.photovault.lockgallery.zl.debug.clearPersonData
import gallery.hidepictures.photovault.lockgallery.zl.debug.clearStoryData
import kotlinx.coroutines.CoroutineScope

/*
 * The work behind the tag input dialogs of the feature debug page. The single input retags a tag
 * as a person; the pair input retags the first tag with both tags. Either way the stories are
 * cleared so they are rebuilt from the new tags, and a toast confirms it. Callers run these off
 * the main thread.
 */

/** Retags [inputText] as a person and clears the stories. */
internal suspend fun applyInputText(fragment: DebugFeatureFragment, inputText: String) {
    clearPersonData(fragment, inputText)
}

/** Retags [inputText1] with both tags and clears the stories. */
internal suspend fun applyInputPair(fragment: DebugFeatureFragment, inputText1: String, inputText2: String) {
    clearStoryData(fragment, inputText1, inputText2)
}

/** The coroutine body of the single-input dialog: [applyInputText] for [inputText]. */
internal fun initViewSingleTask(fragment: DebugFeatureFragment, inputText: String): suspend CoroutineScope.() -> Unit =
    { applyInputText(fragment, inputText) }

/** The coroutine body of the pair-input dialog: [applyInputPair] for the two tags. */
internal fun initViewPairTask(
    fragment: DebugFeatureFragment,
    inputText1: String,
    inputText2: String,
): suspend CoroutineScope.() -> Unit = { applyInputPair(fragment, inputText1, inputText2) }
