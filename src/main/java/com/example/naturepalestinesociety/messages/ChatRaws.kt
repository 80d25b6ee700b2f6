/*
 * Groupie rows for a chat. Sent and received text messages show the text, the timestamp in display
 * form and a profile photo, with profile_place_holder as the placeholder. Image messages load
 * message.image into the layout's root view. Each bind creates a view binding over the item view
 * it is given.
 */
package com.example.naturepalestinesociety.messages

import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.databinding.CustomChatImagesBinding
import com.example.naturepalestinesociety.databinding.ReceivedMessageBinding
import com.example.naturepalestinesociety.databinding.SentMessageBinding
import com.example.naturepalestinesociety.helpers.loadImage
import com.example.naturepalestinesociety.helpers.toDateTimeFormated
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import java.util.Date

/** A message I sent, with my photo. */
class SentMessageRaw(private val message: ChatMessage, private val photo: String?) : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.sent_message

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        with(SentMessageBinding.bind(viewHolder.itemView)) {
            txtSentMessage.text = message.text
            // The millisecond timestamp becomes a Date shown as local yyyy-MM-dd HH:mm; a message
            // still at the default 0 shows the epoch in local time.
            txtSentMessageTime.text = toDateTimeFormated(Date(message.timestamp))
            // A null or empty photo leaves the placeholder; a web address loads off the main
            // thread and is dropped if the view's tag changed meanwhile.
            loadImage(imgSentMessage, photo, R.drawable.profile_place_holder)
        }
    }
}

/** A message from the chat partner, with their photo. */
class ReceivedMessageRaw(private val message: ChatMessage, private val photo: String?) : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.received_message

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        with(ReceivedMessageBinding.bind(viewHolder.itemView)) {
            txtReceivedMessage.text = message.text
            txtReceivedMessageTime.text = toDateTimeFormated(Date(message.timestamp))
            loadImage(imgReceivedMessage, photo, R.drawable.profile_place_holder)
        }
    }
}

/** An image message, from either side. */
class ChatImageRaw(private val message: ChatMessage) : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.custom_chat_images

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        // The binding's root is passed as the ImageView, so the layout's root must be one; a local
        // Uri shows at once, a web address after download.
        loadImage(CustomChatImagesBinding.bind(viewHolder.itemView).root, message.image)
    }
}
