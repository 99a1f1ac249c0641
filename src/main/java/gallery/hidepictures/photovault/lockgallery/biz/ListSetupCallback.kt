/*
 * Another selector-driven two-argument callback: the private constructor stores three untyped
 * values, and the public constructors decide how they map. Selector 0 resumes a folder delete
 * after SAF access is granted. Selector 1 creates a directory on SD storage for
 * CreateNewFolderWithSDDialog and shows a permission message in its binding on failure. Selector
 * 2, set only by the font constructor, configures an ItemAdapter so FontItem rows use
 * ItemImgFontBinding and FontItemBinder.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.net.Uri
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.edit.neweditor.adjust.ConstantIntLambda
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.organize.ConstantIntProvider
import gallery.hidepictures.photovault.lockgallery.dialog.CreateNewFolderWithSDDialog
import me.selnotec.imaging.fragment.FontItemBinder
import java.lang.reflect.Modifier
import app.list.ItemAdapter
import me.selnotec.imaging.databinding.ItemImgFontBinding
import me.selnotec.imaging.fragment.SubFontFragment
import me.selnotec.imaging.utils.FontItem
import app.intent.PathUtils
import app.intent.StorageUtils
import app.intent.ToastUtils

class ListSetupCallback private constructor(
    val selector : Int,
    val first : Any,
    val second : Any,
    val third : Any,
) :  Function2<Any?, Any?, Any?> {
    /**
     * The caller chooses the selector here. The parameter names fit selector 0; for selector 1 the
     * same slots must carry the dialog, the new folder path and its AlertDialog.
     */
    constructor(activity: DefaultLifecycleObserver, arrayList: Any, fromDeletingFile: Any, selector: Int) : this(
        selector,
        activity,
        arrayList,
        fromDeletingFile
    )

    /**
     * Always selector 2. The fragment goes to first, the item list to second and the path to
     * third, so the argument order differs from the storage order.
     */
    constructor(
        filePath: String,
        dialogBinding: List<*>,
        dialog: SubFontFragment,
    ) : this(2, dialog, dialogBinding, filePath)


    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (selector) {
            0 -> {
                val success = p1 as Boolean
                val deleteAfter = p2 as Uri
                // Only a grant continues the delete. It passes true, two empty collections, the
                // stored paths and the finish callback to launchDeleteFolders; a refusal does
                // nothing.
                if (success) {
                    (first as DeleteHelper).launchDeleteFolders(true, arrayListOf(), emptyList<String>(), second as List<String>, third as (() -> Unit))
                }
                Unit
            }

            1 -> {

                val view = first as CreateNewFolderWithSDDialog
                val path = second as String
                val dialog = third as androidx.appcompat.app.AlertDialog
                val success = p1 as Boolean
                val filePath = p2 as Uri

                if (success) {
                    try {
                        // The directory is created inside the parent of path and named after its
                        // last segment. For example, /storage/X/Pics/New gives parent
                        // /storage/X/Pics and name New.
                        val documentFile = StorageUtils.findDocumentFile(
                            view.activity,
                            PathUtils.getParentPath(path)
                        )
                        // A missing parent document and a failed createDirectory both lead to the
                        // else branch. That shows the permission message instead of calling
                        // finishCreate.
                        if (documentFile?.createDirectory(PathUtils.getFilenameFromPath(path)) != null) {
                            view.finishCreate(dialog, path, true)
                        } else {
                            view.binding?.firstOptionText?.apply {
                                setText(R.string.folder_used_have_not_permission)
                                visibility = View.VISIBLE
                            }
                        }
                    } catch (e: SecurityException) {
                        // A SecurityException only shows a toast; finishCreate is not called and
                        // the dialog stays open.
                        ToastUtils.showErrorToast(view.activity, e, 14)
                    }

                }
                Unit
            }

            else -> {


                val setUp = p1 as ItemAdapter
                val attachView = p2 as RecyclerView

                val binding = first as SubFontFragment
                // The adapter is stored on the fragment before its types and binder are set.
                binding.fontAdapter = setUp

                // One fresh id serves both as the row's view type and as the key for its binding
                // class, which ties FontItem rows to ItemImgFontBinding.
                val viewId = View.generateViewId()
                // Interface item types are registered separately from concrete classes
                if (Modifier.isInterface(FontItem::class.java.modifiers)) {
                    setUp.addInterfaceType(FontItem::class.java, ConstantIntLambda(viewId, 4))
                } else {
                    setUp.typePool[FontItem::class.java] = ConstantIntProvider(viewId, 1)
                }

                setUp.bindingClasses[viewId] = ItemImgFontBinding::class.java

                // The binder receives the stored path, the FontItem list and the fragment.
                setUp.onBind = FontItemBinder(
                    third as String,
                    second as List<FontItem>,
                    binding
                )
                Unit
            }
        }
    }
}
