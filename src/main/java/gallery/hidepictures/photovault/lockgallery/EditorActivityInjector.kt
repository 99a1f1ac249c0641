/*
 * This wires editor dependencies for the editor and collage screens, pulling step, adjustment,
 * curve, HSL, part and bitmap-cache managers from the retained component's providers. The inject
 * methods assign these into the activity's fields, and createEditorSession assembles a
 * PhotoEditorBuilder from six of them on each call. SwitchingProvider chooses what to build by
 * integer id, and the init block wraps ids 0 and 1 in DoubleCheck.provider.
 */
package gallery.hidepictures.photovault.lockgallery

import ads.loader.AdHelper
import com.lanbetec.photoeditor.PhotoEditorBuilder
import com.google.common.collect.ImmutableMap
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.collage.CollageActivity
import config.Config
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import inject.DoubleCheck
import com.google.firebase.inject.Provider
import logging.LogHelper
import me.selnotec.imaging.Gallery2TextManager

class EditorActivityInjector(
    singletonComponent: SingletonComponentImpl,
    val appComponent: ActivityRetainedComponentImpl,
    val activityHost: BaseActivity
) : BaseFeatureActivity(){

    val textManagerProvider: Provider<Gallery2TextManager>

    init {
        DoubleCheck.provider(
            SwitchingProvider<AdHelper>(this.appComponent, this, 0))

        textManagerProvider =
            DoubleCheck.provider(
                SwitchingProvider(appComponent,
                    this, 1))
    }

    override fun createConfig(): Config {

        return Config(ImmutableMap.of<Any, Any>(), LogHelper(19))
    }

    override fun inject(activity: EditorActivity) {
        activity.photoEditorBuilder = this.createEditorSession()
        activity.editStepManager = this.appComponent.editStepManagerProvider.get()
        activity.editBitmapCacheManager = this.appComponent.bitmapCacheManagerProvider.get()
        // The text manager comes from the id-1 provider, which itself reads the edit-step and
        // bitmap-cache providers.
        activity.textManager = this.textManagerProvider.get()
    }
    override fun injectActivity(activity: CollageActivity) {
        activity.photoEditorBuilder = this.createEditorSession()
    }

    fun createEditorSession(): PhotoEditorBuilder {
        // Each provider's get is called once per session; whether two sessions share managers
        // depends on how those providers are scoped.
        return PhotoEditorBuilder(this.appComponent.editStepManagerProvider.get(), this.appComponent.adjustStepManagerProvider.get(), this.appComponent.curveStepManagerProvider.get(), this.appComponent.hslStepManagerProvider.get(), this.appComponent.partStepManagerProvider.get(), this.appComponent.bitmapCacheManagerProvider.get())
    }

    class SwitchingProvider<T>(
        val component: ActivityRetainedComponentImpl,
        val module: EditorActivityInjector,
        val providerId: Int
    ):Provider<T>{
        override fun get(): T {
            // The id fixes the built type and the result is cast unchecked to T, so an id paired
            // with the wrong T fails only where the value is used; ids other than 0 and 1 throw
            // AssertionError.
            return when(providerId){
                0 -> {
                    // AdHelper is built around the host activity passed to this injector.
                    AdHelper(this.module.activityHost) as T
                }
                1 -> {
                    Gallery2TextManager(
                        this.component.editStepManagerProvider.get(), this.component.bitmapCacheManagerProvider.get()
                    ) as T
                }
                else -> throw AssertionError(providerId);
            }
        }

    }
}
