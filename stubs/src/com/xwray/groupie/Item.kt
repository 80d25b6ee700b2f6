// Working replacement for Groupie's Item (the library is not served here): one row, with its
// layout and how to fill it.
package com.xwray.groupie

abstract class Item<VH : GroupieViewHolder> {
    abstract fun getLayout(): Int

    abstract fun bind(viewHolder: VH, position: Int)
}
