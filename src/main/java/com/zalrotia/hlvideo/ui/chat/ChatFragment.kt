package com.zalrotia.hlvideo.ui.chat

import com.zalrotia.common.ui.main.tab.TestTabFragment

/**
 * 主页的群聊 tab（不在本工程中，显示 tab 名称）
 */
class ChatFragment : TestTabFragment("collageGroupChat")
