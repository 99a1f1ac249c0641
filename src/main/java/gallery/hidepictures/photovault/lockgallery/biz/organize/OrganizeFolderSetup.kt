/*
 * Sets up the folder fragment's item adapter, like GuideListSetup does, with an add row for
 * OrganizeSingleton and a preview row for DirectoryHolder, and stores it as the fragment's
 * adapter. Each kind gets a fresh view ID. That ID is passed to the function registered for the
 * class, and it is also the key under which bindingClasses holds the binding class.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.room.s_2
import gallery.hidepictures.photovault.lockgallery.databinding.ItemOrganizePreviewAddBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemOrganizePreviewBinding
import java.lang.reflect.Modifier
import app.list.ItemAdapter

class OrganizeFolderSetup(private val fragment: OrganizeFolderFragment) :
    (ItemAdapter, RecyclerView) -> Unit {
    override fun invoke(ia: ItemAdapter, rv: RecyclerView) {
        fragment.apply {
            adapter = ia.apply {
                val addID = View.generateViewId()
                // Interface types are registered separately from concrete classes
                if (Modifier.isInterface(OrganizeSingleton::class.java.modifiers)) {
                    addInterfaceType(
                        OrganizeSingleton::class.java,
                        ConstantIntFunction1(addID)
                    )
                } else {
                    typePool[OrganizeSingleton::class.java] = ConstantIntFunction2(addID)
                }
                // This uses the same addID given to the function above, which links the
                // OrganizeSingleton registration to the add-row binding.
                bindingClasses[addID] = ItemOrganizePreviewAddBinding::class.java
                // A second generated ID keeps the preview type distinct from the add type.
                val previewID = View.generateViewId()
                if (Modifier.isInterface(DirectoryHolder::class.java.modifiers)) {
                    addInterfaceType(
                        DirectoryHolder::class.java,
                        ConstantIntFunction3(previewID)
                    )
                } else {
                    typePool[DirectoryHolder::class.java] = ConstantIntFunction4(previewID)
                }
                bindingClasses[previewID] = ItemOrganizePreviewBinding::class.java
                onBind = s_2(fragment, 9)
            }
        }
    }

}
