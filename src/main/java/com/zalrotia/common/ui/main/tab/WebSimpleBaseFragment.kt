/*
 * H5 page of a tab that passes its init params to the page's script on each resume.
 */
package com.zalrotia.common.ui.main.tab

import com.xy.xframework.web.WebBaseFragment

/**
 * H5 tab 页：参数 url 为页面地址，initJsonParams 为页面加载完成后传给页面的初始化参数
 */
open class WebSimpleBaseFragment : WebBaseFragment() {

    override fun onResume() {
        super.onResume()
        val params = arguments?.getString("initJsonParams") ?: return
        // The guard skips the call when the page defines no initJsonParams function.
        webView?.evaluateJavascript("window.initJsonParams && window.initJsonParams($params)", null)
    }
}
