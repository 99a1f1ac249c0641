/*
 * Sets a view's bottom margin from the navigation bar height found in window insets, and, when
 * dispatched as a queued event, passes a flag to an analytics listener. The host field is cast to
 * StoryHomeActivity for the inset lookup and to an event time in invoke.
 */
package app.callbacks

import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import app.util5.InsetsUtils
import dispatch.ListenerQueue
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryHomeActivity

class BottomMarginInsetListener(@JvmField val host: Any?, @JvmField val enlarge: Boolean) : ListenerQueue.Event, OnApplyWindowInsetsListener {
	override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat
	{
		val defaultIndex: Int = StoryHomeActivity.defaultIndex
		val layoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
		val oldnavBarHeight: Int = layoutParams.bottomMargin
		// Throws ClassCastException unless host is a StoryHomeActivity.
		val navBarHeight: Int = InsetsUtils.getNavigationBarHeight(insets, host as StoryHomeActivity)
		// The margin is updated when one is already set, enlarging is on, or the inset height is zero
		if (oldnavBarHeight != 0 || enlarge || navBarHeight == 0) {
			val layoutParams3 = view.getLayoutParams() as ViewGroup.MarginLayoutParams
			layoutParams3.bottomMargin = navBarHeight
			view.setLayoutParams(layoutParams3)
		}
		return insets
	}

	/**
	 * Throws ClassCastException unless obj is an AnalyticsListener.
	 */
	override fun invoke(obj: Any?) {
		(obj as AnalyticsListener).onFlagChanged(host as AnalyticsListener.EventTime?, enlarge)
	}
}
