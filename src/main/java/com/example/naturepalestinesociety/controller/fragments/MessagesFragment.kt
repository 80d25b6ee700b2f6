/*
 * Shows the signed-in user's latest conversations, limited to partners they follow. initView wires
 * up the list and buttons, then initMessages checks connectivity and attaches a Firebase child
 * listener under latest-messages for the user's id. Each added, changed or removed child updates
 * latestMessagesMap and triggers a fresh following request, whose success rebuilds the list from
 * the map, newest first. The listener and its reference are kept so a refresh or onDestroyView can
 * detach it.
 */
package com.example.naturepalestinesociety.controller.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.naturepalestinesociety.controller.activities.other.ChatActivity
import com.example.naturepalestinesociety.controller.activities.other.NewMessagesActivity
import com.example.naturepalestinesociety.databinding.FragmentMessagesBinding
import com.example.naturepalestinesociety.helpers.BaseFragment
import com.example.naturepalestinesociety.helpers.addListFollowingTarget
import com.example.naturepalestinesociety.helpers.isInternetAvailable
import com.example.naturepalestinesociety.helpers.profile
import com.example.naturepalestinesociety.messages.ChatMessage
import com.example.naturepalestinesociety.messages.LatestMessagesRaw
import com.example.naturepalestinesociety.models.follow.Following
import com.example.naturepalestinesociety.network.response.BaseResponseArray
import com.example.naturepalestinesociety.network.retrofit.ApiRequests
import com.example.naturepalestinesociety.network.retrofit.RetrofitResult
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class MessagesFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var binding: FragmentMessagesBinding
    private var userId: String? = null
    private var userName: String? = null
    private val adapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Keyed by the child key under the user's latest-messages node, so there is one entry per
     * conversation; a later update to the same key overwrites the earlier one.
     */
    private val latestMessagesMap = HashMap<String, ChatMessage>()
    private var following = ArrayList<Following>()
    private var latestMessagesRef: DatabaseReference? = null
    private var latestMessagesListener: ChildEventListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMessagesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    private fun initView() {
        // Requires a stored profile, since the !! throws when profile() returns null; userId set
        // here is read later by listenForLatestMessages.
        val currentProfile = profile()!!
        userId = currentProfile.id.toString()
        userName = currentProfile.name
        binding.refresh.setOnRefreshListener(this)
        binding.stateful.showLoading()
        binding.recChats.adapter = adapter
        adapter.setOnItemClickListener { item: Item<*>, view: View ->
            val intent = Intent(view.context, ChatActivity::class.java)
            // Every item the adapter holds is a LatestMessagesRaw, and its chat partner is passed
            // to ChatActivity under the "USER" extra.
            val chatPartner = (item as LatestMessagesRaw).chatPartnerUser!!
            intent.putExtra("USER", chatPartner)
            startActivity(intent)
        }
        binding.imgNewChat.setOnClickListener {
            startActivity(Intent(requireContext(), NewMessagesActivity::class.java))
        }
        initMessages()
    }

    private fun initMessages() {
        binding.refresh.isRefreshing = false
        // Empty is the starting state; it only turns to content once a child event leads to a
        // following list with a matching message.
        binding.stateful.showEmpty()
        if (requireActivity().isInternetAvailable()) {
            listenForLatestMessages()
        } else {
            binding.stateful.showOffline {
                initMessages()
            }

        }
    }

    private fun getFollowingRequest() {
        binding.stateful.showLoading()
        activity?.let {
            ApiRequests().getFollowing(it, object : RetrofitResult<BaseResponseArray<Following>>() {
                override fun onSuccess(response: BaseResponseArray<Following>?) {
                    // A false status shows an error whose retry repeats the request; the map is
                    // left as it is.
                    if (response!!.status) {
                        // The stored list is also handed to addListFollowingTarget before it is
                        // used to filter the conversations.
                        this@MessagesFragment.following = response.data!!
                        addListFollowingTarget(following)
                        refreshRecyclerViewMessages(following)
                    } else binding.stateful.showError { getFollowingRequest() }
                }

                override fun onFailureInternet(message: String) {
                    binding.stateful.showOffline(message) {
                        getFollowingRequest()
                    }
                }

                override fun onException(message: String) {
                    binding.stateful.showError(message) {
                        getFollowingRequest()
                    }
                }
            })
        }
    }

    private fun refreshRecyclerViewMessages(list: List<Following>) {
        binding.stateful.showEmpty()
        adapter.clear()
        val collection = latestMessagesMap.values
        // Newest first: timestamps 100, 300 and 200 come out in the order 300, 200, 100.
        val messages = collection.sortedByDescending { message -> message.timestamp }
        // Only show conversations with users that are being followed
        messages.forEach { message ->
            list.forEach { follow ->
                if (follow.targets.id.toString() == message.toId || follow.targets.id.toString() == message.fromId) {
                    // A message matches when the followed target's id, as a string, equals either
                    // its sender or receiver id, so sent and received conversations both count.
                    adapter.add(LatestMessagesRaw(requireActivity(), message, list))
                    // If no message matches any followed user, this is never reached and the state
                    // stays empty from the call above.
                    binding.stateful.showContent()
                    Log.e("response", "follow: $follow")
                }
            }
        }
        Log.e("response", "list: $list")
        Log.e("response", "collection: $messages.")
    }


    private fun listenForLatestMessages() {
        val fromId = userId.toString()
        // Depends on initView having set userId; a null id would become the literal path segment
        // "null".
        val ref = FirebaseDatabase.getInstance().getReference("/latest-messages/$fromId")
        // A refresh replaces the listener rather than adding a second one.
        latestMessagesListener?.let { latestMessagesRef?.removeEventListener(it) }
        latestMessagesRef = ref
        // addChildEventListener returns the listener it registers, which is stored so it can be
        // removed later.
        latestMessagesListener = ref.addChildEventListener(object : ChildEventListener {
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                // Snapshots that cannot be mapped to ChatMessage are ignored and trigger no
                // request.
                val value = snapshot.getValue(ChatMessage::class.java) ?: return
                latestMessagesMap[snapshot.key!!] = value
                // Every child event causes a new following request, so the initial load of N
                // existing children sends N requests.
                getFollowingRequest()
                Log.e("response", "onChildAdded")
            }

            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                val value = snapshot.getValue(ChatMessage::class.java) ?: return
                latestMessagesMap[snapshot.key!!] = value
                getFollowingRequest()
                Log.e("response", "onChildChanged")
            }

            override fun onChildRemoved(snapshot: DataSnapshot) {
                // The value is only checked for null here; removal goes by the snapshot key.
                snapshot.getValue(ChatMessage::class.java) ?: return
                latestMessagesMap.remove(snapshot.key!!)
                getFollowingRequest()
                Log.e("response", "onChildRemoved")
            }

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
                Log.e("response", "onChildMoved")
            }

            override fun onCancelled(error: DatabaseError) {
                Log.e("response", "onCancelled")
                // The retry runs initMessages again, which replaces the listener instead of
                // stacking a second one.
                binding.stateful.showError(error.message) { initMessages() }
            }
        })
    }

    override fun onDestroyView() {
        // Detaching here stops later Firebase callbacks from reaching the binding after the view
        // is gone.
        latestMessagesListener?.let { latestMessagesRef?.removeEventListener(it) }
        latestMessagesListener = null
        super.onDestroyView()
    }

    override fun onRefresh() {
        // initMessages stops the refresh spinner and switches to the empty state straight away, so
        // this loading state is brief.
        binding.stateful.showLoading()
        initMessages()
    }
}
