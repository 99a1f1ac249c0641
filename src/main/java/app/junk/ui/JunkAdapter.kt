/*
 * Drives the expandable junk list, where each JunkCategory becomes a header row followed by rows
 * for its entries. Flat adapter positions are mapped back to a group and a child through
 * locatePosition on the wrapped group list. getItemViewType picks the row kind from the entry's
 * type, onCreateViewHolder inflates the matching binding, and onBindViewHolder sends headers to
 * GroupViewHolder.bind and entries to bindChildViewHolder. Child holders get this adapter as
 * listener, and onChildSelectChanged applies a check, refreshes the affected rows, then reports
 * through onSelectionChanged.
 */
package app.junk.ui

import androidx.constraintlayout.widget.ConstraintSet
import adapter.GroupAdapter
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyLinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.SwitchLambda
import app.factory.DispatchTask
import app.media.query.ActionDispatcher
import app.media.query.ConnectionAction
import app.media.query.LambdaDispatcher
import app.sizeselect.AppCacheJunk
import app.sizeselect.ApkJunk
import app.sizeselect.JunkCategory
import app.sizeselect.JunkChild
import app.sizeselect.JunkNode
import app.webview.CallbackAdapter
import app.callbacks.ViewCallbackAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.biz.hideView
import gallery.hidepictures.photovault.lockgallery.databinding.G1JunkApkItemBinding
import gallery.hidepictures.photovault.lockgallery.databinding.G1JunkAppFileItemBinding
import gallery.hidepictures.photovault.lockgallery.databinding.G1JunkAppItemBinding
import gallery.hidepictures.photovault.lockgallery.databinding.G1JunkFooterBinding
import gallery.hidepictures.photovault.lockgallery.databinding.G1JunkItemBinding
import expandable.ListPosition as PositionInfo
import expandable.locatePosition
import ui.setOnClick
import viewholder.BaseChildViewHolder

class JunkAdapter(
    list: List<JunkCategory>,
    val onSelectionChanged: () -> Any?,
    val onLongClickListener: (JunkCategory, JunkNode) -> Unit,
    val onWhiteListChangeListener: DCScanActivity.OnWhiteListChangeListener

) : GroupAdapter<GroupViewHolder, BaseChildViewHolder, JunkCategory>() {
    /**
     * Copied into every GroupViewHolder before it binds. The header shows its check image only
     * while this is true.
     */
    @JvmField
    var expanded: Boolean = false
    /**
     * View-type codes returned by getItemViewType. Value 2, held in onChildClick, is the type for
     * plain entries bound by JunkItemViewHolder.
     */
    val TYPE_GROUP = 1
    val onChildClick = 2
    val TYPE_APP = 3
    val TYPE_APP_FILE = 4
    val TYPE_APK = 5
    val TYPE_FOOTER = 6

    /**
     * The category list is wrapped in CallbackAdapter, and every position lookup below reads
     * groups.
     */
    init {
        this.extra = Any()
        groups = CallbackAdapter(list)
    }

    /**
     * Each child holder gets this adapter as its listener; AppViewHolder gets it as both group and
     * child listener. Any type other than footer, app, app file or APK falls through to the plain
     * JunkItemViewHolder layout.
     */
    override fun createTypedViewHolder(parent: ViewGroup, viewType: Int): BaseChildViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        if (viewType == TYPE_FOOTER) {
            val binding = G1JunkFooterBinding.inflate(inflater, parent, false)
            return PlainViewHolder(binding.root)
        }

        if (viewType == TYPE_APP) {
            val binding = G1JunkAppItemBinding.inflate(inflater, parent, false)
            val holder = AppViewHolder(binding, onWhiteListChangeListener)
            holder.groupListener = this
            holder.childListener = this
            return holder
        }

        if (viewType == TYPE_APP_FILE) {
            val binding = G1JunkAppFileItemBinding.inflate(inflater, parent, false)
            val fileHolder = JunkAppFileViewHolder(binding)
            fileHolder.listener = this
            return fileHolder
        }

        if (viewType == TYPE_APK) {
            val binding = G1JunkApkItemBinding.inflate(inflater, parent, false)
            val apkHolder = JunkApkViewHolder(binding)
            apkHolder.listener = this
            return apkHolder
        }

        val binding = G1JunkItemBinding.inflate(inflater, parent, false)
        val holder = JunkItemViewHolder(binding)
        holder.listener = this
        return holder
    }


    /**
     * Fills a child row according to its holder's view type, which getItemViewType chose from the
     * same entry, so the casts below match the node. After the type-specific part, the shared
     * divider rule runs for every row kind.
     */
    fun bindChildViewHolder(
        holder: BaseChildViewHolder,
        group: JunkCategory,
        childIndex: Int
    ) {
        val node = group.getItem(childIndex) as JunkNode
        val grp = group
        val itemType = holder.itemViewType
        if (itemType == TYPE_APP) {
            val h1 = holder as AppViewHolder
            val ctx = h1.itemView.context
            h1.junkGroup = grp
            h1.sizeSelector = node
            // The selector's level is set to the entry's selectState so it shows the matching
            // mark. A drawable that is not a level list leaves the image empty.
            val levelDrawable: Drawable? = ContextCompat.getDrawable(ctx, R.drawable.ic_selector)
            var drawable: LevelListDrawable? = null
            if (levelDrawable is LevelListDrawable) {
                drawable  = levelDrawable
            }
            val bind = h1.binding
            bind.secondImage.setImageDrawable(drawable)
            bind.secondImage.setImageLevel(node.selectState)
            val pkgName = node.packageName!!
            bind.secondImage.visibility = View.VISIBLE
            bind.firstText.visibility = View.VISIBLE
            setOnClick(h1.itemView, LambdaDispatcher(h1, pkgName))
            h1.itemView.setOnLongClickListener(h1)
            bind.expandableLayout.setOnStateListener(ViewCallbackAdapter(h1, 7))
            bind.secondText.text = node.name()
            bind.firstText.text = FileSizeFormatter.formatFileSize(ctx, node.size)
            bind.firstImage.setImageDrawable(node.icon)
            // onBindViewHolder sets childPosition just before calling here, so from there this is
            // the same entry as node.
            val item = grp.getItem(h1.childPosition)
            // Apps without a child list show an empty list
            val grpItems: Collection<JunkChild> =
                (item as? AppCacheJunk)?.children ?: emptyList()
            val rv = bind.recyclerView
            val macctx = ctx
            // The nested list's layout manager and SizeSelectorAdapter are created only on this
            // holder's first bind. Later binds reuse them and only replace the data.
            if (rv.layoutManager == null) {
                rv.layoutManager = MyLinearLayoutManager(ctx)
                rv.setHasFixedSize(true)
                val sizeAdapter = SizeSelectorAdapter(macctx, h1)
                rv.adapter = sizeAdapter
            }
            @Suppress("UNCHECKED_CAST")
            val dataAdapter = rv.adapter as BaseQuickAdapter<JunkNode, BaseViewHolder>
            val items = dataAdapter.data
            // When the app's child list is the very instance the nested adapter holds, clearing it
            // would also empty the source. In that case it is first copied to a temporary list;
            // otherwise the data is cleared and refilled from the app's children.
            if ((grpItems) !== items) {
                items.clear()
                if (!grpItems.isEmpty()) {
                    items.addAll(grpItems)
                }
            } else if (!grpItems.isEmpty()) {
                val tmp: ArrayList<JunkNode> = ArrayList(grpItems)
                items.clear()
                items.addAll(tmp)
            } else {
                items.clear()
            }
            dataAdapter.notifyDataSetChanged()
        } else if (itemType == TYPE_APP_FILE) {
            val h2 = holder as JunkAppFileViewHolder
            val bind = h2.binding
            val tv = h2.itemView.context
            val state = node.selectState
            // Only selectState 1 shows the selected mark. Any other value shows unselected.
            when (state) {
                1 -> bind.checkImage.setImageResource(R.drawable.ic_group_selected)
                else -> bind.checkImage.setImageResource(R.drawable.ic_group_unselected)
            }
            bind.nameText.text = node.name()
            var size = node.size
            bind.sizeText.text = FileSizeFormatter.formatFileSize(tv, size)
            bind.iconImage.setImageDrawable(node.icon)
            setOnClick(h2.itemView, ActionDispatcher(3, node, h2))
        } else if (itemType == TYPE_APK) {
            val h3 = holder as JunkApkViewHolder
            val apkNode = node as ApkJunk
            val bind = h3.binding
            val tv = h3.itemView.context
            val selected = apkNode.selected
            when (selected) {
                true -> bind.secondImage.setImageResource(R.drawable.ic_group_selected)
                else -> bind.secondImage.setImageResource(R.drawable.ic_group_unselected)
            }
            bind.titleText.text = apkNode.title
            var size = apkNode.size
            bind.sizeText.text = FileSizeFormatter.formatFileSize(tv, size)
            bind.firstImage.setImageDrawable(apkNode.icon)
            // A removable package gets the uninstalled label, any other gets the installed label.
            val removable = apkNode.removable
            var statusLabel = bind.subtitleText
            when (removable) {
                true -> statusLabel.setText(tv.getString(R.string.g1_uninstalled))
                else -> statusLabel.setText(tv.getString(R.string.g1_installed))
            }
            statusLabel.hideView()
            val showing = statusLabel.visibility == View.VISIBLE
            // Ids 3, 4 and 6 are ConstraintSet TOP, BOTTOM and START. The text block's old top and
            // bottom links are cleared, then it is pinned to the parent's top, bottom and start,
            // which centres it vertically in the container.
            val cons = ConstraintSet()
            val container = bind.contentLayout
            cons.clone(container)
            cons.clear(R.id.apk_text_layout, 3)
            cons.clear(R.id.apk_text_layout, 4)
            when (showing) {
                true -> {
                    cons.connect(R.id.apk_text_layout, 3, ConstraintSet.PARENT_ID, 3)
                    cons.connect(R.id.apk_text_layout, 6, ConstraintSet.PARENT_ID, 6)
                    cons.connect(R.id.apk_text_layout, 4, ConstraintSet.PARENT_ID, 4)
                }

                else -> {
                    cons.connect(R.id.apk_text_layout, 6, ConstraintSet.PARENT_ID, 6)
                    cons.connect(R.id.apk_text_layout, 3, ConstraintSet.PARENT_ID, 3)
                    cons.connect(R.id.apk_text_layout, 4, ConstraintSet.PARENT_ID, 4)
                }
            }
            cons.applyTo(container)
            setOnClick(h3.itemView, ConnectionAction(5, apkNode, h3))
        } else {
            val h4 = holder as JunkItemViewHolder
            val bind = h4.binding
            val tv = h4.itemView.context
            val state = node.selectState
            when (state) {
                1 -> bind.checkImage.setImageResource(R.drawable.ic_group_selected)
                else -> bind.checkImage.setImageResource(R.drawable.ic_group_unselected)
            }
            bind.labelText.text = node.name()
            var size = node.size
            bind.sizeText.text = FileSizeFormatter.formatFileSize(tv, size)
            bind.iconImage.setImageDrawable(node.icon)
            setOnClick(h4.itemView, SwitchLambda(5, node, h4))
        }

        // A lone child shows its divider. Among several children only the last one does, so with
        // three children indexes 0 and 1 hide it and index 2 shows it. findViewById may return
        // null for a layout with no divider view, hence the null-safe access.
        if (grp.items.size == 1) {
            val divider = holder.itemView.findViewById<View>(R.id.divider)
            divider?.visibility = View.VISIBLE
        } else if (childIndex == 0) {
            val divider = holder.itemView.findViewById<View>(R.id.divider)
            divider?.visibility = View.GONE
        } else if (childIndex == grp.items.size - 1) {
            val divider = holder.itemView.findViewById<View>(R.id.divider)
            divider?.visibility = View.VISIBLE
        } else {
            val divider = holder.itemView.findViewById<View>(R.id.divider)
            divider?.visibility = View.GONE
        }
    }

    /**
     * Applies a check change for child childPosition of group groupPosition, whose row is at
     * flatPosition. The header row is redrawn in both branches, and onSelectionChanged is called
     * last.
     */
    fun onChildSelectChanged(
        view: View,
        checked: Boolean,
        flatPosition: Int,
        groupPosition: Int,
        childPosition: Int
    ) {
        val group = groups.getPageAt(groupPosition)!!
        val node = group.getItem(childPosition) as JunkNode
        // Flat position of the group header row
        val pos = flatPosition - childPosition - 1
        // A JunkChild belongs to an app entry, which recomputes its size before its own row is
        // redrawn. That row is found from the owner's index in the group, index 0 being header +
        // 1. An owner no longer in the group is not redrawn.
        if (node is JunkChild) {
            group.setItemSelected(node, checked)
            notifyItemChanged(pos)
            val bean = node.group!!
            bean.updateSize()
            val parentIndex = group.items.indexOf(bean)
            if (parentIndex >= 0) {
                notifyItemChanged(pos + parentIndex + 1)
            }
        } else {
            group.setItemSelected(node, checked)
            notifyItemChanged(pos)
        }
        onSelectionChanged()
    }

    /**
     * The entry checks run in order, so an entry whose isGroup is true is an app row even if it is
     * also a JunkChild or ApkJunk. A group whose selectable flag is set makes all its rows, header
     * included, footers.
     */
    override fun getItemViewType(flatPosition: Int): Int {
        val pos = groups.locatePosition(flatPosition)
        val group = groups.getPageAt(pos!!.groupPos)!!
        val type: Int

        if (group.selectable) {
            type = TYPE_FOOTER
        } else if (pos.type == 1) {
            type = TYPE_GROUP
        } else {
            val node = group.getItem(pos.childPos)!!
            type = if (node.isGroup) {
                TYPE_APP
            } else if (node is JunkChild) {
                TYPE_APP_FILE
            } else if (node is ApkJunk) {
                TYPE_APK
            } else {
                onChildClick
            }
        }

        // The located position is no longer read, so it goes back to the shared pool under the
        // pool's lock. The pool keeps at most five, and further ones are dropped.
        val pool = PositionInfo.pool
        synchronized(pool) {
            if (pool.size < 5) {
                pool.add(pos)
            }
        }
        return type
    }

    /**
     * All binding runs inside a catch that prints the error and returns. A header whose bind fails
     * still gets its arrow rotation, because that failure is caught separately.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, flatPosition: Int, payloads: MutableList<Any>) {
        try {
            val pos = groups.locatePosition(flatPosition)
            val group = groups.getPageAt(pos!!.groupPos) as JunkCategory
            val viewType = holder.itemViewType
            if (viewType == TYPE_GROUP) {
                val groupHolder = holder as GroupViewHolder
                val b = groupHolder.binding
                groupHolder.groupPosition = pos.groupPos
                groupHolder.expanded = expanded
                try {
                    groupHolder.bind(group)
                } catch (ignored: Throwable) {
                }

                // A non-empty payload list turns the arrow over 300 ms, and a full bind sets the
                // angle directly. Expanded groups point at 0 degrees, collapsed ones at -90.
                if (group.isExpanded) {
                    if (!payloads.isEmpty()) {
                        val arrowAnim = ObjectAnimator.ofFloat(b.arrowImage, View.ROTATION, 0f)
                        arrowAnim.duration = 300
                        arrowAnim.start()
                    } else {
                        b.arrowImage.rotation = 0f
                    }
                } else {
                    if (!payloads.isEmpty()) {
                        val arrowAnim =
                            ObjectAnimator.ofFloat(b.arrowImage, View.ROTATION, -90f)
                        arrowAnim.duration = 300
                        arrowAnim.start()
                    } else {
                        b.arrowImage.rotation = -90f
                    }
                }
            } else if (viewType != TYPE_FOOTER) {
                val childHolder = holder as BaseChildViewHolder
                // Footer rows get no binding. Positions are stored on the holder first because the
                // app branch reads childPosition back.
                childHolder.groupPosition = pos.groupPos
                childHolder.childPosition = pos.childPos
                this.bindChildViewHolder(childHolder, group, pos.childPos)
            }
            val pool = PositionInfo.pool
            synchronized(pool) {
                if (pool.size < 5) {
                    pool.add(pos)
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Only app, app file and APK rows are created here. Headers, footers and plain entries go to
     * the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_APP || viewType == TYPE_APP_FILE || viewType == TYPE_APK) {
            return createTypedViewHolder(parent, viewType)
        }
        return super.onCreateViewHolder(parent, viewType)
    }
}
