/*
 * Exposes the app's server calls as callback-style methods. Each one starts a coroutine on the
 * main dispatcher and returns its Job. A typical method calls the shared RetrofitService, logs the
 * raw Response through printResponseLog, then passes the Response and the caller's RetrofitResult
 * to a response handler on the main thread. Four calls (updateProfile, createObservation,
 * updateObservation, createContact) instead hand the whole request to a task object or an
 * ApiRequests extension. Most class-based handlers receive this ApiRequests instance, while
 * login's receives the Context. exceptionApi passes a Response to ExceptionApi.errorServer and
 * returns the message it reports.
 */
package com.example.naturepalestinesociety.network.retrofit

import android.content.Context

import com.example.naturepalestinesociety.helpers.printResponseLog
import com.example.naturepalestinesociety.helpers.userId
import com.example.naturepalestinesociety.models.ContactResponse
import com.example.naturepalestinesociety.models.country.Country
import com.example.naturepalestinesociety.models.elevation.ElevationResponse
import com.example.naturepalestinesociety.models.follow.Following
import com.example.naturepalestinesociety.models.login.Login
import com.example.naturepalestinesociety.models.login.Register
import com.example.naturepalestinesociety.models.login.RegisterResponse
import com.example.naturepalestinesociety.models.login.User
import com.example.naturepalestinesociety.models.notifications.Notification
import com.example.naturepalestinesociety.models.observation.CreateObservation
import com.example.naturepalestinesociety.models.observation.ObservationItem
import com.example.naturepalestinesociety.models.pages.Privacy
import com.example.naturepalestinesociety.models.profile.Profile
import com.example.naturepalestinesociety.models.project.Project
import com.example.naturepalestinesociety.models.species.TaxonType
import com.example.naturepalestinesociety.network.response.AuthResponse
import com.example.naturepalestinesociety.network.response.BasePaginationResponse
import com.example.naturepalestinesociety.network.response.BaseResponseArray
import com.example.naturepalestinesociety.network.response.BaseResponseObject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Response

/**
 * Holds no state besides service. Each public method creates its own
 * CoroutineScope(Dispatchers.Main), which is not bound to any screen or lifecycle, so the Job a
 * method returns is the only handle a caller has for cancelling that call.
 */
class ApiRequests {
    /**
     * Built once when ApiRequests is constructed; every direct service call in this class goes
     * through this one RetrofitService instance.
     */
    internal val service: RetrofitService = RetrofitClient.makeRetrofitService()

    /**
     * The generic T is cast to Response<*> at run time, so passing anything other than a Retrofit
     * Response throws ClassCastException. The value returned is the message field of the
     * errorServer result.
     */
    internal fun <T> exceptionApi(response: T): String {
        val errorException = ExceptionApi().errorServer(response as Response<*>)
        val data = errorException.data
        var stringBuilder = ""
        for (error in data!!.message!!) {
            stringBuilder += error + ", "
        }
        return errorException.message
    }

    /**
     * Every request runs under handlerExceptionRequest(context, result), so an exception thrown in
     * the block, such as a network failure or a parse error, is sent to the
     * ApiRequestsExceptionHandler built from the same result. A call ends either in its
     * handle...Response function or in that handler.
     */
    fun login(
        data: Login,
        context: Context,
        result: RetrofitResult<AuthResponse<User>>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        // Runs inside the launched coroutine; if it throws, the log and the handler below are
        // skipped and the exception goes to the coroutine's exception handler.
        val response = service.login(data)
        // Response.toString logs the status line and URL of the raw HTTP response, not the parsed
        // body.
        printResponseLog(response.toString())
        // The coroutine already runs on Dispatchers.Main, so this withContext does not change
        // thread; it keeps handler delivery on the main thread, where the RetrofitResult callbacks
        // can update views.
        withContext(Dispatchers.Main) {
            // Unlike the other class-based handlers, login's handler is given the Context rather
            // than this ApiRequests. It is run through its invoke operator, hence the trailing ().
            ApiRequestsLoginHandler(response, result, context)()
        }
    }
    /**
     * Same flow as login, but the handler receives this ApiRequests instead of the Context, and
     * the result carries a RegisterResponse rather than a User.
     */
    fun register(
        data: Register,
        context: Context,
        result: RetrofitResult<AuthResponse<RegisterResponse>>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        val response = service.register(data)
        printResponseLog(response.toString())
        withContext(Dispatchers.Main) {
            // Class-based handlers are run either with () or through deliver(); both forms take
            // the Response, the caller's result and this instance.
            ApiRequestsRegisterHandler(response, result, this@ApiRequests)()
        }
    }
    fun logout(
        context: Context,
        result: RetrofitResult<BaseResponseObject<String>>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        // No user id or token is passed here; the call carries no arguments at all.
        val response = service.logout()
        printResponseLog(response.toString())
        withContext(Dispatchers.Main) {

            ApiRequestsLogoutHandler(response, result, this@ApiRequests)()
        }
    }
    fun deleteAccount(
        context: Context,
        result: RetrofitResult<BaseResponseObject<String>>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        // The account to delete comes from the userId() helper, not from a parameter, so callers
        // cannot choose which account is removed.
        val id = userId()
        val response = service.deleteAccount(id)
        printResponseLog(response.toString())
        withContext(Dispatchers.Main) {

            DeleteAccountResponseHandler(response, result, this@ApiRequests).deliver()
        }
    }
    /**
     * Every profile field, including is_public, is an optional String; nothing is validated or
     * converted here before the extension receives it.
     */
    fun updateProfile(
        name_ar: String?,
        name_en: String?,
        country_id: String?,
        bio_ar: String?,
        bio_en: String?,
        photo: String?,
        is_public: String?,
        context: Context,
        result: RetrofitResult<BaseResponseObject<Profile>>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        // Building and sending the request, and switching threads, happen inside
        // the updateProfile extension. The nullable fields and photo are passed through as given, and
        // photo is passed first.
        this@ApiRequests.updateProfile(photo, name_ar, name_en, country_id, bio_ar, bio_en, is_public, result)
    }
    fun getProfile(
        context: Context,
        result: RetrofitResult<BaseResponseObject<Profile>>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        val response = service.getProfile()
        printResponseLog(response.toString())
        withContext(Dispatchers.Main) {
            // Top-level handle...Response functions take only the Response and the result, not
            // this instance.
            handleProfileResponse(response, result)
        }
    }
    fun forgotPassword(
        email: String,
        context: Context,
        result: RetrofitResult<BaseResponseObject<String>>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        val response = service.forgotPassword(email)
        printResponseLog(response.toString())
        withContext(Dispatchers.Main) {
            handleForgotPasswordResponse(response, result)
        }
    }
    fun resetPassword(
        email: String?,
        code: String,
        password: String?,
        passwordConfirmation: String?,
        context: Context,
        result: RetrofitResult<BaseResponseObject<String>>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        // Preconditions: email, password and passwordConfirmation must be non-null, and code must
        // be a decimal integer. For example, code "12a4" makes parseInt throw
        // NumberFormatException, and a null email throws NullPointerException. Both happen before
        // any request is sent, so the call ends in the exception handler. Leading zeros are
        // dropped: "0042" is sent as 42.
        val response = service.resetPassword(email!!, Integer.parseInt(code), password!!, passwordConfirmation!!)
        printResponseLog(response.toString())
        // body() is null for unsuccessful responses, so in that case this logs the text "null".
        printResponseLog(response.body().toString())
        withContext(Dispatchers.Main) {
            ApiRequestsResetPasswordHandler(response, result, this@ApiRequests)()
        }
    }
    fun getSpecialProfile(
        id: Int,
        context: Context,
        result: RetrofitResult<BaseResponseObject<Profile>>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        // id selects whose profile is fetched, unlike getProfile, which sends no id.
        val response = service.getSpecialProfile(id)
        printResponseLog(response.toString())
        withContext(Dispatchers.Main) {
            ApiRequestsGetSpecialProfileHandler(response, result, this@ApiRequests)()
        }
    }
    fun getCountries(
        context: Context,
        result: RetrofitResult<BaseResponseArray<Country>>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        val response = service.getCountries()
        printResponseLog(response.toString())
        withContext(Dispatchers.Main) {
            handleCountriesResponse(response, result)
        }
    }
    fun deleteObservation(
        id: Int,
        context: Context,
        result: RetrofitResult<BaseResponseObject<String>>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        val response = service.deleteObservation(id)
        printResponseLog(response.toString())
        withContext(Dispatchers.Main) {
            DeleteObservationResponseHandler(response, result, this@ApiRequests).deliver()
        }
    }
    /**
     * page defaults to null and is forwarded unchanged, so callers fetch later pages by passing
     * the page number themselves; getFollowingObservation and searchUsers work the same way.
     */
    fun getFeaturedObservation(
        page: Int? = null,
        context: Context,
        result: RetrofitResult<BaseResponseObject<BasePaginationResponse<ObservationItem>>>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        val response = service.getFeaturedObservation(page)
        printResponseLog(response.toString())
        withContext(Dispatchers.Main) {
            handleFeaturedObservationResponse(response, result)
        }
    }
    fun getFollowingObservation(
        page: Int? = null,
        context: Context,
        result: RetrofitResult<BaseResponseObject<BasePaginationResponse<ObservationItem>>>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        val response = service.getFollowingObservation(page)
        printResponseLog(response.toString())
        withContext(Dispatchers.Main) {
            handleFollowingObservationResponse(response, result)
        }
    }
    fun getFollowing(
        context: Context,
        result: RetrofitResult<BaseResponseArray<Following>>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        val response = service.getFollowing()
        printResponseLog(response.toString())
        withContext(Dispatchers.Main) {
            handleFollowingResponse(response, result)
        }
    }
    /**
     * The result is a plain array of User objects, not a paginated wrapper.
     */
    fun getFeatures(
        context: Context,
        result: RetrofitResult<BaseResponseArray<User>>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        val response = service.getFeatures()
        printResponseLog(response.toString())
        withContext(Dispatchers.Main) {
            handleFeaturesResponse(response, result)
        }
    }
    fun createFollowing(
        targetId: Int,
        context: Context,
        result: RetrofitResult<BaseResponseObject<String>>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        // targetId is forwarded as given; unfollow below takes the same kind of id.
        val response = service.createFollowing(targetId)
        printResponseLog(response.toString())
        withContext(Dispatchers.Main) {
            CreateFollowingResponseHandler(response, result, this@ApiRequests).deliver()
        }
    }
    fun unfollow(
        targetId: Int,
        context: Context,
        result: RetrofitResult<BaseResponseObject<String>>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        val response = service.unfollow(targetId)
        printResponseLog(response.toString())
        withContext(Dispatchers.Main) {
            ApiRequestsUnfollowHandler(response, result, this@ApiRequests)()
        }
    }
    fun getProjects(
        context: Context,
        result: RetrofitResult<BaseResponseArray<Project>>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        val response = service.getProjects()
        printResponseLog(response.toString())
        withContext(Dispatchers.Main) {
            ApiRequestsGetProjectsHandler(response, result, this@ApiRequests)()
        }
    }
    fun addProject(
        name: String,
        context: Context,
        result: RetrofitResult<BaseResponseObject<Project>>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        // name is the only value sent; the created Project comes back inside a BaseResponseObject.
        val response = service.addProject(name)
        printResponseLog(response.toString())
        withContext(Dispatchers.Main) {
            AddProjectResponseHandler(response, result, this@ApiRequests).deliver()
        }
    }
    /**
     * The result is an array of TaxonType entries.
     */
    fun getSpecies(
        context: Context,
        result: RetrofitResult<BaseResponseArray<TaxonType>>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        val response = service.getSpecies()
        printResponseLog(response.toString())
        withContext(Dispatchers.Main) {
            ApiRequestsGetSpeciesHandler(response, result, this@ApiRequests)()
        }
    }
    fun createObservation(
        observation: CreateObservation,
        context: Context,
        result: RetrofitResult<BaseResponseObject<String>>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        // CreateObservationTask performs the request and calls result itself; nothing is logged
        // here.
        CreateObservationTask(observation, this@ApiRequests, result).run()
    }
/**
 * The extension takes observation before id, the reverse of this method's parameter order, so keep
 * the two in step if either signature changes.
 */
fun updateObservation(id:Int,
        observation: CreateObservation,
        context: Context,
        result: RetrofitResult<BaseResponseObject<String>>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        this@ApiRequests.updateObservation(observation, id, result)
    }
    /**
     * Unlike the other paginated calls, this takes no page argument, so it only ever receives
     * whatever page the server returns when none is given.
     */
    fun getNotifications(
        context: Context,
        result: RetrofitResult<BaseResponseObject<BasePaginationResponse<Notification>>>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        val response = service.getNotifications()
        printResponseLog(response.toString())
        withContext(Dispatchers.Main) {
            handleNotificationsResponse(response, result)
        }
    }
    /**
     * The privacy content arrives as an array of Privacy items rather than a single object.
     */
    fun getPrivacy(
        context: Context,
        result: RetrofitResult<BaseResponseArray<Privacy>>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        val response = service.getPrivacy()
        printResponseLog(response.toString())
        withContext(Dispatchers.Main) {
            handlePrivacyResponse(response, result)
        }
    }
    /**
     * name is passed through as given; an empty name is not filtered out here.
     */
    fun searchUsers(
        name: String,
        page: Int? = null,
        context: Context,
        result: RetrofitResult<BaseResponseObject<BasePaginationResponse<User>>>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        val response = service.searchUsers(name, page)
        printResponseLog(response.toString())
        withContext(Dispatchers.Main) {
            ApiRequestsSearchUsersHandler(response, result, this@ApiRequests)()
        }
    }
    fun createContact(
        name: String,
        email: String,
        message: String,
        phone: String? = null,
        context: Context,
        result: RetrofitResult<ContactResponse>
    ) = CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
        // phone stays null when omitted and is sent as an empty value.
        CreateContactTask(name, email, message, phone ?: "", this@ApiRequests, result).run()
    }

    /**
     * url and locations are forwarded to service.getElevation unchanged. The result type is
     * ElevationResponse, not one of the BaseResponse wrappers, and it is handled by
     * handleElevationResponse.
     */
    fun getElevation(
        url: String,
        locations: String,
        context: Context,
        result: RetrofitResult<ElevationResponse>
    ) =
        CoroutineScope(Dispatchers.Main).launch(handlerExceptionRequest(context, result)) {
            val response = service.getElevation(url,locations)
            printResponseLog(response.toString())
            withContext(Dispatchers.Main) {
                handleElevationResponse(response, result)
            }
        }

    // Helper function to handle exceptions
    private fun <T : Any> handlerExceptionRequest(
        context: Context,
        result: RetrofitResult<T>
    ) = ApiRequestsExceptionHandler(CoroutineExceptionHandler.Key, context, result)

}
