/*
 * Shows observation posts in a RecyclerView. setData swaps in a whole list and redraws every row.
 * onBindViewHolder fills each row from one ObservationItem: the poster's photo and name, the post
 * image, a verified badge, the observation date, a relative time in the current language and an
 * optional description. Tapping the avatar opens ProfileActivity with the user under the "USER"
 * extra, and tapping anywhere else on the row opens PostDetailsActivity with the whole item under
 * "POST".
 */
package com.example.naturepalestinesociety.controller.adapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.controller.activities.auth.ProfileActivity
import com.example.naturepalestinesociety.controller.activities.post.PostDetailsActivity
import com.example.naturepalestinesociety.databinding.CustomPostBinding
import com.example.naturepalestinesociety.helpers.findDifference
import com.example.naturepalestinesociety.helpers.formatData
import com.example.naturepalestinesociety.helpers.language
import com.example.naturepalestinesociety.helpers.loadImage
import com.example.naturepalestinesociety.models.observation.ObservationItem

class PostsAdapter(
    private val activity: Activity
) : RecyclerView.Adapter<PostsAdapter.PostViewHolder>() {
    private var list: ArrayList<ObservationItem> = arrayListOf()

    /**
     * Holds the caller's list by reference rather than copying it. notifyDataSetChanged rebinds
     * every visible row, because no per-item difference is worked out.
     */
    fun setData(newList: ArrayList<ObservationItem>) {
        list = newList
        notifyDataSetChanged()
    }

    class PostViewHolder(val binding: CustomPostBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        return PostViewHolder(
            CustomPostBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        val model = list[position]

        holder.binding.apply {
            imgUser.loadImage(model.user.photo)
            imgPost.loadImage(model.image)
            txtUsername.text = model.user.name

            // Both branches set visibility, so a recycled row never keeps the badge of the item it
            // showed before. The description block below follows the same rule.
            if (model.verified) {
                txtVerified.visibility = View.VISIBLE
            } else {
                txtVerified.visibility = View.GONE
            }

            // created_at must be non-null here, since the !! throws otherwise. The formatted date
            // feeds both the observed label and the relative-time text.
            val date = formatData(model.created_at!!)

            txtTimeObserved.text = activity.getString(R.string.observed) + " " + date

            // Word order follows the language: for "ar" the ago string comes first and the
            // difference second, and for any other language the difference comes first.
            txtTimeAgo.text = if (language() == "ar") activity.getString(R.string.ago) + " " + findDifference(activity, date) else
                findDifference(activity, date) + " " + activity.getString(R.string.ago)

            if (model.description.isNullOrEmpty()) txtPostTitle.visibility = View.GONE else {
                txtPostTitle.text = model.description
                txtPostTitle.visibility = View.VISIBLE
            }
        }

        // Listeners are set again on every bind, so each captures the model now at this position
        // rather than one from an earlier bind of a recycled holder.
        holder.binding.imgUser.setOnClickListener {
            val intent = Intent(activity, ProfileActivity::class.java)
            intent.putExtra("USER", model.user)
            activity.startActivity(intent)
        }

        holder.itemView.setOnClickListener {
            val intent = Intent(activity, PostDetailsActivity::class.java)
            intent.putExtra("POST", model)
            activity.startActivity(intent)
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }
}
