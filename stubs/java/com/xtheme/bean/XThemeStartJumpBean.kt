/* Stand-in for the maker's theme library (com.xtheme): where the app goes after a start, with the images to warm up. */
package com.xtheme.bean

class XThemeStartJumpBean {
    var linkUrl: String? = null
    var preloadImgUrl: List<String>? = null
}
