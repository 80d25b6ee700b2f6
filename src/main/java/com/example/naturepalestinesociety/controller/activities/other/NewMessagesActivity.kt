/*
 * Shows the users the current user follows in a searchable list. The list comes from the server
 * when the device is online, or from followingTarget() when it is not. Either path stores the
 * result in the following field, hands it to the adapter and switches the stateful view to its
 * empty or content state. Typing in the search box re-filters that stored list in memory without
 * sending another request. The error and offline states offer a retry that calls
 * getFollowingRequest() again.
 */
package com.example.naturepalestinesociety.controller.activities.other

import android.os.Bundle
import com.example.naturepalestinesociety.controller.adapters.UsersAdapter
import com.example.naturepalestinesociety.databinding.ActivityNewMessagesBinding
import com.example.naturepalestinesociety.helpers.BaseActivity
import com.example.naturepalestinesociety.helpers.addTextChangedListener
import com.example.naturepalestinesociety.helpers.followingTarget
import com.example.naturepalestinesociety.helpers.isInternetAvailable
import com.example.naturepalestinesociety.helpers.setFullScreen
import com.example.naturepalestinesociety.helpers.setLightStatusBar
import com.example.naturepalestinesociety.models.follow.Following
import com.example.naturepalestinesociety.network.response.BaseResponseArray
import com.example.naturepalestinesociety.network.retrofit.ApiRequests
import com.example.naturepalestinesociety.network.retrofit.RetrofitResult

class NewMessagesActivity : BaseActivity() {
    private lateinit var binding: ActivityNewMessagesBinding
    /**
     * Created lazily, so the adapter only exists once initView() attaches it to the RecyclerView.
     */
    private val adapter by lazy { UsersAdapter(this) }
    /**
     * Holds the full, unfiltered list. Search builds filtered copies from it and restores it when
     * the query is cleared, so it must be replaced whenever fresh data arrives.
     */
    private var following = arrayListOf<Following>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewMessagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setFullScreen(window)
        setLightStatusBar(window, true)
        initView()
    }

    private fun initView() {
        binding.recUsers.adapter = adapter
        binding.recUsers.setHasFixedSize(true)

        binding.imgBack.setOnClickListener {
            finish()
        }
        // Every text change filters the list locally. Results loaded later are searched only after
        // the next keystroke.
        addTextChangedListener(binding.editSearch) {
            searchLocal(it)
        }
        // The connectivity check picks the data source once, when the screen opens.
        if (this.isInternetAvailable()) {
            getFollowingRequest()
        } else {
            getFollowingLocal()
        }
    }


    private fun getFollowingRequest() {
        ApiRequests().getFollowing(this, object : RetrofitResult<BaseResponseArray<Following>>() {
            override fun onSuccess(response: BaseResponseArray<Following>?) {
                // A non-success status shows the error state with a retry.
                if (response!!.status) {
                    // Replacing the field here means later searches filter the server data rather
                    // than any earlier list.
                    following = response.data!!
                    adapter.setData(following)
                    if (following.isEmpty()) binding.stateful.showEmpty()
                    else binding.stateful.showContent()
                } else binding.stateful.showError { getFollowingRequest() }
            }

            override fun onFailureInternet(message: String) {
                binding.stateful.showOffline(message) { getFollowingRequest() }
            }

            override fun onException(message: String) {
                binding.stateful.showError(message) { getFollowingRequest() }
            }
        })
    }

    private fun getFollowingLocal() {
        following= followingTarget()
        adapter.setData(following)
        if (following.isEmpty()) binding.stateful.showEmpty()
        else binding.stateful.showContent()
    }

    private fun searchLocal(text: String) {
        if (binding.editSearch.text.isNotEmpty()) {
            val filter = arrayListOf<Following>().apply {
                for (item in following) {
                    if (item.targets.name.lowercase().contains(text.lowercase(), true) ||
                        item.targets.name.lowercase().contains(text.lowercase(), true) ||
                        item.targets.email.lowercase().contains(text.lowercase(), true)
                    )
                        add(item)
                }
            }
            // When nothing matches, only the empty state is shown and the adapter is left
            // unchanged; the adapter is updated only when there are matches.
            if (filter.isEmpty()) binding.stateful.showEmpty()
            else {
                adapter.filterList(filter)
                binding.stateful.showContent()
            }
        } else {
            // A cleared query puts the full stored list back into the adapter.
            adapter.setData(following)
            binding.stateful.showContent()
        }
    }


}
