/*
 * Shows user search results with photo, email and name, and opens ProfileActivity with the tapped
 * User under the "USER" extra. setData replaces the held list by reference and redraws every row.
 */
package com.example.naturepalestinesociety.controller.adapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.controller.activities.auth.ProfileActivity
import com.example.naturepalestinesociety.databinding.CustomUsersBinding
import com.example.naturepalestinesociety.helpers.loadImage
import com.example.naturepalestinesociety.models.login.User

class SearchUsersAdapter(private val activity: Activity) : RecyclerView.Adapter<SearchUsersAdapter.MyViewHolder>() {
    private var list : ArrayList<User> = arrayListOf()

    fun setData(newList : ArrayList<User>){
        list = newList
        notifyDataSetChanged()
    }
    class MyViewHolder(val binding : CustomUsersBinding) : RecyclerView.ViewHolder( binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
       return MyViewHolder(CustomUsersBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val model = list[position]

        holder.binding.apply {
            // Passes the profile placeholder drawable to loadImage along with the user's photo.
            imgUser.loadImage(model.photo , R.drawable.profile_place_holder)
            txtUserEmail.text = model.email
            txtUserName.text = model.name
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
       return  list.size
    }
}
