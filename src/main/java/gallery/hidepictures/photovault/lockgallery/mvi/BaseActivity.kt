/*
 * Gives each screen activity a view binding, its content view and system-inset padding, all set up
 * in onCreate. The binding comes from provideViewBinding when that returns one. Otherwise it comes
 * from calling the static inflate(LayoutInflater) of type argument B through reflection. bindViews
 * and then initViews run after setContentView, so subclasses can read viewBinding in both. The
 * padding listener is installed only when shouldApplyInsets is true.
 */
package gallery.hidepictures.photovault.lockgallery.mvi

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.annotation.CallSuper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import kotlin.math.max

/**
 * Abstract BaseActivity class that supports ViewBinding
 */
abstract class BaseActivity<B : ViewBinding> : SimpleActivity(), View.OnClickListener {
    /**
     * Assigned once in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var _viewBinding: B
    @get:JvmName("getRootViewProperty")
    lateinit var rootView: View

    open fun provideViewBinding(): B? {
        // null lets onCreate inflate the binding by reflection
        return null
    }

    fun requireViewBinding(): B = _viewBinding

    /** The screen's binding, as the subclasses read it. */
    val viewBinding: B get() = _viewBinding

    abstract fun bindViews(binding: B)

    abstract fun initViews()

    open val shouldApplyInsets: Boolean
        get() = javaClass.simpleName != "CollageResultActivity"

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs even when provideViewBinding supplies a binding. The cast needs the subclass to
        // extend BaseActivity<X> directly. A further subclass has a non-parameterized superclass,
        // and the cast then throws ClassCastException.
        val clazz = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        try {
            // The receiver is null because generated binding classes declare inflate as static.
            _viewBinding = provideViewBinding() ?: (clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater) as B)

            rootView = _viewBinding.root
            setContentView(rootView)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }

        try {
            // Anything thrown by bindViews or initViews is logged under the tag "Engine", so
            // onCreate still goes on to set up the insets.
            bindViews(requireViewBinding())
            initViews()
        } catch (ex: Exception) {
            Log.e("Engine", "Initializing failure", ex)
        }

        if (shouldApplyInsets) {
            ViewCompat.setOnApplyWindowInsetsListener(requireViewBinding().root) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val displayCutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
                // Bottom padding adds the system bar height to the larger of the cutout and
                // keyboard insets. For example, a 48 px navigation bar, no cutout and an 800 px
                // keyboard give 848.
                val bottomInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                // Pads every side for the system bars and display cutout.
                v.setPadding(
                    systemBars.left + displayCutout.left,
                    systemBars.top,
                    systemBars.right + displayCutout.right,
                    systemBars.bottom + max(displayCutout.bottom, bottomInsets.bottom)
                )
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onClick(v: View) {

    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return super.dispatchTouchEvent(event)
    }

    companion object {
        const val NO_FLAGS = 0
        const val TYPE = 0
    }
}
