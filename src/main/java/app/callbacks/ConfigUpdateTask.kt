package app.callbacks

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import app.dialog.BindCallback
import app.dialog.ViewBinder
import app.support2.ConfigGate
import app.util5.TextViewUtils
import com.zaldadex.upgradelib.helper.UpgradeHelper
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import configcache.ConfigCache
import decoder.DecoderEvaluation
import dispatch.ListenerQueue
import gallery.hidepictures.photovault.lockgallery.R
import app.functions.ResultListener
/**
 * The two fields change meaning per interface: strings for onBind, helper and listener for
 * onUpdateInfo, cache and container for then, event time and format for invoke.
 */
class ConfigUpdateTask(@JvmField val first: Any?, @JvmField val second: Any?) : ListenerQueue.Event, SuccessContinuation<Any?, Any?>, BindCallback, UpgradeHelper.UpdateInfoCallback {

	/**
	 * The evaluation is dropped; only event time and format are kept.
	 */
	constructor(eventTime: AnalyticsListener.EventTime?, payload: com.google.android.exoplayer2.F_2?, evaluation: DecoderEvaluation?) : this(eventTime, payload)

	/**
	 * The activity is dropped; title and summary become the two fields.
	 */
	constructor(activity: androidx.fragment.app.FragmentActivity?, title: String?, summary: String?) : this(title, summary)

	override fun onBind(viewFinder: ViewBinder) {
		val container = viewFinder.getView(R.id.container) as LinearLayout?
		(viewFinder.getView(R.id.iv_river) as View).setVisibility(View.VISIBLE)
		(viewFinder.getView(R.id.tv_title) as TextView).setText(first as String?)
		(viewFinder.getView(R.id.tv_desc) as TextView).setText(second as String?)
		// The description is struck through; a missing tv_desc view throws NullPointerException.
		val descView = viewFinder.getView(R.id.tv_desc) as TextView?
		TextViewUtils.setStrikeThrough(descView!!)
	}

	override fun onUpdateInfo(configGate: ConfigGate?) {
		val appUpgradeHelper = first as UpgradeHelper
		appUpgradeHelper.updateInfo = configGate
		// Loading is cleared before the listener runs; it gets true only when configGate is
		// non-null.
		appUpgradeHelper.loading = false
		(second as ResultListener).onResult(configGate != null)
	}

	override fun then(result: Any?): Task<Any?> {
		val cache = first as ConfigCache
		val container = second as com.google.firebase.remoteconfig.internal.b_2?
		synchronized(cache) {
			cache.cachedTask = Tasks.forResult(container)
		}
		// Returns a fresh completed task with the same container; a null container is allowed.
		return Tasks.forResult<Any?>(container)
	}

	override fun invoke(obj: Any?) {
		(obj as AnalyticsListener).onInputFormatChanged(first as AnalyticsListener.EventTime?, second as com.google.android.exoplayer2.F_2?)
	}
}
