// Working replacement for Groupie's GroupieViewHolder (the library is not served here): a
// RecyclerView holder of one item's view.
package com.xwray.groupie

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class GroupieViewHolder(val root: View) : RecyclerView.ViewHolder(root)
