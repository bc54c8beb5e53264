package com.lanretro.smartcitymanager.api

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log

import com.lanretro.smartcitymanager.api.repo.Emptying
import com.lanretro.smartcitymanager.model.Address
import com.lanretro.smartcitymanager.model.ApiListProvider
import com.lanretro.smartcitymanager.model.ChangeInstallationDate
import com.lanretro.smartcitymanager.model.ChangeServiceState
import com.lanretro.smartcitymanager.model.Container2
import com.lanretro.smartcitymanager.model.Container2Wrapper
import com.lanretro.smartcitymanager.model.LoginRequest
import com.lanretro.smartcitymanager.model.LoginResponse
import com.lanretro.smartcitymanager.model.MobileDevice
import com.lanretro.smartcitymanager.model.NotificationSettingsPush
import com.lanretro.smartcitymanager.model.Product
import com.lanretro.smartcitymanager.model.ProductType
import com.lanretro.smartcitymanager.model.ServiceCategory
import com.lanretro.smartcitymanager.model.ServiceEntry
import com.lanretro.smartcitymanager.model.ServiceEntryCreationStruct
import com.lanretro.smartcitymanager.model.ServiceEntryWrapper
import com.lanretro.smartcitymanager.model.ServiceRemark
import com.lanretro.smartcitymanager.model.ServiceRemarkCreationStruct
import com.lanretro.smartcitymanager.model.SmartAccessTransaction
import com.lanretro.smartcitymanager.model.UserInfo
import com.lanretro.smartcitymanager.util.CustomRfc3339DateJsonAdapter
import com.lanretro.smartcitymanager.util.SingletonHolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.File
import java.io.IOException
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.SocketTimeoutException
import java.util.Date
import java.util.UUID
import java.util.concurrent.Semaphore

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.JavaNetCookieJar
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import org.jetbrains.anko.doAsync

/**
 * Provides the functionality of the web-API in an object-oriented manner.
 *
 * This class contains the native functionality. It can cause slow responses so whenever
 * it is used, it should be done on a thread that does not block the user interface.
 */
class Api private constructor(private val context: Context) {

    private val cookieManager = CookieManager()
    private val client: OkHttpClient
    private val moshi: Moshi
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    private val sessionFactory = Session.Factory(context)

    var session: Session? = null
        private set

    private var isLoggedIn = false
    private var bearerToken: String? = null

    companion object : SingletonHolder<Api, Context>(::Api)

    init {
        this.cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
        this.client = OkHttpClient.Builder()
                .cookieJar(JavaNetCookieJar(cookieManager))
                .build()
        this.moshi = Moshi.Builder()
                .add(Date::class.java, CustomRfc3339DateJsonAdapter().nullSafe())
                .add(Product.JsonAdapter())
                .add(MobileDevice.DeviceOsProvider.JsonAdapter())
                .add(ProductType.JsonAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()

        tryLoginAndWait()
    }

    val storedUsername get() = preferences.getString("username", null)
    private val storedPassword get() = preferences.getString("password", null)
    private val storedUserIdentifier get() = preferences.getString("userIdentifier", null)

    private fun tryLoginAndWait() {
        val waitSemaphore = Semaphore(1)
        waitSemaphore.acquire()
        doAsync{
            try {
                this@Api.login()
            } catch (_: Throwable) {
                //For our use, its good enough if we can try again on next use
            } finally {
                //We don't care if we succeeded or not. We still need to stop the loading.
                waitSemaphore.release()
            }
        }
        waitSemaphore.acquire() //This will block until the doAsync above completes a release().
    }

    /**
     * Tries to start a new session for the given user.
     */
    private fun tryNewSession(userIdentifier: String, freshUserInfo: UserInfo) {
        try {
            this.session = this.sessionFactory.create(this, userIdentifier, freshUserInfo)
        } catch (_: Throwable) {
            //Nothing there to do
        }
    }

    /**
     * Will attempt to log into the API.
     * If a login was successful, we will save the given credentials and prepare the backend (session, etc.)
     * for the given user for future requests.
     */
    fun login() {
        val username = this.storedUsername!!
        val password = this.storedPassword!!
        this.login(username, password)
    }

    @Synchronized
    fun login(username: String, password: String) {
        if (this.isLoggedIn) {
            //No need to log in twice
            return
        }

        //First off, try to log in and see if the given credentials are okay
        val newLoginResponse = this.fetchTokenAndUser(username, password) ?: return
        this.bearerToken = newLoginResponse.accessToken.token

        //Fetch a fresh User Info (role, settings, devices) and see if that differs from the one we have active (if any) to decide whether we need a new session or not
        val newUserIdentifier = newLoginResponse.user.id.toString()
        val newUserInfo = this.fetchObject<UserInfo>("users/me", autoLogin = false)
        val currentUserIdentifier = this.session?.userIdentifier
        if (currentUserIdentifier != newUserIdentifier) {
            //Start a new session for the different user.
            this.tryNewSession(newUserIdentifier, newUserInfo)
        }

        //Save the login info
        val editor = this.preferences.edit()
        editor?.putString("username", username)
        editor?.putString("password", password)
        editor?.putString("userIdentifier", newUserIdentifier)
        editor?.apply()

        //Mark as logged in
        this.isLoggedIn = true
    }

    /**
     * Will log out a signed in user of the API.
     */
    fun logout() {
        //Mark as logged out
        this.isLoggedIn = false
        //Just clear everything.
        this.bearerToken = null
        this.cookieManager.cookieStore.removeAll()

        //Clear out the session
        this.session?.destroy()
        this.session = null

        //Remove the data from the user defaults
        val editor = this.preferences.edit()
        editor?.remove("password")
        editor?.remove("userIdentifier")
        editor?.apply()
    }

    /**
     * Gets all the service categories.
     *
     * @return all the available service categories.
     */
    fun getServiceCategories(): List<ServiceCategory>
    {
        return listOf<ServiceCategory>(
                ServiceCategory("door", "Door"),
                ServiceCategory("swing_handle", "Swing Handle"),
                ServiceCategory("hatch", "Hatch"),
                ServiceCategory("battery", "Battery"),
                ServiceCategory("compactor", "Compactor"),
                ServiceCategory("display", "Display"),
                ServiceCategory("Other", "Other")
        )
    }

    /**
     * Gets the full list of remarks for a certain service.
     *
     * @return all remarks
     */
    fun getServiceRemarks(serviceEntryIdentifier: Int): ArrayList<ServiceRemark> {
        return this.checkExceptions<ArrayList<ServiceRemark>> {
            //First, we need the service request entity
            val serviceEntry = this@Api.getServiceRequest(serviceEntryIdentifier)
            return@checkExceptions ArrayList<ServiceRemark>(serviceEntry.requestStatuses ?: emptyList())
        }
    }

    fun getContainer2 (identifier: Int ): Container2 {
        return this.fetchObject (String.format("container/%d", identifier))
    }

    fun getServiceRequest(identifier: Int): ServiceEntry {
        return this.fetchObject(String.format("service-request/%d", identifier))
    }

    /**
     * Saves a new Mobile Device token and Operating System description to the server.
     * If the given token is already known in the user info of the session, this action will not be performed.
     *
     * @param token  the new token of the mobile device
     */
    fun savePushToken(token: String) {
        if (!this.isLoggedIn) {
            return
        }

        //First, see if the user info of the session already has a mobile device with the same token
        val userInfo = this.session?.userInfo
        var deviceAlreadyContained = false
        userInfo?.mobileDevices?.forEach {
            if (it.deviceIdentifier == token) {
                //We already contain that mobile device.
                deviceAlreadyContained = true
            }
        }
        if (deviceAlreadyContained) {
            return
        }

        val mobileDevice = MobileDevice.mobileDeviceForPushToken(token)

        this.checkExceptions<Unit> {
            val jsonAdapter = this.moshi.adapter(MobileDevice::class.java)
            val json = jsonAdapter.toJson(mobileDevice)
            val postResult = this.performJsonPost("users/me/devices", json).string()
            if (postResult.isNotEmpty()) {
                jsonAdapter.fromJson(postResult)
            }
        }
    }

    fun saveServiceRemark(serviceEntryIdentifier: Int, serviceRemark: ServiceRemark): ServiceRemark {
        //Prepare the struct
        val serviceRemarkCreation = ServiceRemarkCreationStruct(
                serviceRemark.note,
                serviceRemark.createdDate,
                serviceRemark.createdDate,
                serviceRemark.status,
                serviceRemark.warranty,
                serviceRemark.actionee)
        this.saveObject(String.format("service-request/%d/status", serviceEntryIdentifier), serviceRemarkCreation, autoLogin = false, ignoreReturnValue = true)
        return serviceRemark
    }

    fun saveInstallationDateForContainer(containerIdentifier: Int, installationDate: Date) {
        saveObject<ChangeInstallationDate>(String.format("containers/%d/changeInstallationDate", containerIdentifier), ChangeInstallationDate(installationDate), ignoreReturnValue = true)
    }

    fun saveAddressForContainer(containerIdentifier: Int, address: Address) {
        saveObject<Address>(String.format("containers/%d/changeAddress", containerIdentifier), address, ignoreReturnValue = true)
    }

    fun openSmartAccessContainer(containerIdentifier: Int) {
        val transaction = SmartAccessTransaction(UUID.randomUUID().toString())
        saveObject<SmartAccessTransaction>(String.format("containers/%d/startSmartAccessTransaction", containerIdentifier), transaction, ignoreReturnValue = true)
    }

    /**
     * Saves a new service entry to the server.
     */
    fun saveServiceEntry(serviceEntry: ServiceEntry): ServiceEntry {
        val serviceRequestCreation = ServiceEntryCreationStruct(
                serviceEntry.containerIdentifier,
                serviceEntry.category,
                serviceEntry.createdDateTime,
                serviceEntry.body,
                false
        )
        return this.checkExceptions {
            val json = this.moshi.adapter(ServiceEntryCreationStruct::class.java).toJson(serviceRequestCreation)
            val responseJson = this.performJsonPost("service-request", json, false).string()
            //The server answers with the created entry, which carries the identifier it assigned
            if (responseJson.isNotEmpty()) this.moshi.adapter(ServiceEntry::class.java).fromJson(responseJson)!! else serviceEntry
        }
    }

    /**
     * Registers the given emptying for the given container on the server.
     */
    fun saveEmptying(containerIdentifier: Int, emptying: Emptying): Boolean {
        val result = this.saveObject<Emptying>(String.format("containers/%d/registerEmptying", containerIdentifier), emptying, ignoreReturnValue = true)
        return result != null
    }

    fun saveServiceEntryFile(serviceEntryIdentifier: Int, file: File) {
        this.checkExceptions<Unit> {
            this.performBinaryImagePost(String.format("service-request/%d/image", serviceEntryIdentifier), file).close()
        }
    }

    fun saveServiceState (serviceEntryIdentifier: Int, serviceState: String) {
        saveObject<ChangeServiceState>(String.format("service-request/%d/changeState", serviceEntryIdentifier), ChangeServiceState(serviceState), ignoreReturnValue = true)
    }

    fun savePushNotificationSettings(settings: NotificationSettingsPush) {
        this.checkExceptions<Unit> {
            val jsonAdapter = this.moshi.adapter(NotificationSettingsPush::class.java)
            val json = jsonAdapter.toJson(settings)
            val postResult = this.performJsonPost("users/me/settings", json).string()
            if (postResult.isNotEmpty()) {
                jsonAdapter.fromJson(postResult)
            }
        }
    }


    private fun fetchTokenAndUser(username: String, password: String): LoginResponse? {
        //Fetch the bearer token and then prep away
        val bearerTokenFetchRequest = LoginRequest(username, password)
        //Put it onto the API
        return this.checkExceptions {
            val requestJsonAdapter = this.moshi.adapter(LoginRequest::class.java)
            val requestJson = requestJsonAdapter.toJson(bearerTokenFetchRequest)
            val responseJson = this.performJsonPost("auth/login", requestJson, false).string()
            val responseJsonAdapter = this.moshi.adapter(LoginResponse::class.java)
            return@checkExceptions if (responseJson.isNotEmpty()) responseJsonAdapter.fromJson(responseJson) else null
        }
    }


    /**
     * Performs a basic GET operation with the given endpoint.
     * @param endpoint The API endpoint (For example: "registration")
     * @param autoLogin Will log in the user if necessary when set to "true"
     * @return The returned data of the get action.
     */
    @Throws(IOException::class)
    private fun performGet(endpoint: String, autoLogin: Boolean = true): ResponseBody {
        //First, we'll have to log in the user if necessary
        if (autoLogin) {
            this.login()
        }

        val baseURL = System.getProperty("smartcity.api", "https://portal.backend.example/api/").toHttpUrl()
        val url = baseURL.resolve(endpoint)!!

        val request = Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + (this.bearerToken ?: ""))
                .build()

        val response = this.client.newCall(request).execute()
        val body = response.body

        if (!response.isSuccessful || body == null) {
            throw IOException("Unexpected code $response")
        }

        return body
    }

    /**
     * Performs a paged GET operation with the given endpoint.
     * @param endpoint The API endpoint (For example: "registration")
     * @param offset The number of entries to skip
     * @param autoLogin Will log in the user if necessary when set to "true"
     * @return The returned data of the get action.
     */
    @Throws(IOException::class)
    private fun performNewGet(endpoint: String, offset: Int = 0, autoLogin: Boolean = true): ResponseBody {
        //First, we'll have to log in the user if necessary
        if (autoLogin) {
            this.login()
        }

        val baseURL = System.getProperty("smartcity.api", "https://portal.backend.example/api/").toHttpUrl()
        val url = baseURL.resolve(endpoint)!!

        val newUrl = url.newBuilder()
            .addQueryParameter("offset", offset.toString())
            .addQueryParameter("limit", "500")
            .build()

        val request = Request.Builder()
                .url(newUrl)
                .addHeader("Authorization", "Bearer " + (this.bearerToken ?: ""))
                .build()

        val response = this.client.newCall(request).execute()
        val body = response.body

        if (!response.isSuccessful || body == null) {
            throw IOException("Unexpected code $response")
        }

        return body
    }


    /**
     * Performs a basic POST operation with the given endpoint.
     *
     * @param endpoint The API endpoint (For example: "registration")
     * @param json     The JSON that needs to be posted
     * @param autoLogin Will log in the user if necessary when set to "true"
     * @return The return data of the post action. Note that there might not always be any data returned!
     */
    @Throws(IOException::class)
    private fun performJsonPost(endpoint: String, json: String, autoLogin: Boolean = true): ResponseBody {
        //First, we'll have to log in the user if necessary
        if (autoLogin) {
            this.login()
        }

        val baseURL = System.getProperty("smartcity.api", "https://portal.backend.example/api/").toHttpUrl()
        val url = baseURL.resolve(endpoint)!!
        val contentType = "application/json; charset=utf-8".toMediaType()
        val requestBody = json.toRequestBody(contentType)
        val request = Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("Authorization", "Bearer " + (this.bearerToken ?: ""))
                .build()

        val response = this.client.newCall(request).execute()
        val body = response.body

        if (!response.isSuccessful || body == null) {
            throw IOException("Unexpected code $response")
        }

        return body
    }

    /**
     * Performs a multipart POST operation of a JPEG image with the given endpoint.
     *
     * @param endpoint The API endpoint (For example: "registration")
     * @param file     The image file that needs to be posted
     * @param autoLogin Will log in the user if necessary when set to "true"
     * @return The return data of the post action. Note that there might not always be any data returned!
     */
    @Throws(IOException::class)
    private fun performBinaryImagePost(endpoint: String, file: File, autoLogin: Boolean = true): ResponseBody {
        //First, we'll have to log in the user if necessary
        if (autoLogin) {
            this.login()
        }

        val baseURL = System.getProperty("smartcity.files", "https://backend.example/").toHttpUrl()
        val url = baseURL.resolve(endpoint)!!
        val type = "image/jpeg".toMediaType()
        val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", file.name, file.asRequestBody(type))
                .build()

        val request = Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("Authorization", "Bearer " + (this.bearerToken ?: ""))
                .build()

        val response = this.client.newCall(request).execute()
        val body = response.body

        if (!response.isSuccessful || body == null) {
            throw IOException("Unexpected code $response")
        }

        return body
    }


    private inline fun <Type> checkExceptions(fn: () -> Type): Type {
        try {
            return fn()
        } catch (t: Throwable) {
            Log.e("Api", "API error", t)
            //Any number of exceptions can happen in here.
            if (t is SocketTimeoutException) {
                throw NetworkException.create(context, t)
            } else if (t is JsonDataException || t is JsonEncodingException) {
                throw ParseException.create(context, t)
            } else {
                if (t is IOException) {
                    throw NetworkException.create(context, t)
                }
            }
            throw t
        }

    }

    /**
     * Performs a basic GET operation to get a resource of a certain type
     * from the web-API
     */
    private inline fun <reified Type : Any> fetchObject(endpoint: String, autoLogin: Boolean = true): Type {
        return this.checkExceptions {
            val response = this.performGet(endpoint, autoLogin).source()
            val responseJsonAdapter = this.moshi.adapter(Type::class.java)
            return@checkExceptions responseJsonAdapter.fromJson(response)!!
        }
    }

    /**
     * Performs a basic GET operation to get resources of a certain type
     * from the web-API
     */
    private inline fun <reified Type : Any> fetchObjects(endpoint: String, autoLogin: Boolean = true): ArrayList<Type> {
        return this.checkExceptions {
            val response = this.performGet(endpoint, autoLogin).source()
            val type = Types.newParameterizedType(MutableList::class.java, Type::class.java)
            val adapter :JsonAdapter<List<Type>> = moshi.adapter(type)
            val readResponse : List<Type> = adapter.fromJson(response)!!
            return@checkExceptions ArrayList(readResponse)
        }
    }

    /**
     * Performs paged GET operations to get all resources of a certain type
     * from the web-API
     */
    private inline fun <reified Type : Any, reified WrapperType: ApiListProvider> fetchAllObjects(endpoint: String, autoLogin: Boolean = true): ArrayList<Type> {
        return this.checkExceptions<ArrayList<Type>>{
            val result = ArrayList<Type>()
            var batch : List<Type>? = null
            do {
                try {
                    val wrapper = fetchPageOfObjects<Type, WrapperType>(
                        endpoint,
                        result.size,
                        autoLogin
                    )
                    @Suppress("UNCHECKED_CAST")
                    batch = wrapper.list as List<Type>?
                    if (batch != null) {
                        result.addAll(batch)
                    }
                }
                catch (e: Exception) {
                    if (result.isEmpty()) {
                        throw e
                    }
                    break
                }
            } while (batch != null && batch.size >= 500)
            return@checkExceptions result
        }
    }

    private inline fun <reified Type : Any, reified WrapperType: ApiListProvider> fetchPageOfObjects(endpoint: String, offset: Int, autoLogin: Boolean = true): WrapperType {
        return this.checkExceptions {
            performNewGet(
                endpoint,
                offset,
                autoLogin
            ).let { response ->
                val responseJsonAdapter = moshi.adapter(WrapperType::class.java)
                responseJsonAdapter.fromJson(response.source())!!
            }
        }
    }

    /**
     * Performs a basic POST operation to save a resource of a certain type
     * to the web-API
     */
    private inline fun <reified Type : Any> saveObject(endpoint: String, objectToSave: Type?, autoLogin: Boolean = true, ignoreReturnValue: Boolean = false): Type? {
        return this.checkExceptions {
            val responseJsonAdapter = this.moshi.adapter(Type::class.java)
            val json = responseJsonAdapter.toJson(objectToSave)
            val result = this.performJsonPost(endpoint, json, autoLogin)
            var savedObject: Type? = null
            if (ignoreReturnValue) {
                return@checkExceptions objectToSave
            } else {
                val jsonResult = result.string()
                if (jsonResult.isNotEmpty()) {
                    savedObject = responseJsonAdapter.fromJson(jsonResult)
                }
                return@checkExceptions savedObject
            }

        }
    }

    fun getServiceEntries(): ArrayList<ServiceEntry>
    {
        return this.fetchObjects("services")
    }

    fun getContainers2(): ArrayList<Container2>
    {
        return this.fetchAllObjects<Container2,Container2Wrapper>("container")
    }

    fun getServiceRequests(): ArrayList<ServiceEntry>
    {
        return this.fetchAllObjects<ServiceEntry,ServiceEntryWrapper>("service-request")
    }
}
