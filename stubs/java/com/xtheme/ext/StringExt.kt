/* Stand-in for the maker's theme library (com.xtheme): string helpers. */
package com.xtheme.ext

fun CharSequence?.isNull(): Boolean = isNullOrEmpty()
