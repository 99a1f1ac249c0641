package binding

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the view binding that a dialog class names as its type argument: the generic
 * superclasses of [cls] are walked up until one names a [ViewBinding] class, whose static
 * inflate(LayoutInflater) is then called. Null when no such argument exists or inflating fails.
 */
object BindingInflater {
    @JvmStatic
    fun inflate(cls: Class<*>, inflater: LayoutInflater): ViewBinding? {
        var current: Class<*>? = cls
        while (current != null && current != Any::class.java) {
            val type = current.genericSuperclass
            if (type is ParameterizedType) {
                val bindingClass = type.actualTypeArguments.firstOrNull { it is Class<*> && ViewBinding::class.java.isAssignableFrom(it) } as Class<*>?
                if (bindingClass != null) {
                    return try {
                        bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            }
            current = current.superclass
        }
        return null
    }
}
