/*
 * Feeds a RecyclerView with the user's observation posts, one CustomMyPost row each. The host
 * activity supplies the list through setData and later calls removeItem or updateItem, and each
 * call redraws every row. Binding fills in the images, the author, the observed date and the
 * relative age. The overflow menu sends edit and delete back through OnSpecieClick, while tapping
 * the row opens PostDetailsActivity with that post.
 */
package com.example.naturepalestinesociety.controller.adapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.controller.activities.post.PostDetailsActivity
import com.example.naturepalestinesociety.databinding.CustomMyPostBinding
import com.example.naturepalestinesociety.helpers.findDifference
import com.example.naturepalestinesociety.helpers.formatData
import com.example.naturepalestinesociety.helpers.language
import com.example.naturepalestinesociety.helpers.loadImage
import com.example.naturepalestinesociety.models.observation.ObservationItem

class MyPostsAdapter (
    private val activity: Activity,
    private val onClick: OnSpecieClick
) : RecyclerView.Adapter<MyPostsAdapter.MyViewHolder>() {

    /**
     * Holds the caller's own list object after setData, so removeItem and updateItem also change
     * the list the caller passed in.
     */
    private var list: MutableList<ObservationItem> = mutableListOf()

    fun setData(newList: MutableList<ObservationItem>){
        list = newList
        notifyDataSetChanged()
    }
    /**
     * Removes the first element equal to model; if none matches, the list stays the same but the
     * rows are still redrawn.
     */
    fun removeItem(model: ObservationItem){
        list.remove(model)
        notifyDataSetChanged()
    }
    /**
     * Removing and then adding moves the post to the end of the list. If no equal element was
     * found, the post is simply appended, so the list grows by one.
     */
    fun updateItem(model: ObservationItem){
        list.remove(model)
        list.add(model)
        notifyDataSetChanged()
    }

    class MyViewHolder(val binding: CustomMyPostBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(CustomMyPostBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val currentPost = list[position]

        // Offline posts show the waiting image; the else branch is needed because recycled holders
        // keep the visibility from their previous post.
        if (currentPost.isOffline) {
            holder.binding.imgWaiting.visibility = View.VISIBLE
        } else {
            holder.binding.imgWaiting.visibility = View.GONE
        }

            holder.binding.apply {

                imgUser.loadImage(currentPost.user.photo)

                imgPost.loadImage(currentPost.image)

                txtUsername.text = currentPost.native_username

                // The relative age below is computed from this formatted string, not from the raw
                // created_at value.
                val formattedDate = formatData(currentPost.created_at!!)

                txtTimeObserved.text = "${activity.getString(R.string.observed)} $formattedDate"

                // Word order follows the UI language: with "ar" the localized "ago" comes before
                // the difference text, otherwise after it.
                txtTimeAgo.text =
                    if (language() == "ar") "${activity.getString(R.string.ago)} ${findDifference(activity, formattedDate)}"
                    else "${findDifference(activity, formattedDate)} ${activity.getString(R.string.ago)}"

                // A null or empty description hides the title, and any other value shows it again,
                // so a recycled row never keeps a stale title.
                if (currentPost.description.isNullOrEmpty()){
                    txtPostTitle.visibility = View.GONE
                } else {
                    txtPostTitle.text = currentPost.description
                    txtPostTitle.visibility = View.VISIBLE
                }

                // The listener is set again on every bind, so the menu always acts on the post now
                // bound to this holder.
                holder.binding.imgMore.setOnClickListener {
                    val popupMenu = PopupMenu(activity, holder.binding.imgMore)
                    popupMenu.menuInflater.inflate(R.menu.popup_post_menu, popupMenu.menu)
                    popupMenu.setOnMenuItemClickListener {
                        when(it.itemId){
                            R.id.pop_edit ->{
                                onClick.onEdit(currentPost)
                            }
                            R.id.pop_delete ->{
                                onClick.onDelete(currentPost)
                            }
                        }
                        // Returning true marks every menu click as handled, including ids that
                        // match neither branch.
                        true
                    }
                    popupMenu.show()
                }
            }

        holder.itemView.setOnClickListener {
            val intent = Intent(activity, PostDetailsActivity::class.java)
            // The post is passed whole as an extra, so ObservationItem must be one of the types
            // putExtra accepts.
            intent.putExtra("POST", currentPost)
            activity.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = list.size

    /*************************************Interface******************************************/

    interface OnSpecieClick {
        /**
         * Called with the exact post whose menu was used; the adapter does not remove it itself.
         */
        fun onDelete(post: ObservationItem)
        fun onEdit(post: ObservationItem)
    }


}
