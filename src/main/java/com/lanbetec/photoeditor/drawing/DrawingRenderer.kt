package com.lanbetec.photoeditor.drawing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PorterDuff
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.withSave
import app.dispatch4.DebugDialogCallback
import app.dispatch.ContextListener
import kotlinx.coroutines.flow.MutableStateFlow
import tasks.RenderTask
import java.util.concurrent.atomic.AtomicReference

class DrawingRenderer(val context: Context) {
	val lock = Any()
	/**
	 * Started at construction; renders queued through renderHandler run on this thread.
	 */
	val renderThread = HandlerThread("DrawingRender").apply { start() }
	val renderHandler = Handler(renderThread.looper)
	private val mainHandler = Handler(Looper.getMainLooper())
	val renderingState = MutableStateFlow(false)
	var scope: ContextListener? = null
	@Volatile
	var renderSerial = 0
	@Volatile
	var renderedSerial = 0
	val actions = MutableStateFlow<List<DrawingAction>>(emptyList())
	val visibleActions = actions
	val redoActions = MutableStateFlow<List<DrawingAction>>(emptyList())
	val visibleRedoActions = redoActions
	var path = Path()
	var matrix = Matrix()
	@Volatile
	var frontBitmap: Bitmap =
		createBitmap(1, 1, Bitmap.Config.ALPHA_8)
	var frontCanvas = Canvas(frontBitmap)
	var backBitmap: Bitmap? = null
	var backCanvas: Canvas? = null

	private fun ensureBackBuffer() {
		val front = frontBitmap
		val back = backBitmap
		// The back buffer is recreated whenever it is missing, recycled, or no longer matches the
		// front buffer's size, so the swap keeps both buffers the same size.
		if (back == null || back.width != front.width || back.height != front.height || back.isRecycled) {
			backBitmap = createBitmap(front.width, front.height)
			backCanvas = Canvas(backBitmap!!)
		}
	}
	var pendingPoints = linkedSetOf<DrawingPoint>()
	// Mask 0x148 takes the defaults: alpha 255, arrow hypotenuse 50 and dash spacing 1.5.
	var brushModel = BrushModel(
		BrushStyle.STROKE_LINE, BrushConfig(
			R.color.white,
			ResourcesCompat.getColor(context.resources, R.color.white, null),
			25f, 0, 0, 0f, 0x148
		)
	)

	// Draws all actions into the back buffer on the calling thread, then swaps it with the front buffer.
	fun renderNow() {
		val startTime = System.nanoTime()
		// Drops any queued asynchronous render, since this call draws the same or newer actions.
		renderHandler.removeCallbacksAndMessages(null)
		val serial: Int
		val snapshot: List<DrawingAction>
		synchronized(lock) {
			// Each render takes a new serial under the lock; renderedSerial records which request
			// the visible frame reflects.
			renderSerial++
			serial = renderSerial
			snapshot = actions.value.toList()
		}
		// Drawing is skipped when there are actions and all are already marked rendered; only
		// the serial is updated then.
		if (snapshot.isEmpty() || !snapshot.all { it.rendered }) {
			synchronized(lock) {
				ensureBackBuffer()
			}
			checkThread()
			snapshot.size
			synchronized(lock) {
				// Clears the back buffer fully because every action in the snapshot is redrawn
				// from scratch.
				backCanvas?.drawColor(0, PorterDuff.Mode.CLEAR)
			}
			for (action in snapshot) {
				// Stops without swapping if the back canvas is gone.
				val canvas = synchronized(lock) { backCanvas } ?: return
				action.reRender = true
				val brush = action.realBrush
				canvas.withSave {
					brush.draw(this, action)
				}
			}
			// Swapping under the lock keeps frontBitmap and frontCanvas pointing at the same
			// finished buffer for readers.
			synchronized(lock) {
				val front = frontBitmap
				val back = backBitmap!!
				frontBitmap = back
				backBitmap = front
				frontCanvas = Canvas(frontBitmap)
				backCanvas = Canvas(backBitmap!!)
				renderedSerial = serial
			}
			// Marks only the snapshot's actions, which are the ones drawn.
			snapshot.forEach { it.rendered = true }
			renderingState.value = false
			val elapsedMs = (System.nanoTime() - startTime) / 1000000
			checkThread()
			return
		}
		synchronized(lock) {
			renderedSerial = serial
		}
		renderingState.value = false
		val elapsedMs = (System.nanoTime() - startTime) / 1000000
		checkThread()
		snapshot.size
	}

	fun undo() {
		if (actions.value.isNotEmpty()) {
			val undone = actions.value.last()
			actions.value = actions.value.dropLast(1)
			// An undone stroke already in the front buffer needs the rest redrawn without it.
			if (undone.rendered) actions.value.forEach { it.rendered = false }
		}
	}

	// Schedules a render of the current actions on the render thread.
	fun requestRender() {
		val serial = AtomicReference<Int?>()
		val snapshot = AtomicReference<List<DrawingAction>?>()
		synchronized(lock) {
			renderSerial++
			serial.set(renderSerial)
			snapshot.set(actions.value.toList())
			ensureBackBuffer()
		}
		renderingState.value = true
		checkThread()
		snapshot.get()!!.size
		snapshot.get()!!.joinToString(",", transform = DebugDialogCallback(1))
		// Only the latest request stays queued; older pending renders are dropped.
		renderHandler.removeCallbacksAndMessages(null)
		renderHandler.post(RenderTask(serial, 3, snapshot, this))
	}

	companion object {
		// Reads the name of the calling thread when it is not the main thread; the value is unused.
		fun checkThread() {
			val thread = Thread.currentThread()
			if (Looper.getMainLooper().thread != thread) {
				thread.name
			}
		}
	}
}
