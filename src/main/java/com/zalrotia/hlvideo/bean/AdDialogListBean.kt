package com.zalrotia.hlvideo.bean

class AdDialogListBean {
    // 1 开屏广告  2 返回广告 3 双击点赞
    var dialogType: Int? = null
    var configId: String? = null

    // 次数
    var dialogCount: Int? = null
    /**
     * Null when absent rather than empty, so check both cases.
     */
    var imageList: MutableList<AdDialogImgBean>? = null
    var feedAdShowFlag:Int?=null //0-不展示 1-展示
}
