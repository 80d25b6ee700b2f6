/*
 * Stand-in replacement server for the app's API, for local runs and tests (not the real service).
 *
 * A small working server: users (salted SHA-256 password hashes, bearer tokens), countries, taxon
 * types and species (from the seed file), projects, observations with their uploaded image and
 * audio files (kept in a temp dir and served back at <baseUrl>files/<name>), follows,
 * notifications, the privacy page, contact messages and password-reset codes, all in memory.
 * It answers every endpoint of the app's RetrofitService under /api/, with the JSON shapes the
 * app's models read. `Authorization: Bearer <token>` decides the user; `x-localization: ar|en`
 * picks the Arabic or English names. Errors answer an ErrorResponse:
 * {"status":false,"message":"..","errors":{"code"|"email"|"name":[".."]}}.
 *
 * Public (no token): register, login, get_countries, taxon_type, pages, password_email,
 * password_reset, create_contact, files/{name}, and the pages outside the app's API below.
 *
 * "Featured": a user is featured only when featureUser(id) flags them (an admin's call; nothing in
 * the API sets it), and getfeatures lists those users. featured_observation is the public feed:
 * every observation whose author's profile is public (is_public = 1), newest first.
 *
 * Outside the app's API, on the same server: GET observations_export/{id} (that user's
 * observations as CSV), GET profile_page/{id} (a plain HTML public profile), and GET
 * v1/lookup?locations=lat,lng, a plain stand-in for the outside elevation service.
 */
package stubs.server

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLConnection
import java.nio.file.Files
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Every request goes through handle, which holds the server's lock for the whole call, so each
 * request sees and changes the in-memory maps and lists on its own. route then picks a branch from
 * the method and the first path segment, and reads the second segment as an optional numeric id.
 * Successful answers are wrapped by ok. A thrown ApiError becomes its own status with an
 * ErrorResponse body, and any other exception becomes 500 under the "code" key. Ids come from
 * separate counters for each kind, each starting at 1. Stored files are named from baseUrl, so
 * they need a started server, and stop deletes them.
 */
private const val PAGE_SIZE = 10

class StubServer(seedFile: File = File(System.getProperty("stubs.seed", "stubs/seed.json"))) {
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val seed: Seed = seedFile.reader(Charsets.UTF_8).use { gson.fromJson(it, Seed::class.java) }
    private val species = seed.taxon_types.flatMap { it.species }
    private val seededAt = now()
    private val uploads = Files.createTempDirectory("stub-uploads")
    private val random = SecureRandom()
    private var server: HttpServer? = null

    private val ids = HashMap<String, Int>()
    private val accounts = LinkedHashMap<Int, Account>()
    private val tokens = HashMap<String, Int>()
    private val observations = ArrayList<Observation>()
    private val projects = ArrayList<Project>()
    private val follows = ArrayList<Follow>()
    private val notes = ArrayList<Note>()
    private val resetCodes = HashMap<String, Int>()

    /** Mails "sent" (password reset codes), newest last. */
    val outbox: MutableList<Mail> = CopyOnWriteArrayList()

    /** Messages left through create_contact, newest last. */
    val contacts: MutableList<Contact> = CopyOnWriteArrayList()

    /** e.g. http://127.0.0.1:PORT/api/ once started. */
    val baseUrl: String
        get() = server!!.address.let { "http://${it.address.hostAddress}:${it.port}/api/" }

    /** Binds to the loopback address; port 0 picks a free port. */
    fun start(port: Int = 0): StubServer {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/api/") { handle(it) }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
        uploads.toFile().deleteRecursively()
    }

    /** The admin's flag behind getfeatures. */
    fun featureUser(id: Int, featured: Boolean = true) = synchronized(this) {
        (accounts[id] ?: throw IllegalArgumentException("No user $id")).featured = if (featured) 1 else 0
    }

    private fun handle(exchange: HttpExchange) = synchronized(this) {
        val (status, answer) = try {
            200 to route(Call(exchange))
        } catch (e: ApiError) {
            e.status to failure(e.key, e.message ?: "")
        } catch (e: Exception) {
            500 to failure("code", e.toString())
        }
        exchange.reply(status, answer, gson)
    }

    private fun route(c: Call): Any {
        val seg = c.path.split('/')
        val id = seg.getOrNull(1)?.toIntOrNull()
        return when ("${c.method} ${seg[0]}") {
            "POST register" -> register(c)
            "POST login" -> login(c)
            "POST logout" -> { me(c); tokens.remove(c.token); ok("Logged out") }
            "GET profile" -> me(c).let { ok(profile(c, if (seg.size > 1) account(id) else it, it)) }
            "POST profile" -> updateProfile(c)
            "GET get_countries" -> ok(seed.countries.map { mapOf("id" to it.id, "name" to localized(c, it.name_ar, it.name_en)) })
            "GET taxon_type" -> ok(seed.taxon_types.map { taxonType(c, it) })
            "GET user_projects" -> me(c).let { me -> ok(projects.filter { it.userId == me.id }.map(::project)) }
            "POST create_projects" -> createProject(c)
            "POST create_observation" -> saveObservation(c, null)
            "POST update_observation" -> saveObservation(c, ownObservation(c, id))
            "POST delete_observation" -> { observations.remove(ownObservation(c, id)); ok("Observation deleted") }
            "GET featured_observation" -> { me(c); feed(c) { accounts[it.userId]?.isPublic == 1 } }
            "GET following_observation" -> me(c).let { me ->
                val targets = follows.filter { it.userId == me.id }.map { it.targetId }.toSet()
                feed(c) { it.userId in targets }
            }
            "GET my_observation" -> me(c).let { me -> feed(c) { it.userId == me.id } }
            "GET getfeatures" -> { me(c); ok(accounts.values.filter { it.featured == 1 }.map { user(c, it) }) }
            "GET get_following" -> me(c).let { me ->
                ok(follows.filter { it.userId == me.id }.map { mapOf("id" to it.id, "targets" to user(c, account(it.targetId))) })
            }
            "POST create_following" -> follow(c)
            "POST unfollow" -> me(c).let { me ->
                follows.removeIf { it.userId == me.id && it.targetId == c.int("target_id") }
                ok("Unfollowed")
            }
            "GET get_notifications" -> me(c).let { me ->
                ok(page(c, notes.filter { it.userId == me.id }.sortedByDescending { it.id }) { note(c, it) })
            }
            "GET pages" -> ok(listOf(mapOf("id" to 1, "title" to "privacy", "body" to seed.privacy)))
            "POST search_users" -> me(c).let { me ->
                val name = c.text("name")?.trim().orEmpty()
                val found = accounts.values.filter {
                    it.id != me.id && (it.nameAr.contains(name, true) || it.nameEn.contains(name, true))
                }
                ok(page(c, found) { user(c, it) })
            }
            "POST delete_account" -> deleteAccount(c, id)
            "POST create_contact" -> {
                contacts += Contact(c.text("name").orEmpty(), c.text("email").orEmpty(), c.text("message").orEmpty(), c.text("phone").orEmpty(), now())
                mapOf("status" to true, "data" to "Message received", "message" to "Thank you, we will get back to you soon")
            }
            "POST password_email" -> sendResetCode(c)
            "POST password_reset" -> resetPassword(c)
            "GET files" -> file(seg.getOrNull(1))
            "GET observations_export" -> export(c, account(id))
            "GET profile_page" -> profilePage(c, account(id))
            "GET v1" -> if (seg.getOrNull(1) == "lookup") elevation(c) else throw ApiError(404, "code", "Not found")
            else -> throw ApiError(404, "code", "Not found")
        }
    }

    // ---- accounts ----

    private fun register(c: Call): Any {
        val email = c.text("email")?.trim().orEmpty()
        if (email.isEmpty()) throw ApiError(422, "email", "The email field is required.")
        if (accounts.values.any { it.email.equals(email, true) }) throw ApiError(422, "email", "The email has already been taken.")
        val salt = newSalt()
        val a = Account(
            nextId("user"), c.text("name_ar").orEmpty(), c.text("name_en").orEmpty(), email, salt,
            hash(salt, c.text("password").orEmpty()), c.int("country_id") ?: 0, c.text("fcm_token"), now()
        )
        accounts[a.id] = a
        val data = mapOf(
            "id" to a.id, "name_en" to a.nameEn, "name_ar" to a.nameAr, "email" to a.email,
            "country_id" to a.countryId.toString(), "is_featured" to a.featured,
            "created_at" to a.createdAt, "updated_at" to a.updatedAt
        )
        return mapOf("data" to data, "status" to true, "token" to newToken(a), "message" to "Registered successfully")
    }

    private fun login(c: Call): Any {
        val a = accounts.values.find { it.email.equals(c.text("email")?.trim(), true) }
        if (a == null || a.hash != hash(a.salt, c.text("password").orEmpty())) {
            throw ApiError(401, "email", "These credentials do not match our records.")
        }
        c.text("fcm_token")?.let { a.fcmToken = it }
        return mapOf("data" to user(c, a), "status" to true, "token" to newToken(a), "message" to "Logged in successfully")
    }

    private fun updateProfile(c: Call): Any {
        val a = me(c)
        c.text("name_ar")?.let { a.nameAr = it }
        c.text("name_en")?.let { a.nameEn = it }
        c.int("country_id")?.let { a.countryId = it }
        c.text("bio_ar")?.let { a.bioAr = it }
        c.text("bio_en")?.let { a.bioEn = it }
        c.int("is_public")?.let { a.isPublic = it }
        c.files["photo"]?.takeUnless { it.isEmpty }?.let { a.photo = store(it) }
        a.updatedAt = now()
        return ok(profile(c, a, a))
    }

    private fun deleteAccount(c: Call, id: Int?): Any {
        val me = me(c)
        if (id != me.id) throw ApiError(403, "code", "You can only delete your own account.")
        accounts.remove(me.id)
        tokens.values.removeIf { it == me.id }
        observations.removeIf { it.userId == me.id }
        projects.removeIf { it.userId == me.id }
        follows.removeIf { it.userId == me.id || it.targetId == me.id }
        notes.removeIf { it.userId == me.id || it.fromId == me.id }
        return ok("Account deleted")
    }

    private fun sendResetCode(c: Call): Any {
        val a = accounts.values.find { it.email.equals(c.text("email")?.trim(), true) }
            ?: throw ApiError(422, "email", "We can't find a user with that email address.")
        val code = 100000 + random.nextInt(900000)
        resetCodes[a.email] = code
        val mail = Mail(a.email, "Password reset code", "Your password reset code is $code")
        outbox += mail
        println("[stub mail] to ${mail.to}: ${mail.body}")
        return ok("We have emailed your password reset code.")
    }

    private fun resetPassword(c: Call): Any {
        val a = accounts.values.find { it.email.equals(c.text("email")?.trim(), true) }
        val code = a?.let { resetCodes[it.email] }
        if (a == null || code == null || code != c.int("code")) throw ApiError(422, "code", "This password reset code is invalid.")
        val password = c.text("password").orEmpty()
        if (password != c.text("password_confirmation")) throw ApiError(422, "code", "The password confirmation does not match.")
        resetCodes.remove(a.email)
        a.salt = newSalt()
        a.hash = hash(a.salt, password)
        return ok("Your password has been reset.")
    }

    private fun follow(c: Call): Any {
        val me = me(c)
        val target = account(c.int("target_id"))
        if (target.id == me.id) throw ApiError(422, "code", "You cannot follow yourself.")
        if (follows.none { it.userId == me.id && it.targetId == target.id }) {
            follows += Follow(nextId("follow"), me.id, target.id)
            notes += Note(nextId("note"), target.id, me.id, "follow", now())
        }
        return ok("Followed")
    }

    // ---- projects and observations ----

    private fun createProject(c: Call): Any {
        val me = me(c)
        val name = c.text("name")?.trim().orEmpty()
        if (name.isEmpty()) throw ApiError(422, "name", "The name field is required.")
        val p = Project(nextId("project"), me.id, name)
        projects += p
        return ok(project(p))
    }

    /** Creates (old == null) or updates an observation; an empty file part keeps the old file. */
    private fun saveObservation(c: Call, old: Observation?): Any {
        val me = me(c)
        fun upload(name: String, keep: String) = c.files[name]?.takeUnless { it.isEmpty }?.let { store(it) } ?: keep
        if (old == null) {
            observations += Observation(nextId("observation"), me.id, HashMap(c.fields), upload("image", ""), upload("audio", ""), now())
            return ok("Observation created successfully")
        }
        old.parts = HashMap(c.fields)
        old.image = upload("image", old.image)
        old.audio = upload("audio", old.audio)
        return ok("Observation updated successfully")
    }

    private fun ownObservation(c: Call, id: Int?): Observation {
        val me = me(c)
        val o = observations.find { it.id == id } ?: throw ApiError(404, "code", "Observation not found.")
        if (o.userId != me.id) throw ApiError(403, "code", "This observation is not yours.")
        return o
    }

    private fun feed(c: Call, filter: (Observation) -> Boolean) =
        ok(page(c, observations.filter(filter).sortedByDescending { it.id }) { observation(c, it) })

    // ---- views (the JSON shapes of the app's models) ----

    private fun ok(data: Any?) = mapOf("status" to true, "data" to data, "message" to 200)

    private fun failure(key: String, text: String) =
        mapOf("status" to false, "message" to text, "errors" to mapOf(key to listOf(text)))

    /** BasePaginationResponse: {"items":[..]}, PAGE_SIZE a page, ?page= from 1. */
    private fun <T> page(c: Call, all: List<T>, view: (T) -> Any): Map<String, Any> {
        val page = (c.int("page") ?: 1).coerceAtLeast(1)
        return mapOf("items" to all.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map(view))
    }

    private fun localized(c: Call, ar: String?, en: String?) =
        if (c.lang == "ar") ar?.ifBlank { null } ?: en else en?.ifBlank { null } ?: ar

    private fun countryName(c: Call, id: Int) =
        seed.countries.find { it.id == id }?.let { localized(c, it.name_ar, it.name_en) } ?: ""

    /** The app's User. */
    private fun user(c: Call, a: Account): Map<String, Any?> = mapOf(
        "id" to a.id, "name" to localized(c, a.nameAr, a.nameEn), "email" to a.email,
        "bio" to localized(c, a.bioAr, a.bioEn), "country" to countryName(c, a.countryId),
        "feature" to a.featured, "photo" to a.photo, "fcm_token" to a.fcmToken, "is_public" to a.isPublic.toString()
    )

    /** The app's Profile; another user's private profile shows no observations. */
    private fun profile(c: Call, a: Account, viewer: Account?): Map<String, Any?> {
        val own = observations.filter { it.userId == a.id }.sortedByDescending { it.id }
        val shown = if (viewer?.id == a.id || a.isPublic == 1) own else emptyList()
        return user(c, a) + mapOf(
            "is_public" to a.isPublic, "observations_count" to own.size,
            "specie_count" to own.mapNotNull { specie(it)?.id }.distinct().size,
            "observations" to shown.map { observation(c, it) }
        )
    }

    private fun project(p: Project) = mapOf("id" to p.id, "name" to p.name)

    private fun specie(o: Observation) = species.find { it.id.toString() == o.parts["specie_id"]?.trim() }

    private fun taxonType(c: Call, t: SeedTaxonType) = mapOf(
        "id" to t.id, "name" to localized(c, t.name_ar, t.name_en), "name_ar" to t.name_ar, "name_en" to t.name_en,
        "created_at" to seededAt, "updated_at" to seededAt, "species" to t.species
    )

    /** The app's ObservationItem, read off the parts the app sent. */
    private fun observation(c: Call, o: Observation): Map<String, Any?> {
        fun number(key: String) = o.parts[key]?.trim()?.toDoubleOrNull() ?: 0.0
        return mapOf(
            "id" to o.id, "description" to o.parts["description"], "lang" to number("longitude"), "lat" to number("latitude"),
            "positional_accuray" to number("positional_accuray"), "geoprivacy" to (o.parts["geoprivacy"]?.trim() in setOf("1", "true")),
            "address" to o.parts["address"], "city" to o.parts["city"], "elavation" to number("elavation").toInt(),
            "native_username" to o.parts["native_username"],
            "exif_location_latitude" to number("exif_location_latitude"), "exif_location_longitude" to number("exif_location_longitude"),
            "user" to user(c, account(o.userId)),
            "user_project" to projects.find { it.id.toString() == o.parts["user_project_id"]?.trim() }?.let(::project),
            "specie" to specie(o), "image" to o.image, "audio" to o.audio, "created_at" to o.createdAt, "verified" to false
        )
    }

    /** The app's Notification: {"id","type","data":{"data":{"title","body"}},"created_at","read_at"}. */
    private fun note(c: Call, n: Note): Map<String, Any?> {
        val name = accounts[n.fromId]?.let { localized(c, it.nameAr, it.nameEn) } ?: ""
        val (title, body) = if (c.lang == "ar") "متابع جديد" to "$name بدأ بمتابعتك" else "New follower" to "$name started following you"
        val view = mapOf(
            "id" to n.id, "type" to n.type, "data" to mapOf("data" to mapOf("title" to title, "body" to body)),
            "created_at" to n.createdAt, "read_at" to n.readAt
        )
        if (n.readAt.isEmpty()) n.readAt = now()
        return view
    }

    // ---- files and the pages outside the app's API ----

    private fun store(upload: Upload): String {
        val name = "${nextId("file")}-" + upload.filename.substringAfterLast('/').replace(Regex("[^A-Za-z0-9._-]"), "_")
        Files.write(uploads.resolve(name), upload.bytes)
        return baseUrl + "files/" + name
    }

    private fun file(name: String?): Raw {
        val path = name?.takeIf { Regex("\\d+-[A-Za-z0-9._-]*").matches(it) }?.let { uploads.resolve(it) }
        if (path == null || !Files.isRegularFile(path)) throw ApiError(404, "code", "File not found.")
        return Raw(URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream", Files.readAllBytes(path))
    }

    private fun export(c: Call, a: Account): Raw {
        val head = listOf("id", "created_at", "specie", "project", "latitude", "longitude", "positional_accuracy",
            "elevation", "geoprivacy", "address", "city", "description", "image", "audio")
        val rows = observations.filter { it.userId == a.id }.sortedByDescending { it.id }.map { o ->
            val v = observation(c, o)
            listOf(o.id, o.createdAt, specie(o)?.let { localized(c, it.name_ar, it.name_en) }, (v["user_project"] as Map<*, *>?)?.get("name"),
                v["lat"], v["lang"], v["positional_accuray"], v["elavation"], v["geoprivacy"], v["address"], v["city"], v["description"], o.image, o.audio)
        }
        val csv = (listOf(head) + rows).joinToString("\r\n", postfix = "\r\n") { row ->
            row.joinToString(",") { "\"" + (it?.toString() ?: "").replace("\"", "\"\"") + "\"" }
        }
        return Raw("text/csv; charset=utf-8", csv.toByteArray(), "attachment; filename=\"observations-${a.id}.csv\"")
    }

    private fun profilePage(c: Call, a: Account): Raw {
        fun esc(s: Any?) = (s?.toString() ?: "").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
        val p = profile(c, a, null)
        val items = observations.filter { it.userId == a.id && a.isPublic == 1 }.sortedByDescending { it.id }.joinToString("") { o ->
            val name = specie(o)?.let { localized(c, it.name_ar, it.name_en) }
            "<li>${esc(name)} · ${esc(o.parts["city"])} · ${esc(o.createdAt)}" +
                (if (o.image.isNotEmpty()) "<br><img src=\"${esc(o.image)}\" width=\"240\">" else "") + "</li>"
        }
        val html = "<!DOCTYPE html><html lang=\"${c.lang}\"><head><meta charset=\"utf-8\"><title>${esc(p["name"])}</title></head><body>" +
            (if (a.photo != null) "<img src=\"${esc(a.photo)}\" width=\"120\">" else "") +
            "<h1>${esc(p["name"])}</h1><p>${esc(p["country"])}</p><p>${esc(p["bio"])}</p>" +
            "<p>Observations: ${p["observations_count"]} · Species: ${p["specie_count"]}</p><ul>$items</ul></body></html>"
        return Raw("text/html; charset=utf-8", html.toByteArray())
    }

    /**
     * A PLAIN STAND-IN for the outside elevation service (v1/lookup?locations=lat,lng|lat,lng):
     * it has no terrain data and answers elevation 0 for every point, in ElevationResponse's shape.
     */
    private fun elevation(c: Call) = mapOf("results" to c.text("locations").orEmpty().split('|').filter { it.isNotBlank() }.map {
        mapOf(
            "latitude" to (it.substringBefore(',').trim().toDoubleOrNull() ?: 0.0),
            "longitude" to (it.substringAfter(',').trim().toDoubleOrNull() ?: 0.0), "elevation" to 0
        )
    })

    // ---- helpers ----

    private fun me(c: Call): Account =
        c.token?.let { tokens[it] }?.let { accounts[it] } ?: throw ApiError(401, "code", "Unauthenticated.")

    private fun account(id: Int?): Account = accounts[id] ?: throw ApiError(404, "code", "User not found.")

    private fun nextId(kind: String) = ids.merge(kind, 1, Int::plus)!!

    private fun newSalt() = ByteArray(16).also(random::nextBytes).hex()

    private fun newToken(a: Account) = ByteArray(24).also(random::nextBytes).hex().also { tokens[it] = a.id }

    private fun hash(salt: String, password: String) =
        MessageDigest.getInstance("SHA-256").digest((salt + password).toByteArray()).hex()

    private fun ByteArray.hex() = joinToString("") { "%02x".format(it) }

    /** Timestamps are ISO-8601 UTC with milliseconds, e.g. 2024-05-01T09:30:00.000Z. */
    private fun now() = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(Instant.now())
}

/**
 * Runs the server on 127.0.0.1 at the port in args[0] (default 8080) until the process is stopped.
 */
fun main(args: Array<String>) {
    val server = StubServer().start(args.getOrNull(0)?.toInt() ?: 8080)
    println("Stub API server at ${server.baseUrl}")
    Thread.currentThread().join()
}
