// Stand-in for Firebase Messaging's RemoteMessage (the push service cannot be reached here): a
// plain holder of a message's data payload and optional notification part.
package com.google.firebase.messaging

class RemoteMessage(
    val data: Map<String, String>,
    val notification: Notification? = null
) {
    class Notification(val title: String?, val body: String?)
}
