/*
 * Shows users as avatars only. Each row binds just the photo, and a tap opens ProfileActivity with
 * that User under the "USER" extra.
 */
package com.example.naturepalestinesociety.controller.adapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.naturepalestinesociety.controller.activities.auth.ProfileActivity
import com.example.naturepalestinesociety.databinding.CustomStoriesRawBinding
import com.example.naturepalestinesociety.helpers.loadImage
import com.example.naturepalestinesociety.models.login.User

class StoriesAdapter(private val activity : Activity) : RecyclerView.Adapter<StoriesAdapter.MyViewHolder>() {

    /**
     * The list is public, so other code can read or reassign it. Reassigning it directly skips the
     * notifyDataSetChanged call that setData makes, so the rows would not redraw.
     */
    var list : ArrayList<User> = arrayListOf()

    fun setData(newList : ArrayList<User>){
        list = newList
        notifyDataSetChanged()
    }
    class MyViewHolder(val binding : CustomStoriesRawBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
      return MyViewHolder(CustomStoriesRawBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val model = list[position]

        holder.binding.apply {
             // loadImage shows the placeholder when photo is null or empty, so a recycled row does
             // not keep the image it last showed.
             imgUser.loadImage(model.photo)
        }

        // The listener is set on each bind so it captures the user now at this position. putExtra
        // only accepts a User that can be stored in an Intent, as a Parcelable or Serializable.
        holder.binding.root.setOnClickListener {
            val intent = Intent(activity,ProfileActivity::class.java)
            intent.putExtra("USER", model)
            activity.startActivity(intent)
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }
}
