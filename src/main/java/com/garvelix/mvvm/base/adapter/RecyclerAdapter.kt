/*
 * List adapter that inflates each row's view binding by reflection from its VB argument and keeps
 * its items in one list that set replaces whole. onBindViewHolder attaches a click handler and
 * then hands the item to the subclass's bindViewHolder.
 */
package com.garvelix.mvvm.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class RecyclerAdapter<M, VB : ViewBinding> : RecyclerView.Adapter<CommonViewHolder<VB>>() {
    lateinit var recyclerView: RecyclerView
    /**
     * set stores the given list itself, so later changes to it by the caller reach the adapter;
     * null becomes a new empty list.
     */
    private var data = mutableListOf<M>()
    private var onItemClickListener: OnItemClickListener<M>? = null

    fun interface OnItemClickListener<M> {
        fun onItemClick(m: M, position: Int)
    }

    abstract fun bindViewHolder(holder: CommonViewHolder<VB>, m: M, position: Int)

    fun set(list: MutableList<M>?) {
        data = list ?: mutableListOf()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener<M>) {
        onItemClickListener = listener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // recyclerView is set only here, so reading it before the adapter is attached throws.
        this.recyclerView = recyclerView
    }

    /** VB's inflate(LayoutInflater, ViewGroup, boolean), found once from the subclass's type arguments. */
    private val inflate by lazy {
        var type = javaClass.genericSuperclass
        // Unlike the activity's lookup, this stops at the first parameterized superclass and fails
        // if that one holds no ViewBinding class argument.
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        val bindingClass = type.actualTypeArguments.first { it is Class<*> && ViewBinding::class.java.isAssignableFrom(it) } as Class<*>
        bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder<VB> {
        // attachToParent is false because RecyclerView attaches the row itself.
        return CommonViewHolder(inflate.invoke(null, LayoutInflater.from(parent.context), parent, false) as VB)
    }

    override fun onBindViewHolder(holder: CommonViewHolder<VB>, position: Int) {
        val m = data[position]
        // adapterPosition is read at click time, so the reported position follows later moves,
        // while m stays the item bound here.
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(m, holder.adapterPosition) }
        bindViewHolder(holder, m, position)
    }

    override fun getItemCount() = data.size
}
