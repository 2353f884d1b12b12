/* Stand-in for the maker's theme library (com.xtheme): the list row of a theme showcase module:
   the images of its first list of entries that carry an imageUrl, in a row that scrolls sideways;
   tapping one opens its linkUrl through the router. */
package com.xtheme.base

import androidx.fragment.app.Fragment

class DefaultShowcaseBinder(owner: Fragment) : ThemeImageRowBinder(owner, null)
