package com.syvinix.easyrv

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter driven by view bindings: each model class is mapped to a view type
 * ([typePool], or [interfacePool] for interfaces), each view type to a view binding class
 * ([bindingClasses], inflated through its static inflate(LayoutInflater, ViewGroup, boolean)),
 * and rows are filled by the [onBind] block. Clicks on child views go to [onClick] blocks; the
 * adapter also keeps a set of checked positions.
 *
 * The short names are the same members: m = typePool, o = bindingClasses (and o(position)
 * redraws a row), E = addInterfaceType, g = the bind block, R = onClick.
 */
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    val typePool: HashMap<Class<*>, (Any, Int) -> Int> = HashMap()

    val interfacePool: HashMap<Class<*>, (Any, Int) -> Int> = HashMap()

    val bindingClasses: HashMap<Int, Class<*>> = HashMap()

    val m: HashMap<Class<*>, (Any, Int) -> Int> get() = typePool

    val o: HashMap<Int, Class<*>> get() = bindingClasses

    /** The bind block, run for every row that is shown. */
    var g: (BindingViewHolder.() -> Unit)? = null

    private val clickListeners = HashMap<Int, BindingViewHolder.(Int) -> Unit>()

    /** Runs for a click on a registered view that has no block of its own. */
    var defaultClickListener: ((BindingViewHolder, Int) -> Unit)? = null

    private val checked = LinkedHashSet<Int>()

    private var onCheckedBlock: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null

    /** The rows' models; setting them redraws the list. */
    @SuppressLint("NotifyDataSetChanged")
    var models: List<Any?>? = null
        set(value) {
            field = value
            checked.clear()
            notifyDataSetChanged()
        }

    val checkedPosition: List<Int> get() = checked.toList()

    inline fun <reified M, reified B : Any> addViewType(viewType: Int = View.generateViewId()) {
        if (M::class.java.isInterface) {
            interfacePool[M::class.java] = { _, _ -> viewType }
        } else {
            typePool[M::class.java] = { _, _ -> viewType }
        }
        bindingClasses[viewType] = B::class.java
    }

    fun addInterfaceType(type: Class<*>, viewType: (Any, Int) -> Int) {
        interfacePool[type] = viewType
    }

    fun E(type: Class<*>, viewType: (Any, Int) -> Int) = addInterfaceType(type, viewType)

    fun onBind(block: BindingViewHolder.() -> Unit) {
        g = block
    }

    fun onClick(vararg ids: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        ids.forEach { clickListeners[it] = block }
    }

    fun R(ids: IntArray, block: (BindingViewHolder, Int) -> Unit) {
        ids.forEach { id -> clickListeners[id] = { viewId -> block(this, viewId) } }
    }

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onCheckedBlock = block
    }

    fun setChecked(position: Int, isChecked: Boolean) {
        val changed = if (isChecked) checked.add(position) else checked.remove(position)
        if (changed) onCheckedBlock?.invoke(position, isChecked, checked.size == itemCount)
    }

    @Suppress("UNCHECKED_CAST")
    fun <M> getCheckedModels(): List<M> = checked.sorted().mapNotNull { models?.getOrNull(it) as M? }

    /** The model of a row. */
    fun getModel(position: Int): Any? = models?.getOrNull(position)

    /** Redraws one row. */
    fun o(position: Int) = notifyItemChanged(position)

    override fun getItemCount(): Int = models?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = models?.getOrNull(position) ?: return 0
        typePool[model.javaClass]?.let { return it(model, position) }
        interfacePool.entries.firstOrNull { it.key.isInstance(model) }?.let { return it.value(model, position) }
        typePool.entries.firstOrNull { it.key.isInstance(model) }?.let { return it.value(model, position) }
        throw IllegalStateException("No view type for ${model.javaClass.name} at $position")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val bindingClass = bindingClasses[viewType]
            ?: throw IllegalStateException("No view binding for view type $viewType")
        val binding = bindingClass
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false)!!
        val root = bindingClass.getMethod("getRoot").invoke(binding) as View
        return BindingViewHolder(root, binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        g?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View, private val binding: Any) : RecyclerView.ViewHolder(itemView) {

        val adapter: BindingAdapter get() = this@BindingAdapter

        val context: Context get() = itemView.context

        val modelPosition: Int get() = bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: layoutPosition

        init {
            clickListeners.keys.forEach { id ->
                (if (id == itemView.id) itemView else itemView.findViewById<View>(id))?.setOnClickListener {
                    val block = clickListeners[id]
                    if (block != null) block.invoke(this, id) else defaultClickListener?.invoke(this, id)
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = models?.getOrNull(modelPosition) as M

        fun getModelWithoutType(): Any? = models?.getOrNull(modelPosition)

        @Suppress("UNCHECKED_CAST")
        fun <B> getBinding(): B = binding as B
    }
}
