/*
 * Sets up the guide's item adapter with two row kinds, then stores it as the host's adapter: an
 * add row for OrganizeSingleton and a preview row for GuideDirectory. Each kind gets a fresh view
 * ID. The function registered for the class is built with that ID, and bindingClasses maps the
 * same ID to the binding class, so the two registrations are linked through it.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.room.s_2
import com.bramerel.edit.neweditor.adjust.ConstantIntLambda
import app.dispatch.ConstantResultAlt
import gallery.hidepictures.photovault.lockgallery.databinding.ItemOrganizePreviewAddBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemOrganizePreviewBinding
import java.lang.reflect.Modifier
import app.list.ItemAdapter

class GuideListSetup(private val host: OrganizeGuideView) : (ItemAdapter, RecyclerView) -> Unit {
    override fun invoke(ia: ItemAdapter, rv: RecyclerView) {
        host.apply {
            adapter = ia.apply {
                // generateViewId gives each call a new value, so the add and preview types stay
                // distinct.
                val addID = View.generateViewId()
                // Interface types are registered separately from concrete classes
                if (Modifier.isInterface(OrganizeSingleton::class.java.modifiers)) {
                    addInterfaceType(
                        OrganizeSingleton::class.java,
                        ConstantResultAlt(addID, 7)
                    )
                } else {
                    typePool[OrganizeSingleton::class.java] = ConstantIntLambda(addID, 3)
                }
                bindingClasses[addID] = ItemOrganizePreviewAddBinding::class.java
                val previewID = View.generateViewId()
                if (Modifier.isInterface(GuideDirectory::class.java.modifiers)) {
                    addInterfaceType(
                        GuideDirectory::class.java,
                        ConstantIntProvider(previewID, 0)
                    )
                } else {
                    // IntConstantFunction returns previewID for every GuideDirectory item,
                    // whatever its position.
                    typePool[GuideDirectory::class.java] = IntConstantFunction(previewID)
                }
                bindingClasses[previewID] = ItemOrganizePreviewBinding::class.java
                onBind = s_2(host, 10)
            }
        }
    }

}
