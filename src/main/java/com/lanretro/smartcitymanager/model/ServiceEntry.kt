/*
 * Models a service request that may arrive in two JSON shapes, snake_case (container_id,
 * created_date) or camelCase (containerId, createdDateTime); each is kept as its own property, and
 * derived values prefer the camelCase one. Entries also cross Android components as Parcels, with
 * the secondary constructor reading fields in exactly the order writeToParcel writes them.
 */
package com.lanretro.smartcitymanager.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.lanretro.smartcitymanager.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.Date

@JsonClass(generateAdapter = true)
data class ServiceEntry(
		@Json(name = "id")
		val identifier: Int = 0,

		@Json(name = "category")
		var category: String? = null,

		@Json(name = "issue_description")
		var body: String? = null,

		@Json(name = "created_date")
		val partialCreationDateTime: Date? = null,

		@Json(name = "status")
		val status: String? = null,

		@Json(name = "serial")
		var serial: String? = null,

		@Json(name = "container_id")
		val partialContainerIdentifier: Int?,

		@Json(name = "containerId")
		val fullContainerIdentifier: Int? = null,

		@Json(name = "createdDateTime")
		val fullCreationDateTime: Date? = null,

		@Json(name = "serviceRequestStatus")
		val requestStatuses: List<ServiceRemark>? = null
	) : Parcelable, Serializable {
	
	/**
	 * Nullable Ints were written as a presence flag then the value, so a flag of 0 yields null
	 * without reading further; e.g. flags 1,42 then 0 give partial 42 and full null.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readInt(),
		parcel.readString(),
		parcel.readString(),
		parcel.readSerializable() as Date?,
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readInt() else null,
		if (parcel.readInt() != 0) parcel.readInt() else null,
		parcel.readSerializable() as Date?,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<ServiceRemark>(size)
            for (i in 0..<size) {
                list.add(ServiceRemark.createFromParcel(parcel))
            }
            list
        } else null
    )
	
	/**
	 * Declared in the body, so these are recomputed by copy and ignored by equals; e.g. full null
	 * and partial 7 give 7, and both null give 0.
	 */
	val containerIdentifier: Int = fullContainerIdentifier ?: partialContainerIdentifier ?: 0
    val createdDateTime: Date? = fullCreationDateTime ?: partialCreationDateTime

    override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(identifier)
		parcel.writeString(category)
		parcel.writeString(body)
		parcel.writeSerializable(partialCreationDateTime)
		parcel.writeString(status)
		parcel.writeString(serial)
		
		if (partialContainerIdentifier == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(partialContainerIdentifier)
		}

		if (fullContainerIdentifier == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(fullContainerIdentifier)
		}

		parcel.writeSerializable(fullCreationDateTime)

        // A 1 flag precedes the size and each remark, matching the read loop; a null list writes
        // only 0.
        requestStatuses?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { remark ->
                remark.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }
	
	override fun describeContents(): Int {
		return 0
	}
	
	companion object CREATOR : Parcelable.Creator<ServiceEntry> {
		override fun createFromParcel(parcel: Parcel): ServiceEntry {
			return ServiceEntry(parcel)
		}
		
		override fun newArray(size: Int): Array<ServiceEntry?> {
			return arrayOfNulls(size)
		}
	}

    /**
     * Case-insensitive substring search over body, category and serial; null fields never match,
     * and an empty text matches any entry with one of them non-null.
     */
    fun matches(text: String): Boolean {
        if (
            (body?.contains(text, ignoreCase = true) == true) ||
            (category?.contains(text, ignoreCase = true) == true) ||
            (serial?.contains(text, ignoreCase = true) == true)
        ) {
            return true
        }

        return false
    }

    // The category string serves as both identifier and name.
    var serviceCategory: ServiceCategory
        get() = ServiceCategory(category, category)
        set(value) {
            // Only the identifier is kept; the passed category name is dropped.
            category = value.identifier
        }

    fun getDisplayTitle(): String {
        return body ?: ""
    }

	fun getDisplayTitle(context: Context): String {
		return body ?: context.getString(R.string.service_without_title)
	}

	/**
	 * Non-null fields of overlay win and the others stay; e.g. an overlay with only status closed
	 * changes status and keeps category and body.
	 */
	fun overlayChanges(overlay: ServiceEntry): ServiceEntry {
		return copy(
			category = overlay.category ?: category,
			body = overlay.body ?: body,
			status = overlay.status ?: status
		)
	}

	fun mayEdit(userInfo: UserInfo): Boolean {
		return false
	}

	fun mayEditCategory(userInfo: UserInfo): Boolean {
		return false
	}

	fun mayEditBody(userInfo: UserInfo): Boolean {
		return false
	}

	fun mayEditState(userInfo: UserInfo): Boolean {
		return false
	}

	fun mayAddFiles(userInfo: UserInfo): Boolean {
		// The comparison is exact and case-sensitive, so a null or differently cased status still
		// allows files.
		return status != "closed"
	}

	fun isReporterCurrentUser(userInfo: UserInfo): Boolean {
		return false
	}

	val displayDate: Date? get() {
		return createdDateTime
	}
}
