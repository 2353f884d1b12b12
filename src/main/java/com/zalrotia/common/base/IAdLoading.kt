package com.zalrotia.common.base

/**
 * A page that can cover itself with the "ad loading" overlay while a reward ad loads.
 */
interface IAdLoading {
    /** Shows the overlay; [loadingType] picks its wording ("1", the default kind, or null). */
    fun showAdLoading(loadingType: String?)

    /**
     * Sets the overlay's text; with [delay] > 0 the overlay goes away [delay] ms later, and
     * [dismiss] takes it away at once.
     */
    fun updateLoading(text: String = "", delay: Long = 0L, dismiss: Boolean = false)
}
