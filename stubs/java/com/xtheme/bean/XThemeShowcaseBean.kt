/* Stand-in for the maker's theme library (com.xtheme): a page's showcase module (a list row type). */
package com.xtheme.bean

class XThemeShowcaseBean
