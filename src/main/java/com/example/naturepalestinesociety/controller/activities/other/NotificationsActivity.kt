/*
 * Shows the user's notifications, with swipe-to-refresh. initNotifications() is the single entry
 * point: the first load and every refresh go through it, and it shows the loading state before
 * choosing a source. When online, it fetches from the server and passes the items to
 * addListNotifications(). When offline, it reads them from notifications(). Both paths keep the
 * result in the list field, set it on the adapter and switch the stateful view.
 */
package com.example.naturepalestinesociety.controller.activities.other

import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.naturepalestinesociety.controller.adapters.NotificationsAdapter
import com.example.naturepalestinesociety.databinding.ActivityNotificationsBinding
import com.example.naturepalestinesociety.helpers.BaseActivity
import com.example.naturepalestinesociety.helpers.addListNotifications
import com.example.naturepalestinesociety.helpers.isInternetAvailable
import com.example.naturepalestinesociety.helpers.notifications
import com.example.naturepalestinesociety.helpers.setFullScreen
import com.example.naturepalestinesociety.helpers.setLightStatusBar
import com.example.naturepalestinesociety.models.notifications.Notification
import com.example.naturepalestinesociety.network.response.BasePaginationResponse
import com.example.naturepalestinesociety.network.response.BaseResponseObject
import com.example.naturepalestinesociety.network.retrofit.ApiRequests
import com.example.naturepalestinesociety.network.retrofit.RetrofitResult

/**
 * The activity is its own refresh listener, so a swipe calls onRefresh().
 */
class NotificationsActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var binding: ActivityNotificationsBinding
    val adapter by lazy { NotificationsAdapter() }
    var list: ArrayList<Notification> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setFullScreen(window)
        setLightStatusBar(window, true)
        initView()
    }

    private fun initView() {
        // Registering the listener here means a pull on the layout reloads through
        // initNotifications().
        binding.refresh.setOnRefreshListener(this)
        binding.recNotifications.adapter = adapter
        binding.recNotifications.setHasFixedSize(true)
        binding.imgBack.setOnClickListener {
            finish()
        }
        initNotifications()
    }

    private fun initNotifications() {
        // The swipe spinner is stopped at once, and the stateful view's loading state shows
        // progress instead.
        binding.refresh.isRefreshing = false
        binding.stateful.showLoading()
        if (this.isInternetAvailable()) {
            getNotificationsRequest()
        } else {
            getNotificationsLocal()
        }
    }


    private fun getNotificationsRequest() {
        ApiRequests().getNotifications(
            this, object :
                RetrofitResult<BaseResponseObject<BasePaginationResponse<Notification>>>() {
                override fun onSuccess(response: BaseResponseObject<BasePaginationResponse<Notification>>?) {
                    if (response!!.status) {
                        // Only the items of the pagination wrapper are used; no other pagination
                        // fields are read here.
                        list = response.data!!.items
                        adapter.setData(list)
                        // The fetched items are passed to addListNotifications(), but only after a
                        // successful response.
                        addListNotifications(list)
                        if (list.isEmpty()) binding.stateful.showEmpty()
                        else binding.stateful.showContent()
                    } else
                        binding.stateful.showError { getNotificationsRequest() }
                }
                override fun onFailureInternet(message: String) {
                    // Both failure callbacks retry through getNotificationsRequest() directly, not
                    // through initNotifications(). A retry therefore skips the connectivity check
                    // and the loading state.
                    binding.stateful.showOffline(message) { getNotificationsRequest() }
                }

                override fun onException(message: String) {
                    binding.stateful.showError(message) { getNotificationsRequest() }
                }
            })
    }

    /**
     * The offline path only reads the stored notifications; it writes nothing back.
     */
    private fun getNotificationsLocal() {
        list = notifications()
        adapter.setData(list)
        if (list.isEmpty()) binding.stateful.showEmpty()
        else binding.stateful.showContent()
    }

    /**
     * A refresh repeats the full load, including the connectivity check, so it can switch between
     * the server and the local source.
     */
    override fun onRefresh() {
        initNotifications()
    }


}
