package editcallback

import android.view.MotionEvent

/**
 * What the editor screen asks of its text component: touches reach it first while it is open,
 * and it frees what it holds when the screen goes.
 */
interface TextEditCallback {

    fun handleTouchDown(touchEvent: MotionEvent?)

    fun release()
}
