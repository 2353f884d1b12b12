package com.zalrotia.hlvideo.ui.drama

import com.zalrotia.common.ui.main.tab.TestTabFragment

/**
 * 主页的短剧列表 tab（不在本工程中，显示 tab 名称）
 */
class DramaListFragment : TestTabFragment("dramaList")
