package com.xy.vest.bean

/**
 * 功能开关
 */
class VestFunctionSwitchConfigBean
