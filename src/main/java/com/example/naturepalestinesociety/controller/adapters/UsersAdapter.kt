/*
 * Shows a list of Following entries as rows with each target's photo, name and email, and opens
 * ChatActivity for the target of the tapped row. setData and filterList both swap in a whole new
 * list and redraw every row, so callers always pass the complete list they want shown.
 */
package com.example.naturepalestinesociety.controller.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.naturepalestinesociety.controller.activities.other.ChatActivity
import com.example.naturepalestinesociety.databinding.CustomUsersBinding
import com.example.naturepalestinesociety.helpers.loadImage
import com.example.naturepalestinesociety.models.follow.Following

class UsersAdapter(private val activity: Activity) : RecyclerView.Adapter<UsersAdapter.MyViewHolder>() {

    /**
     * The passed list is kept by reference, not copied, so later changes the caller makes to that
     * same list are seen by this adapter too.
     */
    private var list = ArrayList<Following>()

    //region SetData
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: ArrayList<Following>) {
        this.list = data
        notifyDataSetChanged()
    }
    //endregion

    //region OnCreateViewHolder
    class MyViewHolder(val binding: CustomUsersBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * attachToRoot is false because RecyclerView adds the row view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder = MyViewHolder(
        CustomUsersBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
    )
    //endregion

    //region Bind
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val following = list[position]
        with(holder.binding) {
            loadImage(imgUser, following.targets.photo)
            txtUserName.text = following.targets.name
            txtUserEmail.text = following.targets.email
        }

        //region OnClickListener
        holder.binding.root.setOnClickListener {
            // The listener is set again on every bind, so a recycled row opens the chat for the
            // item it currently shows, not one it showed before.
            val intent = Intent(activity, ChatActivity::class.java)
            // The target travels under the key "USER", which the chat screen must read with the
            // same key.
            intent.putExtra("USER", following.targets)
            activity.startActivity(intent)
        }
        //endregion
    }
    //endregion

    override fun getItemCount(): Int = list.size


    //region FilterList
    @SuppressLint("NotifyDataSetChanged")
    fun filterList(filterList: ArrayList<Following>) {
        // The filtered list replaces the full one, so showing every row again needs the full list
        // passed back in.
        list = filterList
        notifyDataSetChanged()
    }
    //endregion


}
