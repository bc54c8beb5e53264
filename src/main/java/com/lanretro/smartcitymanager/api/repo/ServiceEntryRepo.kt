/*
 * Shared base for the remote and pending service entry repos. Each item rebuilds its local view by
 * replaying its related mutations in queue order over the entry object. The write methods queue
 * mutations instead of calling the server. fromArgumentsBundle turns a selector bundle back into
 * the right remote or pending item.
 */
package com.lanretro.smartcitymanager.api.repo

import android.net.Uri
import android.os.Bundle

import com.lanretro.smartcitymanager.api.ArgumentsBundler
import com.lanretro.smartcitymanager.api.ArgumentsUnbundler
import com.lanretro.smartcitymanager.api.MutationQueue
import com.lanretro.smartcitymanager.api.ObjectRepo
import com.lanretro.smartcitymanager.api.Repo
import com.lanretro.smartcitymanager.api.Session
import com.lanretro.smartcitymanager.model.ServiceEntry
import com.lanretro.smartcitymanager.model.ServiceRemark

import java.io.File
import java.util.Date

abstract class ServiceEntryRepo<KeyType: Any>(session: Session):
    ObjectRepo<KeyType, ServiceEntry, ServiceEntryRepo.Item>(session),
    ArgumentsUnbundler<ServiceEntryRepo.Item> {

    abstract class Item(repo: Repo): Repo.Item<ServiceEntry>(repo),
        ArgumentsBundler {
        /**
         * Set only when a create mutation is among the related mutations, which is the case for a
         * pending entry.
         */
        var createMutation: CreateServiceEntryMutation? = null
            private set
        var images: List<String> = emptyList()
            private set

        /**
         * Identifier 0 is treated as no identifier. Remarks and pending changes use 0 as a
         * placeholder.
         */
        open val identifier: Int?
            get() = item?.identifier?.takeIf { it != 0 }

        override fun augmentLocal() {
            // Reset before replaying, so a create or images from an earlier pass do not linger.
            createMutation = null
            val newImages = ArrayList<String>()
            // Order matters: modifications overlay one another, and the later mutation's changes
            // are applied last.
            getRelatedMutations().forEach{ m ->
                when(m) {
                    is CreateServiceEntryMutation -> createMutation = m
                    is ModifyServiceEntryMutation ->
                        item = item?.overlayChanges(m.serviceEntryObject) ?: m.serviceEntryObject
                    is ChangeServiceEntryStateMutation -> Unit
                    is CreateServiceImageMutation ->
                        newImages.add(Uri.fromFile(File(m.uri)).toString())
                    is CreateServiceRemarkMutation -> Unit
                    else -> throw RuntimeException("Unknown mutation related to this service entry")
                }
            }
            // Each image mutation's file path becomes a file URI string. For example, a path under
            // the app's files directory becomes a file: URI.
            images = newImages
        }

        /**
         * Subclasses decide which queued mutations belong to this entry, and in what order.
         */
        protected abstract fun getRelatedMutations(): List<MutationQueue.Mutation>

        fun addServiceImage(uri: String) {
            repo.session.mutations.queue(CreateServiceImageMutation(uri, this))
        }

        /**
         * The remark is copied with identifier 0, the user's first name as actionee and the
         * current date. The returned pending remark item is keyed by the mutation's uuid, so it is
         * available before any server call.
         */
        fun addServiceRemark(serviceRemarkObject: ServiceRemark): ServiceRemarkRepo.Item {
            val authorFirstName = repo.session.userInfo.firstName
            val newRemark = serviceRemarkObject.copy(
                identifier = 0,
                actionee = authorFirstName,
                createdDate = Date()
            )
            val mutation = CreateServiceRemarkMutation(newRemark, this)
            repo.session.mutations.queue(mutation)
            return repo.session.serviceRemarkPendingRepo.get(mutation.uuid)
        }

        /**
         * Returns this same item. A pending entry has no identifier, so 0 is sent instead.
         */
        fun change(serviceEntryObject: ServiceEntry): ServiceEntryRepo.Item {
            // A change completes immediately. A mutation is queued to represent
            // the change so that it can be recreated when the user looks at the
            // object again.
            repo.session.mutations.queue(
                ModifyServiceEntryMutation(
                    serviceEntryObject.copy(identifier = identifier ?: 0),
                    this))
            return this
        }
    }

    /**
     * The selector must be present; either !! throws otherwise. For REMOTE, toInt throws on a
     * non-numeric id.
     */
    override fun fromArgumentsBundle(arguments: Bundle?, shouldRefresh: Boolean): Item {
        // At the moment, this works in a very inefficient way, always fetching
        // the entire list of service entries.
        val selector = arguments!!.getParcelable<ServiceEntrySelector>(ServiceEntrySelector.ARGUMENT)!!
        return when(selector.type) {
            ServiceEntrySelector.Type.REMOTE ->
                session.serviceEntryRemoteRepo.get(selector.id.toInt(), shouldRefresh)
            ServiceEntrySelector.Type.PENDING ->
                session.serviceEntryPendingRepo.get(selector.id, shouldRefresh)
        }
    }
}
