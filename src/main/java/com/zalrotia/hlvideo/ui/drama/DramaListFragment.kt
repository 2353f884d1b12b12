package com.zalrotia.hlvideo.ui.drama

import androidx.fragment.app.Fragment

/**
 * 主页的短剧列表 tab
 */
class DramaListFragment : Fragment()
