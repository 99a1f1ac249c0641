/*
 * Configures an ItemAdapter for the folder fragment: stores it on the fragment, registers
 * OrganizeSingleton and DirectoryHolder items, each with its own view type and binding class, and
 * installs SwitchingCallback as onBind.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.SwitchingCallback
import gallery.hidepictures.photovault.lockgallery.databinding.ItemOrganizePreviewAddBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemOrganizePreviewBinding
import java.lang.reflect.Modifier
import app.list.ItemAdapter

class OrganizeFolderSetupAction(val folderFragment: OrganizeFolderFragment) : (ItemAdapter, RecyclerView) -> Unit {

    override fun invoke(setup: ItemAdapter, recyclerView: RecyclerView) {
        folderFragment.adapter = setup

        // Each item model gets a generated view type that is bound to its binding class
        val addViewId = View.generateViewId()
        // Interface types go through addInterfaceType, while classes are keyed directly in
        // typePool; both paths map to the same generated id.
        val isInterface = Modifier.isInterface(OrganizeSingleton::class.java.modifiers)
        val typePool = setup.typePool
        if (isInterface) {
            setup.addInterfaceType(OrganizeSingleton::class.java) { addViewId }
        } else {
            typePool[OrganizeSingleton::class.java] = { addViewId }
        }
        val bindingPool = setup.bindingClasses
        // bindingClasses ties each view type id to a binding class, so the key here must equal the
        // id returned by the type lambda above.
        bindingPool[addViewId] = ItemOrganizePreviewAddBinding::class.java

        // generateViewId returns a fresh id on each call, which keeps the two view types apart.
        val previewViewId = View.generateViewId()
        if (Modifier.isInterface(DirectoryHolder::class.java.modifiers)) {
            setup.addInterfaceType(DirectoryHolder::class.java) { previewViewId }
        } else {
            typePool[DirectoryHolder::class.java] = { previewViewId }
        }
        bindingPool[previewViewId] = ItemOrganizePreviewBinding::class.java

        setup.onBind = SwitchingCallback(folderFragment, 10)
    }
}
