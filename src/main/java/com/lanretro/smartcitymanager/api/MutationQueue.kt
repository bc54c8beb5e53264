/*
 * Serializable queue of mutations, units of work carried out through an Api one after another on a
 * background thread. queue adds an item, persists the whole queue through the SingleObjectCache,
 * notifies listeners and starts run. run keeps taking the first mutation that can proceed, and
 * after each one saves and notifies on the UI thread. A mutation may depend on another and waits
 * until that one succeeds, while retry puts failed items back to WAITING. The api and cache fields
 * are transient, so a queue restored from the cache must have them set again before run or save do
 * anything.
 */
package com.lanretro.smartcitymanager.api

import android.content.Context

import com.lanretro.smartcitymanager.R
import com.lanretro.smartcitymanager.util.SingleObjectCache

import java.io.Serializable
import java.util.concurrent.CopyOnWriteArrayList

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class MutationQueue: Serializable {
    /**
     * Not serialized; while api is null run processes nothing, and while cache is null save does
     * nothing.
     */
    @Transient var api: Api? = null
    @Transient var cache: SingleObjectCache<MutationQueue>? = null

    /**
     * Read and written only under the queue's monitor, in run and in the worker's finally block.
     */
    @Transient private var isRunning = false
    @Transient private var shouldRunAgain = false
    /**
     * Built lazily by getUpdateListeners, because a deserialized queue comes back with this
     * transient field null.
     */
    @Transient private var updateListeners: MutableSet<OnUpdateListener>? = null

    /**
     * Copy-on-write, so the worker iterates a snapshot while the UI thread queues new items.
     */
    private val mutations: MutableList<Mutation> = CopyOnWriteArrayList()

    /**
     * Returns a copy, so callers get a fixed view and cannot change the queue through it.
     */
    val items: List<Mutation>
        get() = mutations.toList()

    private fun getUpdateListeners(): MutableSet<OnUpdateListener>? {
        if (updateListeners == null)
            updateListeners = LinkedHashSet()
        return updateListeners
    }

    /**
     * Fires onMutationQueueChanged at once so a new listener can show the current state without
     * waiting for a change.
     */
    fun registerUpdateListener(listener: OnUpdateListener) {
        getUpdateListeners()?.add(listener)
        listener.onMutationQueueChanged()
    }

    fun unregisterUpdateListener(listener: OnUpdateListener) {
        getUpdateListeners()?.remove(listener)
    }

    /**
     * Saves before notifying, so the cached copy already holds the new item when listeners react.
     */
    fun queue(item: Mutation) {
        mutations.add(item)
        save()
        notifyMutationAdded(item)
        run()
    }

    /**
     * Scans in queue order and returns the first mutation that actually ran; null ends the worker
     * loop. Example: with A succeeded, B waiting on a failed C, and D waiting, A and B are skipped
     * and D is processed.
     */
    private fun processNextItem(api: Api): Mutation? {
        for (mutation in mutations) {
            if (mutation.process(api))
                return mutation
        }
        return null
    }

    // Processes mutations in the background until none is left; listeners are notified on the UI thread
    @Synchronized
    fun run() {
        // Keeps a single worker loop running at a time; one that is ending takes another pass.
        if (isRunning) {
            shouldRunAgain = true
            return
        }
        isRunning = true
        doAsync {
            try {
                var mutation: Mutation?
                do {
                    mutation = api?.let { processNextItem(it) }
                    mutation?.let { processedMutation ->
                        uiThread {
                            save()
                            notifyMutationUpdated(processedMutation)
                        }
                    }
                } while (mutation != null)
            } finally {
                // Uses the same monitor as run, so a call arriving as the loop ends either sets
                // shouldRunAgain and is picked up here, or starts a fresh loop itself.
                synchronized(this@MutationQueue) {
                    isRunning = false
                    if (shouldRunAgain) {
                        shouldRunAgain = false
                        run()
                    }
                }
            }
        }
    }

    /**
     * Items waiting on a retried dependency stay WAITING and become runnable once it succeeds; run
     * is started even when nothing changed.
     */
    fun retry() {
        var changed = false
        for (mutation in mutations) {
            if (mutation.status == Mutation.Status.FAILED) {
                mutation.status = Mutation.Status.WAITING
                getUpdateListeners()?.forEach { it.onMutationUpdated(mutation) }
                changed = true
            }
        }
        if (changed) {
            save()
            getUpdateListeners()?.forEach { it.onMutationQueueChanged() }
        }
        run()
    }

    internal fun save() {
        cache?.store(this)
    }

    private fun notifyMutationAdded(mutation: Mutation) {
        getUpdateListeners()?.let { listeners ->
            for (listener in listeners) {
                listener.onMutationAdded(mutation)
                listener.onMutationQueueChanged()
            }
        }
    }

    internal fun notifyMutationUpdated(mutation: Mutation) {
        getUpdateListeners()?.let { listeners ->
            for (listener in listeners) {
                listener.onMutationUpdated(mutation)
                listener.onMutationQueueChanged()
            }
        }
    }

    interface OnUpdateListener {
        fun onMutationAdded(mutation: Mutation) {}

        fun onMutationQueueChanged() {}

        fun onMutationUpdated(mutation: Mutation) {}
    }

    /**
     * Status moves from WAITING through PROCESSING to SUCCEEDED or FAILED, all inside process.
     */
    abstract class Mutation: Serializable {
        enum class Status {
            WAITING,
            PROCESSING,
            SUCCEEDED,
            FAILED
        }

        /**
         * At most one dependency per mutation; dependsOn keeps this link and the other side's
         * dependents list in step.
         */
        var dependency: Mutation? = null
            private set
        val dependents: MutableList<Mutation> = ArrayList()

        var status = Status.WAITING

        /**
         * Default clears the link after success, so canProcess stops checking it.
         */
        open fun onDependencySucceeded() {
            dependsOn(null)
        }

        /**
         * Passing the current dependency again is a no-op; otherwise this mutation leaves the old
         * dependents list before joining the new one, and null just detaches.
         */
        fun dependsOn(mutation: Mutation?) {
            if (dependency != null) {
                if (dependency == mutation) {
                    return
                }
                dependency?.dependents?.remove(this)
            }
            dependency = mutation
            dependency?.dependents?.add(this)
        }

        /**
         * Returns true when the mutation ran, whatever the outcome, and false when it was skipped.
         * Any Throwable from execute marks it FAILED and leaves dependents untouched. Dependents
         * are walked over a copy because onDependencySucceeded removes them from this list.
         */
        @Synchronized
        fun process(api: Api): Boolean {
            if (!canProcess())
                return false

            status = Status.PROCESSING

            status = try {
                execute(api)
                for (mutation in ArrayList(dependents))
                    mutation.onDependencySucceeded()
                Status.SUCCEEDED
            } catch (e: Throwable) {
                Status.FAILED
            }

            return true
        }

        private fun canProcess(): Boolean {
            if (status != Status.WAITING)
                return false
            if (dependency == null || dependency?.status == Status.SUCCEEDED)
                return true
            return false
        }

        /**
         * A waiting item whose dependency failed is shown as FAILED though its own status stays
         * unchanged.
         */
        val displayStatus: Status
            get() = if (dependency?.status == Status.FAILED) Status.FAILED else status

        abstract fun getDisplayTitle(context: Context): String

        abstract fun getDisplaySubTitle(context: Context): String

        /**
         * Subclasses may override this to show their own drawable.
         */
        open val displayIconResource: Int get() = R.drawable.ic_menu_containers

        fun getDisplayIcon(context: Context) = context.getDrawable(displayIconResource)

        abstract fun execute(api: Api)
    }
}
