/*
 * Bundles four two-argument callbacks chosen by kind. Each casts its arguments, target and extra
 * to the types that branch expects, so a wrong pairing throws ClassCastException. Kind 0 applies a
 * filter to MainActivity and refreshes when the shared index changes. Kind 1 passes a lock result
 * to MainLockRunnable on the UI thread. Kind 2 and the rest register a row type on an ItemAdapter
 * and tie it to a binding class through a freshly generated view id. They then set the bind
 * handler, and the last branch also sets a click handler.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.main.MainLockRunnable
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.MultiActionFunction
import gallery.hidepictures.photovault.lockgallery.biz.select.ConstantMapper
import app.editor.callbacks.IntConstantFunction
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.story.CardGalleryView
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutStoryIndicatorBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ViewItemTestBinding
import gallery.hidepictures.photovault.lockgallery.debug.DebugItemAction
import gallery.hidepictures.photovault.lockgallery.debug.DebugLanguageFragment
import gallery.hidepictures.photovault.lockgallery.debug.LanguageListInvoker
import java.lang.reflect.Modifier
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import app.list.ItemAdapter as BaseBindingAdapter

class MainCallbackAdapter(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val filterType = p1 as Int
                val lastFilterType = p2 as Int
                val activity = target as MainActivity
                // The Ref is shared with the caller: SortPopupClickListener passes its
                // selectedIndex here, so a write below is seen by the next popup it opens.
                val dayIndexRef = extra as Ref.IntRef
                activity.filterType = filterType
                activity.config.filterMedia = filterType
                // filterType is saved every time, but a refresh runs only when p2 differs from the
                // ref; e.g. ref 0 and p2 2 set the ref to 2 and call refreshData(false), and a
                // repeat of 2 does nothing.
                if (dayIndexRef.element != lastFilterType) {
                    dayIndexRef.element = lastFilterType
                    activity.refreshData(false)
                }
                Unit
            }

            1 -> {
                val isDone = p1 as Boolean
                // p2 must be a Set but is not otherwise used; the result is handed to the UI
                // thread (the lock-done step, as biz MainLockHandler does).
                p2 as Set<*>
                val list = extra as ArrayList<*>
                val activity = target as MainActivity
                activity.runOnUiThread(MainLockRunnable(isDone, activity, list))
                Unit
            }
            2 -> {
                val adapter = p1 as BaseBindingAdapter
                val view = p2 as RecyclerView
                // The generated id is the key that links the type mapping to the entry in
                // bindingClasses; each invoke makes a new id and adds new entries.
                val viewId = View.generateViewId()
                // Interface types are registered apart from concrete classes
                if (Modifier.isInterface(String::class.java.modifiers)) {
                    adapter.addInterfaceType(String::class.java, ConstantMapper(viewId, 1))
                } else {
                    adapter.typePool[String::class.java] = IntConstantFunction(viewId, 1)
                }
                adapter.bindingClasses[viewId] = LayoutStoryIndicatorBinding::class.java
                // Binding uses the CardGalleryView target and the Context passed as extra (the story
                // indicator bind, as in the twin ClickAndSetupLambda).
                adapter.onBind = MultiActionFunction(6, target as CardGalleryView, extra as Context)
                Unit
            }
            else -> {
                val adapter = p1 as BaseBindingAdapter
                val recyclerView = p2 as RecyclerView
                val viewId = View.generateViewId()
                // LanguageItem rows bind with ViewItemTestBinding. Clicks on iv_new go to
                // LanguageListInvoker along with the extra list.
                if (Modifier.isInterface(DebugLanguageFragment.LanguageItem::class.java.modifiers)) {
                    adapter.addInterfaceType(DebugLanguageFragment.LanguageItem::class.java, ConstantMapper(viewId, 5))
                } else {
                    adapter.typePool[DebugLanguageFragment.LanguageItem::class.java] = IntConstantFunction(viewId, 3)
                }
                adapter.bindingClasses[viewId] = ViewItemTestBinding::class.java
                val fragment = target as DebugLanguageFragment
                // DebugItemAction mode 0 binds a LanguageItem row ("[tag] title").
                adapter.onBind = DebugItemAction(0, fragment)
                // Clicks are wired only for views with id iv_new; the extra list is cast unchecked
                // to an ArrayList of LanguageItem.
                val ids = intArrayOf(R.id.iv_new)
                adapter.onClick(ids, LanguageListInvoker(fragment, extra as ArrayList<DebugLanguageFragment.LanguageItem>))
                Unit
            }
        }
    }
}
