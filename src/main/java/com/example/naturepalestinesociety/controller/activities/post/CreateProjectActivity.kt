/*
 * Lets the user pick a project from a list and hand it back to the calling screen, or create a new
 * project through a dialog. When a connection is available the list comes from the server and is
 * passed to addListProjects; otherwise it is read through projects() and the add button is hidden.
 * The full list is kept in the projects field, and searchLocal filters from it into the adapter. A
 * chosen or newly created project is returned through onClick with result code 11 and the
 * "PROJECT" extra.
 */
package com.example.naturepalestinesociety.controller.activities.post

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.controller.adapters.ProjectsAdapter
import com.example.naturepalestinesociety.databinding.ActivityCreateProjectBinding
import com.example.naturepalestinesociety.databinding.DialogAddProjectBinding
import com.example.naturepalestinesociety.helpers.BaseActivity
import com.example.naturepalestinesociety.helpers.addTextChangedListener
import com.example.naturepalestinesociety.helpers.isInternetAvailable
import com.example.naturepalestinesociety.helpers.showAlert
import com.example.naturepalestinesociety.helpers.addListProjects
import com.example.naturepalestinesociety.helpers.addProject
import com.example.naturepalestinesociety.helpers.projects
import com.example.naturepalestinesociety.models.project.Project
import com.example.naturepalestinesociety.network.response.BaseResponseArray
import com.example.naturepalestinesociety.network.response.BaseResponseObject
import com.example.naturepalestinesociety.network.retrofit.ApiRequests
import com.example.naturepalestinesociety.network.retrofit.RetrofitResult
import java.util.ArrayList

class CreateProjectActivity : BaseActivity(), ProjectsAdapter.OnSpecieClick {
    private lateinit var binding: ActivityCreateProjectBinding
    /**
     * Holds the full, unfiltered list and is replaced by each load, so search always filters from
     * every project and never from a previous match.
     */
    private var projects = ArrayList<Project>()
    /**
     * Built on first use in initView, with this activity as the click listener for rows.
     */
    private val adapter by lazy { ProjectsAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateProjectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.editProjects.addTextChangedListener { text -> searchLocal(text) }
        binding.imgBack.setOnClickListener { finish() }
        binding.fabAdd.setOnClickListener { showDialog() }
        binding.recProjects.adapter = adapter
        binding.recProjects.setHasFixedSize(true)
        // Loading is shown before either load path, and each path then replaces it with the empty,
        // content, offline or error state.
        binding.stateful.showLoading()
        if (isInternetAvailable(this))
            getProjectsRequest()
        else {
            // Without a connection, creating a project cannot be sent, so the add button is
            // hidden.
            binding.fabAdd.visibility = View.GONE
            getProjectsLocal()
        }
    }

    private fun getProjectsRequest() {
        ApiRequests().getProjects(this, object : RetrofitResult<BaseResponseArray<Project>>() {
            override fun onSuccess(response: BaseResponseArray<Project>?) {
                // A null response throws here; a false status changes nothing, so the loading
                // state stays on screen.
                if (response!!.status) {
                    projects = response.data!!
                    // The fetched list is passed to addListProjects before it is shown.
                    addListProjects(projects)
                    adapter.setData(projects)
                    if (projects.isEmpty())
                        binding.stateful.showEmpty()
                    else
                        binding.stateful.showContent()
                }
            }

            override fun onFailureInternet(message: String) {
                // The retry action re-sends the same request, which replaces the list again on
                // success.
                binding.stateful.showOffline(message) {
                    getProjectsRequest()
                }
            }

            override fun onException(message: String) {
                binding.stateful.showError(message) {
                    getProjectsRequest()
                }
            }
        })
    }

    private fun getProjectsLocal() {
        projects = projects()
        adapter.setData(projects)
        if (projects.isEmpty())
            binding.stateful.showEmpty()
        else
            binding.stateful.showContent()
    }

    private fun showDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        val binding: DialogAddProjectBinding =
            DialogAddProjectBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        binding.btnSave.setOnClickListener {
            // The dialog closes below in every case, so an empty name or a missing connection
            // gives no message and sends nothing.
            if (isNotEmpty(binding.editProject)) {
                val name = binding.editProject.text.toString()
                if (isInternetAvailable(this)) {
                    // Each of the three callbacks of addProjectRequest dismisses this progress
                    // indicator.
                    showCustomProgress(false)
                    addProjectRequest(name)
                }
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun addProjectRequest(name: String) {
        ApiRequests().addProject(
            name,
            this,
            object : RetrofitResult<BaseResponseObject<Project>>() {
                override fun onSuccess(response: BaseResponseObject<Project>?) {
                    dismissCustomProgress()
                    if (response!!.status) {
                        val project = response.data!!
                        // The new project is passed to addProject and then returned at once
                        // through onClick, which also closes this screen.
                        addProject(project)
                        onClick(project)
                    } else {
                        showAlert(this@CreateProjectActivity, response.message.toString(), R.color.red)
                    }
                }

                override fun onFailureInternet(message: String) {
                    dismissCustomProgress()
                    showAlert(this@CreateProjectActivity, message, R.color.yellow)
                }

                override fun onException(message: String) {
                    dismissCustomProgress()
                    showAlert(this@CreateProjectActivity, message, R.color.red)
                }
            })
    }

    private fun searchLocal(text: String) {
        // Matching is case-insensitive and by substring, so typing "ol" keeps a project named
        // "Olive Grove".
        if (binding.editProjects.text.isNotEmpty()) {
            val list = ArrayList<Project>()
            for (project in projects)
                if (project.name.lowercase().contains(text.lowercase())) {
                    list.add(project)
                }
            if (list.isEmpty())
                // With no matches, the adapter keeps its previous rows and only the state view
                // switches to empty.
                binding.stateful.showEmpty()
            else {
                adapter.filterList(list)
                binding.stateful.showContent()
            }
        } else {
            // An empty search field restores the full list.
            adapter.setData(projects)
            binding.stateful.showContent()
        }
    }

    override fun onClick(data: Project) {
        val intent = Intent()
        intent.putExtra("PROJECT", data)
        // The caller receives the code 11 rather than RESULT_OK and must check for that value.
        setResult(11, intent)
        // Going back finishes this activity, which delivers the result set above.
        onBackPressedDispatcher.onBackPressed()
    }
}
