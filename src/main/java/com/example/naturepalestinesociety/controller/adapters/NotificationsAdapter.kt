/*
 * Shows a list of notifications, each row giving the nested title and body and how long ago it was
 * created. Data arrives only through setData, which replaces the whole list and redraws every row;
 * nothing else in the adapter changes the list after that.
 */
package com.example.naturepalestinesociety.controller.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.databinding.CustomNotificationBinding
import com.example.naturepalestinesociety.helpers.findDifference
import com.example.naturepalestinesociety.helpers.formatData
import com.example.naturepalestinesociety.helpers.language
import com.example.naturepalestinesociety.models.notifications.Notification

class NotificationsAdapter: RecyclerView.Adapter<NotificationsAdapter.MyViewHolder>() {

    private var list = arrayListOf<Notification>()

    fun setData(newList: ArrayList<Notification>){
        list = newList
        notifyDataSetChanged()
    }

    class MyViewHolder(val binding: CustomNotificationBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(CustomNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val currentNotification = list[position]

        holder.binding.apply {

            // Title and body come from the payload nested two levels deep, under data.data.
            txtSender.text = currentNotification.data.data.title

            txtMessage.text = currentNotification.data.data.body

            // The creation time is formatted first, and that string is what findDifference
            // measures the age from.
            val clockTime = formatData(currentNotification.created_at)

            // findDifference takes an Activity, so the row's context, which comes from the parent
            // view, is cast. For Arabic the "ago" text comes first, for other languages it comes
            // last.
            txtTimeAgo.text =
                if (language() == "ar") "${holder.binding.root.context.getString(R.string.ago)} ${findDifference(
                    holder.binding.root.context as Activity, clockTime)}"
                else "${findDifference(holder.binding.root.context as Activity, clockTime)} ${holder.binding.root.context.getString(R.string.ago)}"
        }
    }

    override fun getItemCount(): Int = list.size


}
