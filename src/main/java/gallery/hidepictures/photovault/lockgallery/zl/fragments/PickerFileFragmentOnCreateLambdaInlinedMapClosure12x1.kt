/*
 * Maps each triple from the upstream flow to Unit, pushing the three lists onto the fragment and
 * its tab pages along the way.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PickerFileFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.intent.ViewUtils

/** Hands the loaded lists to the tab fragments, then emits once everything is shown. */
class PickerFileFragmentOnCreateLambdaInlinedMapClosure12x1(
    private val upstream: Flow<Triple<List<Any>, List<Any>, List<Any>>>,
    private val fragment: PickerFileFragment
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect { triple ->
            fragment.allItems = triple.first
            fragment.tabOneItems = triple.second
            fragment.tabTwoItems = triple.third
            // The confirm button's visibility follows whichever list getCurrentList picks, and it
            // is shown only when that list has items.
            ViewUtils.setVisible(fragment.requireViewBinding().tvConfirm, fragment.getCurrentList().isNotEmpty())
            // Page 0 takes the full list, and the pages at tabIndexOne and tabIndexTwo take the
            // second and third lists, each switched into select mode.
            fragment.fragments[0].let {
                it.setModels(fragment.allItems); it.enterSelectMode()
            }
            fragment.fragments[fragment.tabIndexOne].let {
                it.setModels(fragment.tabOneItems); it.enterSelectMode()
            }
            fragment.fragments[fragment.tabIndexTwo].let {
                it.setModels(fragment.tabTwoItems); it.enterSelectMode()
            }
            ViewUtils.hide(fragment.requireViewBinding().topBar)
            // isDataLoaded is set before the emit, so downstream code sees the fragment as loaded.
            fragment.isDataLoaded = true
            collector.emit(Unit)
        }
    }
}
