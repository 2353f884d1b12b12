package com.zalrotia.common.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.android.parcel.Parcelize

@Parcelize
class ShortcutBean : Parcelable{
    /**
     * All three fields default to null, so callers must handle any of them missing.
     */
    var title: String? = null

    var iconUrl: String? = null

    var linkUrl: String? = null

    // The fields stay out of the constructor (fastjson fills an empty bean), so they are written
    // to and read from a parcel here.
    companion object : Parceler<ShortcutBean> {
        override fun ShortcutBean.write(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(iconUrl)
            parcel.writeString(linkUrl)
        }

        override fun create(parcel: Parcel) = ShortcutBean().apply {
            title = parcel.readString()
            iconUrl = parcel.readString()
            linkUrl = parcel.readString()
        }
    }
}
