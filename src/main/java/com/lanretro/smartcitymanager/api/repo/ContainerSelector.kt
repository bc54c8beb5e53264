/*
 * Parcelable wrapper for one container identifier, passed between Android components in a Bundle
 * under the ARGUMENT key.
 */
package com.lanretro.smartcitymanager.api.repo

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class ContainerSelector(val identifier: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(identifier)
    }

    override fun describeContents(): Int {
        return 0
    }

    val bundle: Bundle
        get() = Bundle().apply {
            putParcelable(ARGUMENT, this@ContainerSelector)
        }

    companion object {
        const val ARGUMENT = "containerSelector"

        /**
         * Android looks up this static CREATOR field to rebuild the object. createFromParcel must
         * read the single int that writeToParcel wrote.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ContainerSelector> = object : Parcelable.Creator<ContainerSelector> {
            override fun createFromParcel(parcel: Parcel): ContainerSelector {
                return ContainerSelector(parcel.readInt())
            }

            override fun newArray(size: Int): Array<ContainerSelector?> {
                return arrayOfNulls(size)
            }
        }
    }
}
