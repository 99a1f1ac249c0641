package gallery.hidepictures.photovault.lockgallery.biz.clean

import androidx.fragment.app.FragmentActivity
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ads.SplashAdCloseCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.intent.ViewUtils

// type 0: media for the clean select screen; any other type: splash ad flow
class CleanSelectMediaFlow(
    private val upstream: Flow<Any?>,
    private val activity: FragmentActivity,
    private val type: Int
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (type) {
            0 -> upstream.collect(CleanSelectMediaCollector(collector, activity as CleanSelectActivity))
            else -> upstream.collect(SplashAdCloseCollector(collector, activity))
        }
    }
}

// Shows the loaded media in the content fragment, then passes the result on
private class CleanSelectMediaCollector(
    private val downstream: FlowCollector<Any?>,
    private val activity: CleanSelectActivity
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val list = value as List<*>
        // The loader is hidden first, so an absent content fragment still leaves the screen
        // without a spinner.
        ViewUtils.setVisible(activity.requireViewBinding().loadingView, false)
        val fragment = activity.contentFragment
        if (fragment != null) {
            fragment.setModels(list as List<Any>)
        }
        // The launch-counter clean type selects by section (as GotMediaFlowCollector); any other
        // type selects everything.
        if (activity.cleanType != App.launchCounter) {
            activity.contentFragment?.mediaAdapter?.selectAll()
        } else {
            activity.contentFragment?.mediaAdapter?.selectFilesBySection()
        }
        // Select mode is turned on after the selection is applied, so its count listeners see the
        // selected state (setSelectMode waits for the view when it is not ready yet).
        activity.contentFragment?.setSelectMode(true)
        // A null is emitted when the fragment is gone, so downstream still gets one value for each
        // list.
        downstream.emit(activity.contentFragment?.updateSelectState(null))
    }
}
