/*
 * Lists projects by name, one row per Project, and reports the tapped Project through the
 * OnSpecieClick callback given by the owner. setData and filterList both replace the held list by
 * reference and redraw every row, so a filter result is shown by passing the narrowed list in.
 */
package com.example.naturepalestinesociety.controller.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.naturepalestinesociety.databinding.ListItemBinding
import com.example.naturepalestinesociety.models.project.Project

class ProjectsAdapter(private val onClick: OnSpecieClick) :
    RecyclerView.Adapter<ProjectsAdapter.MyViewHolder>() {
    private var list: ArrayList<Project> = arrayListOf()

    fun setData(data: ArrayList<Project>) {
        list = data
        notifyDataSetChanged()
    }

    class MyViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            ListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val model = list[position]

        // The inflated root takes the text directly, with no child views. Its text and click
        // listener are reset on each bind, so a recycled row reports the project it now shows.
        holder.binding.root.apply {
            text = model.name
            setOnClickListener {
                onClick.onClick(model)
            }
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    interface OnSpecieClick {
        fun onClick(data: Project)
    }

    fun filterList(filterList: ArrayList<Project>) {
        list = filterList
        notifyDataSetChanged()
    }
}
