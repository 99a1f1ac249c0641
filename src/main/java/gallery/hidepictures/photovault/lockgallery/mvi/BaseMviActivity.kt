package gallery.hidepictures.photovault.lockgallery.mvi

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import java.lang.reflect.ParameterizedType

/**
 * Base of the screens built around one view binding and a view model: the binding class B, fixed
 * by the direct subclass, is inflated and shown as the content, then [initView] sets the views up
 * and [initData] starts loading and observing.
 */
abstract class BaseMviActivity<B : ViewBinding> : BaseSimpleActivity() {

    private var binding: B? = null

    /** The screen's binding; only valid from [initView] on. */
    fun requireBinding(): B = binding ?: throw IllegalStateException("binding is not inflated yet")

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
