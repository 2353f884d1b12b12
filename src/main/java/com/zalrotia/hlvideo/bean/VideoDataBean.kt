/*
 * Plain mutable holder for one video entry; every field is a nullable String defaulting to null,
 * so readers must handle absent values.
 */
package com.zalrotia.hlvideo.bean

class VideoDataBean {
    var videoId: String? = null
    var videoTitle: String? = null //视频标题
    var videoDesc: String? = null //视频描述
    var videoImg: String? = null  //视频图片
    var videoPlayImg: String? = null //视频l轮播播放图片
    var code: String? = null //视频唯一编码V开头
    var linkType: String? = null //H=短剧,M=小程序,F=H5页面
    var linkUrl: String? = null  //链接值
    var videoSourceCode: String? = null  //线路编码
}
