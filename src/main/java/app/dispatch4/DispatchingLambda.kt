package app.dispatch4

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.S_2
import app.gallery.model.FolderItem
import app.media.query.DirectoryDaoImpl
import app.media.query.MediaDaoImpl
import resources.Strings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.moloco.sdk.internal.MolocoLogger
import com.bramerel.edit.neweditor.adjust.ClickDispatcher
import com.bramerel.edit.neweditor.crop.AspectRatioFragment
import com.bramerel.edit.neweditor.crop.CropRatio as CropOption
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageReplaceView
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectViewModel
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemCropBinding
import gallery.hidepictures.photovault.lockgallery.ui.activities.PhotoVideoActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import t2.*
import androidx.sqlite.SQLiteStatement as d_2
import androidx.sqlite.SQLiteConnection as b_2

/**
 * Single-argument callback that runs one of several behaviours, selected by [kind],
 * using the captured [receiver] and [payload].
 */
class DispatchingLambda(
    val kind: Int,
    val receiver: Any?,
    val payload: Any?,
) : (Any?) -> Any? {
    /**
     * Casts are unchecked. A kind paired with the wrong receiver, payload or argument type throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
    val entities = payload as List<Nothing>
    val store = receiver as ImageStoryDao
    store.__insertAdapterOfImageStory.insert(p1 as t2.b_2, entities)
}
        1 -> {
    val itemPayload = payload as FolderItem
    val store = receiver as DirectoryDaoImpl
    
    store.insertAdapter.insert((p1 as t2.b_2), (itemPayload as FolderItem))
    
    Unit
}
        2 -> {
    val bindValues = payload
    val query = receiver
    
    val bindIterator = (bindValues as java.util.ArrayList<*>).iterator()
    val connection = p1 as t2.b_2
    val statement = connection.g1((query as String))
    
    try {
        // Bind positions start at 1 and follow list order. Every value must be a String.
        var position = 1
        while (bindIterator.hasNext()) {
            statement.L(position++, bindIterator.next() as String)
        }
        statement.e1()
    } finally {
        statement.close()
    }
    
    Unit
}
        3 -> {
    val medium = payload as Medium
    val store = receiver as MediaDaoImpl
    
    val connection = p1 as t2.b_2
    val mediaEntity = medium as Medium
    
    store.insertAdapter.insert(connection, mediaEntity)
    
    Unit
}
        4 -> {
    val adData = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.e_2
    val composeFactory = receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.B_2
    
    composeFactory.invoke((p1 as Context), adData) as View
}
        5 -> {
    val progress = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.i_2
    val renderer = receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.e_2
    val flowState = payload as S_2
    var displayTime: Pair<Int, Int>
    when (progress) {
        
        is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.i_2.a_2 -> {
            // Current and total are the same here, so the computed ratio is always 100.
            val currentPosition = progress.a.toInt()
            displayTime = Pair(currentPosition, currentPosition)
        }
        
        is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.i_2.c_2 -> displayTime = Pair(progress.a.toInt(), progress.b.toInt())
        is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.i_2.d_2 -> displayTime = Pair(0, progress.a.toInt())
        // This state is only recorded; no tracking, timer or skip-button update runs for it.
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.i_2.b_2 -> {
            flowState.value = progress
            return Unit
        }
    }
    val (currentPosition, totalDuration) = displayTime
    val trackingEnabled = progress is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.i_2.a_2
    // d_2 carries only a total, so it skips the tracking block.
    val isSeeking = progress !is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.i_2.d_2
    renderer.A = currentPosition
    if (!renderer.z && isSeeking) {
        // Position as a percentage of the total, e.g. 3000 of 12000 gives 25.0.
        val trackingRatio = currentPosition.toDouble() / totalDuration.toDouble() * 100.0
                    val trackingItems = renderer.x.n
                    val trackingIndex = renderer.x.o
                    // Only the leading run of entries at or below the current percentage is sent.
                    // Advancing the index by that count keeps each entry from being sent again on
                    // later ticks.
                    val trackingUrls = trackingItems.subList(trackingIndex, trackingItems.size).takeWhile { url ->
                        url.b <= trackingRatio
                    }.map { it.a }
                    (renderer.x.k as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.o_2).a(trackingUrls, null, currentPosition, renderer.j)
                    renderer.x.o += trackingUrls.size
                    val elapsedItems = renderer.x.l
                    val elapsedIndex = renderer.x.m
                    // Same pattern as above, but thresholds are compared with the raw position
                    // rather than a percentage.
                    val elapsedUrls = elapsedItems.subList(elapsedIndex, elapsedItems.size).takeWhile { url ->
                        url.b <= currentPosition
                    }.map { it.a }
                    (renderer.x.k as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.o_2).a(elapsedUrls, null, currentPosition, renderer.j)
                    renderer.x.m += elapsedUrls.size
    }
    if (trackingEnabled) {
        if (!renderer.z) {
                    renderer.j(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.d_2.b_2)
                    val trackingUrl = renderer.a.e
                    if (trackingUrl != null) renderer.f.b(trackingUrl)
                    if (renderer.c) renderer.k(false, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2.a)
        }
        // z is cleared on every a_2 tick, so the one-time calls above run only while it was still
        // set.
        renderer.z = false
    }
    val progressRatio = currentPosition.toDouble() / totalDuration.toDouble() * 100.0
                renderer.y.run {
                    fun startTimer(offset: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.t_2) {
                        // The timer starts only while d is null, so repeated progress ticks never
                        // restart it.
                        if (d == null) {
                            MolocoLogger.info("LinearGoNextActionImpl", "Starting timer")
                            // seconds until the offset is reached
                            val timerSeconds = when (offset) {
                                is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.t_2.a_2 -> {
                                    MolocoLogger.info("LinearGoNextActionImpl", "Offset Percents detected")
                                    ((((offset.a.toInt() - progressRatio.toInt()).coerceAtLeast(0) * totalDuration) / 100.0) / 1000).coerceAtLeast(0.0).toUInt().toLong()
                                }
                                is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.t_2.b_2 -> {
                                    MolocoLogger.info("LinearGoNextActionImpl", "Offset Millis detected")
                                    // Integer division truncates, so 2500 ms becomes 2 seconds.
                                    offset.a / 1000
                                }
                            }
                            a(timerSeconds)
                        }
                    }
                    // Reaching the end wins over any offset. With no offset configured, the state
                    // is set directly and no timer starts.
                    if (currentPosition >= totalDuration) {
                        f.value = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.d_2.a_2.a_3
                    } else {
                        val offset = a
                        if (offset == null) {
                            f.value = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.d_2.a_2.c_2
                        } else {
                            startTimer(offset)
                        }
                    }
                }
                var showSkipButton = false
                renderer.a.g?.run {
                        val startTimeMillis = when (val specSkipOffset = h) {
                            is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.t_2.a_2 -> totalDuration / 100 * specSkipOffset.a // percent of total duration
                            is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.t_2.b_2 -> specSkipOffset.a.toInt()
                            else -> 0
                        }.coerceIn(0..totalDuration)
                        val delayMillis = g
                        // Without a delay the button stays visible from the start time on. With
                        // one, it shows only inside the inclusive window, e.g. start 5000 and
                        // delay 3000 give 5000..8000.
                        showSkipButton = if (delayMillis == null) {
                            currentPosition >= startTimeMillis
                        } else {
                            currentPosition in (startTimeMillis..startTimeMillis + delayMillis)
                        }
                        renderer.t.value = showSkipButton
                    }
            // The state is published last, after tracking, timer and skip-button updates.
            flowState.value = progress
            Unit
}
        6 -> {
    val target = p1 as app.list.ItemAdapter.AdapterBinding
    val cropRatioItem = target.model as CropOption
    
    val cropBinding = target.getBinding() as EditorItemCropBinding
    // Translation and alpha are reset so the item always shows at rest, whatever state this view
    // had before.
    target.itemView.translationX = 0f
    target.itemView.alpha = 1f
    cropBinding.title.text = Strings.text(cropRatioItem.titleRes)
    
    val ratioIcon = Strings.getDrawable(cropRatioItem.iconRes)
    val iconView = cropBinding.icon
    
    iconView.setImageDrawable(ratioIcon)
    
    // Title text and icon tint always get the same colour, chosen by the dirty flag.
    if (cropRatioItem.dirty) {
        cropBinding.title.setTextColor(Strings.getColor(2131099832))
        iconView.drawable.setTint(Strings.getColor(2131099832))
    } else {
        cropBinding.title.setTextColor(Strings.getColor(2131100305))
        iconView.drawable.setTint(Strings.getColor(2131100305))
    }
    
    val aspectRatioFragment = receiver as AspectRatioFragment
    val clickDispatcher = ClickDispatcher(aspectRatioFragment, cropRatioItem, (payload as app.list.ItemAdapter), target) as View.OnClickListener
    
    cropBinding.root.setOnClickListener(clickDispatcher)
    
    Unit
}
        7 -> {
    val hideAction = payload as ImgSelectViewModel
    val replaceView = receiver as CollageReplaceView
    
    p1 as ImageView
    
    val sheetBehavior = replaceView.bottomSheetBehavior
    // Collapsing happens only when a behaviour is attached. The collage list is hidden either way.
    if (sheetBehavior != null) {
        sheetBehavior.E(BottomSheetBehavior.STATE_COLLAPSED)
    }
    
    hideAction.hideCollageList()
    
    Unit
}
        else -> {
    val intent = payload as Bundle?
    val activity = receiver as PhotoVideoActivity
    
    val flag = p1 as Boolean
    val photoVideoActivity = activity as PhotoVideoActivity
    
    // True handles the intent now and clears the pending flag. False only marks it for later
    // handling.
    if (flag) {
        photoVideoActivity.needsIntentHandling = false
        photoVideoActivity.handleIntent(intent)
    } else {
        photoVideoActivity.needsIntentHandling = true
    }
    
    Unit
}
}
}
