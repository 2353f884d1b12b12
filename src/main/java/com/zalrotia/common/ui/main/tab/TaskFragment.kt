/*
 * Task tab that loads its given link, with the common web parameters added, through the H5 base
 * page.
 */
package com.zalrotia.common.ui.main.tab

import android.os.Bundle
import com.zalrotia.common.ext.addWebCommonParameter

/**
 * 任务 tab：任务中心 H5 页
 */
class TaskFragment(linkUrl: String) : WebSimpleBaseFragment() {
    init {
        arguments = Bundle().apply { putString("url", linkUrl.addWebCommonParameter()) }
    }
}
