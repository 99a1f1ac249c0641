/*
 * Image view whose context is wrapped so that resources load under an English locale when the app
 * language is "Русский" but the country code from CoroutineSuspender isn't "RU". Otherwise the
 * base resources are used unchanged. Each view builds its own wrapper, so the override applies
 * only to resources fetched through this view.
 */
package gallery.hidepictures.photovault.lockgallery.zl.views

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ga.editor.basecommon.language.LanguageUtils
import app.utils2.CoroutineSuspender
import java.util.Locale

class OverrideRuImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(ResourcesWrapper(context), attrs, 0) {

    class ResourcesWrapper(context: Context) : ContextWrapper(context) {

        private val contextHolder = ContextHolder(context)

        /**
         * The condition is checked on every call. When it holds, the English Resources are built
         * once from the base assets and display metrics, then reused by later calls while the
         * condition still holds.
         */
        override fun getResources(): Resources {
            val context = contextHolder.context
            return if ("Русский" == LanguageUtils.getCurrentLanguage() && CoroutineSuspender.getCountryCode(
                    context
                ) != "RU"
            ) {
                if (cachedResources != null) {
                    cachedResources!!
                } else {
                    val replacedResources = super.getResources()
                    val configuration = replacedResources.configuration
                    // Copies the configuration so that the base Resources keep their own locale.
                    val overrideConfiguration = Configuration(configuration)
                    overrideConfiguration.setLocale(Locale("en"))
                    cachedResources = Resources(
                        replacedResources.assets,
                        replacedResources.displayMetrics, overrideConfiguration
                    )
                    cachedResources!!
                }
            } else {
                super.getResources()
            }
        }

        private var cachedResources: Resources? = null
        class ContextHolder(val context: Context)
    }

}
