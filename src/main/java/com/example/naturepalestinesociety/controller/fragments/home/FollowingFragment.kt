/*
 * Shows a feed of observations from followed users and a row of followed users' stories, loading
 * each from the network when online and from locally stored lists otherwise. Both loads start in
 * initView. Observations move the stateful view through loading, then empty, content, offline or
 * error, and fill PostsAdapter. Followed targets fill StoriesAdapter and make the story section
 * visible. Successful network results are passed to the addListFollowing helpers, and the offline
 * path reads followingObservation() and followingTarget() instead.
 */
package com.example.naturepalestinesociety.controller.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.naturepalestinesociety.controller.adapters.PostsAdapter
import com.example.naturepalestinesociety.controller.adapters.StoriesAdapter
import com.example.naturepalestinesociety.databinding.FragmentFollowingBinding
import com.example.naturepalestinesociety.helpers.BaseFragment
import com.example.naturepalestinesociety.helpers.addListFollowingObservation
import com.example.naturepalestinesociety.helpers.addListFollowingTarget
import com.example.naturepalestinesociety.helpers.followingObservation
import com.example.naturepalestinesociety.helpers.followingTarget
import com.example.naturepalestinesociety.helpers.isInternetAvailable
import com.example.naturepalestinesociety.models.follow.Following
import com.example.naturepalestinesociety.models.login.User
import com.example.naturepalestinesociety.models.observation.ObservationItem
import com.example.naturepalestinesociety.network.response.BasePaginationResponse
import com.example.naturepalestinesociety.network.response.BaseResponseArray
import com.example.naturepalestinesociety.network.response.BaseResponseObject
import com.example.naturepalestinesociety.network.retrofit.ApiRequests
import com.example.naturepalestinesociety.network.retrofit.RetrofitResult

class FollowingFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener{
    private lateinit var binding: FragmentFollowingBinding
    /**
     * Lazy because requireActivity() throws before the fragment is attached; the first access
     * happens in initView, after the view exists.
     */
    private val adapter: PostsAdapter by lazy { PostsAdapter(requireActivity()) }
    /**
     * Replaced, not mutated, on each load; it holds whichever observation list was shown last.
     */
    private var list :ArrayList<ObservationItem> = ArrayList()
    private val storyAdapter:StoriesAdapter by lazy { StoriesAdapter(requireActivity()) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentFollowingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }



    private fun initView() {
        binding.refresh.setOnRefreshListener(this)
        binding.recPosts.adapter = adapter
        binding.recPosts.setHasFixedSize(true)
        initFollowing()
        binding.recStories.adapter = storyAdapter
        binding.recStories.setHasFixedSize(true)
        // Stories are loaded only here, once per view creation; onRefresh does not reload them.
        if(isInternetAvailable(requireActivity())) getFollowingRequest() else getFollowingLocal()


    }

   private fun initFollowing(){
       // Stops the swipe spinner at once, so progress during a refresh is shown by the stateful
       // loading state instead.
       binding.refresh.isRefreshing = false
       binding.stateful.showLoading()
       if(isInternetAvailable(requireActivity())) getFollowingObservationRequest() else getFollowingObservationLocal()
    }

    // get observations of followed users
    private fun getFollowingObservationRequest(){
        // Each retry lambda calls this same method again, so a retry repeats the whole request.
        ApiRequests().getFollowingObservation(null, requireActivity(), object :RetrofitResult<BaseResponseObject<BasePaginationResponse<ObservationItem>>>(){
            override fun onSuccess(response: BaseResponseObject<BasePaginationResponse<ObservationItem>>?) {
                if(response!!.status){
                    // An empty result still reaches adapter.setData, so items from an earlier load
                    // are replaced by an empty list while the empty state shows.
                    list = response.data!!.items
                    if(list.isEmpty()) binding.stateful.showEmpty() else binding.stateful.showContent()
                    adapter.setData(list)
                    // Runs only when status is true, so a failed request never overwrites the
                    // stored list that the offline path reads.
                    addListFollowingObservation(list)
                }else binding.stateful.showError { getFollowingObservationRequest() }
            }

            override fun onFailureInternet(message: String) {
                binding.stateful.showOffline(message){getFollowingObservationRequest()}
            }

            override fun onException(message: String) {
                binding.stateful.showError(message) { getFollowingObservationRequest() }
            }
        })
    }
    /**
     * Never shows an error state, because an empty stored list just shows the empty state.
     */
    private fun getFollowingObservationLocal(){
        list = followingObservation()
        if(list.isEmpty()) binding.stateful.showEmpty() else binding.stateful.showContent()
        adapter.setData(list)
    }


    // get stories that user following
    private fun getFollowingRequest(){
        ApiRequests().getFollowing(requireActivity(), object :RetrofitResult<BaseResponseArray<Following>>(){
            override fun onSuccess(response: BaseResponseArray<Following>?) {
                // The story section is shown only on a true status; a false status or either
                // failure callback leaves the stories and their visibility as they were.
                if(response!!.status){
                    addListFollowingTarget(response.data!!)
                    val list = ArrayList<User>();
                    // Each Following adds its targets user, giving one story per entry in response
                    // order; for example, three entries give three story items.
                    for(item in response.data!!) list.add(item.targets)
                    storyAdapter.setData(list)
                    binding.story.visibility = View.VISIBLE

                }

            }

            override fun onFailureInternet(message: String) {

            }

            override fun onException(message: String) {

            }
        })
    }

    private fun getFollowingLocal(){
        val list = ArrayList<User>()
        for(item in followingTarget()) list.add(item.targets)
        storyAdapter.setData(list)
        // Made visible even when the stored list is empty, unlike the network path, which needs a
        // successful response.
        binding.story.visibility = View.VISIBLE
    }



    override fun onRefresh() {
        // Reloads only the observation feed, through the same online or offline choice used at
        // startup.
        initFollowing()
    }

}
