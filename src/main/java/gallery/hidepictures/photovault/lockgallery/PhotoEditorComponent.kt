/*
 * Supplies the photo editor and collage screens with their dependencies. A PhotoEditorBuilder is
 * built from six providers on the appComponent. EditorActivity also gets an edit step manager, a
 * bitmap cache manager and a text manager. The text manager comes from a wrapped ComponentProvider
 * of type 1, created once in init. The nested ComponentProvider picks what it builds by an integer
 * type.
 */
package gallery.hidepictures.photovault.lockgallery

import com.google.common.collect.ImmutableMap
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.collage.CollageActivity
import me.selnotec.imaging.Gallery2TextManager
import app.di.ScopedProvider
import app.di.ScopedProviderContract
import bindings.ComponentBindings
import app.support.StoryTaskState
import androidx.fragment.app.FragmentActivity
import com.lanbetec.photoeditor.PhotoEditor
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity

class PhotoEditorComponent(singletonComponent: SingletonComponent, appComponent: ActivityComponent,
                           activityComponent: BaseStorageAccessActivity) :
    BaseActivity() {

    /**
     * Set once in init from the type-1 provider. Each EditorActivity injection reads it through
     * get().
     */
    private val textManager: ScopedProviderContract<Gallery2TextManager>
    val appComponent: ActivityComponent = appComponent
    val activityComponent: BaseStorageAccessActivity
    init {
        this.activityComponent = activityComponent
        ScopedProvider.wrap(ComponentProvider<Any>(appComponent, this, 0))
        this.textManager = ScopedProvider.wrap(ComponentProvider(appComponent, this, 1))
    }

    override fun createComponentBindings(): ComponentBindings {
        // Every call returns an empty binding map together with a new StoryTaskState.
        return ComponentBindings(
            ImmutableMap.of<Any, Any>(), StoryTaskState()
        )
    }

    /**
     * editHistoryProvider is read twice: once inside createEditorConfig for the builder and once
     * here for editStepManager. Whether both reads give the same instance depends on that
     * provider.
     */
    override fun inject(activity: EditorActivity) {
        activity.photoEditorBuilder = this.createEditorConfig()
        val b1 = appComponent
        val f1 = b1.editHistoryProvider.get()
        activity.editStepManager = f1
        activity.editBitmapCacheManager = b1.bitmapCacheProvider.get()
        activity.textManager = this.textManager.get()
    }

    /**
     * Collage screens get only the builder. No step, cache or text managers are set on them.
     */
    override fun inject(activity: CollageActivity) {
        activity.photoEditorBuilder = this.createEditorConfig()
    }

    /**
     * Reads the six providers in the order of the builder's constructor parameters. A new builder
     * is made on every call.
     */
    private fun createEditorConfig(): PhotoEditor.PhotoEditorBuilder {
        val b1 = appComponent
        return PhotoEditor.PhotoEditorBuilder(
            b1.editHistoryProvider.get(),
            b1.snapshotRecorderProvider.get(),
            b1.curveStepManagerProvider.get(),
            b1.adjustStepManagerProvider.get(),
            b1.stepHistoryProvider.get(),
            b1.bitmapCacheProvider.get()
        )
    }
    /**
     * providerType selects what get() builds. 0 yields the editor's activityComponent as its
     * FragmentActivity (GUESS: the activity binding of the component, as Hilt's activity module gives it). 1 builds a Gallery2TextManager from the step and cache providers. Any
     * other value throws AssertionError carrying the type.
     */
    class ComponentProvider<T>(appComponent: ActivityComponent,
                               editorComponent: PhotoEditorComponent, providerType: Int) :
        ScopedProviderContract<T> {
        /**
         * Plain copies of the constructor arguments, kept for get().
         */
        private val appComponent: ActivityComponent
        private val editorComponent: PhotoEditorComponent
        private val providerType: Int
        init {
            this.appComponent = appComponent
            this.editorComponent = editorComponent
            this.providerType = providerType
        }

        /**
         * The cast to T is unchecked and is not verified here, so a wrong type shows up only where
         * the caller uses the value. For example, type 1 gives a Gallery2TextManager, and type 2
         * throws AssertionError(2).
         */
        override fun get(): T {
            val c = this.providerType
            if (c != 0) {
                if (c != 1) {
                    throw AssertionError(providerType)
                }
                return Gallery2TextManager(
                    appComponent.editHistoryProvider.get()
                    , appComponent.bitmapCacheProvider.get()
                ) as T
            } else {
                // This cast is checked and throws ClassCastException if activityComponent is not a
                // FragmentActivity.
                return (editorComponent.activityComponent as FragmentActivity) as T
            }
        }
    }
}
