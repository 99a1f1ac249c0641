/*
 * Suspending step on DCScanActivity that turns the scan screen into the result screen. It first
 * suspends until the progress step sends on progressChannel, so it must run alongside that step.
 * It then swaps the scan animation for the done animations and texts, and logs how long the scan
 * seemed to take. Next it enables selection on every JunkCategory, reorders the groups, and shows
 * either the list or the empty layout. Last, it expands each collapsed group that has children
 * using targeted adapter notifications, and refreshes the clean button.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import app.editor.callbacks.DispatchingClickListener
import logging.Logger2
import utils.DensityUtils
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show
import app.sizeselect.JunkCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.dispatch3.AppUtils
import np.NPFog
import app.stats.AppSession
import app.deferred.MediaDatabase
import app.callbacks.Analytics
import ads.loader.AdHelper

internal class DCScanActivityShowLastDataClosure(private val activity: DCScanActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(activity) {
            // Waits for the progress step's signal (it sends 1 once it reaches 600).
            progressChannel.receive()
            // The channel is cancelled after one value, so any later send on it fails.
            progressChannel.cancel(null)

            delay(500L)
            hasJunkSelected = true

            binding.scanAnimation.apply {
                hide(this)
                cancelAnimation()
            }
            binding.doneAnimation.apply {
                show(this)
                playAnimation()
            }
            binding.doneBgAnimation.apply {
                show(this)
                playAnimation()
            }
            binding.titleText.setText(getString(NPFog.d(2126240986)))
            binding.subtitleText.setText(getString(NPFog.d(2126240991)))

            // The ripple "clean" button takes its active state, as DCScanActivity sets it when a scan ends.
            binding.cleanButton.applyState(true)
            binding.cleanButton.isEnabled = true
            AppSession.getInstance()
            AdHelper.logSimpleEvent(AppSession.getInstance(), "deep_clean", "action", "deep_scan_finish_show")
            AppUtils.logMessage("SendGA: deep_clean -> deep_scan_finish_show")
            // The perceived duration runs from scanStartMillis to now and includes the 500 ms
            // delay. For example, 3200 ms is also logged as 3.2 seconds.
            val currentTimeMillis: Long = System.currentTimeMillis()
            val elapsedMillis: Long = currentTimeMillis - scanStartMillis
            Logger2.log(
                Analytics.newBuilder(
                    currentTimeMillis,
                    "197DeepClean: 扫描页面-用户感知的耗时，当前时间：",
                    ", 扫描耗时："
                ).append(elapsedMillis).append(" ms, (即")
                    .append(elapsedMillis.toFloat() / 1000.0f).append(" 秒)")
                    .toString()
            )
            // Selection is enabled on every category before the next loop computes the select
            // states.
            mAdapter.expanded = true
            val expandableList = mAdapter.expandableList
            val iterator = (expandableList.mGroups as ArrayList<JunkCategory>).iterator()
            while (iterator.hasNext()) {
                iterator.next().selectionEnabled = true
            }
            val iterator2 = (expandableList.mGroups as ArrayList<JunkCategory>).iterator()
            while (iterator2.hasNext()) {
                val folderDef = iterator2.next()
                // An enabled (data-source) category gets state 1 directly, and only the others
                // recompute theirs through updateState().
                if (folderDef.enabled) {
                    folderDef.mSelectState = 1
                } else {
                    folderDef.updateState()
                }
            }
            if ((mAdapter.expandableList.mGroups as ArrayList<JunkCategory>).size > 1) {
                (mAdapter.expandableList.mGroups as ArrayList<JunkCategory>).sortWith(GroupEmptyComparator())
            }
            // An enabled (data-source) group that ends up first is moved to the second slot.
            if ((mAdapter.expandableList.mGroups as ArrayList<JunkCategory>).size > 1 && (mAdapter.expandableList.mGroups as ArrayList<JunkCategory>).first().enabled) {
                (mAdapter.expandableList.mGroups as ArrayList<JunkCategory>).add(1, (mAdapter.expandableList.mGroups as ArrayList<JunkCategory>).removeAt(0))
            }
            show(binding.resultLayout)
            binding.cleanButton.isEnabled = true
            binding.titleText.isEnabled = true // enabled with the button, as DCScanActivity does
            // A foundSize of zero or less shows the empty layout and sets up its toolbar. The list
            // is still refreshed and expanded below.
            if (foundSize <= 0L) {
                hide(binding.listLayout)
                show(binding.emptyLayout)
                val instance = MediaDatabase.getInstance(this)
                if (instance.isNightMode) { // GUESS: the "alternate style" read as the night theme's picture
                    binding.emptyImage.setImageResource(2131231691)
                } else {
                    binding.emptyImage.setImageResource(2131231690)
                }
                val view = binding.statusBarView
                val top = DensityUtils.getStatusBarHeight(this)
                // Top padding equals the status-bar height, so the empty screen's content starts
                // below the status bar.
                view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
                setSupportActionBar(binding.toolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setDisplayShowTitleEnabled(false)
                supportActionBar?.setTitle("")
                binding.toolbar.setNavigationOnClickListener(
                    DispatchingClickListener(
                        this,
                        2
                    )
                )
            }
            // A full refresh comes first, followed by a 50 ms pause, before the item-level
            // notifications below.
            mAdapter.notifyDataSetChanged()
            delay(50L)
            val adapter = mAdapter
            val expandableList2 = adapter.expandableList
            val groups = expandableList2.mGroups as ArrayList<JunkCategory>
            val size3 = groups.size
            // Expand every collapsed group that has children.
            for (i in 0..<size3) {
                if (!groups[i].isExpanded
                    && groups[i].children.size > 0
                ) {
                    val group = expandableList2.getGroup(i)
                    val expanded = group.isExpanded

                    // A group's adapter position counts one row for each earlier group, plus that
                    // group's children when it is expanded. For example, group 0 collapsed and
                    // group 1 expanded with 3 children puts group 2 at 1 + 4 = 5.
                    var adapterPosition = 0
                    for (j in 0..<i) {
                        val parentGroup = groups[j]
                        adapterPosition += (if (parentGroup.isExpanded) (parentGroup.childCount() + 1) else 1)
                    }
                    val list = group.children
                    if (expanded) {
                        // Collapsing clears bit 0 of flags, refreshes the header at
                        // adapterPosition, and removes the child rows that start one row below it.
                        group.flags = (group.flags and 1.inv())
                        val i2 = adapterPosition + 1
                        val size5 = list.size
                        adapter.notifyItemChanged(adapterPosition)
                        if (size5 > 0) {
                            adapter.notifyItemRangeRemoved(i2, size5)
                        }
                    } else {
                        // Expanding sets bit 0 and inserts the children right after the header.
                        // For example, a header at 5 with 3 children inserts rows 6 to 8.
                        group.flags = group.flags or 1
                        val i3 = adapterPosition + 1
                        val size6 = list.size
                        adapter.notifyItemChanged(adapterPosition)
                        if (size6 > 0) {
                            adapter.notifyItemRangeInserted(i3, size6)
                        }
                    }
                }
            }
            // This is called last, so the button reflects the select states set above.
            updateCleanButton()
        }
    }
}
