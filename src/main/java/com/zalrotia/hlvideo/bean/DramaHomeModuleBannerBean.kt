/*
 * Wraps a nullable, mutable list of DramaHomeBannerBean entries and holds no other state.
 */
package com.zalrotia.hlvideo.bean

class DramaHomeModuleBannerBean {
    var bannerList: MutableList<DramaHomeBannerBean>? = null
}
