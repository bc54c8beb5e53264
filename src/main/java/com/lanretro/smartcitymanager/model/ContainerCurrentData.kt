/*
 * Contract for container readings: three integer percentage values, plus Parcelable and
 * Serializable support.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcelable
import java.io.Serializable

interface ContainerCurrentData : Parcelable, Serializable
{
    val fullPercentage: Int

    val almostFullPercentage: Int

    val percentageFilled: Int
}
