/*
 * Moves the floating window with the finger. On touch down it saves the window's x/y and the raw
 * screen point. On each move it sets x/y to that saved start plus the finger's offset, then pushes
 * the params through the controller's WindowManager.
 */
package app.evronex

import android.view.MotionEvent
import android.view.View

/**
 * 触摸拖动监听器：拖动时更新悬浮窗位置。
 */
internal class DragTouchListener(
    private val controller: FloatingVideoController
) : View.OnTouchListener {

    private var downRawX = 0f
    private var downRawY = 0f
    private var startParamX = 0
    private var startParamY = 0

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                controller.onInteractionListener?.onDragStart()

                controller.windowParams?.let { params ->
                    startParamX = params.x
                    startParamY = params.y
                }
                downRawX = event.rawX
                downRawY = event.rawY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                controller.windowParams?.let { params ->
                    params.x = startParamX + (event.rawX - downRawX).toInt()
                    params.y = startParamY + (event.rawY - downRawY).toInt()

                    controller.windowManager.updateViewLayout(controller.rootView, params)
                }
                return true
            }
        }
        // Up, cancel and any other action fall through to false.
        return false
    }
}
