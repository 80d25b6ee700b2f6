/*
 * Shows the signed-in user's profile and observations, merging posts stored offline with the
 * server's, and uploads offline posts when the device is online. Each resume or pull-to-refresh
 * goes through initProfile. It first draws the locally cached profile, then, if online, fetches
 * the server profile and starts uploading offline posts. Both profile paths end in
 * getPostOfflineIfExist, which rebuilds myPosts and feeds the adapter and the project and species
 * filters. The shared sendingPosts set keeps one upload per post in flight. Delete and edit arrive
 * as callbacks from MyPostsAdapter through OnSpecieClick.
 */
package com.example.naturepalestinesociety.controller.fragments

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.controller.activities.auth.EditProfileActivity
import com.example.naturepalestinesociety.controller.activities.auth.SettingsActivity
import com.example.naturepalestinesociety.controller.activities.post.UpdatePostActivity
import com.example.naturepalestinesociety.controller.adapters.FilterAdapter
import com.example.naturepalestinesociety.controller.adapters.MyPostsAdapter
import com.example.naturepalestinesociety.databinding.DialogConfirmMessageBinding
import com.example.naturepalestinesociety.databinding.DialogFilterListBinding
import com.example.naturepalestinesociety.databinding.FragmentProfileBinding
import com.example.naturepalestinesociety.helpers.BaseFragment
import com.example.naturepalestinesociety.helpers.LocaleHelper
import com.example.naturepalestinesociety.helpers.addProfile
import com.example.naturepalestinesociety.helpers.isInternetAvailable
import com.example.naturepalestinesociety.helpers.loadImage
import com.example.naturepalestinesociety.helpers.posts
import com.example.naturepalestinesociety.helpers.profile
import com.example.naturepalestinesociety.helpers.removePost
import com.example.naturepalestinesociety.helpers.sendingPosts
import com.example.naturepalestinesociety.helpers.setResizableText
import com.example.naturepalestinesociety.helpers.showAlert
import com.example.naturepalestinesociety.models.observation.CreateObservation
import com.example.naturepalestinesociety.models.observation.ObservationItem
import com.example.naturepalestinesociety.models.profile.Profile
import com.example.naturepalestinesociety.models.project.Project
import com.example.naturepalestinesociety.models.species.Specie
import com.example.naturepalestinesociety.network.response.BaseResponseObject
import com.example.naturepalestinesociety.network.retrofit.ApiRequests
import com.example.naturepalestinesociety.network.retrofit.RetrofitResult
import com.google.android.material.bottomsheet.BottomSheetDialog

class ProfileFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, MyPostsAdapter.OnSpecieClick {

    /**
     * Set in onCreateView; every other method assumes it is already inflated.
     */
    lateinit var binding: FragmentProfileBinding
    /**
     * Created lazily on first use in initView, when requireActivity() can already return the host
     * activity.
     */
    private val adapter by lazy { MyPostsAdapter(requireActivity(), this) }
    /**
     * Working list: offline posts first, then server observations. The filter closures in
     * getProjects and getSpices hold this same instance, so choosing "All" later shows whatever it
     * holds at that moment.
     */
    private val myPosts = ArrayList<ObservationItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    /**
     * Reloading on every resume means returning from the settings, edit-profile or update-post
     * screens shows fresh data.
     */
    override fun onResume() {
        super.onResume()

        initProfile()
    }

    private fun initView() {
        binding.refresh.setOnRefreshListener(this)

        binding.recPosts.adapter = adapter
        binding.recPosts.setHasFixedSize(true)

        binding.txtSettings.setOnClickListener { startActivity(Intent(requireContext(), SettingsActivity::class.java)) }

        binding.txtEditProfile.setOnClickListener { startActivity(Intent(requireContext(), EditProfileActivity::class.java)) }
    }

    private fun initProfile() {
        // Cleared here because onRefresh also comes through this method and the spinner would
        // otherwise keep turning.
        binding.refresh.isRefreshing = false

        binding.stateful.showLoading()

        showCustomProgress(false)

        // The cached profile is drawn before any network call, so the screen has content offline;
        // profile() must return a non-null value or the !! throws.
        getProfileLocal()

        // Without a connection only the cached data is shown and offline posts stay queued.
        if (isInternetAvailable(requireActivity())) {

            getProfileRequest()

            // This runs alongside the profile request, so an upload may finish before or after the
            // server profile reloads the list; each one rebuilds the adapter, and a finished upload
            // reads the profile again.
            pushObservationRequestIfExist()
        }
    }

    private fun getProfileRequest() {
        // An answer that comes after the fragment has left its activity is dropped.
        ApiRequests().getProfile(requireActivity(), object : RetrofitResult<BaseResponseObject<Profile>>() {
            override fun onSuccess(response: BaseResponseObject<Profile>?) {
                if (!isAdded) return
                // A successful answer is cached through addProfile and then redraws the screen,
                // which also rebuilds the post list; a false status only shows a generic alert.
                if (response!!.status) {
                    addProfile(response.data!!)

                    initUserData(response.data!!)
                } else {
                    dismissCustomProgress()

                    showAlert(requireActivity(), "error", R.color.yellow)
                }

            }

            override fun onFailureInternet(message: String) {
                if (!isAdded) return
                dismissCustomProgress()
                showAlert(requireActivity(), message, R.color.yellow)
            }

            override fun onException(message: String) {
                if (!isAdded) return
                dismissCustomProgress()
                showAlert(requireActivity(), message, R.color.red)
            }
        })
    }

    /**
     * Deletes one observation on the server. Only a successful status removes it from the adapter
     * and hands it to removePost; the server's message text is shown either way.
     */
    private fun deleteObservationRequest(model: ObservationItem) {
        ApiRequests().deleteObservation(model.id, requireActivity(), object : RetrofitResult<BaseResponseObject<String>>() {
            override fun onSuccess(response: BaseResponseObject<String>?) {
                if (!isAdded) return
                dismissCustomProgress()

                if (response!!.status) {
                    adapter.removeItem(model)

                    removePost(model)

                    showAlert(requireActivity(), response.data!!, R.color.green)
                } else {
                    showAlert(requireActivity(), response.data!!, R.color.yellow)
                }
            }

            override fun onFailureInternet(message: String) {
                if (!isAdded) return
                dismissCustomProgress()
                showAlert(requireActivity(), message, R.color.yellow)
            }

            override fun onException(message: String) {
                if (!isAdded) return
                dismissCustomProgress()
                showAlert(requireActivity(), message, R.color.red)
            }
        })
    }

    private fun getProfileLocal() {
        val profile = profile()!!

        initUserData(profile)
    }

    /**
     * Fills the header from the profile, then hands off to the list rebuild; it runs for both the
     * cached and the server profile.
     */
    private fun initUserData(model: Profile) {
        loadImage(binding.imgUser, model.photo, R.drawable.small_n_logo)

        binding.txtUsername.text = model.name
        binding.txtCountry.text = model.country
        binding.txtObservations.text = model.observations_count.toString()
        binding.txtSpecies.text = model.specie_count.toString()

        // A missing bio shows the add-bio prompt, collapsed to two lines like a real bio.
        if (model.bio != null) {
            binding.txtAboutInfo.setResizableText(model.bio, 2, true)
        } else {
            binding.txtAboutInfo.setResizableText(getString(R.string.add_bio), 2, true)
        }

        // Sorts the profile's own list in place, newest first; observations must not be null.
        model.observations!!.sortByDescending { it.created_at }

        getPostOfflineIfExist(model)
    }

    /**
     * Cleared first so repeated calls, from resume, refresh and server answers, never duplicate
     * entries. Example: offline posts created at t1 < t2 plus three server posts give [offline t2,
     * offline t1, then the three server posts newest first].
     */
    private fun getPostOfflineIfExist(model: Profile) {
        myPosts.clear()

        val list = posts()

        // Newest offline posts first
        list.sortByDescending { it.created_at }

        for (index in list.indices)
            myPosts.add(list[index])

        myPosts.addAll(model.observations!!)

        adapter.setData(myPosts)

        // Both filter lists are built from the full merged list, so they offer every project and
        // species present.
        getProjects(myPosts)

        getSpices(myPosts)

        if (myPosts.isNotEmpty())
            binding.stateful.showContent()
        else
            binding.stateful.showEmpty()

        dismissCustomProgress()
    }

    /**
     * Sends every stored offline post that is not already being uploaded; the fields read with !!
     * must be set on each stored post.
     */
    private fun pushObservationRequestIfExist() {
        val list = posts()

        if (list.isNotEmpty()) {
            for (index in list.indices) {
                // A post whose upload is still on its way is not sent again.
                if (!sendingPosts.add(list[index])) continue
                // The accuracy is truncated by toInt(), and a post without a project sends a null
                // project id.
                createObservationRequest(
                        CreateObservation(
                                list[index].description!!,
                                list[index].lat.toString(),
                                list[index].lang.toString(),
                                list[index].positional_accuray.toInt(),
                                0,
                                list[index].address!!,
                                list[index].city!!,
                                list[index].elavation,
                                list[index].native_username!!,
                                list[index].exif_location_latitude.toString(),
                                list[index].exif_location_longitude.toString(),
                                list[index].user_project?.id?.toString(),
                                list[index].specie!!.id.toString(),
                                imageUrl = list[index].image,
                                audioUrl = list[index].audio
                        ), list[index]
                )
            }
        }
    }

    /**
     * Uploads one offline post. Every outcome removes it from sendingPosts, so a failed post can
     * be pushed again on the next resume or refresh. A false status leaves it in local storage for
     * a later retry.
     */
    private fun createObservationRequest(observation: CreateObservation, item: ObservationItem) {
        ApiRequests().createObservation(observation, requireActivity(), object : RetrofitResult<BaseResponseObject<String>>() {
            override fun onSuccess(response: BaseResponseObject<String>?) {
                sendingPosts.remove(item)
                dismissCustomProgress()

                if (response!!.status) {
                    // Replace the uploaded offline post with its copy marked as uploaded
                    removePost(item)

                    myPosts.remove(item)

                    // The item is re-added as a copy with isOffline false, so the adapter stops
                    // treating it as offline.
                    myPosts.add(0, item.copy(isOffline = false))

                    // This ordering is by id, descending, and overrides the insert at index 0. The
                    // sorted copy goes to the adapter while myPosts keeps its own order.
                    val sortedList = myPosts.sortedByDescending { it.id }

                    adapter.setData(sortedList.toMutableList())

                    // The profile is read again, so a reload the server answered before this upload
                    // cannot leave the uploaded post out of the list.
                    if (isAdded) getProfileRequest()
                }
            }

            override fun onFailureInternet(message: String) {
                sendingPosts.remove(item)
                if (!isAdded) return
                dismissCustomProgress()
                showAlert(requireActivity(), message, R.color.yellow)
            }

            override fun onException(message: String) {
                sendingPosts.remove(item)
                if (!isAdded) return
                dismissCustomProgress()
                showAlert(requireActivity(), message, R.color.red)
            }
        })
    }

    /**
     * Builds the project filter: "All" first, then each distinct project's name, with distinctness
     * decided by Project equality.
     */
    private fun getProjects(myPosts: ArrayList<ObservationItem>) {
        val list = ArrayList<Project>()
        myPosts.forEach { item ->
            item.user_project?.let { list.add(it) }
        }
        val projects = ArrayList<String>()
        projects.add(getString(R.string.all))
        for (item in list.distinct()) {
            projects.add(item.name)
        }

        binding.spinnerProjects.setText(getString(R.string.projects))
        binding.spinnerProjects.setOnClickListener {
            showFilterDialog(getString(R.string.select_existing_project), projects) {
                if (it == getString(R.string.all))
                    // Matching is by name, so two distinct projects sharing a name both appear in
                    // the dialog and either entry selects the posts of both.
                    adapter.setData(myPosts)
                else
                    adapter.setData(myPosts.filter { post -> post.user_project != null && post.user_project!!.name == it } as ArrayList<ObservationItem>)
            }
        }
    }

    /**
     * Builds the species filter; each post must have a species or the !! throws.
     */
    private fun getSpices(myPosts: ArrayList<ObservationItem>) {
        val species = ArrayList<Specie>()
        myPosts.forEach { item ->
            species.add(item.specie!!)
        }
        val myList = ArrayList<String>()
        myList.add(getString(R.string.all))
        for (item in species.distinct()) {
            var specieName = item.name_en

            // Labels follow the app language: Arabic names when it is "ar", English otherwise; a
            // null name becomes the text "null".
            if (LocaleHelper.getLanguage(requireActivity()) == "ar") {
                specieName = item.name_ar
            }

            myList.add(specieName.toString())
        }

        binding.spinnerSpecies.setText(getString(R.string.species))
        binding.spinnerSpecies.setOnClickListener {
            showFilterDialog(getString(R.string.select_existing_specie), myList) {
                if (it == getString(R.string.all))
                    adapter.setData(myPosts)
                else
                    adapter.setData(myPosts.filter { post -> post.specie != null && it in listOf(post.specie!!.name_en, post.specie!!.name_ar) } as ArrayList<ObservationItem>)
            }
        }
    }

    /**
     * Opens a new bottom sheet on each call. The local binding and adapter shadow the fragment's
     * fields of the same name. Picking an item runs the callback and then closes the sheet.
     */
    private fun showFilterDialog(title: String, items: List<String>, onItemSelected: (String) -> Unit) {
        val dialog = BottomSheetDialog(requireContext())
        val binding = DialogFilterListBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)

        binding.titleText.text = title

        val adapter = FilterAdapter {
            onItemSelected(it)

            dialog.dismiss()
        }

        binding.recyclerView.adapter = adapter
        adapter.setData(items)

        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Each edit hands the full current text to the adapter's searchFilter, which narrows
            // the visible items.
            override fun afterTextChanged(s: Editable?) {
                adapter.searchFilter(s.toString())
            }
        })

        dialog.show()
    }

    /**
     * Asks for confirmation before a delete. Connectivity is checked when Yes is tapped, and the
     * dialog closes whether or not the request starts.
     */
    private fun showDialog(post: ObservationItem) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = DialogConfirmMessageBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)

        dialog.setCancelable(true)

        // Set the click listeners
        binding.btnNo.setOnClickListener {
            dialog.dismiss()
        }

        binding.btnYes.setOnClickListener {

            if (isInternetAvailable(requireActivity())) {
                deleteObservationRequest(post)
            } else {
                showAlert(requireActivity(), "Try after connecting to the Internet", R.color.primary)
            }

            dialog.dismiss()
        }

        dialog.show()

    }

    /**
     * A pull-to-refresh repeats the same full load as a resume.
     */
    override fun onRefresh() {
        initProfile()
    }

    override fun onDelete(post: ObservationItem) {
        showDialog(post)
    }

    /**
     * The whole post is passed under the key "POST"; the changes show after returning, through
     * onResume.
     */
    override fun onEdit(post: ObservationItem) {
        val intent = Intent(requireActivity(), UpdatePostActivity::class.java)
        intent.putExtra("POST", post)
        startActivity(intent)
    }
}
