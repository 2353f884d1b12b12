package com.xy.vest.bean

/**
 * 私密书
 */
class VestDiaryListBean
