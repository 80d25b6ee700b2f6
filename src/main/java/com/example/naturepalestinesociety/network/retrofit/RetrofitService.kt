/*
 * Declares the Retrofit HTTP API the app calls, with each suspend method mapped to one endpoint
 * and Retrofit building the implementation at runtime from the annotations. Relative paths resolve
 * against the base URL the Retrofit instance is built with; getElevation alone takes its own URL.
 * Every method returns a Response wrapper, so a non-2xx status does not throw: callers check
 * isSuccessful and read body() or errorBody(), while network failures still throw from the
 * suspended call. All but login, register, getElevation and createContact wrap their payload in
 * the shared Base envelope types, and the paged lists add a pagination wrapper inside.
 */
package com.example.naturepalestinesociety.network.retrofit

import com.example.naturepalestinesociety.models.ContactResponse
import com.example.naturepalestinesociety.models.country.Country
import com.example.naturepalestinesociety.models.elevation.ElevationResponse
import com.example.naturepalestinesociety.models.follow.Following
import com.example.naturepalestinesociety.models.login.Login
import com.example.naturepalestinesociety.models.login.Register
import com.example.naturepalestinesociety.models.login.RegisterResponse
import com.example.naturepalestinesociety.models.login.User
import com.example.naturepalestinesociety.models.notifications.Notification
import com.example.naturepalestinesociety.models.observation.ObservationItem
import com.example.naturepalestinesociety.models.pages.Privacy
import com.example.naturepalestinesociety.models.profile.Profile
import com.example.naturepalestinesociety.models.project.Project
import com.example.naturepalestinesociety.models.species.TaxonType
import com.example.naturepalestinesociety.network.response.AuthResponse
import com.example.naturepalestinesociety.network.response.BasePaginationResponse
import com.example.naturepalestinesociety.network.response.BaseResponseArray
import com.example.naturepalestinesociety.network.response.BaseResponseObject

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface RetrofitService {

    /**
     * The Login object is serialized by the installed converter into the request body, and the
     * reply carries the signed-in User inside AuthResponse.
     */
    @POST("login")
    suspend fun login(
        @Body data: Login
    ): Response<AuthResponse<User>>


    @POST("register")
    suspend fun register(
        @Body data: Register
    ): Response<AuthResponse<RegisterResponse>>

    @POST("logout")
    suspend fun logout(): Response<BaseResponseObject<String>>

    /**
     * When page is null, Retrofit leaves the query parameter out, so the server picks its default
     * page; page = 2 sends page=2.
     */
    @GET("featured_observation")
    suspend fun getFeaturedObservation(
        @Query("page") page: Int? = null
    ): Response<BaseResponseObject<BasePaginationResponse<ObservationItem>>>

    /**
     * Paging works the same as getFeaturedObservation.
     */
    @GET("following_observation")
    suspend fun getFollowingObservation(
        @Query("page") page: Int? = null
    ): Response<BaseResponseObject<BasePaginationResponse<ObservationItem>>>

    @GET("my_observation")
    suspend fun getMyObservation(
        @Query("page") page: Int? = null
    ): Response<BaseResponseObject<BasePaginationResponse<ObservationItem>>>

    /**
     * The id is put into the path, so 15 gives delete_observation/15; the request is a POST with
     * no body.
     */
    @POST("delete_observation/{id}")
    suspend fun deleteObservation(@Path("id") id: Int): Response<BaseResponseObject<String>>

    @GET("getfeatures")
    suspend fun getFeatures(): Response<BaseResponseArray<User>>

    @GET("taxon_type")
    suspend fun getSpecies(): Response<BaseResponseArray<TaxonType>>

    @GET("get_countries")
    suspend fun getCountries(): Response<BaseResponseArray<Country>>

    @GET("get_notifications")
    suspend fun getNotifications(): Response<BaseResponseObject<BasePaginationResponse<Notification>>>

    @GET("user_projects")
    suspend fun getProjects(): Response<BaseResponseArray<Project>>

    @FormUrlEncoded
    @POST("create_projects")
    suspend fun addProject(@Field("name") name: String): Response<BaseResponseObject<Project>>

    @GET("get_following")
    suspend fun getFollowing(): Response<BaseResponseArray<Following>>

    /**
     * target_id goes into the form body as decimal text, so 7 is sent as "7".
     */
    @FormUrlEncoded
    @POST("create_following")
    suspend fun createFollowing(
        @Field("target_id") targetId: Int
    ): Response<BaseResponseObject<String>>

    @FormUrlEncoded
    @POST("unfollow")
    suspend fun unfollow(
        @Field("target_id") targetId: Int
    ): Response<BaseResponseObject<String>>

    @GET("profile")
    suspend fun getProfile(): Response<BaseResponseObject<Profile>>

    /**
     * Returns the same Profile shape as getProfile, but for the user whose id fills the path.
     */
    @GET("profile/{id}")
    suspend fun getSpecialProfile(
        @Path("id") id: Int
    ): Response<BaseResponseObject<Profile>>


    @GET
    suspend fun getElevation(
        @Url url: String,
        @Query("locations") value: String
    ): Response<ElevationResponse>

    @FormUrlEncoded
    @POST("password_email")
    suspend fun forgotPassword(@Field("email") email: String): Response<BaseResponseObject<String>>

    /**
     * All four values go as form fields; code is sent as its decimal text, so 4821 becomes "4821".
     */
    @FormUrlEncoded
    @POST("password_reset")
    suspend fun resetPassword(
        @Field("email") email: String,
        @Field("code") code: Int,
        @Field("password") password: String,
        @Field("password_confirmation") password_confirmation: String
    ): Response<BaseResponseObject<String>>

    @GET("pages")
    suspend fun getPrivacy(): Response<BaseResponseArray<Privacy>>

    /**
     * Both values go in the URL query string, with no request body; a null page is left out.
     */
    @POST("search_users")
    suspend fun searchUsers(
        @Query("name") name: String,
        @Query("page") page: Int? = null
    ): Response<BaseResponseObject<BasePaginationResponse<User>>>

    @POST("delete_account/{user_id}")
    suspend fun deleteAccount(@Path("user_id") id:Int): Response<BaseResponseObject<String>>

    /**
     * All four values are URL-encoded into the query string rather than sent as a body.
     */
    @POST("create_contact")
    suspend fun createContact(
        @Query("name") name: String,
        @Query("email") email: String,
        @Query("message") message: String,
        @Query("phone") phone: String
    ): Response<ContactResponse>

    /**
     * Each named part becomes a form-data part with that name and the RequestBody's content type.
     * photo carries no name because a MultipartBody.Part holds its own headers and file name.
     * Every parameter is non-null, so each update must send a photo.
     */
    @Multipart
    @POST("profile")
    suspend fun updateProfile(
        @Part("name_ar") name_ar: RequestBody,
        @Part("name_en") name_en: RequestBody,
        @Part("country_id") country_id: RequestBody,
        @Part("bio_ar") bio_ar: RequestBody,
        @Part("bio_en") bio_en: RequestBody,
        @Part("is_public") is_public: RequestBody,
        @Part photo: MultipartBody.Part
    ): Response<BaseResponseObject<Profile>>

    /**
     * Part names must match the server keys exactly as written here. Retrofit omits a part whose
     * value is null, so description and userProjectId may be skipped, but image and audio are
     * always required.
     */
    @Multipart
    @POST("create_observation")
    suspend fun createObservation(
        @Part("description") description: RequestBody? = null,
        @Part("latitude") latitude: RequestBody,
        @Part("longitude") longitude: RequestBody,
        @Part("positional_accuray") positionalAccuracy: RequestBody,
        @Part("geoprivacy") geoPrivacy: RequestBody,
        @Part("address") address: RequestBody,
        @Part("city") city: RequestBody,
        @Part("elavation") elevation: RequestBody,
        @Part("native_username") nativeUsername: RequestBody,
        @Part("exif_location_latitude") exifLocationLatitude: RequestBody,
        @Part("exif_location_longitude") exifLocationLongitude: RequestBody,
        @Part("user_project_id") userProjectId: RequestBody? = null,
        @Part("specie_id") specieId: RequestBody,
        @Part image: MultipartBody.Part,
        @Part audio: MultipartBody.Part
    ): Response<BaseResponseObject<String>>


    /**
     * Takes the same parts as createObservation, with the id put into the path to pick the
     * observation to change.
     */
    @Multipart
    @POST("update_observation/{id}")
    suspend fun updateObservation(
        @Path("id") id: Int,
        @Part("description") description: RequestBody? = null,
        @Part("latitude") latitude: RequestBody,
        @Part("longitude") longitude: RequestBody,
        @Part("positional_accuray") positionalAccuracy: RequestBody,
        @Part("geoprivacy") geoPrivacy: RequestBody,
        @Part("address") address: RequestBody,
        @Part("city") city: RequestBody,
        @Part("elavation") elevation: RequestBody,
        @Part("native_username") nativeUsername: RequestBody,
        @Part("exif_location_latitude") exifLocationLatitude: RequestBody,
        @Part("exif_location_longitude") exifLocationLongitude: RequestBody,
        @Part("user_project_id") userProjectId: RequestBody? = null,
        @Part("specie_id") specieId: RequestBody,
        @Part image: MultipartBody.Part,
        @Part audio: MultipartBody.Part
    ): Response<BaseResponseObject<String>>
}
