package app.ui3

import android.view.View

/**
 * Added by [ImagePickerView.setItems]: once the list has laid out with the new items, the picker
 * (kept INVISIBLE until then) becomes visible and its show-start hook runs.
 *
 * A new listener is added on every setItems call and removes itself after its first layout, so
 * later layouts do not run the hook again.
 */
class StoragePaths(private val view: ImagePickerView) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        v?.removeOnLayoutChangeListener(this)
        view.visibility = View.VISIBLE
        view.showAnimStart.invoke()
    }
}
