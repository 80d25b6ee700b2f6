// Working replacement for Firebase Realtime Database (the service is not served here): one
// in-process database per process. It keeps a real tree of JSON-like values (objects converted
// with Gson), makes push keys that sort by time, and tells listeners about changes on the main
// thread. Nothing is stored on disk or shared with other processes.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class FirebaseDatabase private constructor() {
    /** Holds the whole tree under [ROOT], so writing the root is like writing any other node. */
    private val top = JsonObject()
    private val listeners = ArrayList<Pair<List<String>, Any>>()
    private val main = Handler(Looper.getMainLooper())
    private var pushCount = 0L

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, split(path))

    /**
     * After the 8 time digits come "--" and a counter, not Firebase's 12 random characters.
     */
    internal fun pushKey(): String = synchronized(this) {
        encode(System.currentTimeMillis(), 8) + "--" + encode(++pushCount, 10)
    }

    internal fun write(path: List<String>, value: Any?) = synchronized(this) {
        // Listeners on this node, above it or below it see the change; the rest cannot.
        val watched = listeners.filter { (at, _) -> at.zip(path).all { it.first == it.second } }
            .map { Triple(it.first, it.second, find(it.first)?.deepCopy()) }
        val full = listOf(ROOT) + path
        var node = top
        for (k in full.dropLast(1)) node = node.get(k) as? JsonObject ?: JsonObject().also { node.add(k, it) }
        val tree = gson.toJsonTree(value)
        if (tree.isJsonNull || (tree is JsonObject && tree.size() == 0)) node.remove(full.last()) else node.add(full.last(), tree)
        // Empty objects do not exist in the tree, so parents left empty are removed too.
        for (i in full.size - 1 downTo 0) {
            val parent = find(full.take(i), top) as JsonObject
            val child = parent.get(full[i])
            if (child is JsonObject && child.size() == 0) parent.remove(full[i])
        }
        watched.forEach { (at, listener, before) -> notify(at, listener, before, find(at)?.deepCopy()) }
    }

    internal fun listen(path: List<String>, listener: Any) = synchronized(this) {
        listeners += path to listener
        val now = find(path)?.deepCopy()
        if (listener is ValueEventListener) post(listener) { listener.onDataChange(DataSnapshot(path.lastOrNull(), now)) }
        else notify(path, listener, null, now)
    }

    internal fun unlisten(path: List<String>, listener: Any) = synchronized(this) {
        listeners.removeAll { it.first == path && it.second === listener }
    }

    private fun find(path: List<String>, from: JsonElement? = top.get(ROOT)): JsonElement? =
        path.fold(from) { node, k -> (node as? JsonObject)?.get(k) }

    /**
     * onCancelled is never called here; Firebase calls it when a read is denied.
     */
    private fun notify(at: List<String>, listener: Any, before: JsonElement?, after: JsonElement?) {
        if (listener is ValueEventListener) {
            if (before != after) post(listener) { listener.onDataChange(DataSnapshot(at.lastOrNull(), after)) }
            return
        }
        val l = listener as ChildEventListener
        val old = childrenOf(before).toMap()
        val new = childrenOf(after)
        old.keys.filter { k -> new.none { it.first == k } }
            .forEach { k -> post(l) { l.onChildRemoved(DataSnapshot(k, old[k])) } }
        var previous: String? = null
        for ((k, v) in new) {
            val prev = previous
            when (old[k]) {
                null -> post(l) { l.onChildAdded(DataSnapshot(k, v), prev) }
                v -> {}
                else -> post(l) { l.onChildChanged(DataSnapshot(k, v), prev) }
            }
            previous = k
        }
    }

    /** Runs the call on the main thread unless the listener has been removed by then. */
    private fun post(listener: Any, call: () -> Unit) {
        main.post { if (synchronized(this) { listeners.any { it.second === listener } }) call() }
    }

    companion object {
        private const val ROOT = "root"
        private const val KEY_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance

        internal fun split(path: String) = path.split("/").filter { it.isNotEmpty() }

        /** Fixed-width digits in an alphabet whose order matches string order. */
        private fun encode(value: Long, length: Int) =
            (length - 1 downTo 0).map { KEY_CHARS[((value ushr (6 * it)) and 63).toInt()] }.joinToString("")
    }
}
