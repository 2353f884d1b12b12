/* Stand-in for the maker's framework (com.xy.xframework): a third-party sign-in result. */
package com.xy.xframework.bean

class AuthResult(
    var authState: AuthState? = null,
    /** The sign-in kind ("1" one of the two providers). */
    var authType: String? = null,
    var authMsg: String? = null,
    /** The caller's tracking payload, handed back unchanged. */
    var trackData: String? = null
)
