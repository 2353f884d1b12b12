/* Stand-in for the maker's framework (com.xy.xframework): whether the app just came to the front or went to the back. */
package com.xy.xframework.lifecycle

enum class ActivityStateType {
    FOREGROUND,
    BACKGROUND
}
