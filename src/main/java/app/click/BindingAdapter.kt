package app.click

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A RecyclerView adapter whose rows are view bindings picked by the model's class.
 *
 * Each model class is registered in [typePool] (or, for interfaces, through [addInterfaceType])
 * with a block that gives the row's view type, and [bindingTypes] maps that view type to the
 * ViewBinding class that is inflated for it. The list is `headers + models + footers`; positions
 * given to and by the holders count the headers. [onBind] fills a row, [onClick] registers clicks
 * on child views by id, and [setChecked] keeps the set of checked positions ([selectedPositions]),
 * reporting each change to [onChecked].
 */
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** The RecyclerView this adapter is attached to, null while detached. */
    var rv: RecyclerView? = null
        private set

    /** The context of the attached RecyclerView. */
    val context: Context? get() = rv?.context

    /** View type by exact model class; the block gets the model as receiver and its position. */
    val typePool: HashMap<Class<*>, Any.(Int) -> Any?> = HashMap()

    /** View type by interface or superclass, tried when [typePool] has no exact entry. */
    val interfacePool: HashMap<Class<*>, Any.(Int) -> Any?> = HashMap()

    /** The ViewBinding class inflated for each view type. */
    val bindingTypes: HashMap<Int, Class<*>> = HashMap()
    val bindingClasses: HashMap<Int, Class<*>> get() = bindingTypes

    /** Fills a row each time it is bound. */
    var onBind: (BindingViewHolder.() -> Unit)? = null

    /** Called once when a row's holder is created, before it is first bound. */
    var onCreate: (BindingViewHolder.(Int) -> Unit)? = null

    /** Told (position, checked, all checked) whenever [setChecked] changes a position. */
    var onChecked: ((Int, Boolean, Boolean) -> Unit)? = null

    /** Click handlers by child view id; the handler gets the holder and the clicked view's id. */
    val clickListeners: HashMap<Int, (BindingViewHolder, Int) -> Unit> = HashMap()

    /** Positions (counting headers) that are checked, in the order they were checked. */
    val selectedPositions: ArrayList<Int> = ArrayList()
    val selectedPosition: ArrayList<Int> get() = selectedPositions

    /** The first checked position, or -1 when none is. */
    val selectedIndex: Int get() = selectedPositions.firstOrNull() ?: -1

    /** When true, checking a position unchecks the others. */
    var singleMode: Boolean = false

    var headers: MutableList<Any?> = ArrayList()
    var footers: MutableList<Any?> = ArrayList()

    /** The models between the headers and the footers. */
    var models: List<Any?>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = if (value == null || value is ArrayList<*>) value else ArrayList(value)
            selectedPositions.clear()
            notifyDataSetChanged()
        }

    val items: List<Any?>? get() = models

    fun setItems(list: List<Any?>?) {
        models = list
    }

    fun submitList(list: List<Any?>?) {
        models = list
    }

    fun updateItems(list: List<Any?>?) {
        models = list
    }

    val modelCount: Int get() = models?.size ?: 0

    val headerCount: Int get() = headers.size

    val footerCount: Int get() = footers.size

    /** Nothing to set up beyond the registrations; kept for the setup code that calls it. */
    fun initialize() {
        setHasStableIds(false)
    }

    fun addInterfaceType(clazz: Class<*>, block: Any.(Int) -> Any?) {
        interfacePool[clazz] = block
    }

    /** Registers [block] for clicks on the child views with the given ids. */
    fun onClick(ids: IntArray, block: (BindingViewHolder, Int) -> Unit) {
        for (id in ids) clickListeners[id] = block
    }

    fun isHeader(position: Int): Boolean = position >= 0 && position < headers.size

    fun isFooter(position: Int): Boolean = position >= headers.size + modelCount && position < itemCount

    /** The item at [position] (counting headers): a header, a model or a footer. */
    fun getModel(position: Int): Any? = getModelOrNull<Any>(position)

    @Suppress("UNCHECKED_CAST")
    fun <M> getModelOrNull(position: Int): M? {
        val item = when {
            isHeader(position) -> headers[position]
            isFooter(position) -> footers[position - headers.size - modelCount]
            else -> models?.getOrNull(position - headers.size)
        }
        return item as M?
    }

    /** Checks or unchecks [position], redrawing it and telling [onChecked]. */
    fun setChecked(position: Int, checked: Boolean) {
        if (position < 0 || position >= itemCount) return
        val isChecked = selectedPositions.contains(position)
        if (isChecked == checked) return
        if (checked) {
            if (singleMode) {
                val previous = ArrayList(selectedPositions)
                selectedPositions.clear()
                for (p in previous) {
                    onChecked?.invoke(p, false, false)
                    notifyItemChanged(p)
                }
            }
            selectedPositions.add(position)
        } else {
            selectedPositions.remove(position)
        }
        onChecked?.invoke(position, checked, selectedPositions.size == modelCount)
        notifyItemChanged(position)
    }

    fun isChecked(position: Int): Boolean = selectedPositions.contains(position)

    override fun getItemCount(): Int = headers.size + modelCount + footers.size

    override fun getItemViewType(position: Int): Int {
        val model = getModelOrNull<Any>(position)
            ?: throw IllegalStateException("no item at position $position")
        val block = typePool[model.javaClass]
            ?: interfacePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: throw NoSuchElementException("no type registered for ${model.javaClass.name}")
        return (model.block(position) as Number).toInt()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (rv === recyclerView) rv = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val bindingClass = bindingTypes[viewType]
            ?: throw NoSuchElementException("no binding class for view type $viewType")
        val inflate = bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        val binding = inflate.invoke(null, LayoutInflater.from(parent.context), parent, false) as ViewBinding
        val holder = BaseMediaViewHolder(binding, this)
        for (entry in clickListeners.entries) {
            val view = binding.root.findViewById<View>(entry.key) ?: continue
            view.setOnClickListener { v -> BaseMediaViewHolder.dispatchClick(entry, holder, v) }
        }
        onCreate?.invoke(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(getModelOrNull<Any>(position))
        onBind?.invoke(holder)
    }

    /** A row: its binding, the adapter and the item it currently shows. */
    open class BindingViewHolder(
        @JvmField val binding: ViewBinding,
        @JvmField val adapter: BindingAdapter
    ) : RecyclerView.ViewHolder(binding.root) {

        /** The item this row shows, set on each bind. */
        var modelWithoutType: Any? = null
            private set

        val context: Context get() = itemView.context

        val viewBinding: ViewBinding get() = binding

        /** This row's position in the adapter, counting headers. */
        val modelPosition: Int get() = layoutPosition

        fun bind(model: Any?) {
            modelWithoutType = model
        }

        /** The item this row shows, for the caller to cast. */
        fun getModel(): Any? = modelWithoutType

        @get:JvmName("getModelValue")
        val model: Any? get() = modelWithoutType

        @Suppress("UNCHECKED_CAST")
        fun <B : ViewBinding> getBinding(): B = binding as B
    }

    /** The holder the adapter creates; the same row as [BindingViewHolder]. */
    open class BaseMediaViewHolder(binding: ViewBinding, adapter: BindingAdapter) :
        BindingViewHolder(binding, adapter) {

        companion object {
            /** Hands a click on [view] to the handler of [entry] (a view id and its handler). */
            @JvmStatic
            @Suppress("UNCHECKED_CAST")
            fun dispatchClick(entry: Map.Entry<*, *>, holder: BindingViewHolder, view: View) {
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                val handler = entry.value as (BindingViewHolder, Int) -> Unit
                handler(holder, view.id)
            }
        }
    }
}
