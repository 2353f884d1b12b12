/* Stand-in for the maker's install-attribution library (com.xy.trackInstall): the attribution result
   of this install, kept in the settings store once known. */
package com.xy.trackInstall

import com.xy.common.dataStore.DataStoreTools

object TrackInstallDataStoreManager {
    private const val STORE = "TrackInstallStore"

    var trackChannel by DataStoreTools.MMKVCommonProperty("", null, STORE)
    var trackInstallResult by DataStoreTools.MMKVCommonProperty("", null, STORE)

    @JvmName("trackChannelOrNull")
    fun getTrackChannel(): String? = trackChannel.ifEmpty { null }

    @JvmName("trackInstallResultOrNull")
    fun getTrackInstallResult(): String? = trackInstallResult.ifEmpty { null }
}
