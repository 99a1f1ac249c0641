/*
 * Runs one of three deferred jobs picked by mode, keeping its arguments in untyped fields and
 * casting them back when run() executes. The first secondary constructor fixes mode 0, which logs
 * and forwards its arguments to AdServiceBuilder.buildAdService. The second takes mode from the
 * caller: 1 opens a PathSelectDialog on a MediaBaseActivity, and any other value closes a
 * MediaDialog and shows a GroupSheetDialog wired to a GroupAdapter. The meaning of each field
 * changes with mode, so callers must pass the types each branch casts to, or run() throws
 * ClassCastException.
 */
package app.actions

import android.content.Context
import adapter.GroupAdapter
import callback.DialogCallback
import com.my.target.J_2
import data.MediaEntry
import gallery.hidepictures.photovault.lockgallery.biz.BottomSheetHelper
import gallery.hidepictures.photovault.lockgallery.biz.FileDialogListener
import gallery.hidepictures.photovault.lockgallery.biz.SheetActionHandler
import gallery.hidepictures.photovault.lockgallery.biz.SheetConfirmHandler
import gallery.hidepictures.photovault.lockgallery.biz.SheetDismissListener
import gallery.hidepictures.photovault.lockgallery.dialog.PathSelectDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.MediaBaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.MediaDialog
import logging.AdLog
import mediation.AdServiceBuilder
import sheet.GroupSheetDialog
import java.io.File
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 *=============================================================================
 * @ClassName: DeferredTask2
 * @Description: 按 mode 执行广告服务构建、文件对话框或分组弹窗的延迟任务
 *=============================================================================
 */
class DeferredTask2 private constructor(
    val mode: Int,
    val target: Any?,
    val tag: String,
    val data: Any?,
    val items: Any?,
    val source: Any?,
    val context: Any?,
    val callback: Any?
) : Runnable {

    /**
     * This typed entry for the ad path always produces mode 0, so its parameter types match the
     * casts in that branch.
     */
    constructor(
        target: AdServiceBuilder,
        tag: String,
        data: MediationParams,
        items: Map<*, *>,
        source: J_2,
        context: Context,
        callback: LoadCallback
    ) : this(0, target, tag, data, items, source, context, callback)

    /**
     * This general entry takes data, items and source before tag and reorders them for the primary
     * constructor; mode picks the branch run() takes.
     */
    constructor(
        target: Any,
        data: Any,
        items: Any,
        source: Any,
        tag: String,
        context: Any,
        callback: Function<*>,
        mode: Int
    ) : this(mode, target, tag, data, items, source, context, callback)

    override fun run() {
        when (mode) {
            0 -> {
                // Mode 0 logs, then forwards every stored field unchanged to buildAdService.
                AdLog.debug(null, "DefaultAdServiceBuilder: mediation params is loaded")
                (target as AdServiceBuilder).buildAdService(
                    tag,
                    data as MediationParams,
                    items as Map<*, *>,
                    source as J_2,
                    context as Context,
                    callback as LoadCallback
                )
            }
            1 -> {
                (target as MediaBaseActivity).apply {
                    val file = data as File
                    val path = file.absolutePath
                    // One Ref holder is shared by the dialog callback and the listener, so a value
                    // either one stores in it is visible to the other.
                    val selectItem = Ref.ObjectRef<Any?>()
                    val oneLoopCallback =
                        DialogCallback(2, this, selectItem)
                    // In mode 1, callback is cast to a no-argument lambda and the context field
                    // carries a one-argument lambda, not a Context.
                    val listenerAdapter =
                        FileDialogListener(
                            this,
                            file,
                            selectItem,
                            callback as () -> Unit,
                            source as MediaEntry,
                            tag,
                            context as (Any?) -> Unit
                        )
                    // The dialog starts from the file's absolute path, with items cast unchecked
                    // to the string list it offers.
                    PathSelectDialog(
                        this,
                        path,
                        items as ArrayList<String>,
                        false,
                        null,
                        oneLoopCallback,
                        listenerAdapter
                    )
                }

            }
            else -> {
                (target as MediaDialog).close()
                // Other modes close the MediaDialog first, then show the group sheet and bind an
                // adapter built on the source list.
                val dialog = data as GroupSheetDialog
                dialog.show()
                val sheetHelper = items as BottomSheetHelper
                val adapter = GroupAdapter(sheetHelper.activity, source as ArrayList<String>, false)
                dialog.bindAdapter(adapter)
                val allGroups = source
                allGroups.size
                dialog.refreshLayout()
                // The confirm handler, action handler and dismiss listener all receive the same
                // allGroups list and adapter instance, so a change one makes to them is visible to
                // the others.
                dialog.callback =
                    SheetConfirmHandler(
                        tag,
                        adapter,
                        sheetHelper,
                        allGroups,
                        dialog
                    )
                // In this branch the context field holds a list and the callback field holds a
                // lambda, and both are cast unchecked.
                dialog.actionListener =
                    SheetActionHandler(
                        dialog,
                        allGroups,
                        adapter,
                        sheetHelper,
                        context as ArrayList<*>,
                        this.callback as (Any?) -> Unit
                    )
                dialog.setOnDismissListener(
                    SheetDismissListener(
                        sheetHelper,
                        allGroups,
                        adapter
                    )
                )
            }
        }
    }
}
