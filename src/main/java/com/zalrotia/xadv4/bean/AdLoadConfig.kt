package com.zalrotia.xadv4.bean

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

/**
 * @Description 广告加载配置
 */
class AdLoadConfig {

    /**
     * 是否使用预加载的广告
     */
    var usePreLoadAd = false

    /**
     * 广生字常量广告类型
     */
    var adIdKey: String? = null

    /**
     * 插屏广告/信息流（广点通）必传参数
     * 广告位的宽（dp)
     */
    var widthDp: Int = 0

    /**
     * 插屏广告/信息流（广点通）必传参数
     * 广告位的高（dp)
     */
    var heightDp: Int = 0

    /**
     * 广告容器
     */
    var container: FrameLayout? = null

    /**
     * 公共参数：用户标识，为上传给服务器的
     */
    var userId: String? = null

    /**
     * 信息流广告设置：悬浮view
     */
    var floatView: View? = null

    /**
     * 信息流广告设置：悬浮view高度
     */
    var floatViewHeight: Int? = null

    /**
     * 悬浮的位置
     */
    var floatViewGravity: Int = Gravity.CENTER_HORIZONTAL

    /**
     * 对应后台配置名字
     */
    var adName: String? = null

    /**
     * 需要加载的广告数量
     */
    var showAdNum = 1

    /**
     * 广告加载超时时间
     */
    var requestTimeOut: Long = -1

    /**
     * 自定义实验参数
     */
    var adExpParams: String? = null

    /**
     * 业务参数
     */
    var bizParams: String? = null

    /**
     * 上一条广告延迟xms出现，默认不延迟
     */
    var delayShowNextAdTime: Long = 0

    /**
     * 强制使用的指定广告id，通常不传入
     */
    var forceAdId: String? = null

    /**
     * 如果有广告时，是否自动主动关闭上一条广告
     */
    var closeLastAd: Boolean = false
}
