/*
 * Shows a list of observation posts on a screen with pull-to-refresh and a stateful loading view.
 * The first load starts in onCreateView through initView, and each swipe calls onRefresh, which
 * empties the cached observations and goes through initPost again. initPost picks the network path
 * (getPosts) or the local path (getLocalPost) depending on whether the activity has internet, and
 * it logs which branch ran.
 */
package com.example.naturepalestinesociety.controller.fragments.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.naturepalestinesociety.databinding.FragmentAllBinding
import com.example.naturepalestinesociety.helpers.BaseFragment
import com.example.naturepalestinesociety.helpers.isInternetAvailable
import com.example.naturepalestinesociety.helpers.logE
import com.example.naturepalestinesociety.models.login.User
import com.example.naturepalestinesociety.models.observation.ObservationItem

class AllFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {
    private var observations: MutableList<ObservationItem> = mutableListOf()
    private var totalPages = 0

    private var following: MutableList<User> = mutableListOf()
    private var _binding: FragmentAllBinding? = null

    // binding
    private val binding get() = _binding!!


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = FragmentAllBinding.inflate(inflater, container, false)
        initView()

        return binding.root
    }

    private fun initView() {

        binding.recPosts.setHasFixedSize(true)
        binding.refresh.setOnRefreshListener(this)
        initPost()

    }
    private fun initPost() {
       // Turns off the swipe spinner so that only the stateful loading view shows while data
       // loads.
       binding.refresh.isRefreshing = false
       binding.stateful.showLoading()

        if (requireActivity().isInternetAvailable()) {
            getPosts()
            logE("isInternetAvailable")

        } else {
            getLocalPost()
            logE("isInternetAvailable:else")
        }
    }
   private fun getLocalPost() {
        // The offline path starts from an empty observations list.
        observations.clear()

    }


    private fun getPosts() {
    }

   private fun getMyPosts(observations: List<ObservationItem>){


    }





    override fun onRefresh() {
        // Empties the list before reloading so the refreshed data does not add to the old entries.
        observations.clear()

        initPost()
    }

}
