/*
 * Base activity for screens with no view model of their own: it builds its ViewBinding by
 * reflection from the binding class given as the type argument, then makes the binding root the
 * content view.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.ga.editor.basecommon.mvpvm.BaseMvpActivity
import com.ga.editor.basecommon.mvpvm.BindViewModel
import com.ga.editor.basecommon.mvpvm.EmptyViewModel
import com.ga.editor.basecommon.mvpvm.Presenter
import java.lang.reflect.ParameterizedType

@BindViewModel(EmptyViewModel::class)
abstract class SimpleBaseActivity<B: ViewBinding>:BaseMvpActivity<Presenter,EmptyViewModel,B>(){

    override fun inflateBinding() {
        // The binding type is read from the runtime class's direct superclass, so a concrete
        // activity must extend SimpleBaseActivity with a concrete binding class; otherwise the
        // casts fail.
        val parameterizedType = javaClass.genericSuperclass as ParameterizedType
        val type = parameterizedType.getActualTypeArguments()[0]
        val aClass = type as Class<*>
        try {
            val method = aClass.getDeclaredMethod("inflate",LayoutInflater::class.java)
            // A failed lookup or invoke is printed and rethrown, since the activity cannot
            // run without its binding and content view.
            binding = method.invoke(null,layoutInflater) as B
            setContentView(binding.root)
        }catch (e:Throwable){
            e.printStackTrace()
            throw IllegalStateException("Unable to inflate view binding", e)
        }
    }
}
