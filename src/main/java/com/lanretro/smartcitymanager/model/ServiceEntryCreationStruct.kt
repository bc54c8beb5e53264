/*
 * Holds the fields sent to create a service entry, mapped to camelCase JSON keys by a
 * Moshi-generated adapter, and flattens them into a Parcel for passing between Android components;
 * the Parcel constructor reads back in the same order writeToParcel writes.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.Date

@JsonClass(generateAdapter = true)
data class ServiceEntryCreationStruct(
		@Json(name = "containerId")
		var containerIdentifier: Int,

		@Json(name = "category")
		var category: String?,

		@Json(name = "createdDate")
		var createdDate: Date?,

		@Json(name = "issueDescription")
		var issueDescription: String?,

		@Json(name = "showSolved")
		var showSolved: Boolean?,
	) : Parcelable, Serializable {

	constructor(parcel: Parcel) : this(
			parcel.readInt(),
			parcel.readString(),
			parcel.readSerializable() as Date?,
			parcel.readString(),
			if (parcel.readInt() != 0) parcel.readInt() != 0 else null
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		with(parcel) {
			writeInt(containerIdentifier)
			writeString(category)
			writeSerializable(createdDate)
			writeString(issueDescription)
			// Writes the tri-state showSolved as a presence flag followed by 1 or 0, which the
			// Parcel constructor decodes; e.g. false writes 1,0 and null writes only 0.
			when (showSolved) {
				true -> {
					writeInt(1)
					writeInt(1)
				}
				false -> {
					writeInt(1)
					writeInt(0)
				}
				null -> writeInt(0)
			}
		}
	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<ServiceEntryCreationStruct> {
		override fun createFromParcel(parcel: Parcel): ServiceEntryCreationStruct {
			return ServiceEntryCreationStruct(parcel)
		}

		override fun newArray(size: Int): Array<ServiceEntryCreationStruct?> {
			return arrayOfNulls(size)
		}
	}
}
