/*
 * Builds the home screen: a two-tab pager for featured and following content, plus search and
 * notification buttons, and, when the device is online, resends observation posts held by posts().
 * On each view creation, initViews first starts an upload for each stored post not already in
 * sendingPosts, then wires the buttons and tabs. Every upload callback takes its post back out of
 * sendingPosts, so a later visit can try it again. Only a success with a true status removes the
 * post through removePost and deletes its audio file.
 */
package com.example.naturepalestinesociety.controller.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.controller.activities.other.NotificationsActivity
import com.example.naturepalestinesociety.controller.activities.other.SearchActivity
import com.example.naturepalestinesociety.controller.adapters.ViewPagerAdapter
import com.example.naturepalestinesociety.controller.fragments.home.FeaturedFragment
import com.example.naturepalestinesociety.controller.fragments.home.FollowingFragment
import com.example.naturepalestinesociety.databinding.FragmentHomeBinding
import com.example.naturepalestinesociety.helpers.BaseFragment
import com.example.naturepalestinesociety.helpers.isInternetAvailable
import com.example.naturepalestinesociety.helpers.posts
import com.example.naturepalestinesociety.helpers.removePost
import com.example.naturepalestinesociety.helpers.sendingPosts
import com.example.naturepalestinesociety.models.observation.CreateObservation
import com.example.naturepalestinesociety.models.observation.ObservationItem
import com.example.naturepalestinesociety.network.response.BaseResponseObject
import com.example.naturepalestinesociety.network.retrofit.ApiRequests
import com.example.naturepalestinesociety.network.retrofit.RetrofitResult
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.io.File

class HomeFragment : BaseFragment() {
    /**
     * Set in onCreateView before initViews runs, because initViews reads it.
     */
    private lateinit var binding: FragmentHomeBinding
    //region OnCreateView
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }
    //endregion

    //region InitViews
    private fun initViews() {
        // When offline, no upload starts; stored posts stay put and are tried on the next view
        // creation.
        if (isInternetAvailable(requireActivity())) {
            pushObservationRequestIfExist()
        }
        binding.imgSearch.setOnClickListener { startActivity(Intent(requireContext(), SearchActivity::class.java)) }
        binding.imgNotifications.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    NotificationsActivity::class.java
                )
            )
        }
        // Tabs are built on every onCreateView, so returning to this fragment creates fresh tab
        // fragments; they are this fragment's own children and go when it goes.
        initTabLayout(requireActivity(), binding.viewPager, binding.tabLayout)
        // Swiping is off, so pages change only by tapping a tab, which the mediator turns into a
        // page change.
        binding.viewPager.isUserInputEnabled = false
    }
    //endregion

    //region InitTabLayout
    private fun initTabLayout(context: Context, viewpager: ViewPager2, tabLayout: TabLayout) {
        // Fragments are added in tab order, index 0 featured and 1 following, and each addFragment
        // call must add its title at the same index.
        val adapter = ViewPagerAdapter(this)
        adapter.addFragment(FeaturedFragment(), requireActivity().getString(R.string.featured))
        adapter.addFragment(FollowingFragment(), requireActivity().getString(R.string.following))
        viewpager.adapter = adapter
        // The label for each tab is taken from adapter.title by position. attach must follow
        // setting viewpager.adapter, since the mediator needs an adapter to attach.
        TabLayoutMediator(tabLayout, viewpager) { tab, position ->
            tab.text = adapter.title[position]
        }.attach()
    }
    //endregion


    private fun pushObservationRequestIfExist() {
        val localPost = posts()
        if (localPost.isNotEmpty()) {
            localPost.forEach {
                // A post whose upload is still on its way is not sent again.
                if (!sendingPosts.add(it)) return@forEach
                // The stored item is turned into a request. Coordinates become strings, accuracy
                // goes through toInt, geoPrivacy is fixed at 0, and userProjectId is null when the
                // post has no project.
                val observationObject = CreateObservation(
                    description = it.description!!, latitude = it.lat.toString(),
                    longitude = it.lang.toString(), positionalAccuracy = it.positional_accuray.toInt(),
                    geoPrivacy = 0, address = it.address!!, city = it.city!!, elevation = it.elavation,
                    nativeUsername = it.native_username!!, exifLocationLatitude = it.exif_location_latitude.toString(),
                    exifLocationLongitude = it.exif_location_longitude.toString(), userProjectId = it.user_project?.id?.toString(),
                    specieId = it.specie!!.id.toString(), imageUrl = it.image, audioUrl = it.audio
                )
                // The original item goes along so the callbacks can clear it from sendingPosts and
                // remove it once stored.
                createObservationRequest(observationObject, it)
            }
        }
    }


    //region CreateObservationRequest
    private fun createObservationRequest(observation: CreateObservation, observationItem: ObservationItem) {
        ApiRequests().createObservation(observation, requireActivity(),
            object : RetrofitResult<BaseResponseObject<String>>() {
                override fun onSuccess(result: BaseResponseObject<String>?) {
                    // Cleared before the status check, so a post refused with a false status can
                    // still be sent on a later visit.
                    sendingPosts.remove(observationItem)
                    // Only a true status deletes the local post; otherwise it stays stored for
                    // another attempt.
                    if (result!!.status) {
                        removePost(observationItem)
                        // The audio file is deleted only once the server has accepted the post,
                        // and only if it still exists on disk.
                        val audioFile = File(observationItem.audio)
                        if (audioFile.exists()) {
                            audioFile.delete()
                        }
                    }
                }

                // On an error the post stays stored and is free to be sent again.
                override fun onException(message: String) {
                    sendingPosts.remove(observationItem)
                }

                // Losing the connection mid-request likewise frees the post for a later try.
                override fun onFailureInternet(message: String) {
                    sendingPosts.remove(observationItem)
                }
            })
    }
    //endregion

}
