package com.xy.vest.bean

/**
 * 专注记录
 */
class FocusRecordItem
