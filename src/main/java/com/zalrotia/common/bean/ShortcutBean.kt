package com.zalrotia.common.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class ShortcutBean : Parcelable{
    /**
     * All three fields default to null, so callers must handle any of them missing.
     */
    var title: String? = null

    var iconUrl: String? = null

    var linkUrl: String? = null

}
