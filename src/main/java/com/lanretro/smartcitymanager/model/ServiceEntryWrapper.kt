/*
 * Wraps a list of ServiceEntry objects under the JSON key "data" and moves it through an Android
 * Parcel. It writes the entry count followed by each entry, then rebuilds the list by reading that
 * many entries back in the same order.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(
  generateAdapter = true
)
data class ServiceEntryWrapper(@Json(name = "data") var data: List<ServiceEntry>) : Parcelable, Serializable, ApiListProvider {
    /**
     * Captured from data when the object is built, so reassigning data later leaves list pointing
     * at the original list.
     */
    override var list: Any? = data

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.let {
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ServiceEntryWrapper> {
        override fun createFromParcel(parcel: Parcel): ServiceEntryWrapper {
            val size = parcel.readInt()
            return ServiceEntryWrapper(List(size) { ServiceEntry.createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<ServiceEntryWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
