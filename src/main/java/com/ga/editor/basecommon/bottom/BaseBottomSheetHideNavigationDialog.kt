package com.ga.editor.basecommon.bottom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.lang.reflect.ParameterizedType

/**
 * A bottom sheet whose content is the view binding named by the subclass (its static
 * inflate(LayoutInflater) is called), and which keeps the system navigation bar hidden while it is
 * shown (a swipe brings it back for a moment).
 */
open class BaseBottomSheetHideNavigationDialog<VB : Any>(context: Context) : BottomSheetDialog(context) {

    /** The context the sheet was opened from (the host activity). */
    @JvmField
    val hostContext: Context = context

    lateinit var binding: VB

    init {
        inflateBinding()?.let { (vb, root) ->
            binding = vb
            setContentView(root)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(): Pair<VB, View>? {
        var cls: Class<*>? = javaClass
        while (cls != null && cls != BaseBottomSheetHideNavigationDialog::class.java) {
            val type = cls.genericSuperclass
            if (type is ParameterizedType && type.rawType == BaseBottomSheetHideNavigationDialog::class.java) {
                val bindingClass = type.actualTypeArguments.firstOrNull() as? Class<*> ?: return null
                return try {
                    val vb = bindingClass.getMethod("inflate", LayoutInflater::class.java)
                        .invoke(null, layoutInflater) as VB
                    val root = bindingClass.getMethod("getRoot").invoke(vb) as View
                    vb to root
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            cls = cls.superclass
        }
        return null
    }

    override fun onStart() {
        super.onStart()
        hideNavigationBar()
    }

    private fun hideNavigationBar() {
        val window = window ?: return
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.navigationBars())
    }
}
