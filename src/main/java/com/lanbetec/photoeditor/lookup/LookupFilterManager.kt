/*
 * Switches an editor view between an unfiltered bitmap and a lookup-filtered one. The unfiltered
 * bitmap is looked up by the view's current bitmap key in a map of weak references, and is read
 * from the view when the key is missing. The filtered bitmap comes from replaying the edit history
 * on sourceBitmap up to the current step. Both bitmaps are filled while holding the inherited
 * mutex. backupProperty holds the chosen filter until applyEditInternal or applyEdit uses it. When
 * the view is not ready, the calls reset, redo, return false or run main-thread closures instead.
 */
package com.lanbetec.photoeditor.lookup

import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanbetec.photoeditor.DetachAction
import com.lanbetec.photoeditor.cache.BitmapCache
import com.lanbetec.photoeditor.step.EditHistory
import com.lanbetec.photoeditor.step.EditType
import com.lanbetec.photoeditor.step.stepTo
import com.lanbetec.photoeditor.util.FilterUtils2
import com.lanbetec.photoeditor.view.BaseEditorView
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * noLookupCache is supplied by the caller, and its weak entries can vanish once nothing else holds
 * the bitmap.
 */
class LookupFilterManager(
	val steps: EditHistory,
	val photoEditorView: BaseEditorView,
	val cache: BitmapCache,
	val sourceBitmap: Bitmap?,
	val noLookupCache: ConcurrentHashMap<String, WeakReference<Bitmap>>
) : LookupFilterHolder() {

	/**
	 * Prefetching happens only when the view's context is a LifecycleOwner; otherwise bitmaps load
	 * on the first show or apply call.
	 */
	init {
		val block: suspend () -> Unit = {
			if (photoEditorView.isReady()) {
				getNoLookupBitmap("")
				getLookupBitmap(true)
			}
		}
		(photoEditorView.context as? LifecycleOwner)?.lifecycleScope?.launch(
			block = LookupFilterManagerRunInContinueScopeClosure(this, block)
		)

	}

	companion object {

		@JvmStatic
		suspend fun getLookupBitmapWithStep(manager: LookupFilterManager): Bitmap? {
			// Under the lock, concurrent callers build the filtered bitmap at most once; it stays
			// null when sourceBitmap is null.
			return manager.mutex.withLock {
				if (manager.filteredBitmap == null) {
					val currentStep = manager.steps.currentStep()
					if (manager.filteredBitmap == null) {
						manager.filteredBitmap = manager.sourceBitmap?.stepTo(
							currentStep,
							manager.photoEditorView.context,
							manager.steps,
							width = manager.photoEditorView.width,
							height = manager.photoEditorView.height)
					}
				}
				manager.filteredBitmap
			}

		}
	}

	override suspend fun applyEdit(): Boolean {
		if (!photoEditorView.isReady()) {
			photoEditorView.onResetView()
			return true
		}
		// With no selected filter there is nothing to compare, so it returns false without
		// touching the view.
		val oldProperty = backupProperty ?: return false

		val step = steps.currentStep()

		// A LOOKUP step copies its path and intensity into property; the !! throws if that step
		// has no lookup intensity.
		if (step.editType == EditType.LOOKUP) {
			property.lookupImagePath =
				step.getLookup()?.property?.lookupImagePath
			property.lookupIntensity = step.getLookup()?.property?.lookupIntensity!!
		}


		// If the selection differs from property, it re-applies at seek time 0 without saving;
		// otherwise it only detaches and redisplays.
		return if (!FilterUtils2.isSameLookup(oldProperty, property)) {
			applyEditInternal(
				0L,
				justSeek = true,
				save = false
			)
		} else {
			photoEditorView.handleFilterEvent(DetachAction.DetachLookup)
			photoEditorView.onBitmapReady(
				getLookupBitmap(false)
			)
			false
		}

	}

	override suspend fun refreshView() {
		if (photoEditorView.isReady()) {
			photoEditorView.handleFilterEvent(DetachAction.DetachLookup)
		} else {
			photoEditorView.onRedo()
		}
	}

	override fun createFilterProperty(filter: LookupFilter): FilterProperty {
		return if (photoEditorView.isReady()) {
			FilterProperty().apply {
				this.name = filter.name
				this.lookupImagePath = filter.lookupImagePath
				this.lookupIntensity = filter.intensity
			}
		} else {
			// Overwrites backupProperty in place, so it must already be set here.
			backupProperty!!.apply {
				this.name = filter.name
				this.lookupImagePath = filter.lookupImagePath
				this.lookupIntensity = filter.intensity
			}
		}

	}

	internal suspend fun getLookupBitmap(render: Boolean): Bitmap? {
		return withContext(Dispatchers.IO, LookupFilterManagerGetLookupBitmapClosure2(render, this))

	}

	internal suspend fun getNoLookupBitmap(tag: String): Bitmap? {
		return withContext(Dispatchers.IO, LookupFilterManagerGetNoLookupBitmapClosure2(this))

	}

	private suspend fun getNoLookupBitmapCompose(tag: String): Bitmap? {
		return withContext(Dispatchers.IO) {
			mutex.withLock {
				val key = photoEditorView.getCurrentBitmapKey()

				// A cleared reference reads as null and triggers a reload that refreshes the
				// entry.
				originalBitmap = noLookupCache[key]?.get()

				if (originalBitmap == null) {
					originalBitmap = (photoEditorView).getBitmap()
					noLookupCache[key] = WeakReference(originalBitmap)

				}
				originalBitmap
			}

		}
	}

	override suspend fun showNoOperationBitmap() {
		if (photoEditorView.isReady()) {
			val bitmap = originalBitmap ?: getNoLookupBitmap("")

			bitmap?.apply {
				photoEditorView.onFrameReady(0L, bitmap = this)
			}
		} else {
			withContext(Dispatchers.Main, LookupFilterManagerShowNoOperationBitmapInlinedWithMainClosure(this))

		}
	}

	override suspend fun showOperationBitmap() {
		if (photoEditorView.isReady()) {
			val bitmap = filteredBitmap ?: getLookupBitmap(false)

			bitmap?.apply {
				filteredBitmap = bitmap
				photoEditorView.setLookupBitmap(bitmap)
			}
		} else {
			withContext(Dispatchers.Main, LookupFilterManagerShowOperationBitmapInlinedWithMainClosure(this))
		}
	}

	override suspend fun applyFilter(
		requestRender: Boolean,
		filter: LookupFilter,
		seekTime: Long,
		save: Boolean
	): Boolean {
		// requestRender only notifies the view of the selection; otherwise it applies now with the
		// given seek time and save flag.
		return if (requestRender) {
			backupProperty = createFilterProperty(filter)
			this.photoEditorView.onFilterSelected(backupProperty!!)
			true
		} else {
			backupProperty = createFilterProperty(filter)
			applyEditInternal(seekTime, false, save)
		}

	}

	override suspend fun applyEditInternal(seekTime: Long, justSeek: Boolean, save: Boolean): Boolean {
		if (photoEditorView.isReady()) {
			// backupProperty must be set whenever the view is ready.
			val paramProperty = backupProperty!!

			return withContext(
				Dispatchers.Main,
				LookupFilterManagerApplyEditInternalClosure2(this, save, seekTime, justSeek, paramProperty)
			)
		} else {
			return false
		}

	}


}
