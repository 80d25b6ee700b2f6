/*
 * Shows featured observations in a posts list and featured users in a stories row, and falls back
 * to locally stored copies when there is no internet. onViewCreated calls initView, which attaches
 * both adapters and starts the two loads: observations through initFeatures and stories through
 * getFeaturesRequest or getLocalFeatures. A successful network load is saved with the addList
 * helpers, so the offline paths can read it later through featuresObservation and featuresTarget.
 * The stateful view reports loading, empty, content, error or offline for the observations only. A
 * swipe refresh reloads only the observations.
 */
package com.example.naturepalestinesociety.controller.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.naturepalestinesociety.controller.adapters.PostsAdapter
import com.example.naturepalestinesociety.controller.adapters.StoriesAdapter
import com.example.naturepalestinesociety.databinding.FragmentFeaturedBinding
import com.example.naturepalestinesociety.helpers.BaseFragment
import com.example.naturepalestinesociety.helpers.addListFeatureObservation
import com.example.naturepalestinesociety.helpers.addListFeaturesTarget
import com.example.naturepalestinesociety.helpers.featuresObservation
import com.example.naturepalestinesociety.helpers.featuresTarget
import com.example.naturepalestinesociety.helpers.isInternetAvailable
import com.example.naturepalestinesociety.models.login.User
import com.example.naturepalestinesociety.models.observation.ObservationItem
import com.example.naturepalestinesociety.network.response.BasePaginationResponse
import com.example.naturepalestinesociety.network.response.BaseResponseArray
import com.example.naturepalestinesociety.network.response.BaseResponseObject
import com.example.naturepalestinesociety.network.retrofit.ApiRequests
import com.example.naturepalestinesociety.network.retrofit.RetrofitResult

class FeaturedFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: FragmentFeaturedBinding
    /**
     * Lazy, so requireActivity is first called when initView attaches the adapter, after the
     * fragment is attached.
     */
    private val adapter: PostsAdapter by lazy { PostsAdapter(requireActivity()) }
    /**
     * Holds the latest observation list, which each load replaces rather than adds to.
     */
    var list: ArrayList<ObservationItem> = arrayListOf()
    private val storyAdapter: StoriesAdapter by lazy { StoriesAdapter(requireActivity()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentFeaturedBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The binding was inflated in onCreateView, so initView can touch the views here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {

        binding.refresh.setOnRefreshListener(this)
        binding.recPosts.adapter = adapter
        binding.recPosts.setHasFixedSize(true)
        initFeatures()
        binding.recStories.adapter = storyAdapter
        binding.recStories.setHasFixedSize(true)
        if (requireActivity().isInternetAvailable()) {
            getFeaturesRequest()

        } else {
            getLocalFeatures()
        }

    }

    private fun initFeatures() {

        // Stops the swipe spinner and shows the stateful loading view in its place until a
        // callback changes the state.
        binding.refresh.isRefreshing = false
        binding.stateful.showLoading()
        if (requireActivity().isInternetAvailable()) {
            getFeaturesObservationRequest()
        } else {
            getLocalFeaturesObservation()
        }


    }

    private fun getFeaturesObservationRequest() {
        ApiRequests().getFeaturedObservation(null, requireActivity(),
            object : RetrofitResult<BaseResponseObject<BasePaginationResponse<ObservationItem>>>() {
                override fun onSuccess(response: BaseResponseObject<BasePaginationResponse<ObservationItem>>?) {
                    // A false status shows the error state with a retry that sends the same
                    // request again.
                    if (response!!.status) {
                        list =
                            response.data!!.items
                        // An empty result shows the empty state, and setData still runs so old
                        // items are replaced.
                        if (list.isEmpty()) {
                            binding.stateful.showEmpty()
                        } else {
                            binding.stateful.showContent()
                        }
                        adapter.setData(list)
                        // Saves the list for getLocalFeaturesObservation to show when offline.
                        addListFeatureObservation(list)
                    } else {
                        binding.stateful.showError {
                            getFeaturesObservationRequest()
                        }

                    }
                }

                override fun onFailureInternet(message: String) {

                    // Retrying from the offline or error view calls only this request and skips
                    // the loading state set in initFeatures.
                    binding.stateful.showOffline(message) {
                        getFeaturesObservationRequest()
                    }
                }

                override fun onException(message: String) {

                    binding.stateful.showError(message) {
                        getFeaturesObservationRequest()
                    }
                }
            })
    }

    private fun getLocalFeaturesObservation() {
        // Reads the last saved observations and uses the same empty or content branch as the
        // network path.
        list = featuresObservation()
        if (list.isEmpty()) {
            binding.stateful.showEmpty()
        } else {
            binding.stateful.showContent()
        }
        adapter.setData(list)
    }

    private fun getFeaturesRequest() {
        ApiRequests().getFeatures(requireActivity(),
            object : RetrofitResult<BaseResponseArray<User>>() {
                override fun onSuccess(response: BaseResponseArray<User>?) {
                    if (response!!.status) {
                        // Saved for getLocalFeatures, and the stories row is made visible only
                        // when the status is true.
                        addListFeaturesTarget(response.data!!)
                        storyAdapter.setData(response.data)
                        binding.story.visibility = View.VISIBLE

                    }
                }

                // A failed stories request changes no view state and gives no retry, so the row
                // keeps its current visibility.
                override fun onFailureInternet(message: String) {

                }

                override fun onException(message: String) {
                }
            })

    }

    private fun getLocalFeatures() {
        // The row is shown even if the saved list is empty.
        storyAdapter.setData(featuresTarget())
        binding.story.visibility = View.VISIBLE

    }

    /**
     * Reloads only the observations, so the stories keep what initView loaded.
     */
    override fun onRefresh() {
        initFeatures()
    }
}
