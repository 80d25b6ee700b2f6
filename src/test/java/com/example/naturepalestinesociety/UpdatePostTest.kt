package com.example.naturepalestinesociety

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.example.naturepalestinesociety.controller.activities.post.UpdatePostActivity
import com.example.naturepalestinesociety.helpers.addPost
import com.example.naturepalestinesociety.helpers.formatLocal
import com.example.naturepalestinesociety.helpers.posts
import com.example.naturepalestinesociety.helpers.profile
import com.example.naturepalestinesociety.models.login.User
import com.example.naturepalestinesociety.models.observation.CreateObservation
import com.example.naturepalestinesociety.models.observation.ObservationItem
import com.example.naturepalestinesociety.models.project.Project
import com.example.naturepalestinesociety.models.species.Specie
import com.example.naturepalestinesociety.network.response.BaseResponseObject
import com.example.naturepalestinesociety.network.retrofit.ApiRequests
import com.example.naturepalestinesociety.network.retrofit.RetrofitResult
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class UpdatePostTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() {
        System.setProperty("elevation.url", TestSupport.server.baseUrl + "v1/lookup")
        Hawk.deleteAll()
        Hawk.put("language", "en")
        signIn()
    }

    private fun voiceNote() = File(app.cacheDir, "note.m4a").apply { writeBytes(ByteArray(64) { it.toByte() }) }

    private fun edit(item: ObservationItem): UpdatePostActivity {
        val screen = Robolectric.buildActivity(UpdatePostActivity::class.java, Intent(app, UpdatePostActivity::class.java).putExtra("POST", item)).setup().get()
        idle()
        return screen
    }

    @Test
    fun myObservationIsFilledInAndSavedToTheServerWithTheLookedUpElevation() {
        val project = await<BaseResponseObject<Project>> { ApiRequests().addProject("Olive survey", app, it) }.data!!
        val observation = CreateObservation("Olive grove", "31.9", "35.2", 5, 0, "Ramallah", "Ramallah", 800, "Sami", "0.0", "0.0", project.id.toString(), "11", audio = voiceNote())
        await<BaseResponseObject<String>> { ApiRequests().createObservation(observation, app, it) }
        val before = myProfile().observations!!.single()

        val screen = edit(before)
        assertEquals("Olive grove", screen.findViewById<EditText>(R.id.editObserve).text.toString())
        assertEquals("Olive survey", screen.findViewById<TextView>(R.id.txtProject).text)
        assertEquals("Olive", screen.findViewById<TextView>(R.id.txtSpecies).text)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.mediaLayout).visibility)
        val elevation = UpdatePostActivity::class.java.getDeclaredField("elevation").apply { isAccessible = true }
        TestSupport.idleUntil { elevation.getInt(screen) == 0 }

        screen.findViewById<EditText>(R.id.editObserve).setText("Olive grove, 12 trees")
        screen.findViewById<View>(R.id.txtPost).performClick()
        TestSupport.idleUntil { myProfile().observations!!.single().description == "Olive grove, 12 trees" }
        val after = myProfile().observations!!.single()
        assertEquals(0, after.elavation)
        assertEquals(listOf(before.lat, before.lang, before.audio, project), listOf(after.lat, after.lang, after.audio, after.user_project))
    }

    @Test
    fun queuedObservationIsEditedInTheQueueWhenOfflineAndNeedsAProject() {
        val me = profile()!!
        val queued = ObservationItem(1, "Hoopoe at dawn", 35.2, 31.9, 5.0, false, "Ramallah", "Ramallah", 800, me.name, 0.0, 0.0,
            User(me.id, me.name, me.email, me.bio, me.country, 0, me.photo, me.fcm_token, "0"), null,
            Specie(2, "هدهد", "Eurasian Hoopoe", "Upupa epops", null), "", voiceNote().absolutePath, formatLocal(Date()), false, true)
        addPost(queued)
        goOffline()
        val screen = edit(queued)
        screen.findViewById<EditText>(R.id.editObserve).setText("Hoopoe at dusk")

        screen.findViewById<View>(R.id.txtPost).performClick()
        idle()
        assertTrue(screen.getString(R.string.project_name) + " " + screen.getString(R.string.is_required) in screen.shownTexts())
        assertEquals(listOf(queued), posts())

        screen.findViewById<View>(R.id.bottomSheet).findViewById<View>(R.id.layoutCreateProject).performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult.intent
        shadowOf(screen).receiveResult(picker, 11, Intent().putExtra("PROJECT", Project(3, "Birds of Ramallah")))
        screen.findViewById<View>(R.id.txtPost).performClick()
        idle()
        val edited = posts().single()
        assertEquals(listOf("Hoopoe at dusk", 31.9, 35.2, "Birds of Ramallah", true), listOf(edited.description, edited.lat, edited.lang, edited.user_project?.name, edited.isOffline))
    }
}
