/*
 * View click extensions: click wraps a lambda in a plain listener, while clickWithTrigger stores a
 * 600 ms interval tag and installs a DebounceClickListener.
 */
package view.click

import android.view.View

fun<T : View> T.click(onClick: (T) -> Unit) {
    val safeClickListener = View.OnClickListener {
        @Suppress("UNCHECKED_CAST")
        onClick(it as T)
    }
    setOnClickListener(safeClickListener)
}

fun<T : View> T.clickWithTrigger(onClick: (T) -> Unit) {
    // 设置防抖动间隔时间，默认600毫秒
    setTag(1123461123, 600L)
    // 设置点击事件监听器
    this.setOnClickListener(DebounceClickListener(this, onClick))
}
