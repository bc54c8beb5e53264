/*
 * Carries a user's profile as decoded from JSON by a generated Moshi adapter, and turns its role
 * text into permission flags for editing service and container fields. It can also pass between
 * Android components as a Parcelable. The private constructor must read fields in exactly the
 * order that writeToParcel writes them.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UserInfo(
    @Json(name = "ID") val identifier: String,
    @Json(name = "FirstName") override val firstName: String?,
    @Json(name = "LastName") override val lastName: String?,
    @Json(name = "Role") val role: String?,
    @Json(name = "NotificationSettingsPush") val pushNotificationSettings: NotificationSettingsPush?,
    @Json(name = "MobileDevices") val mobileDevices: List<MobileDevice>
) : Parcelable, Serializable, UserNameable {

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(parcel: Parcel) = UserInfo(parcel)
            override fun newArray(size: Int) = arrayOfNulls<UserInfo>(size)
        }

    }


    /**
     * Keeps only the identifier and names, dropping the role, settings and devices.
     */
    val user get() = User(identifier, firstName, lastName)


    /**
     * Role checks are exact, case-sensitive matches. A null role makes all of them false, so the
     * negated flags below then allow editing.
     */
    val isPowerUserRelation get() = role == "PowerUsers (Relation)"
    val isReadOnlyRelation get() = role == "Read only (Relation)"
    val isPowerUserEconX get() = role == "PowerUsers (ECOnX)"
    val isPowerUserDealer get() = role == "PowerUsers (Dealer)"
    /**
     * Also true for any role ending in " (Relation)", so both power and read-only relation users
     * count as relation users.
     */
    val isRelationUser get() = role == "Relation" || role?.endsWith(" (Relation)") == true


    val mayEditServiceEntryState get() = isPowerUserRelation
    val mayEditAnyServiceType get() = true
    val mayEditAnyOnlyForDealers get() = isPowerUserEconX || isPowerUserDealer
    val mayEditAnyServiceCategory get() = isPowerUserEconX || isPowerUserDealer
    val mayEditContainerAddress get() = !isReadOnlyRelation
    val mayEditContainerName get() = !isReadOnlyRelation
    /**
     * Barred for every relation role, while the two container flags above are barred only for
     * read-only relation users.
     */
    val mayEditContainerInstallationDate get() = !isRelationUser
    val maySetServiceEntryOnlyForDealers get() = !isRelationUser
    val maySetServiceRemarkOnlyForDealers get() = !isRelationUser


    /**
     * Mirrors writeToParcel: a 0/1 marker comes before the optional push settings, and a count
     * comes before the devices.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else NotificationSettingsPush.CREATOR.createFromParcel(parcel),
        mutableListOf<MobileDevice>().also { list ->
            repeat(parcel.readInt()) { list.add(MobileDevice.CREATOR.createFromParcel(parcel)) }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(role)
        if (pushNotificationSettings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pushNotificationSettings.writeToParcel(parcel, flags)
        }
        parcel.writeInt(mobileDevices.size)
        mobileDevices.forEach { it.writeToParcel(parcel, flags) }
    }

}
