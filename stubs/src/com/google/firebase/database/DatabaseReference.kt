// Working replacement for Firebase Realtime Database's DatabaseReference (the service is not
// served here): a path into the in-process FirebaseDatabase tree.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    private val path: List<String>
) {
    /** The last part of the path; null for the root. */
    val key: String?
        get() = path.lastOrNull()

    fun child(pathString: String) = DatabaseReference(database, path + FirebaseDatabase.split(pathString))

    /** A new child whose key sorts after every key pushed before it. */
    fun push() = child(database.pushKey())

    /** Replaces this node; null (or an object with no fields) removes it. */
    fun setValue(value: Any?): Task<Void> {
        database.write(path, value)
        // Already complete on return, unlike Firebase, whose task finishes after the server
        // commits.
        return Tasks.forResult(null)
    }

    fun addChildEventListener(listener: ChildEventListener): ChildEventListener =
        listener.also { database.listen(path, it) }

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener =
        listener.also { database.listen(path, it) }

    fun removeEventListener(listener: ChildEventListener) {
        database.unlisten(path, listener)
    }

    fun removeEventListener(listener: ValueEventListener) {
        database.unlisten(path, listener)
    }
}
