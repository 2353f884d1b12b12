package com.zalrotia.hlvideo.ui.chat

import androidx.fragment.app.Fragment

/**
 * 主页的群聊 tab
 */
class ChatFragment : Fragment()
