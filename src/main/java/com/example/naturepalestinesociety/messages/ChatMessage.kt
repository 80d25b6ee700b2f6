package com.example.naturepalestinesociety.messages

/**
 * One chat message as stored in Firebase, under /user-messages/{owner}/{partner} for each side and
 * as the last one under /latest-messages/{owner}/{partner}. The defaults give Firebase the no-arg
 * constructor it maps into. image holds the picked image's local Uri, or stays empty for text.
 */
data class ChatMessage(
    var id: String = "",
    var text: String = "",
    var fromId: String = "",
    var toId: String = "",
    var timestamp: Long = 0,
    var image: String = ""
)
