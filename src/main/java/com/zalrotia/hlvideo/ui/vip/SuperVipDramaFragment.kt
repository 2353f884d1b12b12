package com.zalrotia.hlvideo.ui.vip

import com.zalrotia.common.ui.main.tab.TestTabFragment

/**
 * 主页的会员短剧 tab（不在本工程中，显示 tab 名称）
 */
class SuperVipDramaFragment : TestTabFragment("dramaVip")
