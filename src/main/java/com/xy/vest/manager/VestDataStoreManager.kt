/*
 * Exposes persisted app settings and user records as delegated properties, so reading or assigning
 * a property loads or saves it through DataStoreTools. List, map and config values go through
 * jsonProperty into the "VestJsonStore" store, with a TypeReference that keeps their generic type.
 * Numbers and strings go through property into "VestCommonStore". Each property declares the
 * default value handed to its delegate.
 */
package com.xy.vest.manager

import com.alibaba.fastjson.TypeReference
import com.xy.common.dataStore.DataStoreTools
import com.xy.vest.bean.FocusRecordItem
import com.xy.vest.bean.VestCountdownItemBean
import com.xy.vest.bean.VestDiaryListBean
import com.xy.vest.bean.VestFunctionSwitchConfigBean
import com.xy.vest.bean.VestMemoBean
import com.xy.vest.bean.VestTeleprompterListBean

object VestDataStoreManager {
    //MMKV(使用json存储)
    private fun <T : Any> jsonProperty(type: TypeReference<T>, defValue: T, defKey: String? = null) =
        DataStoreTools.MMKVJsonProperty(type, defValue, defKey,"VestJsonStore")

    /**
     * Simple values share one store kept apart from the JSON ones, and no property here passes a
     * defKey.
     */
    private fun <T : Any> property(defValue: T, defKey: String? = null) =
        DataStoreTools.MMKVCommonProperty(defValue, defKey,"VestCommonStore")

    /**功能开关**/
    var functionSwitchBean by jsonProperty(
        object :
            TypeReference<VestFunctionSwitchConfigBean>() {}, VestFunctionSwitchConfigBean()
    )
    /**短剧提示**/
    var hintHistoryData by jsonProperty(
        object : TypeReference<List<VestTeleprompterListBean>>() {}, arrayListOf()
    )
    /**专注总次数**/
    var vestFocusTimes by property(0)
    /**专注总时间、分钟**/
    var vestFocusTimeDurationMins by property(0L)
    /**一句话备忘**/
    var vestMemoList by jsonProperty(
        object :
            TypeReference<List<VestMemoBean>>() {}, arrayListOf()
    )
    /**私密书**/
    var vestDiaryList by jsonProperty(
        object :
            TypeReference<List<VestDiaryListBean>>() {}, arrayListOf()
    )

    /**专注记录**/
    var vestFocusHisList by jsonProperty(
        object :
            TypeReference<List<FocusRecordItem>>() {}, arrayListOf()
    )
    /**每日一句时间**/
    var dayWordTime by property(0L)
    /**每日一句索引**/
    var dayWordIndex by property(0)
    /**
     * Kept as a String with an empty default rather than a Boolean.
     */
    var needShowVipFloatView by property("")
    /**短剧Tab**/
    var currentDramaListTab by property("")
    /**重要纪念日（倒计时）**/
    var vestCountdownList by jsonProperty(
        object :
            TypeReference<List<VestCountdownItemBean>>() {}, arrayListOf()
    )
    /**收藏短剧**/
    var favoriteDramaList by jsonProperty(
        object :
            TypeReference<Map<String,String>>() {}, mutableMapOf()
    )
    /**
     * These Int properties all start at 0 in the common store, unlike dayWordTime, which is stored
     * as a Long.
     */
    var countdownTime by property(0)
    var diaryBookAddTime by property(0)
    var diaryAddTime by property(0)
    var memoAddTime by property(0)

    var focusAddTime by property(0)

    var contentHintAddTime by property(0)

}
