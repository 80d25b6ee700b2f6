// Working replacement for Firebase Realtime Database's DataSnapshot (the service is not served
// here): a copy of one node of the in-process tree, read back into objects with Gson.
package com.google.firebase.database

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

internal val gson = Gson()

/** Child keys in database order: integer keys by value first, then the rest as strings. */
internal fun childrenOf(node: JsonElement?): List<Pair<String, JsonElement>> =
    (node as? JsonObject)?.entrySet()?.map { it.key to it.value }
        ?.sortedWith(compareBy({ it.first.toIntOrNull() == null }, { it.first.toIntOrNull() }, { it.first }))
        ?: emptyList()

class DataSnapshot internal constructor(val key: String?, private val node: JsonElement?) {

    val children: Iterable<DataSnapshot>
        get() = childrenOf(node).map { DataSnapshot(it.first, it.second) }

    fun <T> getValue(valueType: Class<T>): T? = node?.let { gson.fromJson(it, valueType) }
}
