package com.zalrotia.common.bean

/**
 * H5 预加载记录
 */
class WebPreload
