/* Stand-in for the maker's theme library (com.xtheme): the list row of a theme banner module: its
   images (appResourceImageVoList: imageUrl, linkUrl) in a row that scrolls sideways; tapping one
   opens its link through the router. */
package com.xtheme.base

import androidx.fragment.app.Fragment

class DefaultBannerBinder(owner: Fragment) : ThemeImageRowBinder(owner, "appResourceImageVoList")
