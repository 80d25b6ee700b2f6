// Stand-in for Firebase Messaging's FirebaseMessaging (the push service cannot be reached here):
// the token is made on the device, one random id kept for the life of the process.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    /** A task already completed with this process's device token. */
    val token: Task<String>
        get() = Tasks.forResult(deviceToken)

    companion object {
        private val instance = FirebaseMessaging()
        // New per run; Firebase's survives restarts.
        private val deviceToken = UUID.randomUUID().toString()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
