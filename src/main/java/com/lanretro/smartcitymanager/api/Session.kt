/*
 * Builds one user's session: it derives a per-user cache directory, loads or creates the persisted
 * mutation queue, and attaches the api and cache to it. It registers itself as the queue's
 * listener, then constructs each repo, which adds itself to allRepos. Queue events are then
 * forwarded to every repo in that list. destroy() clears the repo caches and the queue cache, and
 * detaches the queue from this session.
 */
package com.lanretro.smartcitymanager.api

import android.content.Context
import android.content.pm.PackageManager

import com.lanretro.smartcitymanager.api.repo.Container2ListRepo
import com.lanretro.smartcitymanager.api.repo.Container2Repo
import com.lanretro.smartcitymanager.api.repo.ServiceCategoryListRepo
import com.lanretro.smartcitymanager.api.repo.ServiceEntryFullRepo
import com.lanretro.smartcitymanager.api.repo.ServiceEntryListRepo
import com.lanretro.smartcitymanager.api.repo.ServiceEntryPendingRepo
import com.lanretro.smartcitymanager.api.repo.ServiceEntryRemoteRepo
import com.lanretro.smartcitymanager.api.repo.ServiceRemarkListPendingRepo
import com.lanretro.smartcitymanager.api.repo.ServiceRemarkListRemoteRepo
import com.lanretro.smartcitymanager.api.repo.ServiceRemarkPendingRepo
import com.lanretro.smartcitymanager.api.repo.ServiceRemarkRemoteRepo
import com.lanretro.smartcitymanager.model.UserInfo
import com.lanretro.smartcitymanager.util.ObjectCache
import com.lanretro.smartcitymanager.util.SingleObjectCache

import java.io.File

// Umbrella class for any of our repos and data. Instantiated by Factory; loads the mutation queue from the cache.
// All repos are held by this and they share common data such as the mutation queue and api.
class Session private constructor (
        val api: Api,
        val userIdentifier: String,
        appCacheDir: File,
        appVersion: Int,

        freshUserInfo: UserInfo
) : MutationQueue.OnUpdateListener {
    /**
     * Each user identifier gets its own subdirectory, so cached objects of different users stay
     * apart.
     */
    private val dir = File(appCacheDir, userIdentifier)

    private val mutationQueueCache = SingleObjectCache<MutationQueue>(File(dir, "MutationQueue"), appVersion)

    /**
     * If nothing is cached yet, a new empty queue is created and stored right away, so the file
     * exists from the start.
     */
    val mutations: MutationQueue = mutationQueueCache.load()?: MutationQueue().also { mutationQueueCache.store(it) }

    init {
        mutations.api = api
        mutations.cache = mutationQueueCache
        mutations.registerUpdateListener(this)
    }

    /**
     * This must be declared before the repo fields: property initializers run in declaration
     * order, and each Repo constructor adds itself to this list.
     */
    val allRepos : MutableList<Repo> = mutableListOf()

    val serviceEntryRemoteRepo = ServiceEntryRemoteRepo(this)
    val serviceEntryPendingRepo = ServiceEntryPendingRepo(this)
    val serviceEntryFullRepo = ServiceEntryFullRepo(this)
    val serviceEntryListRepo = ServiceEntryListRepo(this, SingleObjectCache(File(dir, "ServiceEntryList"), appVersion))
    val serviceCategoryListRepo = ServiceCategoryListRepo(this, SingleObjectCache(File(dir, "ServiceCategoryList"), appVersion))
    val serviceRemarkRemoteRepo = ServiceRemarkRemoteRepo(this)
    val serviceRemarkPendingRepo = ServiceRemarkPendingRepo(this)
    val serviceRemarkListRemoteRepo = ServiceRemarkListRemoteRepo(this, ObjectCache(File(dir, "ServiceRemarkList"), appVersion))
    val serviceRemarkListPendingRepo = ServiceRemarkListPendingRepo(this)
    val container2Repo = Container2Repo(this)
    val container2ListRepo = Container2ListRepo(this, SingleObjectCache(File(dir, "Container2List"), appVersion))

    val userInfo : UserInfo = freshUserInfo

    /**
     * Resets each repo's cache, where it has one, and then the queue cache; a repo of any other
     * kind throws before the later steps run.
     */
    fun destroy() {
        allRepos.forEach {
            when (it) {
                is SingleObjectRepo<*, *> -> it.cache?.reset()
                is ObjectRepo<*, *, *> -> it.cache?.reset()
                else -> throw RuntimeException("Have you invented a new type of repo?")
            }
        }
        mutationQueueCache.reset()

        mutations.unregisterUpdateListener(this)
        mutations.cache = null
        mutations.api = null
    }

    // Forward mutation events to all repos
    override fun onMutationAdded(mutation: MutationQueue.Mutation) {
        // Repos receive the event in the order they were constructed above.
        allRepos.forEach { it.handleMutationAdded(mutation) }
    }

    override fun onMutationUpdated(mutation: MutationQueue.Mutation) {
        allRepos.forEach { it.handleMutationUpdated(mutation) }
    }

    // Creates sessions using the app's cache directory and version code.
    class Factory(context: Context) {
        private var appVersion = 0

        init {
            try {
                // The version code is passed to every cache of the sessions; if the package lookup
                // fails it stays 0.
                appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {}
        }

        private val appCacheDir = File(context.cacheDir, "com.lanretro.smartcitymanager.Objects")

        /**
         * Every session made by one factory shares the same cache root and version.
         */
        fun create(api: Api, userIdentifier: String, freshUserInfo: UserInfo) = Session(api, userIdentifier, appCacheDir, appVersion, freshUserInfo)
    }
}
