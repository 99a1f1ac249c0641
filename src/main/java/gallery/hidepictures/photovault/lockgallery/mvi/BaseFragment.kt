/*
 * Base fragment that inflates a view binding in onCreateView. The binding comes from
 * createViewBinding, or else from the static inflate(LayoutInflater, ViewGroup, Boolean) of type
 * argument B, found by reflection. setupViews runs inside onCreateView with the saved state, and
 * initViews runs later in onViewCreated, where its exceptions are printed rather than rethrown.
 * onAttach casts the host activity and keeps it in callbacks. isActive turns true in
 * onSaveInstanceState and onStop and false again in onStart and onResume.
 */
package gallery.hidepictures.photovault.lockgallery.mvi

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.appcompat.app.AppCompatActivity as ActivityBase
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

/**
 * Abstract BaseFragment class that supports ViewBinding
 */
abstract class BaseFragment<B : ViewBinding> : Fragment(), View.OnClickListener {
    lateinit var _viewBinding: B
    @get:JvmName("getRootViewProperty")
    lateinit var rootView: View

    /**
     * Set in onAttach. The cast there throws ClassCastException if the host is not an
     * AppCompatActivity.
     */
    var callbacks: ActivityBase? = null
    var isActive = false

    fun requireViewBinding(): B = _viewBinding

    /** False until onCreateView has inflated the binding. */
    fun isBindingReady(): Boolean = this::_viewBinding.isInitialized

    abstract fun createViewBinding(container: ViewGroup?): B?

    fun isStateSafe(): Boolean {
        // False when the fragment is hidden or has no activity. Unlike isAlive, it does not check
        // isAdded, removal or a destroyed host.
        return !isHidden && activity != null && !requireActivity().isFinishing()
    }

    /** Attached, not being removed, and its activity neither finishing nor destroyed. */
    fun isAlive(): Boolean {
        if (!isAdded || isDetached || isRemoving) return false
        val host = activity ?: return false
        return !host.isFinishing && !host.isDestroyed
    }

    abstract fun setupViews(savedInstanceState: Bundle?)

    abstract fun initViews()

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as ActivityBase
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            _viewBinding = createViewBinding(container) ?: run {
                val clazz = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
                // Passing false for attachToParent keeps the inflated root out of the container.
                // The fragment manager adds the returned view itself.
                clazz.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, java.lang.Boolean.TYPE)
                    .invoke(null, inflater, container, false) as B
            }
            rootView = _viewBinding.root

            // Runs before the view is returned, so it runs before onViewCreated calls initViews.
            setupViews(savedInstanceState)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            // Wrapping the error makes a binding failure throw from onCreateView instead of
            // returning without a view.
            throw IllegalStateException(e)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            throw IllegalStateException(e)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            throw IllegalStateException(e)
        }

        // If inflation threw one of the caught exceptions, it is rethrown above with its cause.
        return rootView
    }

    @CallSuper
    override fun onSaveInstanceState(bundle: Bundle) {
        isActive = true
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            initViews()
        } catch (ex: Exception) {
            // Log error message
            ex.printStackTrace()
        }
    }

    @CallSuper
    override fun onResume() {
        isActive = false
        super.onResume()
    }

    @CallSuper
    override fun onStop() {
        isActive = true
        super.onStop()
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        isActive = false
    }

    @CallSuper
    override fun onDetach() {
        super.onDetach()
    }

    override fun onClick(v: View) {
        // Handle click events
    }
}
