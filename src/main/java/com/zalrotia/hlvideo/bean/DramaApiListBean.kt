/*
 * Wraps one page of server drama records, each later turned into a DramaBean.
 */
package com.zalrotia.hlvideo.bean

/**
 * 短剧接口分页数据
 */
class DramaApiListBean {
    var list: List<DramaApiBean>? = null
}
