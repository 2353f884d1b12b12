package com.zalrotia.hlvideo.ui.chat.bean

/**
 * 聊天记录
 */
class ChatBean
