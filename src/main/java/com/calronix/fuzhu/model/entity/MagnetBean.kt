package com.calronix.fuzhu.model.entity

import android.os.Parcel
import android.os.Parcelable

/** One search result: its name and its (magnet) link. */
class MagnetBean(val name: String?, val url: String?) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MagnetBean> {
        override fun createFromParcel(parcel: Parcel) = MagnetBean(parcel)
        override fun newArray(size: Int) = arrayOfNulls<MagnetBean>(size)
    }
}
