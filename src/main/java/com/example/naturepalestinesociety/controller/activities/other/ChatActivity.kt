/*
 * Shows and sends one-to-one chat messages through Firebase Realtime Database. initView reads the
 * partner from the intent, then attaches messagesListener to the owner's copy of the conversation.
 * Every child that arrives, stored or new, becomes a row in the Groupie adapter. sendMessage
 * writes one message under a single push key to both sides' conversation copies and both
 * latest-message entries. Because one of those writes lands in messagesRef, the sender's own
 * message comes back through the same listener. The listener is removed in onDestroy.
 */
package com.example.naturepalestinesociety.controller.activities.other

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.databinding.ActivityChatBinding
import com.example.naturepalestinesociety.helpers.BaseActivity
import com.example.naturepalestinesociety.helpers.getText
import com.example.naturepalestinesociety.helpers.loadImage
import com.example.naturepalestinesociety.helpers.profile
import com.example.naturepalestinesociety.helpers.setFullScreen
import com.example.naturepalestinesociety.helpers.setLightStatusBar
import com.example.naturepalestinesociety.helpers.showAlert
import com.example.naturepalestinesociety.messages.ChatImageRaw
import com.example.naturepalestinesociety.messages.ChatMessage
import com.example.naturepalestinesociety.messages.ReceivedMessageRaw
import com.example.naturepalestinesociety.messages.SentMessageRaw
import com.example.naturepalestinesociety.models.login.User
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

/**
 * One-to-one chat with the "USER" extra. Each side keeps its own copy of the conversation under
 * /user-messages/{owner}/{partner}, and its last message under /latest-messages/{owner}/{partner},
 * which the Messages tab lists.
 */
class ChatActivity : BaseActivity() {
    private lateinit var binding: ActivityChatBinding
    private val adapter = GroupAdapter<GroupieViewHolder>()
    private lateinit var user: User
    /**
     * Needs a stored profile, because the !! throws if profile() returns null. It is lazy, so it
     * is read on first use, either in initView or when a message arrives.
     */
    private val fromId by lazy { profile()!!.id.toString() }
    /**
     * Lazy because user is only assigned in initView. Reading toId or messagesRef before that
     * throws UninitializedPropertyAccessException, so initView must set user before messagesRef is
     * touched.
     */
    private val toId by lazy { user.id.toString() }
    private val messagesRef by lazy { FirebaseDatabase.getInstance().getReference("/user-messages/$fromId/$toId") }

    /**
     * When attached, Firebase calls onChildAdded once for each existing child and then once for
     * each new one. The list is therefore rebuilt from the stored history and then grows.
     */
    private val messagesListener = object : ChildEventListener {
        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            // Children that can't be read as ChatMessage are skipped.
            val message = snapshot.getValue(ChatMessage::class.java) ?: return
            adapter.add(
                when {
                    // An image decides the row type before the sender does, so any message with a
                    // non-empty image shows as ChatImageRaw, whichever side sent it.
                    message.image.isNotEmpty() -> ChatImageRaw(message)
                    message.fromId == fromId -> SentMessageRaw(message, profile()?.photo)
                    else -> ReceivedMessageRaw(message, user.photo)
                }
            )
            // Keeps the newest row in view; with one item this scrolls to position 0.
            binding.recMessages.scrollToPosition(adapter.itemCount - 1)
        }

        // Only additions reach the list; edits, deletions and moves are ignored.
        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {}
        override fun onChildRemoved(snapshot: DataSnapshot) {}
        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
        override fun onCancelled(error: DatabaseError) {}
    }

    private val startForChatImageResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        when (result.resultCode) {
            // An image goes out with empty text, and the picked Uri's string form is stored in
            // image.
            Activity.RESULT_OK -> sendMessage("", result.data?.data.toString())
            ImagePicker.RESULT_ERROR -> showAlert(this, ImagePicker.getError(result.data), R.color.yellow)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setFullScreen(window)
        setLightStatusBar(window, true)
        initView()
    }

    private fun initView() {
        // The "USER" extra is required: the !! throws if it is absent. The typed overload exists
        // only from API 33, so older versions use the untyped call and a cast.
        user = (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("USER") as User?
        else intent.getParcelableExtra("USER", User::class.java))!!
        binding.txtTitle.text = user.name
        loadImage(binding.imgUser, user.photo, R.drawable.profile_place_holder)
        binding.recMessages.adapter = adapter
        binding.imgBack.setOnClickListener { finish() }
        binding.imgSend.setOnClickListener {
            val text = getText(binding.editMessage)
            // An empty field sends nothing.
            if (text.isNotEmpty()) sendMessage(text, "")
        }
        binding.imgAttach.setOnClickListener {
            // The picker's intent is launched through startForChatImageResult, so its outcome
            // comes back to that callback.
            ImagePicker.with(this)
                .compress(1024)
                .maxResultSize(1080, 1080)
                .createIntent { intent -> startForChatImageResult.launch(intent) }
        }
        // Attached after the adapter is set, because rows are added as soon as children arrive.
        messagesRef.addChildEventListener(messagesListener)
    }

    private fun sendMessage(text: String, image: String) {
        val database = FirebaseDatabase.getInstance()
        // push() creates a new unique key locally. The same key names the message in both users'
        // conversation copies, so each side stores it under one id.
        val ref = messagesRef.push()
        val message = ChatMessage(ref.key!!, text, fromId, toId, System.currentTimeMillis(), image)
        // The four writes are separate calls, not one combined update.
        ref.setValue(message)
        database.getReference("/user-messages/$toId/$fromId/${ref.key}").setValue(message)
        // The latest-message entries are overwritten on every send, so each pair keeps only its
        // last message, on both sides.
        database.getReference("/latest-messages/$fromId/$toId").setValue(message)
        database.getReference("/latest-messages/$toId/$fromId").setValue(message)
        binding.editMessage.text.clear()
    }

    override fun onDestroy() {
        // Must remove the same listener added in initView. Otherwise it keeps receiving children
        // and touching binding after the activity is gone.
        messagesRef.removeEventListener(messagesListener)
        super.onDestroy()
    }
}
