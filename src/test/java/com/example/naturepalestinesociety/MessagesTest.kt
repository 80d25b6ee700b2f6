/*
 * Robolectric tests that drive the messaging screens end to end against the shared stub HTTP
 * server in TestSupport. Helpers create real accounts and follow links with synchronous OkHttp
 * form posts. They then sign in by writing the profile, token and login flag into Hawk storage, so
 * a test can switch who the app acts as between steps without any server call. Each test builds
 * its server data first, then signs in, then builds the screen with Robolectric and idles the main
 * looper before reading RecyclerView rows. Unique e-mails keep accounts from different tests apart
 * on the one server, and setUp wipes local storage before each test.
 */
package com.example.naturepalestinesociety

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.naturepalestinesociety.controller.activities.other.ChatActivity
import com.example.naturepalestinesociety.controller.activities.other.MainActivity
import com.example.naturepalestinesociety.controller.activities.other.NewMessagesActivity
import com.example.naturepalestinesociety.controller.fragments.MessagesFragment
import com.example.naturepalestinesociety.helpers.addListFollowingTarget
import com.example.naturepalestinesociety.helpers.addProfile
import com.example.naturepalestinesociety.helpers.addToken
import com.example.naturepalestinesociety.helpers.isLogin
import com.example.naturepalestinesociety.models.follow.Following
import com.example.naturepalestinesociety.models.login.User
import com.example.naturepalestinesociety.models.notifications.NotificationModel
import com.example.naturepalestinesociety.models.profile.Profile
import com.example.naturepalestinesociety.services.FirebaseNotificationService
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.makeramen.roundedimageview.RoundedImageView
import com.orhanobut.hawk.Hawk
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    @get:org.junit.Rule val alerts = SettleAlerts()

    /**
     * Pairs the profile assembled from a registration answer with its bearer token. user rebuilds
     * a User from the profile's id, name and e-mail; the tests pass it as the USER extra of
     * ChatActivity and wrap it in a cached Following.
     */
    private class Account(val profile: Profile, val token: String) {
        val user get() = User(profile.id, profile.name, profile.email, null, "", 0, null, null, "1")
    }

    @Before
    fun setUp() {
        // Reads the stub server only to trigger its initialization before the first request; the
        // value itself is not used.
        TestSupport.server
        // Clears any session, token and cached lists left by an earlier test, then fixes the
        // language to English so string assertions compare against English text.
        Hawk.deleteAll()
        Hawk.put("language", "en")
    }

    /**
     * Posts the form fields to the stub server and parses the reply as a JSON object. The
     * Authorization header is added only for a non-null token, so registration goes out
     * unauthenticated. The call runs synchronously on the test thread, and a body that is not a
     * JSON object makes it throw.
     */
    private fun call(path: String, token: String?, vararg form: Pair<String, String>): JsonObject {
        val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(TestSupport.server.baseUrl + path).post(body)
        token?.let { request.header("Authorization", "Bearer $it") }
        return OkHttpClient().newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun newAccount(name: String): Account {
        // The nanoTime suffix keeps e-mails unique across tests sharing the server, e.g. "Omar"
        // becomes "omar.<nanos>@mail.test"; the e-mail search in the first test relies on those
        // digits.
        val email = "${name.lowercase()}.${System.nanoTime()}@mail.test"
        val answer = call("register", null, "name_ar" to name, "name_en" to name, "email" to email, "password" to "secret123", "country_id" to "1")
        // The id comes from the nested data object and the token from the top level of the same
        // answer.
        val id = answer.getAsJsonObject("data")["id"].asInt
        return Account(Profile(id, name, email, null, "", null, null, 1, 0, 0, null), answer["token"].asString)
    }

    /**
     * Creates the follow on the server as the receiver, using the receiver's own token, whoever
     * the app is signed in as.
     */
    private fun Account.follows(other: Account) = call("create_following", token, "target_id" to other.profile.id.toString())

    /**
     * Only writes local storage and tells the server nothing, so calling it again simply switches
     * the acting user.
     */
    private fun signIn(account: Account) {
        addProfile(account.profile)
        addToken(account.token)
        isLogin(true)
    }

    /**
     * Runs every task queued on the main looper, so posted UI work has happened before the next
     * assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openChat(with: Account) =
        Robolectric.buildActivity(ChatActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("USER", with.user)).setup().get()

    /**
     * Idling after the lookup lets the adapter bind its current data into child views.
     */
    private fun rows(activity: Activity, id: Int): RecyclerView = activity.findViewById<RecyclerView>(id).also { idle() }

    /**
     * Reads the listed TextViews inside the child view at index row. getChildAt counts laid-out
     * children, so the row must be on screen; texts(0, a, b) returns the texts of a and b in the
     * first child.
     */
    private fun RecyclerView.texts(row: Int, vararg ids: Int) = ids.map { getChildAt(row).findViewById<TextView>(it).text.toString() }

    /**
     * Types the text and taps send, then idles so the send and its list update finish before the
     * caller asserts.
     */
    private fun ChatActivity.send(text: String) {
        findViewById<EditText>(R.id.editMessage).setText(text)
        findViewById<android.view.View>(R.id.imgSend).performClick()
        idle()
    }

    /** The main screen on its Messages tab. */
    private fun messagesTab(): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the bottom navigation item switches MainActivity to the Messages tab, and
        // idling lets that tab start loading.
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_messages
        idle()
        return main
    }

    /**
     * Polls until the chats list shows exactly count children, because the conversations arrive
     * after the tab opens.
     */
    private fun chatsOf(tab: Activity, count: Int) = rows(tab, R.id.recChats).also { list -> TestSupport.idleUntil { list.childCount == count } }

    @Test
    fun startsAConversationWithSomeoneIFollow() {
        val me = newAccount("Rana")
        val sami = newAccount("Sami")
        // Rana follows Sami and Omar and only Sami follows back, so the new-message list is
        // expected to hold the two people Rana follows.
        val omar = newAccount("Omar")
        me.follows(sami)
        me.follows(omar)
        sami.follows(me)
        signIn(me)

        val screen = Robolectric.buildActivity(NewMessagesActivity::class.java).setup().get()
        val list = rows(screen, R.id.recUsers)
        TestSupport.idleUntil { list.adapter!!.itemCount == 2 }
        val search = screen.findViewById<EditText>(R.id.editSearch)
        // The last six characters of Omar's e-mail local part are nanoTime digits, e.g.
        // "omar.1234567890" gives "567890", which match only Omar; this shows the search also
        // looks at e-mail.
        search.setText(omar.profile.email.substringBefore('@').takeLast(6))
        idle()
        assertEquals(listOf("Omar"), (0 until list.adapter!!.itemCount).map { list.texts(it, R.id.txtUserName)[0] })
        // The mixed-case "sAm" still leaves exactly one match, Sami.
        search.setText("sAm")
        idle()
        assertEquals(1, list.adapter!!.itemCount)
        list.getChildAt(0).performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, started.component!!.className)

        val chat = Robolectric.buildActivity(ChatActivity::class.java, started).setup().get()
        assertEquals("Sami", chat.findViewById<TextView>(R.id.txtTitle).text.toString())
        chat.send("Hi")
        chat.send("Hello Sami")
        assertEquals("", chat.findViewById<EditText>(R.id.editMessage).text.toString())
        // Child 1 is the second message; the first row holds "Hi".
        assertEquals(listOf("Hello Sami"), rows(chat, R.id.recMessages).texts(1, R.id.txtSentMessage))

        val mine = chatsOf(messagesTab(), 1)
        assertEquals(listOf("Sami", "Hello Sami"), mine.texts(0, R.id.txtLatestMessageUserName, R.id.txtLatestMessage))
        assertTrue(mine.texts(0, R.id.txtLatestMessageTime)[0].isNotEmpty())
        // After switching to Sami, the same conversation appears from the other side, titled with
        // Rana.
        signIn(sami)
        assertEquals(listOf("Rana", "Hello Sami"), chatsOf(messagesTab(), 1).texts(0, R.id.txtLatestMessageUserName, R.id.txtLatestMessage))
    }

    @Test
    fun reopensAConversationFromTheTabInOrderAndSendsAnImage() {
        val me = newAccount("Lina")
        val sami = newAccount("Sami")
        val omar = newAccount("Omar")
        val dana = newAccount("Dana")
        // Messages go in this order: Lina to Sami, Sami to Lina, Dana to Lina, Lina to Omar. Lina
        // follows only Sami and Omar.
        me.follows(sami)
        me.follows(omar)
        signIn(me)
        openChat(sami).send("one")
        signIn(sami)
        openChat(me).send("two")
        signIn(dana)
        openChat(me).send("not followed")
        signIn(me)
        openChat(omar).send("newest")

        // There are two chats, not three: Dana's conversation is left out because Lina does not
        // follow Dana. Rows are newest first, so Omar precedes Sami, whose latest message is
        // Sami's reply.
        val chats = chatsOf(messagesTab(), 2)
        assertEquals(listOf("Omar", "newest"), chats.texts(0, R.id.txtLatestMessageUserName, R.id.txtLatestMessage))
        assertEquals(listOf("Sami", "two"), chats.texts(1, R.id.txtLatestMessageUserName, R.id.txtLatestMessage))
        chats.getChildAt(1).performClick()
        // The intent recorded for the row click is replayed into a real ChatActivity.
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val shown = rows(chat, R.id.recMessages)
        // Lina's own message is a sent row and Sami's reply a received row, in send order.
        assertEquals(listOf("one"), shown.texts(0, R.id.txtSentMessage))
        assertEquals(listOf("two"), shown.texts(1, R.id.txtReceivedMessage))

        chat.findViewById<android.view.View>(R.id.imgAttach).performClick()
        val picker = shadowOf(chat).nextStartedActivityForResult
        assertEquals(ImagePickerActivity::class.java.name, picker.intent.component!!.className)
        // Answers the picker request with an OK result carrying a file URI; the image is appended
        // as a third row of a different view type.
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("file:///data/picked.jpg")))
        idle()
        assertEquals(3, shown.adapter!!.itemCount)
        assertTrue(shown.getChildAt(2) is RoundedImageView)
    }

    @Test
    fun offlineTheTabOffersRetryAndNewMessageListsTheCachedPeople() {
        val me = newAccount("Maha")
        signIn(me)
        // Seeds the cached following list with Sami, then removes the active network so the
        // screens must work from what is stored.
        addListFollowingTarget(arrayListOf(Following(1, newAccount("Sami").user)))
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        val tab = messagesTab()
        // While offline, the tab shows the offline text and the retry button label.
        assertTrue(tab.shownTexts().containsAll(listOf(tab.getString(R.string.stfOfflineMessage), tab.getString(R.string.stfButtonText))))
        val screen = Robolectric.buildActivity(NewMessagesActivity::class.java).setup().get()
        assertEquals(listOf("Sami"), rows(screen, R.id.recUsers).texts(0, R.id.txtUserName))

        // With an empty cache, the new-message screen shows its empty-state text.
        addListFollowingTarget(arrayListOf())
        val nobody = Robolectric.buildActivity(NewMessagesActivity::class.java).setup().get()
        assertTrue(nobody.getString(R.string.stfEmptyMessage) in nobody.shownTexts())
    }

    @Test
    fun refreshingTheTabListensForNewMessagesOnce() {
        val me = newAccount("Hana")
        val sami = newAccount("Sami")
        me.follows(sami)
        signIn(me)
        openChat(sami).send("one")
        // One message gives the tab one chat to wait for before refreshing.
        val tab = messagesTab() as MainActivity
        chatsOf(tab, 1)
        // Reaches the fragment through the navigation host, whose child fragment manager holds the
        // current destination at index 0.
        val fragment = tab.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0] as MessagesFragment
        fragment.onRefresh()
        fragment.onRefresh()
        idle()

        // Only log entries after this point count, so the check covers the reaction to the second
        // message alone.
        ShadowLog.clear()
        openChat(sami).send("two")
        // A single onChild entry for one new message shows that the two refreshes left one entry
        // per message, not one per refresh.
        assertEquals(listOf("onChildChanged"), ShadowLog.getLogsForTag("response").map { it.msg }.filter { it.startsWith("onChild") })
    }

    @Test
    fun pushMessagePostsANotificationThatOpensTheMainScreen() {
        val service = Robolectric.setupService(FirebaseNotificationService::class.java)
        // The first message has no screen key and the second names Chat; both go through the same
        // handler.
        service.onMessageReceived(RemoteMessage(mapOf("title" to "New follower", "body" to "Sami follows you")))
        service.onMessageReceived(RemoteMessage(mapOf("title" to "New message", "body" to "Hello", "screen" to "Chat")))

        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // Picks the follower notification by its title, since the second message may post a
        // notification too.
        val notification = shadowOf(manager).allNotifications.first { shadowOf(it).contentTitle == "New follower" }
        assertEquals("notify_0081000", notification.channelId)
        assertEquals("New follower", shadowOf(notification).contentTitle)
        // Firing the notification's pending intent starts MainActivity with a NotificationModel
        // that carries the pushed body.
        notification.contentIntent.send()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals("Sami follows you", (opened.getSerializableExtra("NOTIFICATION") as NotificationModel).body)
    }
}
