package com.lanretro.smartcitymanager.api

import android.os.Handler
import android.os.Looper
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

abstract class Repo(val session: Session) {
    abstract fun handleMutationAdded(mutation: MutationQueue.Mutation)
    abstract fun handleMutationUpdated(mutation: MutationQueue.Mutation)

    init {
        // Every repo adds itself to the session on construction, so the session can forward
        // mutation events to it and reset its cache in destroy.
        session.allRepos.add(this)
    }


    abstract class Item<ObjectType> (protected open val repo: Repo) {
        interface OnUpdateListener<ObjectType> {
            /**
             * Called when the local api object was updated (eg. from the cache, from the server, or just after a local change).
             * */
            fun onItemUpdated(item: Item<ObjectType>) {}

            /**
             * Called after updating from the server has finished, regardless of success or failure.
             * When onServerUpdateStarted was called earlier we need to call the onUpdateFinished one since otherwise some wheel/progressbar would spin/be displayed forever.
             * We also get the error here in case the update failed.
             * */
            fun onServerUpdateFinished(item: Item<ObjectType>, error: Throwable?) {}

            /**
             * Called whenever we are updating the object from the server. We need to call this since we might be serving a cached api object here
             * and we would not want to start some dialog or progressbar even if we are reloading from the server.
             * Note that before onServerUpdateStarted the api object's value gets updated from cache.
             * After calling this we will always call onServerUpdateFinished.
             * */
            fun onServerUpdateStarted(item: Item<ObjectType>) {}
        }

        /**
         * Fans each event out to the registered listeners on the UI thread. Delivery is queued, so
         * it happens after the triggering call returns. The set means a listener added twice is
         * still called only once per event.
         */
        private val updateListeners = object: OnUpdateListener<ObjectType> {
            val registeredListeners : MutableSet<OnUpdateListener<ObjectType>> = mutableSetOf()

            override fun onItemUpdated(item: Item<ObjectType>) {
                // The Item itself is passed, so a listener reads whatever item holds when it runs,
                // which may be newer than the value at the time of the call.
                doAsync { uiThread { registeredListeners.forEach { it.onItemUpdated(item) } } }
            }

            override fun onServerUpdateFinished(item: Item<ObjectType>, error: Throwable?) {
                doAsync { uiThread { registeredListeners.forEach { it.onServerUpdateFinished(item, error) } } }
            }

            override fun onServerUpdateStarted(item: Item<ObjectType>) {
                // Posted at once, not from another background task, so it cannot arrive after the
                // finished event of the same refresh.
                Handler(Looper.getMainLooper()).post { registeredListeners.forEach { it.onServerUpdateStarted(item) } }
            }
        }


        /**
         * Stays null until the first update, and goes back to null when the cache has nothing.
         */
        var item: ObjectType? = null
            protected set


        protected abstract fun storeInCache(item: ObjectType)
        protected abstract fun fetchFromCache() : ObjectType?
        protected abstract fun fetchFromServer() : ObjectType

        protected val api : Api
            get() = repo.session.api

        protected val queue : MutationQueue
            get() = repo.session.mutations


        fun updateFromObject(item: ObjectType) {
            this.item = item
            update()
        }

        /**
         * Read all data from cache
         * */
        fun updateFromCache() {
            item = fetchFromCache()
            update()
        }

        /**
         * Fetches from server
         * */
        fun updateFromServer() {
            // Fetching first means a failed fetch leaves both the cache and item untouched.
            val newData = fetchFromServer()
            // Sync with cache
            storeInCache(newData)
            item = newData
            update()
        }

        /**
         * The local item has changed: augment it and notify the listeners
         * */
        fun update() {
            augmentLocal()
            updateListeners.onItemUpdated(this)
        }

        /**
         * Refresh data from cache, then asynchronously from the server
         * */
        fun refresh(done: ((Throwable?) -> Unit) = {}) {
            // First update from cache
            updateFromCache()

            // The cache is read first so listeners already hold cached data when the server update
            // starts.
            updateListeners.onServerUpdateStarted(this)

            // Runs off the UI thread, so update and augmentLocal are also called from a background
            // thread here.
            doAsync {
                try {
                    updateFromServer()
                } catch (e: Throwable) {
                    // Catches every Throwable. done runs on the background thread, before the
                    // queued listener events.
                    done(e)
                    updateListeners.onServerUpdateFinished(this@Item, e)
                    // Returning here keeps done and onServerUpdateFinished from running a second
                    // time.
                    return@doAsync
                }


                done(null)
                updateListeners.onServerUpdateFinished(this@Item, null)
            }
        }

        /**
         * Hook for subclasses to augment the item whenever it changes
         * */
        @Synchronized protected open fun augmentLocal() {}

        /**
         * The immediate onItemUpdated runs synchronously on the caller's thread, unlike the queued
         * events, and also fires when item is still null.
         */
        fun registerUpdateListener(listener: OnUpdateListener<ObjectType>, shouldCallUpdateImmediately: Boolean = true) {
            updateListeners.registeredListeners.add(listener)

            // Deliver the current item right away if requested
            if (shouldCallUpdateImmediately) listener.onItemUpdated(this)
        }

        fun unregisterUpdateListener(listener: OnUpdateListener<ObjectType>) {
            updateListeners.registeredListeners.remove(listener)
        }
    }

    abstract class ListItem<ObjectType, SpecializedItemType: Item<ObjectType>> (repo: Repo) : Item<ArrayList<ObjectType>>(repo) {
        abstract val items: ArrayList<SpecializedItemType>
    }

}
