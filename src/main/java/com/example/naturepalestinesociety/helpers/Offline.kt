/*
 * Keeps the app's cached lists and session values in Hawk key-value storage, each under a private
 * string key declared at the top. Each list has a reader that returns the stored list, or a new
 * empty one when the key is absent, and a bulk writer that replaces it. Most lists also have add,
 * remove and clear helpers that read the list, change it, and write it back under the same key.
 * The token, profile and login flag form the session, and logout wipes every key at once before
 * restarting at the splash screen.
 */
package com.example.naturepalestinesociety.helpers

import android.app.Activity
import android.content.Intent

import com.example.naturepalestinesociety.controller.activities.auth.SplashActivity
import com.example.naturepalestinesociety.models.country.Country
import com.example.naturepalestinesociety.models.follow.Following
import com.example.naturepalestinesociety.models.login.User
import com.example.naturepalestinesociety.models.notifications.Notification
import com.example.naturepalestinesociety.models.observation.ObservationItem
import com.example.naturepalestinesociety.models.pages.Privacy
import com.example.naturepalestinesociety.models.profile.Profile
import com.example.naturepalestinesociety.models.project.Project
import com.example.naturepalestinesociety.models.species.TaxonType
import com.orhanobut.hawk.Hawk

/**
 * These strings are the storage keys; renaming one leaves data already saved under the old key
 * unreachable by the readers below.
 */
private const val token_local = "token"
private const val profile_local = "profile_local"
private const val isLogin = "is_login"
private const val notification_local = "notification_local"
private const val story_local = "story_local"
private const val post_local = "post_local"
private const val feature_observation_local = "feature_observation_local"
private const val following_observation_local = "following_observation_local"
private const val following_targets_local = "following_targets_local"
private const val features_targets_local = "features_targets_local"
private const val project_local = "project_local"
private const val specie_local = "specie_local"
private const val countries_local = "countries_local"
private const val privacy_local = "privacy_local"

/**
 * deleteAll removes every key, so the token, profile, login flag and all cached lists go together.
 * The toast is shown while this Activity is still alive, then SplashActivity starts and
 * finishAffinity closes this Activity and those below it in the same task.
 */
fun Activity.logout() {
    Hawk.deleteAll()
    showLogoutSuccess()
    startActivity(Intent(this, SplashActivity::class.java))
    finishAffinity()
}

/**
 * Shows the logout toast in the app language: Arabic for "ar", English otherwise; a failure reading
 * the language falls back to Arabic.
 */
fun Activity.showLogoutSuccess() {
    try {
        if (language() == "ar") {
            toastDone(
                this, "تم تسجيل خروجك بنجاح.\nنراك قريباً!"
            )
        } else {
            toastDone(
                this, "You've been logged out successfully.\nSee you again soon!",
            )
        }
    } catch (e: Exception) {
        toastDone(
            this,
            "تم تسجيل خروجك بنجاح.\nنراك قريباً!",
        )
    }
}

/**
 * When the key is absent a fresh empty list is returned; the helpers below change the returned
 * list and then put it back, since a change to it alone is not saved.
 */
@Suppress("UNCHECKED_CAST")
fun posts(): ArrayList<ObservationItem> {
    return if (Hawk.contains(post_local)) {
        Hawk.get(post_local, arrayListOf())
    } else {
        arrayListOf()
    }
}

/**
 * Replaces the whole stored list; an empty list stores an empty entry rather than deleting the
 * key.
 */
fun addListPost(list: ArrayList<ObservationItem>) {
    Hawk.put(post_local, list)
}

/**
 * Matches by equals. The replacement is appended rather than put in the old slot, so updating a in
 * [a, b, c] with a2 gives [b, c, a2]. If old is not found nothing changes, but the list is still
 * written back.
 */
fun updatePost(old: ObservationItem, item: ObservationItem) {
    val items = posts()
    val add = items.firstOrNull { it == old }
    if (add != null) {
        items.remove(old)
        items.add(item)
    }
    Hawk.put(post_local, items)
}

/**
 * No duplicate check, so adding an equal item twice stores it twice.
 */
fun addPost(model: ObservationItem) {
    val list = posts()
    list.add(model)
    Hawk.put(post_local, list)
}

/**
 * remove drops only the first equal element; the list is written back even when nothing was
 * removed.
 */
fun removePost(model: ObservationItem) {
    val list = posts()
    if (list.contains(model)) {
        list.remove(model)
    }
    Hawk.put(post_local, list)
}

/** Stored posts whose upload is on its way; a second push skips them until the answer comes. */
val sendingPosts = HashSet<ObservationItem>()

/**
 * Stores an empty list rather than deleting the key, so posts() takes the contains branch and
 * returns that empty list.
 */
fun clearPosts() {
    val list = posts()
    list.clear()
    Hawk.put(post_local, list)
}

/**
 * Same read, write, add, remove and clear pattern as the posts, applied to the story users.
 */
@Suppress("UNCHECKED_CAST")
fun stories(): ArrayList<User> {
    return if (Hawk.contains(story_local)) {
        Hawk.get(story_local, arrayListOf())
    } else {
        arrayListOf()
    }
}

fun addListStories(list: ArrayList<User>) {
    Hawk.put(story_local, list)
}

/**
 * Appends without checking for an equal user already stored.
 */
fun addStory(model: User) {
    val list = stories()
    list.add(model)
    Hawk.put(story_local, list)
}

fun removeStory(model: User) {
    val list = stories()
    if (list.contains(model)) {
        list.remove(model)
    }
    Hawk.put(story_local, list)
}

fun clearStories() {
    val list = stories()
    list.clear()
    Hawk.put(story_local, list)
}

/**
 * Featured observations use the same pattern and do the same equals-based matching as posts.
 */
@Suppress("UNCHECKED_CAST")
fun featuresObservation(): ArrayList<ObservationItem> {
    return if (Hawk.contains(feature_observation_local)) {
        Hawk.get(feature_observation_local, arrayListOf())
    } else {
        arrayListOf()
    }
}

fun addListFeatureObservation(list: ArrayList<ObservationItem>) {
    Hawk.put(feature_observation_local, list)
}

fun addFeatureObservation(model: ObservationItem) {
    val list = featuresObservation()
    list.add(model)
    Hawk.put(feature_observation_local, list)
}

fun removeFeatureObservation(model: ObservationItem) {
    val list = featuresObservation()
    if (list.contains(model)) {
        list.remove(model)
    }
    Hawk.put(feature_observation_local, list)
}

fun clearFeaturesObservation() {
    val list = featuresObservation()
    list.clear()
    Hawk.put(feature_observation_local, list)
}

/**
 * Observations from followed accounts, stored and changed the same way as the featured ones.
 */
@Suppress("UNCHECKED_CAST")
fun followingObservation(): ArrayList<ObservationItem> {
    return if (Hawk.contains(following_observation_local)) {
        Hawk.get(following_observation_local, arrayListOf())
    } else {
        arrayListOf()
    }
}

fun addListFollowingObservation(list: ArrayList<ObservationItem>) {
    Hawk.put(following_observation_local, list)
}

fun addFollowingObservation(model: ObservationItem) {
    val list = followingObservation()
    list.add(model)
    Hawk.put(following_observation_local, list)
}

fun removeFollowingObservation(model: ObservationItem) {
    val list = followingObservation()
    if (list.contains(model)) {
        list.remove(model)
    }
    Hawk.put(following_observation_local, list)
}

fun clearFollowingObservation() {
    val list = followingObservation()
    list.clear()
    Hawk.put(following_observation_local, list)
}

/**
 * Followed targets use the same pattern, with removal matching Following by equals.
 */
@Suppress("UNCHECKED_CAST")
fun followingTarget(): ArrayList<Following> {
    return if (Hawk.contains(following_targets_local)) {
        Hawk.get(following_targets_local, arrayListOf())
    } else {
        arrayListOf()
    }
}

fun addListFollowingTarget(list: ArrayList<Following>) {
    Hawk.put(following_targets_local, list)
}

fun addFollowingTarget(model: Following) {
    val list = followingTarget()
    list.add(model)
    Hawk.put(following_targets_local, list)
}

fun removeFollowingTarget(model: Following) {
    val list = followingTarget()
    if (list.contains(model)) {
        list.remove(model)
    }
    Hawk.put(following_targets_local, list)
}

fun clearFollowingTarget() {
    val list = followingTarget()
    list.clear()
    Hawk.put(following_targets_local, list)
}

/**
 * Only a reader and a bulk writer exist for featured targets, so changes go through replacing the
 * whole list.
 */
@Suppress("UNCHECKED_CAST")
fun featuresTarget(): ArrayList<User> {
    return if (Hawk.contains(features_targets_local)) {
        Hawk.get(features_targets_local, arrayListOf())
    } else {
        arrayListOf()
    }
}

fun addListFeaturesTarget(list: ArrayList<User>) {
    Hawk.put(features_targets_local, list)
}

/**
 * Projects follow the same add-appends, remove-first-match, clear-to-empty pattern.
 */
@Suppress("UNCHECKED_CAST")
fun projects(): ArrayList<Project> {
    return if (Hawk.contains(project_local)) {
        Hawk.get(project_local, arrayListOf())
    } else {
        arrayListOf()
    }
}

fun addListProjects(list: ArrayList<Project>) {
    Hawk.put(project_local, list)
}

fun addProject(model: Project) {
    val list = projects()
    list.add(model)
    Hawk.put(project_local, list)
}

fun removeProject(model: Project) {
    val list = projects()
    if (list.contains(model)) {
        list.remove(model)
    }
    Hawk.put(project_local, list)
}

fun clearProjects() {
    val list = projects()
    list.clear()
    Hawk.put(project_local, list)
}

/**
 * Species cache under the same pattern; clearSpecie leaves an empty list stored.
 */
@Suppress("UNCHECKED_CAST")
fun species(): ArrayList<TaxonType> {
    return if (Hawk.contains(specie_local)) {
        Hawk.get(specie_local, arrayListOf())
    } else {
        arrayListOf()
    }
}

fun addListSpecies(list: ArrayList<TaxonType>) {
    Hawk.put(specie_local, list)
}

fun addSpecie(model: TaxonType) {
    val list = species()
    list.add(model)
    Hawk.put(specie_local, list)
}

fun removeSpecie(model: TaxonType) {
    val list = species()
    if (list.contains(model)) {
        list.remove(model)
    }
    Hawk.put(specie_local, list)
}

fun clearSpecie() {
    val list = species()
    list.clear()
    Hawk.put(specie_local, list)
}

/**
 * Countries have only a reader and a bulk writer.
 */
@Suppress("UNCHECKED_CAST")
fun countries(): ArrayList<Country> {
    return if (Hawk.contains(countries_local)) {
        Hawk.get(countries_local, arrayListOf())
    } else {
        arrayListOf()
    }
}

fun addListCountries(list: ArrayList<Country>) {
    Hawk.put(countries_local, list)
}

@Suppress("UNCHECKED_CAST")
fun notifications(): ArrayList<Notification> {
    return if (Hawk.contains(notification_local)) {
        Hawk.get(notification_local, arrayListOf())
    } else {
        arrayListOf()
    }
}

fun addListNotifications(list: ArrayList<Notification>) {
    Hawk.put(notification_local, list)
}

/**
 * Unlike the other clear helpers this deletes the key; notifications() still returns an empty list
 * through its else branch.
 */
fun clearNotifications() {
    Hawk.delete(notification_local)
}

/**
 * Ends the session only: profile, token and login flag are cleared, while every cached list stays
 * stored, unlike logout.
 */
fun clearProfile() {
    Hawk.delete(profile_local)
    Hawk.delete(token_local)
    isLogin(false)
}

/**
 * Null means no profile has been saved; userId and fcmToken turn that into 0 and "".
 */
fun profile(): Profile? {
    return if (Hawk.contains(profile_local)) {
        Hawk.get(profile_local)
    } else {
        null
    }
}

fun addProfile(model: Profile) {
    Hawk.put(profile_local, model)
}

/**
 * The prefix is added here, so token() returns the full header value: addToken("abc") makes
 * token() return "Bearer abc". Passing a token that already has the prefix stores it twice.
 */
fun addToken(token: String) {
    Hawk.put(token_local, "Bearer $token")
}

/**
 * The non-null default means an absent token yields "" instead of a null.
 */
fun token(): String {
    return Hawk.get(token_local, "")!!
}

fun deleteToken() {
    Hawk.delete(token_local)
}

/**
 * 0 stands for no stored profile.
 */
fun userId(): Int {
    return profile()?.id ?: 0
}

fun fcmToken(): String {
    return profile()?.fcm_token ?: ""
}

/**
 * Only this setter and clearProfile write the flag; addToken and addProfile leave it unchanged.
 */
fun isLogin(login: Boolean) {
    Hawk.put(isLogin, login)
}

/**
 * False until the flag has been set.
 */
fun isLogin(): Boolean {
    return Hawk.get(isLogin, false)!!
}

/**
 * Null when no privacy page has been stored.
 */
fun privacy(): Privacy? {
    return if (Hawk.contains(privacy_local)) Hawk.get(privacy_local) else null
}

fun addPrivacy(model: Privacy) {
    Hawk.put(privacy_local, model)
}
