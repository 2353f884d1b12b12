/* Stand-in for the maker's framework (com.xy.xframework): the outcome of a third-party sign-in. */
package com.xy.xframework.bean

enum class AuthState {
    AUTH_SUCCESS,
    AUTH_CANCEL,
    AUTH_FAIL
}
