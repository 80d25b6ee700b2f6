package com.example.naturepalestinesociety

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.example.naturepalestinesociety.controller.activities.post.ChooseSpeciesActivity
import com.example.naturepalestinesociety.controller.activities.post.ChooseSubSpeciesActivity
import com.example.naturepalestinesociety.controller.activities.post.CreateProjectActivity
import com.example.naturepalestinesociety.helpers.addProfile
import com.example.naturepalestinesociety.helpers.addToken
import com.example.naturepalestinesociety.helpers.isLogin
import com.example.naturepalestinesociety.helpers.token
import com.example.naturepalestinesociety.models.profile.Profile
import com.example.naturepalestinesociety.models.project.Project
import com.example.naturepalestinesociety.models.species.Specie
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.orhanobut.hawk.Hawk
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Registers a new user on the stub server and stores the token and profile as sign-in does. */
internal fun signIn() {
    val body = """{"name_ar":"سامي","name_en":"Sami","email":"u${System.nanoTime()}@example.org","password":"secret12","country_id":"1","fcm_token":""}"""
    val answer = call(Request.Builder().url(TestSupport.server.baseUrl + "register").post(body.toRequestBody("application/json".toMediaType())))
    addToken(answer["token"].asString)
    addProfile(myProfile())
    isLogin(true)
}

/** My profile with my observations, as the server has it now. */
internal fun myProfile(): Profile = Gson().fromJson(call(Request.Builder().url(TestSupport.server.baseUrl + "profile"))["data"], Profile::class.java)

private fun call(request: Request.Builder) = OkHttpClient().newCall(request.header("Authorization", token()).build()).execute()
    .use { JsonParser.parseString(it.body!!.string()).asJsonObject }

internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Drops the network; each test starts online. */
internal fun goOffline() {
    val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    shadowOf(manager).setActiveNetworkInfo(null)
}

/** Taps the row at position once the list has laid it out. */
internal fun RecyclerView.tapRow(position: Int) {
    measure(0, 0); layout(0, 0, 1080, 1920)
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    idle()
}

/** The activity the screen started last, launched as the app would launch it. */
internal fun <T : Activity> started(from: Activity, type: Class<T>): Pair<Intent, T> {
    val intent = shadowOf(from).nextStartedActivityForResult.intent
    assertEquals(type.name, intent.component!!.className)
    return intent to Robolectric.buildActivity(type, intent).setup().get()
}

@RunWith(RobolectricTestRunner::class)
class AddTest {

    @Before
    fun signedIn() {
        TestSupport.server
        Hawk.deleteAll()
        Hawk.put("language", "en")
        signIn()
    }

    @Test
    fun speciesIsChosenThroughItsGroupWithSearchInBothLists() {
        val groups = Robolectric.buildActivity(ChooseSpeciesActivity::class.java).setup().get()
        val groupList = groups.findViewById<RecyclerView>(R.id.recSpecies)
        TestSupport.idleUntil { groupList.adapter!!.itemCount == 4 }
        groups.findViewById<EditText>(R.id.editSpecies).setText("الثدي")
        assertEquals(1, groupList.adapter!!.itemCount)
        groupList.tapRow(0)

        val (intent, species) = started(groups, ChooseSubSpeciesActivity::class.java)
        val speciesList = species.findViewById<RecyclerView>(R.id.recSpecies)
        assertEquals(3, speciesList.adapter!!.itemCount)
        species.findViewById<EditText>(R.id.search).setText("vulpes")
        assertEquals(1, speciesList.adapter!!.itemCount)
        speciesList.tapRow(0)
        assertEquals(122, shadowOf(species).resultCode)

        shadowOf(groups).receiveResult(intent, 122, shadowOf(species).resultIntent)
        idle()
        assertEquals(12, shadowOf(groups).resultCode)
        assertEquals("Red Fox", shadowOf(groups).resultIntent.getStringExtra("SPECIES_NAME"))
        assertEquals(5, shadowOf(groups).resultIntent.getParcelableExtra<Specie>("species")!!.id)
        assertTrue(groups.isFinishing)
    }

    @Test
    fun projectIsCreatedThenPickedAndOfflineComesFromTheCacheWithoutAdding() {
        val first = Robolectric.buildActivity(CreateProjectActivity::class.java).setup().get()
        TestSupport.idleUntil { Hawk.contains("project_local") }
        first.findViewById<View>(R.id.fabAdd).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.editProject).setText("Wadi Qelt survey")
        dialog.findViewById<View>(R.id.btnSave).performClick()
        TestSupport.idleUntil { shadowOf(first).resultCode == 11 }
        assertEquals("Wadi Qelt survey", shadowOf(first).resultIntent.getParcelableExtra<Project>("PROJECT")!!.name)

        goOffline()
        val second = Robolectric.buildActivity(CreateProjectActivity::class.java).setup().get()
        assertEquals(View.GONE, second.findViewById<View>(R.id.fabAdd).visibility)
        second.findViewById<RecyclerView>(R.id.recProjects).tapRow(0)
        assertEquals(11, shadowOf(second).resultCode)
        assertEquals("Wadi Qelt survey", shadowOf(second).resultIntent.getParcelableExtra<Project>("PROJECT")!!.name)
    }
}
