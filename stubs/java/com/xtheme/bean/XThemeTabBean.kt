/* Stand-in for the maker's theme library (com.xtheme): a main tab from the server's tab list. */
package com.xtheme.bean

class XThemeTabBean {
    var tabName: String? = null
    var linkUrl: String? = null
}
