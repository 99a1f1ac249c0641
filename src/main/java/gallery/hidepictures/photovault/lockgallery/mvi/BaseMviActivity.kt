package gallery.hidepictures.photovault.lockgallery.mvi

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import java.lang.reflect.ParameterizedType

/**
 * Base of the screens built around one view binding and a view model: the binding class B, fixed
 * by the direct subclass, is inflated and shown as the content, then [initView] sets the views up
 * and [initData] starts loading and observing.
 */
abstract class BaseMviActivity<B : ViewBinding> : SimpleActivity() {

    /** The screen's binding, inflated in onCreate; only valid from [initView] on. */
    lateinit var binding: B

    /** The screen's binding; throws when it is not inflated yet. */
    fun requireBinding(): B =
        if (this::binding.isInitialized) binding else throw IllegalStateException("binding is not inflated yet")

    abstract fun initView(binding: B)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding class is the type argument of the direct subclass, inflated through its
        // static inflate(LayoutInflater).
        val clazz = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        @Suppress("UNCHECKED_CAST")
        val inflated = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as B
        binding = inflated
        setContentView(inflated.root)
        initView(inflated)
        initData()
    }
}
