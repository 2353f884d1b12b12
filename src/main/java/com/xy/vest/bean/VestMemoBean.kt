package com.xy.vest.bean

/**
 * 一句话备忘
 */
class VestMemoBean
