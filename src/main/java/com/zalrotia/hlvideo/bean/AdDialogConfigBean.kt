/*
 * Mutable holder of nullable fields, including a nullable list of AdDialogListBean entries.
 */
package com.zalrotia.hlvideo.bean

class AdDialogConfigBean {
    var endAdType: Int? = null
    var endLinkUrl: String? = null
    var configId: String? = null
    var dataItemList: MutableList<AdDialogListBean>? = null
}
