/*
 * Mutable holder for many popup and page ad settings, with no logic of its own. Callers can set
 * and read its fields in any order. Most fields are nullable and start as null, so a null value
 * means the setting was never filled in.
 */
package com.zalrotia.hlvideo.bean

class AdDialogConfigBeanV2 {
    var netErrorPopAdType:String?=null
    var netErrorPopCountDown:String?=null
    var compensatePopAdType:String?=null
    var compensatePopCountDown:Long?=null
    var compensatePopDiamondRmb:String?=null
    var videoPopAdType:String?=null
    var videoPopButtonTitle:String?=null
    var lineUpPopSpeedFirstAdType:Int?=null
    var lineUpPopStraightFirstAdType:Int?=null
    var lineUpPopSpeedFirstCountDown:Long?=null
    var lineUpPopStraightFirstCountDown:Long?=null
    var lineUpPopSpeedSecondAdType:Int?=null
    var lineUpPopSpeedSecondCountDown:Long?=null
    var lineUpPopStraightSecondCountDown:Long?=null //--倒计时阶段
    var lineUpPopSpeedPopCountDown:Long?=null//--等待开启阶段
    var lineUpPopStraightSecondAdType:Int?=null
    var lineUpPopStraightThirdAdType:Int?=null
    var videoDetailShowAdType:String?=null
    var dialogStepShow:String?=null
    var videoCode:String?=null
    /**
     * These two flags are non-null and start false, so an unset flag reads as false, not null.
     */
    var homePageAdShowed:Boolean = false
    var newUserLinkFinishFlag:Boolean = false
    var homePageAdType:String?=null // 0 老广告 1 新广告
    var videoDataList:MutableList<VideoDataBean>?=null
}
