/*
 * Fetches projects and species from the server when a connection is available, and hands each
 * successful list to addListProjects or addListSpecies. Both requests start together from
 * initLocal, so the order in which they finish is not fixed. Failures and exceptions are silently
 * dropped, and nothing is passed on unless the response status is true.
 */
package com.example.naturepalestinesociety.helpers

import android.content.Context
import com.example.naturepalestinesociety.models.project.Project
import com.example.naturepalestinesociety.models.species.TaxonType
import com.example.naturepalestinesociety.network.response.BaseResponseArray
import com.example.naturepalestinesociety.network.retrofit.ApiRequests
import com.example.naturepalestinesociety.network.retrofit.RetrofitResult

fun Context.initLocal() {
    // Without a connection, no request is made and nothing is retried later.
    if (isInternetAvailable(this)) {
        getProjects()
        getSpecies()
    }
}

fun Context.getProjects() {
    ApiRequests().getProjects(this, object : RetrofitResult<BaseResponseArray<Project>>() {
        override fun onSuccess(response: BaseResponseArray<Project>?) {
            if (response!!.status)
                addListProjects(response.data!!)
        }

        override fun onFailureInternet(message: String) {
        }

        override fun onException(message: String) {
        }
    })
}

fun Context.getSpecies() {
    ApiRequests().getSpecies(this, object : RetrofitResult<BaseResponseArray<TaxonType>>() {
        override fun onSuccess(response: BaseResponseArray<TaxonType>?) {
            if (response!!.status){
                // Keep only taxon types that contain species
                val species = ArrayList<TaxonType>()
                for (item in response.data!!){
                    // For example, of three taxon types where one has an empty species list, two
                    // are passed on.
                    if (item.species.isNotEmpty())
                        species.add(item)
                }
                addListSpecies(species)
            }
        }

        override fun onFailureInternet(message: String) {
        }

        override fun onException(message: String) {
        }
    })
}
