/*
 * Holds one drama record as the server returns it, with every field nullable; DramaBean's factory
 * maps it into the app bean and defaults the id and line code.
 */
package com.zalrotia.hlvideo.bean

/**
 * 接口返回的短剧数据（分类列表、搜索），由 DramaBean(api) 转换后使用
 */
class DramaApiBean {
    var id: Long? = null
    var videoTitle: String? = null //短剧标题
    var videoImg: String? = null //封面图
    var videoDesc: String? = null //简介
    var videoTotal: Int? = null //总集数
    var videoSourceCode: String? = null //线路代码
    var videoType: String? = null //短剧类型
    var videoBonus: String? = null //赚币数
    var videoTag: String? = null //角标图片
    var leftLabelImg: String? = null
    var rightLabelImg: String? = null
}
