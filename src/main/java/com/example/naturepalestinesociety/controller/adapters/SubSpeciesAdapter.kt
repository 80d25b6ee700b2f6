/*
 * Lists species as a local name followed by " || " and the Latin name, and passes the tapped
 * Specie to OnSpecieClick. The local name is Arabic when language() returns "ar" and English
 * otherwise. setData and filterList replace the list wholesale and redraw every row.
 */
package com.example.naturepalestinesociety.controller.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.naturepalestinesociety.databinding.ListItemBinding
import com.example.naturepalestinesociety.helpers.language
import com.example.naturepalestinesociety.models.species.Specie

class SubSpeciesAdapter(private val onClick: OnSpecieClick) :
    RecyclerView.Adapter<SubSpeciesAdapter.MyViewHolder>() {
    private var list: ArrayList<Specie> = arrayListOf()

    fun setData(data: ArrayList<Specie>) {
        list = data
        notifyDataSetChanged()
    }

    /**
     * Declared inner, so each holder keeps a reference to the adapter instance that created it.
     */
    inner class MyViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root)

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

        holder.binding.root.apply {
            // For example, with name_en "Red Fox" and name_la "Vulpes vulpes", a non-Arabic locale
            // shows "Red Fox || Vulpes vulpes". The text is recomputed on each bind, so a language
            // change appears on rebind.
            if (language() == "ar") text = model.name_ar + " || ${model.name_la}" else
                text = model.name_en + " || ${model.name_la}"
            setOnClickListener {
                onClick.onClick(model)
            }
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    interface OnSpecieClick {
        fun onClick(data: Specie)
    }

    fun filterList(filterList: ArrayList<Specie>) {
        list = filterList
        notifyDataSetChanged()
    }
}
