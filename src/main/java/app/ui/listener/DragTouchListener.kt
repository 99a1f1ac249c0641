/*
 * Lets the user drag the floating window: ACTION_DOWN records the window position from
 * controller.windowParams and the raw touch point, and each ACTION_MOVE adds the finger's offset
 * to that start and pushes the params through controller.windowManager, so a move relies on the
 * preceding down.
 */
package app.ui.listener

import android.view.MotionEvent
import android.view.View

internal class DragTouchListener(
    val controller: app.evronex.FloatingVideoController
) : View.OnTouchListener {
    
    var startWindowX = 0
    var startWindowY = 0
    var startTouchX = 0f
    var startTouchY = 0f
    
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Every touch-down tells the interaction listener before the drag starts.
                controller.onInteractionListener?.onDragStart()
                // 记录初始位置
                controller.windowParams?.let { params ->
                    startWindowX = params.x
                    startWindowY = params.y
                }
                
                // Raw screen coordinates are used because the window moves under the finger, which
                // would shift view-relative coordinates.
                startTouchX = event.rawX
                startTouchY = event.rawY
                
                true
            }
            
            MotionEvent.ACTION_MOVE -> {
                // ACTION_MOVE：更新窗口位置
                controller.windowParams?.let { params ->
                    val deltaX = (event.rawX - startTouchX).toInt()
                    val deltaY = (event.rawY - startTouchY).toInt()
                    params.x = startWindowX + deltaX
                    params.y = startWindowY + deltaY
                    controller.windowManager.updateViewLayout(controller.rootView, params)
                }
                true
            }
            
            else -> false
        }
    }
}
