package com.zalrotia.hlvideo.ui.vip

import androidx.fragment.app.Fragment

/**
 * 主页的会员短剧 tab
 */
class SuperVipDramaFragment : Fragment()
