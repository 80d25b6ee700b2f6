package com.example.naturepalestinesociety.helpers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Calls loadMoreItems when the list is scrolled down to within visibleThreshold items of its end. */
abstract class PaginationScrollListener(private val visibleThreshold: Int) : RecyclerView.OnScrollListener() {

    abstract fun loadMoreItems()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // GridLayoutManager is a subclass and so counts; any other layout manager never loads
        // more.
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // Only downward scrolls count. With 20 items and a threshold of 5, it fires once position
        // 14 is visible, and again on every later scroll event past that point.
        if (dy > 0 && manager.findLastVisibleItemPosition() >= manager.itemCount - 1 - visibleThreshold) {
            loadMoreItems()
        }
    }
}
