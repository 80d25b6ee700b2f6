/*
 * Lists taxon types by a name picked for the current language: readVariableByLanguage is given the
 * activity, the item and the "name_" prefix. A tap hands that type's species to OnSpecieClick.
 * setData and filterList both swap the whole list and redraw, so filtering means passing a
 * narrowed list in.
 */
package com.example.naturepalestinesociety.controller.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.naturepalestinesociety.databinding.ListItemBinding
import com.example.naturepalestinesociety.helpers.readVariableByLanguage
import com.example.naturepalestinesociety.models.species.Specie
import com.example.naturepalestinesociety.models.species.TaxonType

class SpeciesAdapter(private val activity: Activity, private val onClick: OnSpecieClick) :
    RecyclerView.Adapter<SpeciesAdapter.MyViewHolder>() {
    private var list: ArrayList<TaxonType> = arrayListOf()

    fun setData(data: ArrayList<TaxonType>) {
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

        holder.binding.root.apply {
            text = readVariableByLanguage(activity, model, "name_")
            setOnClickListener {
                // ArrayList(model.species) builds a new list, so the receiver can add to or remove
                // from it without changing the TaxonType's own collection.
                onClick.onClick(ArrayList(model.species))
            }
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Implemented by the owner. It receives the species of the tapped taxon type, which is empty
     * if that type holds none.
     */
    interface OnSpecieClick {
        fun onClick(data: ArrayList<Specie>)
    }

    fun filterList(filterList: ArrayList<TaxonType>) {
        list = filterList
        notifyDataSetChanged()
    }
}
