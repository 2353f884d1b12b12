/*
 * Mutable holder for an image name, a URL and an integer type, all nullable.
 */
package com.zalrotia.hlvideo.bean

class AdDialogImgBean {
    var imgName: String? = null
    var imgUrl: String? = null
    var linkAdType: Int? = null
}
