/*
 * Wraps the list of Container2 found under the JSON key "data" and also exposes it through
 * ApiListProvider's list property. Parcelling writes the element count and then each container in
 * order. The private constructor reads the count and rebuilds the same number of containers with
 * Container2.CREATOR.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Container2Wrapper(
        @Json(name = "data")
        var data: List<Container2>
) : Parcelable, Serializable, ApiListProvider
{
    // list starts as the same object as data. Setting list replaces only list, and list is not
    // parcelled, so it comes back equal to data after a round trip.
    override var list: Any? = data

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        // The count goes first so the reader knows how many containers follow. An empty list
        // writes only 0.
        dest.writeInt(data.size)
        for(container in data)
        {
            container.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Container2Wrapper> {

            override fun createFromParcel(parcel: Parcel): Container2Wrapper {
                return Container2Wrapper(parcel)
            }

            override fun newArray(size: Int) = arrayOfNulls<Container2Wrapper>(size)
        }
    }

    private constructor(parcel: Parcel): this(
            data = parcel.run {
                val len: Int = parcel.readInt()

                // len sets the starting capacity, so a parcel holding len containers fills the
                // list without resizing.
                val tempList = ArrayList<Container2>(len)

                var count = 0

                while(count < len)
                {
                    // Each call must consume exactly what Container2 wrote for one element, or
                    // every following container is misread.
                    tempList.add(Container2.CREATOR.createFromParcel(parcel))

                    count++
                }

                tempList
            }
    )
}
