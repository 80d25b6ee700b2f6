/*
 * Stand-in replacement server for the app's API, for local runs and tests (not the real service).
 * This file reads requests (query, JSON, form and multipart bodies) and writes answers.
 */
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import okhttp3.MultipartReader
import okio.buffer
import okio.source

/**
 * An answer the server sends with a status and an ErrorResponse body, so the app's exceptionApi
 * finds `errors.<key>` as a list of strings. key must be one the app reads: code, email or name.
 */
internal class ApiError(val status: Int, val key: String, text: String) : Exception(text)

/**
 * A non-JSON answer (a file, CSV, HTML).
 */
internal class Raw(val type: String, val bytes: ByteArray, val disposition: String? = null)

/**
 * Writes one answer: a Raw as it is, anything else as JSON.
 */
internal fun HttpExchange.reply(status: Int, answer: Any?, gson: Gson) {
    val raw = answer as? Raw ?: Raw("application/json; charset=utf-8", gson.toJson(answer).toByteArray())
    responseHeaders.add("Content-Type", raw.type)
    raw.disposition?.let { responseHeaders.add("Content-Disposition", it) }
    sendResponseHeaders(status, if (raw.bytes.isEmpty()) -1 else raw.bytes.size.toLong())
    responseBody.use { it.write(raw.bytes) }
}

/**
 * A file part. An empty filename or empty body means "no file sent".
 */
internal class Upload(val filename: String, val bytes: ByteArray) {
    val isEmpty get() = filename.isEmpty() || bytes.isEmpty()
}

/**
 * One request, read fully: the path under /api/, the caller's language, the text fields of
 * the query and body together, and the file parts.
 */
internal class Call(val exchange: HttpExchange) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.path.removePrefix("/api/").trimEnd('/')
    val lang: String = if (exchange.requestHeaders.getFirst("x-localization") == "ar") "ar" else "en"
    val token: String? = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
    val fields = HashMap<String, String>()
    val files = HashMap<String, Upload>()

    init {
        fields.putAll(decodeForm(exchange.requestURI.rawQuery))
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        when {
            type.startsWith("multipart/") -> readMultipart(type.substringAfter("boundary=").trim('"'))
            type.startsWith("application/json") -> {
                val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                if (text.isNotBlank()) {
                    for ((k, v) in JsonParser.parseString(text).asJsonObject.entrySet()) {
                        if (!v.isJsonNull) fields[k] = if (v.isJsonPrimitive) v.asString else v.toString()
                    }
                }
            }
            else -> fields.putAll(decodeForm(exchange.requestBody.readBytes().toString(Charsets.UTF_8)))
        }
    }

    fun text(name: String): String? = fields[name]

    fun int(name: String): Int? = fields[name]?.trim()?.toIntOrNull()

    private fun readMultipart(boundary: String) {
        MultipartReader(exchange.requestBody.source().buffer(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"] ?: continue
                val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1) ?: continue
                val filename = Regex("""\bfilename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
                val bytes = part.body.readByteArray()
                if (filename != null) files[name] = Upload(filename, bytes)
                else fields[name] = bytes.toString(Charsets.UTF_8)
            }
        }
    }

    companion object {
        fun decodeForm(text: String?): Map<String, String> =
            if (text.isNullOrEmpty()) emptyMap()
            else text.split('&').filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to
                    URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
            }
    }
}
