/*
 * Drives the Home tab, the queued-post upload, observation details, other users' profiles, search
 * and notifications under Robolectric against the stub API server. Setup starts the server and
 * clears Hawk storage. The api, form, user and observe helpers then build server-side data over
 * plain HTTP, and signIn puts the app into a signed-in state before any screen opens. Screens open
 * through open and next, and idleUntil waits for asynchronous loads. The offline cases flip the
 * shadow network with network(false) and reopen screens without waiting, so their content must
 * come from stored data.
 */
package com.example.naturepalestinesociety

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.*
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.naturepalestinesociety.TestSupport.idleUntil
import com.example.naturepalestinesociety.controller.activities.auth.ProfileActivity
import com.example.naturepalestinesociety.controller.activities.other.*
import com.example.naturepalestinesociety.controller.activities.post.PostDetailsActivity
import com.example.naturepalestinesociety.controller.adapters.StoriesAdapter
import com.example.naturepalestinesociety.controller.fragments.home.*
import com.example.naturepalestinesociety.helpers.*
import com.example.naturepalestinesociety.models.login.User
import com.example.naturepalestinesociety.models.notifications.NotificationModel
import com.example.naturepalestinesociety.models.observation.ObservationItem
import com.example.naturepalestinesociety.models.profile.Profile
import com.example.naturepalestinesociety.models.species.Specie
import com.google.android.gms.maps.*
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.*
import com.orhanobut.hawk.Hawk
import com.skydoves.powerspinner.PowerSpinnerView
import okhttp3.*
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.IOException
import java.time.Duration
import java.util.Date

/** The main screen's Home tab and the screens it leads to, against the stub API server. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Rule applied around every test; its behaviour is defined alongside TestSupport.
     */
    @get:org.junit.Rule val alerts = SettleAlerts()

    /**
     * Client for the test's direct calls to the server, separate from the app's own networking.
     */
    private val http = OkHttpClient()
    /**
     * Read through a getter each time so it always uses the current application's service.
     */
    private val cm get() = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)

    @Before
    fun setUp() {
        // Touched for its initialisation before any request; the value is not used.
        TestSupport.server
        // Wipes stored login, posts and follow data so tests do not see each other's local state.
        Hawk.deleteAll()
        Hawk.put("language", "en")
        // Saves the real network info before any test goes offline, so network(true) can restore
        // exactly it.
        connected = cm.activeNetworkInfo
    }

    /**
     * Sends a GET, or a POST when a body is given, to a path under the server's base URL. It
     * parses the reply body as a JSON object and closes the response through use.
     */
    private fun api(path: String, token: String? = null, body: RequestBody? = null): JsonObject {
        val request = Request.Builder().url(TestSupport.server.baseUrl + path)
        token?.let { request.header("Authorization", "Bearer $it") }
        body?.let { request.post(it) }
        return http.newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun form(vararg fields: Pair<String, String>) =
        FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()

    /** Registers a user through the API; returns its token and id. */
    private fun user(name: String): Pair<String, Int> {
        // nanoTime makes each email unique, so names reused across tests such as "Bea" never
        // clash; "Home Me" becomes Home.Me.<nanos>@test.example.
        val email = "${name.replace(' ', '.')}.${System.nanoTime()}@test.example"
        val token = api("register", body = form("name_en" to name, "name_ar" to name, "email" to email,
            "password" to "secret12", "country_id" to "1"))["token"].asString
        // The register reply gives the token; a second call to profile with that token reads the
        // new user's id.
        return token to api("profile", token)["data"].asJsonObject["id"].asInt
    }

    /**
     * Every observation gets latitude 31.9 and longitude 35.2, which the details test later
     * expects as the map's camera target.
     */
    private fun observe(token: String, text: String, specie: Int = 1, project: Int? = null, audio: Boolean = false) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("description", text)
            .addFormDataPart("latitude", "31.9").addFormDataPart("longitude", "35.2").addFormDataPart("specie_id", "$specie")
        project?.let { body.addFormDataPart("user_project_id", "$it") }
        // Adds a small in-memory file named note.m4a as the audio part, so the post has a voice
        // note on the server.
        if (audio) body.addFormDataPart("audio", "note.m4a", "voice".toRequestBody())
        api("create_observation", token, body.build())
    }

    /**
     * Stores the token, the profile the server returns for it and the logged-in flag through the
     * app's helpers; tests call it before opening a screen.
     */
    private fun signIn(token: String) {
        addToken(token)
        addProfile(Gson().fromJson(api("profile", token)["data"], Profile::class.java))
        isLogin(true)
    }

    private var connected: NetworkInfo? = null
    /**
     * A null active network makes the app see no connection; online restores the info saved in
     * setUp.
     */
    private fun network(online: Boolean) = shadowOf(cm).setActiveNetworkInfo(if (online) connected else null)

    /**
     * setup drives the activity through create, start and resume, so its first loads are already
     * queued when this returns.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /**
     * Runs only tasks due now on the paused main looper; delayed tasks stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The activity the app started last, opened the way the app asked. */
    private fun next(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** A tab page of the Home screen; the pages belong to the Home fragment itself. */
    private inline fun <reified F : Fragment> page(main: Activity): F =
        (main as MainActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0]
            .childFragmentManager.fragments.filterIsInstance<F>().first()

    private fun Fragment.list(id: Int = R.id.recPosts) = requireView().findViewById<RecyclerView>(id)

    /**
     * Measured unconstrained and laid out 40000 px tall so every row is bound as a child; with a
     * screen-sized height, rows off screen would be missing from the texts.
     */
    private fun RecyclerView.texts(id: Int): List<String> {
        measure(0, 0); layout(0, 0, 1080, 40000)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    private fun titles(f: Fragment) = f.list().texts(R.id.txtPostTitle)

    /**
     * Reads ids from the adapter's data rather than from views, so rows need no layout.
     */
    private fun stories(f: Fragment) = (f.list(R.id.recStories).adapter as StoriesAdapter).list.map { it.id }

    /**
     * Selecting a tab only queues the page switch; idle lets the page fragment be created before
     * it is looked up.
     */
    private fun MainActivity.tab(i: Int) = findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)!!.select().also { idle() }

    /**
     * A status view is in its empty state when its message equals the library's empty-message
     * string.
     */
    private fun Activity.showsEmpty() =
        findViewById<TextView>(com.gturedi.views.R.id.stMessage).text == getString(R.string.stfEmptyMessage)

    private fun user(intent: Intent) = intent.getParcelableExtra<User>("USER")!!

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun homeListsFeaturedAndFollowingRefreshesAndKeepsThemOffline() {
        // Bea posts, is made a featured user and is followed by me, all before the app signs in
        // and opens.
        val (me, _) = user("Home Me")
        val (bea, beaId) = user("Bea")
        observe(bea, "bea sunbird")
        TestSupport.server.featureUser(beaId)
        api("create_following", me, form("target_id" to "$beaId"))
        signIn(me)

        var main = open(MainActivity::class.java)
        val featured = page<FeaturedFragment>(main)
        // Featured must show Bea's post first and Bea among the stories.
        idleUntil { titles(featured).firstOrNull() == "bea sunbird" && beaId in stories(featured) }

        observe(bea, "bea hoopoe")
        // Called directly instead of by a swipe; the newer hoopoe post must then come before the
        // sunbird.
        featured.onRefresh()
        val both = listOf("bea hoopoe", "bea sunbird")
        idleUntil { titles(featured).take(2) == both }

        // Tab 1 is Following, which shows exactly Bea's two posts and only Bea's story.
        main.tab(1)
        val following = page<FollowingFragment>(main)
        idleUntil { titles(following) == both && stories(following) == listOf(beaId) }

        // Leaving Home and coming back leaves no tab pages behind in the activity.
        val nav = main.findViewById<BottomNavigationView>(R.id.nav_view)
        nav.selectedItemId = R.id.navigation_messages
        idle()
        nav.selectedItemId = R.id.navigation_home
        idle()
        assertTrue(main.supportFragmentManager.fragments.none { it is FeaturedFragment || it is FollowingFragment })

        // A row reused for a user without a photo shows the placeholder, not the last user's photo.
        val adapter = StoriesAdapter(main).apply { setData(arrayListOf(User(0, "No photo", "", null, "", 1, null, null, "1"))) }
        val row = adapter.onCreateViewHolder(FrameLayout(main), 0)
        // Stands in for a photo left on a recycled row by an earlier user.
        row.binding.imgUser.setImageDrawable(android.graphics.drawable.ColorDrawable(0xFF336699.toInt()))
        val lastPhoto = row.binding.imgUser.drawable
        adapter.onBindViewHolder(row, 0)
        // Binding a user with no photo must replace that drawable.
        assertNotSame(lastPhoto, row.binding.imgUser.drawable)

        network(online = false)
        // Opened offline with no wait, so both lists must already come from storage.
        main = open(MainActivity::class.java)
        assertEquals(both, titles(page<FeaturedFragment>(main)).take(2))
        assertTrue(beaId in stories(page<FeaturedFragment>(main)))
        main.tab(1)
        assertEquals(both, titles(page<FollowingFragment>(main)))
        assertEquals(listOf(beaId), stories(page<FollowingFragment>(main)))
    }

    @Test
    fun queuedObservationIsSentOnlyWhenHomeOpensOnline() {
        val (me, meId) = user("Queue Me")
        signIn(me)
        val audio = File(RuntimeEnvironment.getApplication().cacheDir, "queued.m4a").apply { writeText("voice") }
        val owner = User(meId, "Queue Me", "", null, "", 0, null, null, "1")
        // Queued as an offline post owned by me, with a real audio file in the cache.
        addPost(ObservationItem(0, "queued gazelle", 35.2, 31.9, 5.0, false, "Road 1", "Jericho", 250, "", 0.0, 0.0,
            owner, null, Specie(4, null, "Mountain Gazelle", null, null), "", audio.path, formatLocal(Date()), isOffline = true))

        network(online = false)
        // While offline, opening Home must leave the queued post in place.
        open(MainActivity::class.java)
        idle()
        assertEquals(1, posts().size)

        network(online = true)
        open(MainActivity::class.java)
        // Online, Home sends the queue and empties it.
        idleUntil { posts().isEmpty() }
        // The local audio file is deleted once uploaded.
        assertFalse(audio.exists())
        // single() fails unless the server holds exactly one observation for me.
        val sent = api("my_observation", me)["data"].asJsonObject["items"].asJsonArray.single().asJsonObject
        assertEquals("queued gazelle", sent["description"].asString)
        // After upload, the audio is a server URL rather than the local path.
        assertTrue(sent["audio"].asString.startsWith("http"))
    }

    @Test
    fun observationDetailsShowEverythingInTheAppLanguage() {
        val (me, _) = user("Details Me")
        val (bea, _) = user("Bea")
        val project = api("create_projects", bea, form("name" to "Wadi survey"))["data"].asJsonObject["id"].asInt
        observe(bea, "hoopoe by the wall", specie = 2, project = project, audio = true)
        observe(me, "my own dove", specie = 3)
        signIn(me)
        // Set after signIn, so the screens opened next use Arabic for the species name.
        Hawk.put("language", "ar")

        val featured = page<FeaturedFragment>(open(MainActivity::class.java))
        // My dove was posted last, so it is first and Bea's hoopoe is row 1.
        idleUntil { titles(featured).take(2) == listOf("my own dove", "hoopoe by the wall") }
        featured.list().getChildAt(1).performClick()
        val intent = next()
        val audio = intent.getParcelableExtra<ObservationItem>("POST")!!.audio
        // The shadow player needs media info for this source to prepare it; 3000 ms becomes the
        // duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), ShadowMediaPlayer.MediaInfo(3000, 0))
        val details = open(PostDetailsActivity::class.java, intent)
        var map: GoogleMap? = null
        (details.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        idle()

        assertEquals("Bea", details.text(R.id.txtUsername))
        assertEquals("hoopoe by the wall", details.text(R.id.txtPostTitle))
        assertEquals("الهدهد", details.text(R.id.txtSpecies))
        assertEquals("A cinnamon bird with a black-and-white crest and a long curved bill.", details.text(R.id.description))
        assertEquals("Wadi survey", details.text(R.id.txtProject))
        assertTrue(details.text(R.id.txtTimeAgo).startsWith(details.getString(R.string.ago)))
        assertEquals(View.GONE, details.findViewById<View>(R.id.txtAddress).visibility)
        assertEquals(LatLng(31.9, 35.2), map!!.cameraPosition.target)
        assertFalse(map!!.uiSettings.isAllGesturesEnabled)

        details.findViewById<View>(R.id.play).performClick()
        // The seek bar's maximum follows the 3000 ms duration.
        assertEquals(3000, details.findViewById<SeekBar>(R.id.seekbar_progress).max)
        // A source that cannot be loaded plays nothing and shows play again.
        details.findViewById<View>(R.id.play).performClick()
        // The exception is registered for the same source, so the next play fails to load.
        ShadowMediaPlayer.addException(DataSource.toDataSource(audio), IOException("unreachable"))
        details.findViewById<View>(R.id.play).performClick()
        assertEquals(R.drawable.ic_media_play, shadowOf(details.findViewById<ImageView>(R.id.play).drawable).createdFromResId)
        details.findViewById<View>(R.id.imgPost).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        details.findViewById<View>(R.id.imgUser).performClick()
        assertEquals(ProfileActivity::class.java.name, next().component!!.className)

        featured.list().getChildAt(0).performClick()
        val mine = next()
        open(PostDetailsActivity::class.java, mine).findViewById<View>(R.id.imgUser).performClick()
        // Tapping my own avatar returns to MainActivity with "Start home" set to "Profile" instead
        // of opening ProfileActivity.
        val home = next()
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals("Profile", home.getStringExtra("Start home"))

        // A date in the local form is shown as well.
        val local = mine.getParcelableExtra<ObservationItem>("POST")!!.copy(created_at = "2024-05-01 10:00:00")
        val dated = open(PostDetailsActivity::class.java, Intent(mine).putExtra("POST", local))
        // Seconds are dropped from the shown local date.
        assertTrue(dated.text(R.id.txtDate).endsWith("2024-05-01 10:00"))

        // Leaving while a voice note plays leaves no progress updates running.
        val note = "$audio?again"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(note), ShadowMediaPlayer.MediaInfo(3000, 0))
        val playing = Robolectric.buildActivity(PostDetailsActivity::class.java,
            Intent(intent).putExtra("POST", intent.getParcelableExtra<ObservationItem>("POST")!!.copy(audio = note))).setup()
        playing.get().findViewById<View>(R.id.play).performClick()
        // Leaves the screen while playback is running.
        playing.pause().stop().destroy()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // ZERO means nothing is left scheduled on the main looper after five simulated seconds.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime)
    }

    @Test
    fun anotherUsersProfileFiltersFollowsAndUnfollows() {
        val (me, _) = user("Profile Me")
        val (bea, beaId) = user("Bea")
        val project = api("create_projects", bea, form("name" to "Wadi survey"))["data"].asJsonObject["id"].asInt
        observe(bea, "fox at dusk", specie = 5)
        observe(bea, "sunbird in survey", specie = 1, project = project)
        signIn(me)

        val featured = page<FeaturedFragment>(open(MainActivity::class.java))
        // The project post is Bea's newest, so it comes first.
        idleUntil { titles(featured).firstOrNull() == "sunbird in survey" }
        // Tapping the avatar on a row opens that user's profile.
        featured.list().getChildAt(0).findViewById<View>(R.id.imgUser).performClick()
        val toBea = next()
        val profile = open(ProfileActivity::class.java, toBea)
        val posts = profile.findViewById<RecyclerView>(R.id.recPosts)
        idleUntil { profile.text(R.id.txtObservations) == "2" && posts.adapter!!.itemCount == 2 }
        assertEquals("Bea", profile.text(R.id.txtUsername))
        // Bea's two posts use species 5 and 1, so two species are counted.
        assertEquals("2", profile.text(R.id.txtSpecies))
        // Index 1 of the project filter leaves only the project post.
        profile.findViewById<PowerSpinnerView>(R.id.spinnerProjects).selectItemByIndex(1)
        assertEquals(listOf("sunbird in survey"), posts.texts(R.id.txtPostTitle))
        // Index 2 of the species filter leaves only the fox.
        profile.findViewById<PowerSpinnerView>(R.id.spinnerSpecies).selectItemByIndex(2)
        assertEquals(listOf("fox at dusk"), posts.texts(R.id.txtPostTitle))

        val message = profile.findViewById<View>(R.id.btnMessage)
        assertNotEquals(View.VISIBLE, message.visibility)
        profile.findViewById<View>(R.id.btnFollow).performClick()
        idleUntil { message.visibility == View.VISIBLE }
        // The follow is also stored locally through followingTarget.
        assertEquals(listOf(beaId), followingTarget().map { it.targets.id })
        message.performClick()
        val chat = next()
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(beaId, user(chat).id)

        network(online = false)
        // Offline, Following's stories come from the stored follow.
        val main = open(MainActivity::class.java)
        main.tab(1)
        assertEquals(listOf(beaId), stories(page<FollowingFragment>(main)))

        network(online = true)
        val again = open(ProfileActivity::class.java, toBea)
        // Waits for the follow state to load before the tap that unfollows.
        idleUntil { again.findViewById<View>(R.id.btnMessage).visibility == View.VISIBLE }
        again.findViewById<View>(R.id.btnFollow).performClick()
        idleUntil { again.findViewById<View>(R.id.btnMessage).visibility == View.GONE }
        // Unfollowing clears both the local store and the server's list.
        assertTrue(followingTarget().isEmpty())
        assertEquals(0, api("get_following", me)["data"].asJsonArray.size())
    }

    @Test
    fun followThenUnfollowOnTheSameProfileScreen() {
        val (me, _) = user("Same Me")
        val (_, beaId) = user("Bea")
        signIn(me)
        val profile = open(ProfileActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ProfileActivity::class.java)
            .putExtra("USER", User(beaId, "Bea", "", null, "", 0, null, null, "1")))
        val (follow, message) = listOf(R.id.btnFollow, R.id.btnMessage).map { profile.findViewById<View>(it) }
        // Waits until the screen has stored the local follow list, so the first tap acts on loaded
        // state.
        idleUntil { Hawk.contains("following_targets_local") }
        follow.performClick()
        idleUntil { message.visibility == View.VISIBLE }
        follow.performClick()
        idleUntil { message.visibility == View.GONE }
        // Follow and then unfollow on one screen must leave the server with no follows.
        assertEquals(0, api("get_following", me)["data"].asJsonArray.size())
    }

    @Test
    fun searchFindsPeopleByNamePageByPageAndOpensTheirProfile() {
        val (me, _) = user("Search Me")
        val name = "Quokka${System.nanoTime()}"
        // Twelve users share a unique prefix, more than one page.
        repeat(12) { user("$name $it") }
        signIn(me)

        open(MainActivity::class.java).findViewById<View>(R.id.imgSearch).performClick()
        val search = open(SearchActivity::class.java, next())
        val users = search.findViewById<RecyclerView>(R.id.recUsers)
        // Typed in lower case, so the search must ignore case.
        search.findViewById<EditText>(R.id.editSearch).setText(name.lowercase())
        // The first page holds 10 users.
        idleUntil { users.adapter!!.itemCount == 10 }
        users.measure(0, 0); users.layout(0, 0, 1080, 300)
        // Scrolling past the end of a 300 px list asks for the next page, giving 12.
        users.scrollBy(0, 5000)
        idleUntil { users.adapter!!.itemCount == 12 }

        assertEquals("$name 0", users.texts(R.id.txtUserName)[0])
        users.getChildAt(0).performClick()
        // The tapped row passes that user on to the next screen.
        assertEquals("$name 0", user(next()).name)

        val refresh = search.findViewById<SwipeRefreshLayout>(R.id.refresh)
        refresh.isRefreshing = true
        // A refresh reloads only the first page and stops the spinner.
        search.onRefresh()
        idleUntil { users.adapter!!.itemCount == 10 }
        assertFalse(refresh.isRefreshing)

        // The answer to the name typed first comes after the text has changed, and is dropped.
        search.findViewById<EditText>(R.id.editSearch).setText(name.lowercase())
        search.findViewById<EditText>(R.id.editSearch).setText("nobody-${System.nanoTime()}")
        idleUntil { search.showsEmpty() }
        // Gives the late answer for the first name time to arrive before checking it was ignored.
        Thread.sleep(300)
        idle()
        assertEquals(0, users.adapter!!.itemCount)
        assertTrue(search.showsEmpty())
    }

    @Test
    fun notificationsListWhoFollowedMeAndStayOffline() {
        val (me, _) = user("Notified Me")
        signIn(me)
        open(MainActivity::class.java).findViewById<View>(R.id.imgNotifications).performClick()
        val empty = open(NotificationsActivity::class.java, next())
        // Before anyone follows me, the list shows the empty state.
        idleUntil { empty.showsEmpty() }

        val (bea, _) = user("Bea")
        // userId() gives the signed-in user's id, so Bea now follows me.
        api("create_following", bea, form("target_id" to "${userId()}"))
        val tapped = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("NOTIFICATION", NotificationModel(null, "New follower", "Bea", null, "Notification"))
        // Opening Home with a NOTIFICATION extra leads on to the notifications screen, which
        // next() picks up.
        open(MainActivity::class.java, tapped)
        val notifications = open(NotificationsActivity::class.java, next())
        val list = notifications.findViewById<RecyclerView>(R.id.recNotifications)
        // The message is built from the follower's name.
        idleUntil { list.texts(R.id.txtMessage) == listOf("Bea started following you") }
        assertEquals(listOf("New follower"), list.texts(R.id.txtSender))

        network(online = false)
        // Opened offline with no wait, so the list must come from storage.
        val offline = open(NotificationsActivity::class.java).findViewById<RecyclerView>(R.id.recNotifications)
        assertEquals(listOf("Bea started following you"), offline.texts(R.id.txtMessage))
    }
}
