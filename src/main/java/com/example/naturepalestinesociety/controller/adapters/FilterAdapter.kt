/*
 * Shows a searchable list of text choices. setData stores the full list in allItems and shows all
 * of it. searchFilter rebuilds list from allItems each time, so the results widen again when the
 * query gets shorter. Each bound row passes its own text to onItemClick.
 */
package com.example.naturepalestinesociety.controller.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.naturepalestinesociety.databinding.ItemFilterBinding

/**
 * The choices of the profile filter sheet; searchFilter narrows the full list given to setData,
 * and a tap hands the chosen text to the callback.
 */
class FilterAdapter(private val onItemClick: (String) -> Unit) :
    RecyclerView.Adapter<FilterAdapter.MyViewHolder>() {
    private var allItems: List<String> = listOf()
    private var list: List<String> = listOf()

    fun setData(data: List<String>) {
        allItems = data
        list = data
        notifyDataSetChanged()
    }

    fun searchFilter(query: String) {
        // Matches on a case-insensitive substring of the trimmed query, so an empty or blank query
        // shows every item.
        list = allItems.filter { it.contains(query.trim(), true) }
        notifyDataSetChanged()
    }

    inner class MyViewHolder(val binding: ItemFilterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(ItemFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = list[position]
        holder.binding.textView.text = item
        holder.binding.root.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount(): Int = list.size
}
