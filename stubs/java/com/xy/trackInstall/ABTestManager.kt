/* Stand-in for the maker's install-attribution library (com.xy.trackInstall): the A/B test groups
   this install was put in (none until the attribution assigns one). */
package com.xy.trackInstall

object ABTestManager {
    var expId: String? = null
    var isolId: String? = null

    @JvmName("expIdValue")
    fun getExpId(): String? = expId

    @JvmName("isolIdValue")
    fun getIsolId(): String? = isolId
}
