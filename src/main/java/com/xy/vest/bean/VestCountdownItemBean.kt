package com.xy.vest.bean

/**
 * 重要纪念日（倒计时）
 */
class VestCountdownItemBean
