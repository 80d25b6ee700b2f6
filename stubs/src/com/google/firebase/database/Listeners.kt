// Working replacement for Firebase Realtime Database's listener and error types (the service is
// not served here); the in-process FirebaseDatabase calls them on the main thread.
package com.google.firebase.database

interface ChildEventListener {
    fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?)
    fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?)
    fun onChildRemoved(snapshot: DataSnapshot)
    fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?)
    fun onCancelled(error: DatabaseError)
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}

class DatabaseError(val message: String) {
    /**
     * Firebase returns a DatabaseException here, not a RuntimeException.
     */
    fun toException(): Exception = RuntimeException(message)
}
