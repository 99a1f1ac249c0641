/*
 * Binds a dialog's title and description, records fetched upgrade info on a helper, and forwards
 * an input format change to a player listener, depending on which callback is called. The
 * secondary constructors drop their extra argument and keep only two values.
 */
package app.callbacks

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import app.callbacks4.PlayerListener
import app.common.ListenerSet
import app.dialog.ViewBindListener
import app.dialog.ViewHolder
import app.util5.TextViewUtils
import com.zaldadex.upgradelib.helper.UpgradeHelper
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import gallery.hidepictures.photovault.lockgallery.R
import app.functions.ResultListener
/**
 * The two fields change meaning per interface: strings for onBind, helper and listener for
 * onUpdateInfo, event info and format for invoke.
 */
class ConfigUpdateTask(@JvmField val first: Any?, @JvmField val second: Any?) : ListenerSet.Event, ViewBindListener, UpgradeHelper.UpdateInfoCallback {

	/**
	 * The reuse evaluation is discarded; only the event info and format reach invoke.
	 */
	constructor(eventTime: PlayerListener.EventInfo?, payload: Format?, evaluation: DecoderReuseEvaluation?) : this(eventTime, payload)

	/**
	 * The activity is discarded; title becomes first and summary second, which onBind shows in
	 * tv_title and tv_desc.
	 */
	constructor(activity: androidx.fragment.app.FragmentActivity?, title: String?, summary: String?) : this(title, summary)

	override fun onBind(viewFinder: ViewHolder) {
		val container = viewFinder.getView(R.id.container) as LinearLayout?
		(viewFinder.getView(R.id.iv_river) as View).setVisibility(View.VISIBLE)
		(viewFinder.getView(R.id.tv_title) as TextView).setText(first as String?)
		(viewFinder.getView(R.id.tv_desc) as TextView).setText(second as String?)
		// The description is underlined; a missing tv_desc view throws NullPointerException.
		val descView = viewFinder.getView(R.id.tv_desc) as TextView?
		TextViewUtils.setUnderline(descView!!)
	}

	/**
	 * A null configGate means no upgrade info, so the listener gets false, while loading is
	 * cleared either way.
	 */
	override fun onUpdateInfo(configGate: Any?) {
		val appUpgradeHelper = first as UpgradeHelper
		// The helper is updated before the listener runs, so the listener sees the new info and
		// loading state.
		appUpgradeHelper.updateInfo = configGate
		appUpgradeHelper.loading = false
		(second as ResultListener).invoke(configGate != null)
	}

	/**
	 * Throws ClassCastException unless obj is a PlayerListener.
	 */
	override fun invoke(obj: Any?) {
		(obj as PlayerListener).onInputFormatChanged(first as PlayerListener.EventInfo?, second as Format?)
	}
}
