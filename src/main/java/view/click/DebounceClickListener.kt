/*
 * Drops taps that arrive less than a debounce interval after the previous tap. The last tap time
 * and the interval are read from tags on the wrapped view, and the time is updated on every tap,
 * whether it passed or was dropped.
 */
package view.click

import android.view.View

class DebounceClickListener<T : View>(private val view: View, private val callback: (T) -> Unit) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // With no stored time, the -601 fallback lets the first tap pass.
        val currentTime = System.currentTimeMillis()

        // 获取上一次点击时间
        val lastClickTime = if (view.getTag(1123460103) != null) {
            view.getTag(1123460103) as Long
        } else {
            -601L
        }

        // 获取设定的防抖时间间隔
        val debounceInterval = if (view.getTag(1123461123) != null) {
            view.getTag(1123461123) as Long
        } else {
            600L
        }

        // 判断是否在防抖时间间隔内
        val isDebounce = currentTime - lastClickTime >= debounceInterval

        // 更新上一次点击时间
        view.setTag(1123460103, currentTime)

        // 执行点击回调
        if (isDebounce) {
            @Suppress("UNCHECKED_CAST")
            callback(v as T)
        }
    }
}
