/*
 * Searches users by the typed text and shows the results page by page in a list. Text changes,
 * scrolling near the end and pull-to-refresh all lead into searchUsersRequest. It calls
 * ApiRequests().searchUsers, appends each returned page to listUsers and hands the whole list to
 * the adapter. listUsers, currentPage and hasMoreData are shared by these paths, so a new query or
 * a refresh clears the list and resets the page to 1 before it asks again. The stateful view
 * switches between empty, loading, content, offline and error states, and its retries reissue the
 * same page and text.
 */
package com.example.naturepalestinesociety.controller.activities.other

import android.os.Bundle
import android.view.View
import com.example.naturepalestinesociety.controller.adapters.SearchUsersAdapter
import com.example.naturepalestinesociety.databinding.ActivitySearchBinding
import com.example.naturepalestinesociety.helpers.BaseActivity
import com.example.naturepalestinesociety.helpers.afterTextChange
import com.example.naturepalestinesociety.helpers.getText
import com.example.naturepalestinesociety.helpers.isInternetAvailable
import com.example.naturepalestinesociety.helpers.PaginationScrollListener
import com.example.naturepalestinesociety.models.login.User
import com.example.naturepalestinesociety.network.response.BasePaginationResponse
import com.example.naturepalestinesociety.network.response.BaseResponseObject
import com.example.naturepalestinesociety.network.retrofit.ApiRequests
import com.example.naturepalestinesociety.network.retrofit.RetrofitResult
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SearchActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: ActivitySearchBinding
    private val adapter: SearchUsersAdapter by lazy { SearchUsersAdapter(this) }
    /**
     * Holds every page loaded for the current text, and the adapter receives this same list after
     * each page.
     */
    private val listUsers = ArrayList<User>()
    private var currentPage: Int = 1
    /**
     * Starts false, so scrolling loads nothing until a page has come back with items.
     */
    private var hasMoreData: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.refresh.setOnRefreshListener(this)
        binding.refresh.isRefreshing = false

        binding.imgBack.setOnClickListener { finish() }

        // A new query restarts the search from the first page
        binding.editSearch.afterTextChange { _, string ->
            if (string.isNotEmpty()) {
                listUsers.clear()
                currentPage = 1
                searchUsersRequest(currentPage, string)
            } else {
                // Clearing the text shows the empty state but leaves listUsers and currentPage
                // unchanged.
                binding.stateful.showEmpty()
            }
        }

        binding.recUsers.adapter = adapter
        binding.recUsers.setHasFixedSize(true)

        binding.stateful.showEmpty()

        binding.recUsers.addOnScrollListener(object : PaginationScrollListener(1) {
            override fun loadMoreItems() {
                // Each trigger asks for the next page; for example, after pages 1 and 2 returned
                // items, currentPage becomes 3 and the footer loader shows until the answer
                // arrives.
                if (hasMoreData && currentPage >= 1) {
                    currentPage += 1
                    binding.loading.visibility = View.VISIBLE
                    searchUsersRequest(currentPage, getText(binding.editSearch))
                }
            }
        })

    }

    private fun searchUsersRequest(page: Int, name: String) {
        if (isInternetAvailable(this)) {
            // Only the first page covers the screen with the loading state; later pages keep the
            // list visible and use the footer loader instead.
            if (page == 1) binding.stateful.showLoading()
            ApiRequests().searchUsers(name, page, this, object : RetrofitResult<BaseResponseObject<BasePaginationResponse<User>>>() {
                override fun onSuccess(response: BaseResponseObject<BasePaginationResponse<User>>?) {
                    // An answer to an earlier text is dropped, so it cannot mix into the new list.
                    if (name.trim() != getText(binding.editSearch)) return
                    if (response!!.status) {

                        // A page with items keeps paging open, and an empty page closes it; if
                        // page 1 is empty, listUsers stays empty and the empty state follows.
                        if (response.data!!.items.isNotEmpty()) {
                            hasMoreData = true
                            listUsers.addAll(response.data.items)
                        } else {
                            hasMoreData = false
                        }

                        if (listUsers.isEmpty())
                            binding.stateful.showEmpty()
                        else
                            binding.stateful.showContent()

                        adapter.setData(listUsers)
                    } else
                        binding.stateful.showError { searchUsersRequest(page, name) }

                    // The footer loader is hidden after every answer, whether it held data or an
                    // error.
                    binding.loading.visibility = View.GONE
                }

                override fun onFailureInternet(message: String) {
                    binding.stateful.showOffline(message) { searchUsersRequest(page, name) }
                    binding.loading.visibility = View.GONE
                }

                override fun onException(message: String) {
                    binding.stateful.showError(message) { searchUsersRequest(page, name) }
                    binding.loading.visibility = View.GONE
                }
            })
        } else {
            // Without a connection no request is sent, and the offline state offers a retry of the
            // same page.
            binding.stateful.showOffline { searchUsersRequest(page, name) }
            binding.loading.visibility = View.GONE
        }
    }

    override fun onRefresh() {
        // Pull-to-refresh reruns the current text from page one, discarding everything loaded so
        // far; the spinner is stopped at once and the stateful view shows loading in its place.
        binding.refresh.isRefreshing = false
        listUsers.clear()
        currentPage = 1
        searchUsersRequest(currentPage, getText(binding.editSearch))
    }

}
