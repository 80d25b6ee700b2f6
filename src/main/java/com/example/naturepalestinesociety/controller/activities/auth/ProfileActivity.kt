/*
 * Shows another user's profile, received as the "USER" intent extra, and lets the viewer filter
 * that user's observations and follow or unfollow them. initView reads the extra and wires the
 * buttons, then initProfile fills the header from the User. Online, it fetches the server Profile
 * and the viewer's following list in parallel; offline, it reads the following list locally. The
 * Profile response replaces the header, loads the posts and builds the project and species
 * spinners. The shared fields user, following and isFollowing decide which request the follow
 * button sends, and each following lookup or follow response updates them.
 */
package com.example.naturepalestinesociety.controller.activities.auth

import android.os.Build
import android.os.Bundle
import android.content.Intent
import android.view.View
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.controller.activities.other.ChatActivity
import com.example.naturepalestinesociety.controller.adapters.PostsAdapter
import com.example.naturepalestinesociety.databinding.ActivityProfileBinding
import com.example.naturepalestinesociety.helpers.BaseActivity
import com.example.naturepalestinesociety.helpers.addListFollowingTarget
import com.example.naturepalestinesociety.helpers.addFollowingTarget
import com.example.naturepalestinesociety.helpers.followingTarget
import com.example.naturepalestinesociety.helpers.removeFollowingTarget
import com.example.naturepalestinesociety.helpers.isInternetAvailable
import com.example.naturepalestinesociety.helpers.loadImage
import com.example.naturepalestinesociety.helpers.logE
import com.example.naturepalestinesociety.helpers.readVariableByLanguage
import com.example.naturepalestinesociety.helpers.showAlert
import com.example.naturepalestinesociety.helpers.setResizableText
import com.example.naturepalestinesociety.models.follow.Following
import com.example.naturepalestinesociety.models.login.User
import com.example.naturepalestinesociety.models.observation.ObservationItem
import com.example.naturepalestinesociety.models.profile.Profile
import com.example.naturepalestinesociety.models.project.Project
import com.example.naturepalestinesociety.models.species.Specie
import com.example.naturepalestinesociety.network.response.BaseResponseArray
import com.example.naturepalestinesociety.network.response.BaseResponseObject
import com.example.naturepalestinesociety.network.retrofit.ApiRequests
import com.example.naturepalestinesociety.network.retrofit.RetrofitResult

class ProfileActivity : BaseActivity() {

    private lateinit var binding: ActivityProfileBinding
    /**
     * Read once in initView; later code dereferences it with !!, so the activity needs a "USER"
     * extra holding a User.
     */
    private var user: User? = null
    private val adapter: PostsAdapter by lazy { PostsAdapter(this) }
    /**
     * Replaced in initUserProfileData by the filtered, date-sorted list that the adapter and both
     * spinner filters use.
     */
    private var posts: ArrayList<ObservationItem> = arrayListOf()
    /**
     * Set when a following record for this profile's user is found or created. unfollowRequest
     * does not clear it; only isFollowing is reset.
     */
    private var following: Following? = null
    /**
     * Chooses between createFollowingRequest and unfollowRequest on each follow tap. It becomes
     * true from either following lookup or a successful follow, and false only after a successful
     * unfollow.
     */
    private var isFollowing: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    private fun initView() {
        // API 33 (TIRAMISU) and up use the typed overload; older versions use the untyped call and
        // a nullable cast, so a missing extra yields null on both paths.
        user = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("USER") as User?
        else intent.getParcelableExtra("USER", User::class.java)

        binding.recPosts.adapter = adapter
        binding.recPosts.setHasFixedSize(true)

        initProfile()

        binding.imgBack.setOnClickListener {
            this.finish()
        }

        binding.btnMessage.setOnClickListener {
            startActivity(
                Intent(this, ChatActivity::class.java).putExtra("USER", user)
            )
        }

        binding.btnFollow.setOnClickListener {
            if (isInternetAvailable(this)) {
                try {
                    // Any exception thrown while starting a request, including a
                    // NullPointerException from either !!, is caught and shown as a "please wait"
                    // alert instead of crashing.
                    if (!isFollowing) createFollowingRequest(user!!) else unfollowRequest(following!!)
                } catch (e: Exception) {
                    showAlert(
                        this,
                        getString(R.string.please_wait_moment),
                        R.color.primary
                    )
                }
            } else {
                showAlert(
                    this,
                    getString(R.string.try_after_connecting_internet),
                    R.color.primary
                )
            }
        }

    }

    private fun initProfile() {
        // initUserData dismisses this progress at its end, so it shows only briefly. The profile
        // callbacks dismiss it again later.
        showCustomProgress(false)
        initUserData(user!!)

        // Loading stays visible until the profile callback picks content, empty, error or offline.
        // The following lookup never changes this state.
        binding.stateful.showLoading()

        if (isInternetAvailable(this)) {
            // Both requests run at once and their callbacks can arrive in either order, because
            // each writes separate views and fields.
            getProfileRequest()
            getFollowingRequest()
        } else {
            // Offline, the follow button state comes from the stored targets. The retry action
            // reruns the whole of initProfile, including both network requests.
            getFollowingLocal()
            binding.stateful.showOffline { initProfile() }
        }

    }

    private fun getProfileRequest() {

        // status false and exceptions show the error state, and a connectivity failure shows the
        // offline state. Each retry repeats only this request, not getFollowingRequest.
        ApiRequests().getSpecialProfile(user!!.id,
            this,
            object : RetrofitResult<BaseResponseObject<Profile>>() {
                override fun onSuccess(response: BaseResponseObject<Profile>?) {
                    if (response!!.status) {
                        initUserProfileData(response.data!!)
                    } else binding.stateful.showError { getProfileRequest() }
                    dismissCustomProgress()
                }

                override fun onException(message: String) {
                    dismissCustomProgress()
                    binding.stateful.showError(message) { getProfileRequest() }
                }

                override fun onFailureInternet(message: String) {
                    dismissCustomProgress()
                    binding.stateful.showOffline(message) { getProfileRequest() }

                }

            })

    }

    private fun initUserData(model: User) {
        model.let {
            binding.imgUser.loadImage(it.photo, R.drawable.small_n_logo)
        }

        binding.txtUsername.text = model.name
        binding.txtCountry.text = model.country

        // Placeholder counts until the Profile response supplies the real ones.
        binding.txtObservations.text = "0"
        binding.txtSpecies.text = "0"

        // A missing bio shows the add_bio prompt text instead of an empty field.
        if (model.bio != null) {
            binding.txtAboutInfo.setResizableText(model.bio, 2, true)
        } else {
            binding.txtAboutInfo.setResizableText(getString(R.string.add_bio), 2, true)
        }

        dismissCustomProgress()


    }

    private fun initUserProfileData(model: Profile) {
        model.let {
            binding.imgUser.loadImage(it.photo, R.drawable.small_n_logo)
        }

        binding.txtUsername.text = model.name
        binding.txtCountry.text = model.country

        binding.txtObservations.text = model.observations_count.toString()
        binding.txtSpecies.text = model.specie_count.toString()

        if (model.bio != null) {
            binding.txtAboutInfo.setResizableText(model.bio, 2, true)
        } else {
            binding.txtAboutInfo.setResizableText(getString(R.string.add_bio), 2, true)
        }

        // The Profile must carry a non-null observations list, or !! throws here.
        posts = model.observations!!
        val myPosts: ArrayList<ObservationItem> = arrayListOf()

        // Emptiness is checked before filtering. A non-empty list whose items all lack both
        // species and project still shows content, with no rows.
        when {
            posts.isNotEmpty() -> {
                binding.stateful.showContent()

                // Keep only posts linked to a species or a project
                for (item: ObservationItem in posts) {
                    // Skipped items are only logged. They never reach the adapter or the spinners.
                    if (item.specie != null || item.user_project != null) myPosts.add(item)
                    else logE("item: $item")
                }

                posts = myPosts

                // Newest first by created_at, for example items created at 1, 3 and 2 become 3, 2,
                // 1. A list of one item needs no sort.
                if (posts.size > 1) posts.sortByDescending { it.created_at }

                adapter.setData(posts)

                // Both spinners get the same filtered list, so choosing "All" in either restores
                // exactly what the adapter first showed.
                getProjects(posts)
                getSpices(posts)

            }

            else -> binding.stateful.showEmpty()
        }

    }

    private fun getFollowingRequest() {

        ApiRequests().getFollowing(this,
            object : RetrofitResult<BaseResponseArray<Following>>() {
                override fun onSuccess(response: BaseResponseArray<Following>?) {

                    if (response!!.status) {
                        // The full list goes to addListFollowingTarget before the scan for this
                        // profile's user.
                        addListFollowingTarget(response.data!!)

                        // The first record whose target id equals the profile user's id marks the
                        // viewer as following. The loop then stops, and with no match the button
                        // keeps its layout state.
                        for (item in response.data!!) {
                            if (item.targets.id == user!!.id) {
                                following = item
                                isFollowing = true
                                binding.btnFollow.isSelected = isFollowing
                                binding.btnFollow.text = getString(R.string.following)
                                binding.btnMessage.visibility = View.VISIBLE
                                break
                            }
                        }
                    }

                }

                // Lookup failures are ignored, so the button stays in its unfollowed state and a
                // tap sends a create request.
                override fun onException(message: String) {
                }

                override fun onFailureInternet(message: String) {
                }

            })
    }

    private fun getFollowingLocal() {
        // Same matching as the online lookup, but it reads followingTarget() without a network
        // call.
        for (item in followingTarget()) {
            if (item.targets.id == user!!.id) {
                following = item
                isFollowing = true
                binding.btnFollow.isSelected = isFollowing
                binding.btnFollow.text = getString(R.string.following)
                binding.btnMessage.visibility = View.VISIBLE
                break
            }
        }
    }

    private fun getProjects(myPosts: ArrayList<ObservationItem>) {
        // Posts without a project add nothing. The same project on several posts is collapsed
        // below by distinct(), which compares with equals().
        val projects: ArrayList<Project> = arrayListOf()
        for (item in myPosts) {
            item.user_project?.let { projects.add(it) }
        }

        // "All" is always the first item. For posts in projects A, A and B, the spinner shows All,
        // A and B.
        val allProject: MutableList<String?> = mutableListOf("All")

        for (project: Project in projects.distinct()) {
            allProject.add(project.name)
        }

        if (allProject.size > 0) {
            binding.spinnerProjects.setItems(allProject)
        }

        // Any choice other than "All" filters by project name, so different projects with the same
        // name show together. The species spinner is then cleared so that only one filter looks
        // active.
        binding.spinnerProjects.setOnSpinnerItemSelectedListener<String> { _: Int, _: String?, _: Int, newItem: String ->

            if (newItem == "All") adapter.setData(myPosts) else {
                val filteredPosts: MutableList<ObservationItem> =
                    myPosts.filter {
                        it.user_project != null && it.user_project!!.name == newItem
                    } as MutableList<ObservationItem>

                adapter.setData(filteredPosts as ArrayList<ObservationItem>)
            }
            binding.spinnerSpecies.clearSelectedItem()
        }
    }

    private fun getSpices(myPosts: ArrayList<ObservationItem>) {

        // Collected like projects, for example species X, Y and X give All, X and Y.
        val myspices: ArrayList<Specie> = arrayListOf()
        for (item in myPosts) {
            item.specie?.let { myspices.add(it) }
        }

        val allSpices: MutableList<String?> = mutableListOf("All")

        for (specie: Specie in myspices.distinct()) {
            allSpices.add(
                readVariableByLanguage(this, specie, "name_").toString()
            )
        }

        if (allSpices.size > 0) {
            binding.spinnerSpecies.setItems(allSpices)
        }

        // Mirrors the project listener: "All" restores the full list, and any other choice clears
        // the project spinner.
        binding.spinnerSpecies.setOnSpinnerItemSelectedListener<String> { _: Int, _: String?, _: Int, newItem: String ->

            if (newItem == "All") adapter.setData(myPosts) else {
                val filteredPosts: MutableList<ObservationItem> =
                    myPosts.filter {
                        it.specie != null && readVariableByLanguage(this, it.specie!!, "name_")
                            .toString() == newItem
                    } as MutableList<ObservationItem>

                adapter.setData(filteredPosts as ArrayList<ObservationItem>)
            }
            binding.spinnerProjects.clearSelectedItem()
        }
    }

    private fun createFollowingRequest(user: User) {
        showCustomProgress(false)

        ApiRequests().createFollowing(user.id,
            this,
            object : RetrofitResult<BaseResponseObject<String>>() {
                // Progress is dismissed first, so it closes on both status branches. Either branch
                // shows response.data, which must be non-null.
                override fun onSuccess(response: BaseResponseObject<String>?) {
                    dismissCustomProgress()

                    if (response!!.status) {
                        // The record built here is what the follow button later passes to
                        // unfollowRequest. It is also handed to addFollowingTarget.
                        following = Following(0, user)
                        addFollowingTarget(following!!)
                        isFollowing = true
                        binding.btnFollow.isSelected = isFollowing
                        binding.btnFollow.text = getString(R.string.following)
                        binding.btnMessage.visibility = View.VISIBLE

                        showAlert(
                            this@ProfileActivity,
                            response.data!!, R.color.green
                        )
                    } else {
                        showAlert(
                            this@ProfileActivity,
                            response.data!!, R.color.yellow
                        )
                    }

                }

                // Errors show an alert and leave isFollowing and the button unchanged, so the next
                // tap tries to follow again.
                override fun onException(message: String) {
                    showAlert(this@ProfileActivity, message, R.color.red)
                    dismissCustomProgress()
                }

                override fun onFailureInternet(message: String) {
                    showAlert(this@ProfileActivity, message, R.color.yellow)
                    dismissCustomProgress()
                }

            })
    }

    /**
     * Sends the followed user's id taken from the record. On success the record goes to
     * removeFollowingTarget, the button reverts to "follow" and the message button is hidden.
     */
    private fun unfollowRequest(following: Following) {
        showCustomProgress(false)

        ApiRequests().unfollow(following.targets.id,
            this,
            object : RetrofitResult<BaseResponseObject<String>>() {
                override fun onSuccess(response: BaseResponseObject<String>?) {
                    dismissCustomProgress()

                    // With status false nothing changes except the yellow alert, so the viewer
                    // still counts as following.
                    if (response!!.status) {
                        removeFollowingTarget(following)
                        isFollowing = false
                        binding.btnFollow.isSelected = isFollowing
                        binding.btnFollow.text = getString(R.string.follow)
                        binding.btnMessage.visibility = View.GONE

                        showAlert(
                            this@ProfileActivity,
                            response.data!!, R.color.green
                        )
                    } else {
                        showAlert(
                            this@ProfileActivity,
                            response.data!!, R.color.yellow
                        )
                    }
                }

                // Failures keep the following state as it was, so the next tap tries to unfollow
                // again.
                override fun onException(message: String) {
                    showAlert(this@ProfileActivity, message, R.color.red)
                    dismissCustomProgress()
                }

                override fun onFailureInternet(message: String) {
                    showAlert(this@ProfileActivity, message, R.color.yellow)
                    dismissCustomProgress()
                }
            })
    }

}
