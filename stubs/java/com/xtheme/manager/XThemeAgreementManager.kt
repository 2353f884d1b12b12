/* Stand-in for the maker's theme library (com.xtheme): the agreement pages' links, from the global
   config's "agreement_config" ({code: url}). */
package com.xtheme.manager

import com.alibaba.fastjson.JSON
import com.xtheme.store.XThemeDataStoreManager

object XThemeAgreementManager {
    fun getAgreement(code: String): String? = runCatching {
        JSON.parseObject(XThemeDataStoreManager.globalConfig).getJSONObject("agreement_config")?.getString(code)
    }.getOrNull()

    fun getUserAgreement() = getAgreement("user_agreement")

    fun getPrivacyPolicyAgreement() = getAgreement("privacy_policy")
}
