/*
 * One row of the conversation list. Its constructor works out the partner of the latest message
 * and looks them up among the followed users. bind then shows their name and photo, the message
 * text or an image label, and how long ago it was sent.
 */
package com.example.naturepalestinesociety.messages

import android.app.Activity
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.databinding.CustomChatsBinding
import com.example.naturepalestinesociety.helpers.findDifference
import com.example.naturepalestinesociety.helpers.loadImage
import com.example.naturepalestinesociety.helpers.toDateTimeFormated
import com.example.naturepalestinesociety.helpers.userId
import com.example.naturepalestinesociety.models.follow.Following
import com.example.naturepalestinesociety.models.login.User
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import java.util.Date

/** A row of the Messages tab: the partner of one conversation and its last message. */
class LatestMessagesRaw(
    private val activity: Activity,
    private val chatMessage: ChatMessage,
    following: List<Following>
) : Item<GroupieViewHolder>() {
    var chatPartnerUser: User? = null

    init {
        // If the signed-in user sent the message the partner is toId, otherwise fromId; ids are
        // compared as strings.
        val partnerId = if (chatMessage.fromId == userId().toString()) chatMessage.toId else chatMessage.fromId
        // A partner who is not among the followed targets stays null, so the row shows no name and
        // the placeholder photo.
        chatPartnerUser = following.find { it.targets.id.toString() == partnerId }?.targets
    }

    override fun getLayout() = R.layout.custom_chats

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        with(CustomChatsBinding.bind(viewHolder.itemView)) {
            txtLatestMessageUserName.text = chatPartnerUser?.name
            loadImage(imgLatestMessageUser, chatPartnerUser?.photo, R.drawable.profile_place_holder)
            txtLatestMessage.text = chatMessage.text.ifEmpty { activity.getString(R.string.image) }
            // The time goes through the display form and back, so seconds are lost: sent at
            // 10:00:45 and seen at 10:02:00, findDifference measures from 10:00 and gets 120
            // seconds, shown as 2 with the min string.
            txtLatestMessageTime.text = findDifference(activity, toDateTimeFormated(Date(chatMessage.timestamp)))
        }
    }
}
