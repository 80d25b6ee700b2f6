// Working replacement for Groupie's GroupAdapter (the library is not served here): a RecyclerView
// adapter over a list of Items, each inflated from its own layout and bound by itself.
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

fun interface OnItemClickListener {
    fun onItemClick(item: Item<*>, view: View)
}

open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>() {
    private val items = ArrayList<Item<VH>>()
    private var onItemClick: OnItemClickListener? = null

    fun add(item: Item<VH>) {
        items += item
        notifyItemInserted(items.size - 1)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClick = listener
    }

    override fun getItemCount() = items.size

    /** The layout id is the view type, so holders are only reused for rows of the same layout. */
    override fun getItemViewType(position: Int) = items[position].getLayout()

    /**
     * This always builds a plain GroupieViewHolder, whereas Groupie asks the item to create its
     * holder.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        GroupieViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) as VH

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        item.bind(holder, position)
        holder.itemView.setOnClickListener(onItemClick?.let { listener -> View.OnClickListener { listener.onItemClick(item, it) } })
    }
}
