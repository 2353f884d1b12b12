/* Stand-in for the maker's theme library (com.xtheme): a list item whose exposure is tracked once. */
package com.xtheme.bean

interface XThemeListShowItem {
    var itemPosition: Int
    var isShow: Boolean
}
