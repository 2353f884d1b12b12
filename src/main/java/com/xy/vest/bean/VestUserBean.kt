/*
 * Holds only the user's id, which stays null until something sets it.
 */
package com.xy.vest.bean

/**
 * The app's current user as the vest pages see it.
 */
class VestUserBean {
    var id: String? = null
}
