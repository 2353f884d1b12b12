package com.xy.vest.bean

/**
 * 短剧提示（提词）记录
 */
class VestTeleprompterListBean
