/*
 * Builds and posts analytics events for ads, short-drama unlocks, dialogs, pushes, withdrawals and
 * other UI actions, all from one shared object. Most methods fill an AMSecondLevel with their
 * arguments and hand it to itemClick or itemShow. Those wrap it in an AMFirstLevel from
 * getFirstLevel, which adds the page name and page code of the topmost XBaseActivity, and post it
 * as item_click or item_show. Other methods post under their own event name, either through
 * getFirstLevel or with a hand-built JSONObject, and two send through AnalysisManager instead of
 * TrackManager. The object also holds source state (event_source, resource_id, resource_name)
 * whose setters push every change to NedBaseInfoConfig, plus showStartWay, which ad show and click
 * events read.
 */
package com.zalrotia.common.util

import android.app.Activity
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.alibaba.fastjson.JSON
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.zalrotia.common.bean.AMFirstLevel
import com.zalrotia.common.bean.AMSecondLevel
import com.zalrotia.common.manager.UserManager
import com.zalrotia.common.ui.main.MainActivity
import com.zalrotia.xadv4.bean.AdTrackInfoBean
import com.xy.analytics.sdk.AnalysisManager
import com.xy.analytics.sdk.extension.NedBaseInfoConfig
import com.xy.common.ext.debugLog
import com.xy.track.TrackManager
import com.xy.track.ui.IActivityPoint
import com.xy.track.ui.IFragmentPoint
import com.xy.xframework.base.XBaseActivity
import com.xy.xframework.bean.AuthResult
import com.xy.xframework.bean.AuthState
import com.xy.xframework.lifecycle.ActivityManager

import org.json.JSONObject

object TrackUtil {

    // 启动方式，默认 "1"
    var showStartWay: String? = "1"

    // 广告点击
    fun adClick(
        partNo: String? = null,
        skitsId: String? = null,
        skitsName: String? = null,
        skitsSource: String? = null,
        advSpace: String? = null,
        adName: String? = null,
        adType: String? = null,
        advertisingId: String? = null ,
        showNum: String? = null,
        customdata: String? = null,
        ecpmInfo: MediationAdEcpmInfo? = null,
    ) {
        // Builds the click payload in three groups: the caller's ad fields, then fields copied
        // from the mediation eCPM info, then the drama context. Every eCPM-derived field stays
        // null when ecpmInfo is null. The payload goes through itemClick, so it is posted as
        // item_click with item_code advertising_click.
        val secondLevel = AMSecondLevel()
        secondLevel.advertising_space = advSpace
        secondLevel.advertising_name = adName
        secondLevel.advertising_id = advertisingId
        secondLevel.advertising_type = adType
        secondLevel.customdata = customdata
        secondLevel.show_num = showNum
        // The fallback applies only if showStartWay has been set to null, so click_start_way is
        // never null; e.g. after showStartWay = null, the event still carries "1".
        secondLevel.click_start_way = showStartWay ?: "1"

        secondLevel.advertising_platform_name = ecpmInfo?.sdkName
        secondLevel.gm_abtest = ecpmInfo?.abTestId
        secondLevel.segment_id = ecpmInfo?.segmentId
        // The safe call returns null for a missing info or bidding type, so bidding_type is left
        // null rather than holding the text "null".
        secondLevel.bidding_type = ecpmInfo?.reqBiddingType?.toString()
        secondLevel.errormsg = ecpmInfo?.errorMsg
        secondLevel.code_bits = ecpmInfo?.slotId
        secondLevel.ecpm = ecpmInfo?.ecpm

        secondLevel.skits_id = skitsId
        secondLevel.skits_name = skitsName
        secondLevel.part_no = partNo
        secondLevel.skits_source = skitsSource

        itemClick("advertising_click", secondLevel)
    }

    // 广告关闭
    fun adClose(
        advSpace: String? = null,
        adName: String? = null,
        advertisingId: String? = null,
        ecpmInfo: MediationAdEcpmInfo? = null,
    ) {
        // A close event carries only space, name, id and the slot id; the other eCPM fields and
        // the drama context are not sent.
        val secondLevel = AMSecondLevel()
        secondLevel.advertising_space = advSpace
        secondLevel.advertising_name = adName
        secondLevel.advertising_id = advertisingId

        secondLevel.code_bits = ecpmInfo?.slotId

        itemClick("advertising_close", secondLevel)
    }

    /**
     * Posts under its own event name advertising_fail instead of item_click or item_show. A null
     * bean still posts an event with an empty item_attr. Page name and code passed in are kept
     * when both are non-empty; otherwise getFirstLevel looks them up from the current screen.
     */
    fun adFailedEvent(adTrackInfoBean: AdTrackInfoBean? = null, pageName: String? = null, pageCode: String? = null) {
        val adFlist = AMSecondLevel()
        if (adTrackInfoBean != null) {
            adFlist.advertising_space = adTrackInfoBean.advertisingSpace //广告位id
            adFlist.advertising_name = adTrackInfoBean.advertisingName //广告名称
            adFlist.advertising_type = adTrackInfoBean.advertisingType //广告类型
            adFlist.advertising_platform_name = adTrackInfoBean.advertisingPlatformName

            adFlist.code_bits = adTrackInfoBean.codeBits
            adFlist.ad_status = adTrackInfoBean.adStatus
            adFlist.fail_code = adTrackInfoBean.failCode
            adFlist.fail_reason = adTrackInfoBean.failReason
            // ecpm comes from the nested eCPM info and is null when that info is absent.
            adFlist.ecpm = adTrackInfoBean.adEcpmInfo?.ecpm
        }

        var firstLevel = getFirstLevel("advertising_fail", pageName, pageCode)
        firstLevel.item_attr = adFlist

        TrackManager.post("advertising_fail", JSONObject(JSON.toJSONString(firstLevel)))
    }

    //广告填充事件
    fun adFillingEvent(adTrackInfoBean: AdTrackInfoBean? = null, pageName: String? = null, pageCode: String? = null) {
        // Uses the same field mapping as adFailedEvent; only the event name and item_code differ
        // (advertising_fill).
        val adFlist = AMSecondLevel()
        if (adTrackInfoBean != null) {
            adFlist.advertising_space = adTrackInfoBean.advertisingSpace //广告位id
            adFlist.advertising_name = adTrackInfoBean.advertisingName //广告名称
            adFlist.advertising_type = adTrackInfoBean.advertisingType //广告类型
            adFlist.advertising_platform_name = adTrackInfoBean.advertisingPlatformName

            adFlist.code_bits = adTrackInfoBean.codeBits
            adFlist.ad_status = adTrackInfoBean.adStatus
            adFlist.fail_code = adTrackInfoBean.failCode
            adFlist.fail_reason = adTrackInfoBean.failReason
            adFlist.ecpm = adTrackInfoBean.adEcpmInfo?.ecpm
        }

        var firstLevel = getFirstLevel("advertising_fill",pageName,pageCode)
        firstLevel.item_attr = adFlist
        TrackManager.post("advertising_fill", JSONObject(JSON.toJSONString(firstLevel)))
    }

    // 广告达到播放完成要求
    fun adPlayFinish(
        advSpace: String?, adType: String?,codeBits: String?,
        skitsId: String? = null,
        skitsName: String? = null, partNo: String? = null
    ) {
        val item_attr = AMSecondLevel()
        item_attr.advertising_space = advSpace
        item_attr.advertising_type = adType
        item_attr.code_bits = codeBits
        item_attr.skits_id = skitsId
        item_attr.skits_name = skitsName
        item_attr.part_no = partNo

        // The empty item_code means the event is told apart only by the advertising_watch name
        // passed to TrackManager; page info is still looked up from the current screen.
        val firstLevel = getFirstLevel("")
        firstLevel.item_attr = item_attr
        TrackManager.post("advertising_watch", JSONObject(JSON.toJSONString(firstLevel)))
    }

    // 申请量事件
    fun adRequest(advSpace: String?, adType: String?) {
        // Like adReturn, this carries only the ad space and type, posted under traffic_request
        // with an empty item_code.
        val item_attr = AMSecondLevel()
        item_attr.advertising_space = advSpace
        item_attr.advertising_type = adType

        val firstLevel = getFirstLevel("")
        firstLevel.item_attr = item_attr
        TrackManager.post("traffic_request", JSONObject(JSON.toJSONString(firstLevel)))
    }

    //申请广告事件
    fun adRequestEvent(adTrackInfoBean: AdTrackInfoBean? = null, pageName: String? = null, pageCode: String? = null) {
        // Repeats the bean mapping of adFailedEvent under advertising_apply. It is separate from
        // adRequest, which posts traffic_request with only space and type.
        val adFlist = AMSecondLevel()
        if (adTrackInfoBean != null) {
            adFlist.advertising_space = adTrackInfoBean.advertisingSpace //广告位id
            adFlist.advertising_name = adTrackInfoBean.advertisingName //广告名称
            adFlist.advertising_type = adTrackInfoBean.advertisingType //广告类型
            adFlist.advertising_platform_name = adTrackInfoBean.advertisingPlatformName

            adFlist.code_bits = adTrackInfoBean.codeBits
            adFlist.ad_status = adTrackInfoBean.adStatus
            adFlist.fail_code = adTrackInfoBean.failCode
            adFlist.fail_reason = adTrackInfoBean.failReason
            adFlist.ecpm = adTrackInfoBean.adEcpmInfo?.ecpm
        }

        var firstLevel = getFirstLevel("advertising_apply",pageName,pageCode)
        firstLevel.item_attr = adFlist
        TrackManager.post("advertising_apply", JSONObject(JSON.toJSONString(firstLevel)))
    }

    // 广告返回
    fun adReturn(advSpace: String?, adType: String?) {
        val item_attr = AMSecondLevel()
        item_attr.advertising_space = advSpace
        item_attr.advertising_type = adType

        val firstLevel = getFirstLevel("")
        firstLevel.item_attr = item_attr
        TrackManager.post("traffic_return", JSONObject(JSON.toJSONString(firstLevel)))
    }

    // 广告展示
    fun adShow(
        partNo: String? = null,
        skitsId: String? = null,
        skitsName: String? = null,
        skitsSource: String? = null,
        advSpace: String? = null,
        adName: String? = null,
        adType: String? = null,
        advertisingId: String? = null,
        showNum: String? = null,
        customdata: String? = null,
        ecpmInfo: MediationAdEcpmInfo? = null,
    ) {
        val secondLevel = AMSecondLevel()
        secondLevel.advertising_space = advSpace // 位置ID
        secondLevel.advertising_name = adName // 广告名称
        secondLevel.advertising_id = advertisingId // 广告ID
        secondLevel.advertising_type = adType // 广告类型
        secondLevel.customdata = customdata //请求广告透传值
        secondLevel.show_num = showNum
        // Show events store the start way in show_start_way, while adClick stores it in
        // click_start_way; both read the same showStartWay value with the same "1" fallback.
        secondLevel.show_start_way = showStartWay ?: "1"

        secondLevel.advertising_platform_name = ecpmInfo?.sdkName
        secondLevel.gm_abtest = ecpmInfo?.abTestId
        secondLevel.segment_id = ecpmInfo?.segmentId
        secondLevel.bidding_type = ecpmInfo?.reqBiddingType?.toString()
        secondLevel.errormsg = ecpmInfo?.errorMsg
        secondLevel.code_bits = ecpmInfo?.slotId
        secondLevel.ecpm = ecpmInfo?.ecpm

        secondLevel.skits_id = skitsId
        secondLevel.skits_name = skitsName
        secondLevel.part_no = partNo
        secondLevel.skits_source = skitsSource

        itemShow("advertising_show", secondLevel)
    }

    // 应用出现异常
    fun appError(showType: String?, apiUrl: String? = null, parameterData: String? = null, errorData: String? = null) {
        // Reported as an item_show with item_code app_abnormal. Apart from showType, every value
        // is optional.
        val secondLevel = AMSecondLevel()
        secondLevel.show_type = showType
        secondLevel.url = apiUrl
        secondLevel.parameter_data = parameterData
        secondLevel.error_data = errorData
        itemShow("app_abnormal", secondLevel)
    }

    // 授权失败上报
    private fun authBindFail(bind_source: String? = null, bind_type: String? = null, reason: String? = null) {
        // LinkedHashMap keeps the three keys in insertion order in the serialized text. The
        // payload is posted as binding_fail with no page or item_code wrapper, unlike the
        // getFirstLevel-based events.
        val event = LinkedHashMap<String, Any?>().apply {
            this["bind_source"] = bind_source
            this["bind_type"] = bind_type
            this["reason"] = reason
        }
        TrackManager.post("binding_fail", JSONObject(JSON.toJSONString(event)))
        ("TrackUtil authFail 上报").debugLog("authFail")
    }

    /**
     * Logs the payload, then sends it as-is through AnalysisManager instead of TrackManager, so no
     * page or item_code fields are added.
     */
    fun appException(jsonObject: JSONObject) {
        Log.d("app_exception", jsonObject.toString())
        AnalysisManager.getInstance().track("app_exception", jsonObject)
    }

    /**
     * The caller builds the attribute object. getFirstLevel only looks the page up from the
     * current screen when pageName or pageCode is null or empty.
     */
    fun applyBinding(secondLevel: AMSecondLevel, pageName: String?, pageCode: String?) {
        var firstLevel = getFirstLevel("apply_binding",pageName,pageCode)
        firstLevel.item_attr = secondLevel
        TrackManager.post("apply_binding", JSONObject(JSON.toJSONString(firstLevel)))
    }

    /**
     * Only AUTH_CANCEL and AUTH_FAIL results are reported, and only when trackData is non-empty;
     * trackData becomes bind_source. Any exception raised while reporting is caught and dropped,
     * so reporting never throws to the caller.
     */
    fun authFail(authResult: AuthResult) {
        if (authResult.authState == AuthState.AUTH_CANCEL || authResult.authState == AuthState.AUTH_FAIL) {
            try {
                ("TrackUtil authState = ${authResult.authState}").debugLog("authFail")
                // Comparing with == true makes null trackData behave the same as empty, so neither
                // posts anything.
                if (authResult.trackData?.isNotEmpty() == true) {
                    // authType "1" gives bind_type "2"; any other authType, including null, gives
                    // "1". For example, authType "2" reports bind_type "1".
                    val bindType = if (authResult.authType == "1") "2" else "1"
                    // A cancel is reported with the fixed reason text shown below; a failure
                    // passes authMsg through unchanged, which may be null.
                    if (authResult.authState == AuthState.AUTH_CANCEL) {
                        // 主动取消
                        authBindFail(authResult.trackData, bindType, "主动取消")
                    } else {
                        // 授权失败
                        authBindFail(authResult.trackData, bindType, authResult.authMsg)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 埋点来源信息，变更时同步到 NedBaseInfoConfig
     */
    var event_source: String? = null
        set(value) {
            //仅推送、二维码来源或当前在主页时保留来源，否则置为空串
            field =
                if (value == "push" || value == "eckpy" || ActivityManager.currentActivity is MainActivity) value else ""
            // Worked case: setting "search" while the current activity is not MainActivity stores
            // "", and "" is pushed to NedBaseInfoConfig together with the current resource_id and
            // resource_name. Setting "push" keeps "push" on any screen.
            NedBaseInfoConfig.getInstance().updateResource(field, resource_id, resource_name)
        }
    /**
     * Each of the three setters pushes the full triple, reading the other two current fields, so
     * NedBaseInfoConfig receives the latest combination after any single change.
     */
    var resource_id: String? = null
        set(value) {
            field = value
            NedBaseInfoConfig.getInstance().updateResource(event_source, value, resource_name)
        }
    var resource_name: String? = null
        set(value) {
            field = value
            NedBaseInfoConfig.getInstance().updateResource(event_source, resource_id, value)
        }

    /**
     * Plain shared fields, unlike the source fields above: they have no setter logic and nothing
     * is forwarded when they change.
     */
    var item_id: String? = null
    var part_no: String? = null//集数

    //短剧类
    var skits_id: String? = null//短剧ID
    var skits_name: String? = null//短剧名称
    var skits_source: String? = null//短剧来源

    /**
     * 清除上报的来源数据
     */
    fun cleanEventSource() {
        // Assigning null runs the filtering setter. Null matches neither literal, so event_source
        // becomes null on MainActivity and "" elsewhere. Each of the three assignments also pushes
        // an intermediate triple to NedBaseInfoConfig. The explicit ("", "", "") call afterwards
        // makes the config end up empty whatever those setters passed.
        event_source = null
        resource_id = null
        resource_name = null
        NedBaseInfoConfig.getInstance().updateResource("", "", "")
    }


    //金币解锁埋点
    fun coinUnlockShow(
        partNo: String? = null, skitsId: String? = null,
        skitsName: String? = null, skitsSource: String? = null, unlockCoinNum: String? = null,
        unlockPart: String? = null
    ) {
        val secondLevel = AMSecondLevel()
        secondLevel.part_no = partNo
        secondLevel.skits_id = skitsId
        secondLevel.skits_name = skitsName
        secondLevel.skits_source = skitsSource
        secondLevel.unlock_coin = unlockCoinNum
        secondLevel.unlock_part = unlockPart
        // coin_num is read from UserManager's current user info (diamondTotal) at the moment of
        // the call rather than passed in by the caller.
        secondLevel.coin_num = UserManager.getUserInfo().diamondTotal
        itemShow("coin_unlock_show", secondLevel)
    }

    //金币解锁成功
    fun coinUnlockSuccess(
        partNo: String? = null,
        skitsId: String? = null,
        skitsName: String? = null,
        skitsSource: String? = null,
        unlockCoinNum: String? = null,
        unlockPart: String? = null
    ) {
        // Flat payload with no page or item_code wrapper, posted as coin_unlock_track. Android's
        // org.json put removes the key when the value is null, so any omitted argument is absent
        // from the payload rather than present as null.
        TrackManager.post("coin_unlock_track", JSONObject().apply {
            put("skits_id", skitsId)
            put("skits_name", skitsName)

            put("part_no", partNo)

            put("skits_source", skitsSource)

            put("unlock_coin", unlockCoinNum)
            put("unlock_part", unlockPart)
        })
    }

    //点击Button
    fun dischargeClick(clickBack: String) {
        // clickBack is required non-null here and goes into click_back, the same field exitClick
        // and withdrawalClickEvent use.
        val secondLevel = AMSecondLevel()
        secondLevel.click_back = clickBack
        itemClick("discharge_click", secondLevel)
    }

    //页面曝光
    fun dischargeShow() {
        // Sends an empty attribute object, so the event carries only the page info and the
        // discharge_show item_code.
        val secondLevel = AMSecondLevel()
        itemShow("discharge_show", secondLevel)
    }

    //双倍奖励点击
    fun doubleRewardClick(musicId: String? = null, musicName: String? = null) {
        // Same two music fields as doubleRewardShow; the two events differ only in click versus
        // show and the item_code.
        val secondLevel = AMSecondLevel()
        secondLevel.music_id = musicId
        secondLevel.music_name = musicName
        itemClick("double_reward_click", secondLevel)
    }

    //双倍奖励曝光
    fun doubleRewardShow(musicId: String? = null, musicName: String? = null) {
        val secondLevel = AMSecondLevel()
        secondLevel.music_id = musicId
        secondLevel.music_name = musicName
        itemShow("double_reward_show", secondLevel)
    }


    //选集
    fun dramaChoosePopDialogShow(
        skitsId: String? = null, skitsName: String? = null,
        partNo: String? = null,
        sourceType: String? = null
    ) {
        // sourceType is stored as skits_source, the same field other drama events fill from
        // skitsSource.
        val secondLevel = AMSecondLevel()
        secondLevel.skits_id = skitsId
        secondLevel.skits_name = skitsName
        secondLevel.part_no = partNo
        secondLevel.skits_source = sourceType
        itemShow("choose_pop_show", secondLevel)
    }


    //短剧详情
    fun dramaDetailShow(
        itemId: String? = null,
        skitsId: String? = null, skitsName: String? = null,
        partNo: String? = null,
        sourceType: String? = null,
        type: String? = null
    ) {
        // type goes into sort_name, the same field mainTabClick fills with the tab name.
        val secondLevel = AMSecondLevel()
        secondLevel.item_id = itemId
        secondLevel.skits_id = skitsId
        secondLevel.skits_name = skitsName
        secondLevel.part_no = partNo
        secondLevel.skits_source = sourceType
        secondLevel.sort_name = type
        itemShow("skits_part_show", secondLevel)
    }

    //解锁弹窗点击
    fun dramaUnlockPopDialogClick(
        itemId: String? = null,
        skitsId: String? = null, skitsName: String? = null,
        partNo: String? = null,
        sourceType: String? = null,

        clickCode: String? = null,
        popType: String? = null
    ) {
        // Differs from dramaUnlockPopDialogShow only by click_code and by being posted as a click.
        val secondLevel = AMSecondLevel()
        secondLevel.item_id = itemId
        secondLevel.skits_id = skitsId
        secondLevel.skits_name = skitsName
        secondLevel.part_no = partNo
        secondLevel.skits_source = sourceType
        secondLevel.click_code = clickCode
        secondLevel.pop_type = popType
        itemClick("unlock_pop_click", secondLevel)
    }

    //页面解锁弹窗曝光
    fun dramaUnlockPopDialogShow(
        itemId: String? = null,
        skitsId: String? = null, skitsName: String? = null,
        partNo: String? = null,
        sourceType: String? = null,

        popType: String? = null
    ) {
        val secondLevel = AMSecondLevel()
        secondLevel.item_id = itemId
        secondLevel.skits_id = skitsId
        secondLevel.skits_name = skitsName
        secondLevel.part_no = partNo
        secondLevel.skits_source = sourceType
        secondLevel.pop_type = popType
        itemShow("unlock_pop_show", secondLevel)
    }

    // 退出点击
    fun exitClick(clickBack: String) {
        val secondLevel = AMSecondLevel()
        secondLevel.click_back = clickBack
        itemClick("exit_click", secondLevel)
    }

    fun exitOutClick(code: String? = null) {
        // A null code is allowed; the event is still posted with only page info and item_code.
        val secondLevel = AMSecondLevel()
        secondLevel.exit_click_code = code
        itemClick("exit_out_click", secondLevel)
    }

    fun exitOutShow() {
        itemShow("exit_out_show", AMSecondLevel())
    }

    // 退出弹窗曝光
    fun exitShow(exitType: String) {
        val secondLevel = AMSecondLevel()
        // exitType is required non-null and is written to the eixt_type field.
        secondLevel.eixt_type = exitType
        itemShow("exit_show", secondLevel)
    }

    // 完成点击
    fun finishClick(artType: String?, artDataId: String?, artItemName: String? = null) {
        // artItemName is optional, while type and data id must be passed, even if null.
        val secondLevel = AMSecondLevel()
        secondLevel.art_type = artType
        secondLevel.art_data_id = artDataId
        secondLevel.art_item_name = artItemName
        itemClick("finish_click", secondLevel)
    }


    /**
     * Resolves the page context for an event. Explicit pageName and pageCode are used as given
     * when both are non-empty; otherwise the topmost XBaseActivity is inspected. Inside
     * MainActivity, a current fragment implementing IFragmentPoint supplies both values and
     * overwrites any that were passed in. Any other activity implementing IActivityPoint only
     * fills values that are still null. Remaining nulls become "", so page and page_code are never
     * null in the result.
     */
    fun getFirstLevel(itemCode:String,pageName: String? = null, pageCode: String? = null): AMFirstLevel {
        val firstLevel = AMFirstLevel()

        // 从栈顶往下找第一个 XBaseActivity
        val activity = ActivityManager.activityStore.lastOrNull { it.get() is XBaseActivity<*, *> }?.get() as? Activity

        //准备页面信息
        var activityName = pageName
        var pageCodeStr = pageCode

        //需要入参并且入参为空
        if (activity is FragmentActivity && (pageName.isNullOrEmpty() || pageCode.isNullOrEmpty())) {
            // MainActivity is checked first, so its fragment's values are used even if
            // MainActivity itself also implements IActivityPoint.
            when (activity) {
                is MainActivity -> {
                    //当前fragment page_name
                    val currentFragment = activity.currentFragment
                    if (currentFragment is IFragmentPoint) {
                        pageCodeStr = currentFragment.pageCode
                        activityName = currentFragment.pageName
                    }
                }
                is IActivityPoint -> {
                    // Only null is filled here. An empty string passed in caused the lookup but
                    // stays empty, and ends up as "" in the event.
                    if(pageCodeStr == null) pageCodeStr = activity.pageCode
                    if(activityName == null) activityName = activity.pageName
                }
            }
        }

        firstLevel.page = activityName ?: ""
        firstLevel.page_code = pageCodeStr ?: ""
        // itemCode is stored as given; callers that pass "" produce an event with an empty
        // item_code.
        firstLevel.item_code = itemCode
        return firstLevel
    }


    // 红包群点击
    fun groupRedClick(url: String?) {
        val secondLevel = AMSecondLevel()
        // device_id is read from the current user info at the moment of the call.
        secondLevel.device_id = UserManager.getUserInfo().deviceId
        secondLevel.url = url
        itemClick("groupred_click", secondLevel)
    }


    /**
     * Shared path for most click events. It wraps the attributes with page info, logs the object's
     * toString (not the JSON), and posts under the generic item_click name; the specific event is
     * identified by item_code.
     */
    fun itemClick(itemCode: String, secondLevel: AMSecondLevel) {
        val firstLevel = getFirstLevel(itemCode)
        firstLevel.item_attr = secondLevel
        Log.d("item_click", firstLevel.toString())
        TrackManager.post("item_click", JSONObject(JSON.toJSONString(firstLevel)))
    }

    /**
     * Same as itemClick, except the log tag and the posted event name are item_show.
     */
    fun itemShow(itemCode: String, secondLevel: AMSecondLevel) {
        val firstLevel = getFirstLevel(itemCode)
        firstLevel.item_attr = secondLevel
        Log.d("item_show", firstLevel.toString())
        TrackManager.post("item_show", JSONObject(JSON.toJSONString(firstLevel)))
    }


    // 首页点击
    fun mainTabClick(sortName: String?, sortId: String?) {
        // The tab name is stored in sort_name, the field dramaDetailShow and playShow reuse for
        // their type value.
        val secondLevel = AMSecondLevel()
        secondLevel.sort_name = sortName
        secondLevel.sort_id = sortId
        itemClick("firstpage_sort_click", secondLevel)
    }

    // 音乐类
    fun musicClick(musicId: String? = null, musicName: String? = null, isRight: String? = null) {
        // isRight is passed through as text without conversion.
        val secondLevel = AMSecondLevel()
        secondLevel.music_id = musicId
        secondLevel.music_name = musicName
        secondLevel.is_right = isRight
        itemClick("music_click", secondLevel)
    }

    // 音乐展示
    fun musicShow(musicId: String? = null, musicName: String? = null) {
        val secondLevel = AMSecondLevel()
        secondLevel.music_id = musicId
        secondLevel.music_name = musicName
        itemShow("music_show", secondLevel)
    }

    //新人红包提现点击
    fun newClickMoney(showContent: String, clickCode: String?) {
        // showContent is required non-null and goes to show_content_money; clickCode may be null.
        val secondLevel = AMSecondLevel()
        secondLevel.show_content_money = showContent
        secondLevel.click_code_money = clickCode
        itemClick("new_click_money", secondLevel)
    }

    //新人红包薅羊毛点击
    fun newClickWelfare(showContent: String, codeType: String) {
        // codeType is written to click_code_circle rather than to click_code.
        val secondLevel = AMSecondLevel()
        secondLevel.show_content_welfare = showContent
        secondLevel.click_code_circle = codeType
        itemClick("new_click_welfare", secondLevel)
    }

    //新人红包提现展示
    fun newShowMoney(showMoney: String) {
        val secondLevel = AMSecondLevel()
        secondLevel.show_money = showMoney
        itemShow("new_show_money", secondLevel)
    }

    //新人红包薅羊毛展示
    fun newShowWelfare(day: String, how: String, status: String) {
        // All three arguments are required non-null strings and map to welfare_days, welfare_how
        // and welfare_status.
        val secondLevel = AMSecondLevel()
        secondLevel.welfare_days = day
        secondLevel.welfare_how = how
        secondLevel.welfare_status = status
        itemShow("new_show_welfare", secondLevel)
    }

    //-------------------------------------
    //挽留提示
    fun noMoneyDialogClick(pushName: String?, pushType: String?, clickCode: String?) {
        // Fields are named uncash_* even though the parameters are push-named; clickCode goes to
        // the shared click_code field.
        val secondLevel = AMSecondLevel()
        secondLevel.uncash_name = pushName
        secondLevel.uncash_type = pushType
        secondLevel.click_code = clickCode
        itemClick("uncash_click", secondLevel)
    }

    //挽留提示
    fun noMoneyDialogShow(pushName: String?, pushType: String?) {
        val secondLevel = AMSecondLevel()
        secondLevel.uncash_name = pushName
        secondLevel.uncash_type = pushType
        itemShow("uncash_show", secondLevel)
    }

    // 短剧类
    // 分集展示
    fun partShow(artType: String?, artDataId: String?, itemId: String?) {
        // Shares the art_type, art_data_id and item_id fields with templateListShow, which also
        // adds a title.
        val secondLevel = AMSecondLevel()
        secondLevel.art_type = artType
        secondLevel.art_data_id = artDataId
        secondLevel.item_id = itemId
        itemShow("part_show", secondLevel)
    }

    // 短剧解锁成功
    fun partUnlock(artType: String?, artDataId: String?, artItemName: String?) {
        // Sets the art fields directly on the AMFirstLevel instead of in item_attr, and leaves
        // item_code empty; posted under part_unlock.
        val firstLevel = getFirstLevel("")
        firstLevel.artType = artType
        firstLevel.artDataId = artDataId
        firstLevel.artDataItemName = artItemName

        TrackManager.post("part_unlock", JSONObject(JSON.toJSONString(firstLevel)))
    }

    //充值pop
    fun payPopShow(artType: String?, artDataId: String?, artDataItemName: String?) {
        val item_attr = AMSecondLevel()
        item_attr.art_type = artType
        item_attr.art_data_id = artDataId
        item_attr.art_item_name = artDataItemName

        // Goes through itemClick, so this show-named event is posted under item_click with
        // item_code pay_pop_show.
        itemClick("pay_pop_show", item_attr)
    }

    fun skitsUnlockPay(
        skitsId: String? = null,
        skitsName: String? = null,
        partNo: String? = null,
        unlockPart: String? = null,
        unlockType: String? = null,
        payAmount: String? = null,
        sourceType: String? = null,
    ) {
        // Flat payload with no page wrapper, posted as skits_unlock_pay. Null arguments drop their
        // keys, as with the other org.json-built events.
        TrackManager.post("skits_unlock_pay", JSONObject().apply {
            put("skits_id", skitsId)
            put("skits_name", skitsName)

            put("part_no", partNo)
            put("unlock_part", unlockPart)

            put("unlock_type", unlockType)
            put("pay_amount", payAmount)
            put("skits_source", sourceType)
        })
    }

    //点击
    fun pictureClick(
        popNum: String? = null,
        pictureNum: String? = null,
        popStatus: String? = null,
        pictureName: String? = null
    ) {
        // Same four fields as pictureShow; only the click and item_code differ.
        val secondLevel = AMSecondLevel()
        secondLevel.pop_num = popNum
        secondLevel.picture_num = pictureNum
        secondLevel.pop_status = popStatus
        secondLevel.picture_name = pictureName
        itemClick("picture_click", secondLevel)
    }

    //图片弹窗展示
    fun pictureShow(
        popNum: String? = null,
        pictureNum: String? = null,
        popStatus: String? = null,
        pictureName: String? = null
    ) {
        val secondLevel = AMSecondLevel()
        secondLevel.pop_num = popNum
        secondLevel.picture_num = pictureNum
        secondLevel.pop_status = popStatus
        secondLevel.picture_name = pictureName
        itemShow("picture_show", secondLevel)
    }

    //多图展示弹窗点击
    fun picturesPopClick(buttonNote: String? = null, pictureName: String? = null) {
        // buttonNote and pictureName are both optional and shared with picturesPopShow.
        val secondLevel = AMSecondLevel()
        secondLevel.picture_name = pictureName
        secondLevel.button_note = buttonNote
        itemClick("pictures_pop_click", secondLevel)
    }

    //多图展示弹窗展示
    fun picturesPopShow(buttonNote: String? = null, pictureName: String? = null) {
        val secondLevel = AMSecondLevel()
        secondLevel.picture_name = pictureName
        secondLevel.button_note = buttonNote
        itemShow("pictures_pop_show", secondLevel)
    }


    //play展示
    // 短剧类
    fun playShow(
        itemId: String?,
        skitsId: String? = null,
        skitsName: String? = null, itemPosition: Int? = null,
        sourceType: String? = null,
        type: String? = null
    ) {
        // itemPosition is turned into text, and a null position leaves position null. part_no is
        // not part of this event.
        val secondLevel = AMSecondLevel()
        secondLevel.item_id = itemId
        secondLevel.skits_id = skitsId
        secondLevel.skits_name = skitsName
        // For example, itemPosition 3 is stored as "3".
        secondLevel.position = itemPosition?.toString()

        secondLevel.skits_source = sourceType
        secondLevel.sort_name = type
        itemShow("play_show", secondLevel)
    }

    //签到提醒点击
    fun pushClick(pushCount: String?, pushContent: String?) {
        val secondLevel = AMSecondLevel()
        // pushCount goes into push_code_id and pushContent into push_show_note; pushShow uses the
        // same mapping.
        secondLevel.push_code_id = pushCount
        secondLevel.push_show_note = pushContent
        itemClick("push_note_click", secondLevel)
    }

    //推送弹窗点击
    fun pushDialogClick(clickCode: String?) {
        // Only the click code is recorded; pushDialogShow sends no attributes.
        val secondLevel = AMSecondLevel()
        secondLevel.push_click_code = clickCode
        itemClick("push_click", secondLevel)
    }

    //推送弹窗展示
    fun pushDialogShow() {
        val secondLevel = AMSecondLevel()
        itemShow("push_show", secondLevel)
    }

    //签到提醒
    fun pushShow(pushCount: String?, pushContent: String?) {
        val secondLevel = AMSecondLevel()
        secondLevel.push_code_id = pushCount
        secondLevel.push_show_note = pushContent
        itemShow("push_note_show", secondLevel)
    }

    //看广告的权益弹窗点击
    fun rewardDialogClick(
        skitsId: String? = null, skitsName: String? = null,
        skitsSource: String? = null, popSource: String? = null
    ) {
        // popSource is the one field that rewardDialogShow shares but the other drama dialogs do
        // not set.
        val secondLevel = AMSecondLevel()
        secondLevel.skits_id = skitsId
        secondLevel.skits_name = skitsName
        secondLevel.skits_source = skitsSource
        secondLevel.pop_source = popSource
        itemClick("reward_click", secondLevel)
    }

    //看广告的权益弹窗展示
    fun rewardDialogShow(
        skitsId: String? = null, skitsName: String? = null,
        skitsSource: String? = null,
        popSource: String? = null
    ) {
        val secondLevel = AMSecondLevel()
        secondLevel.skits_id = skitsId
        secondLevel.skits_name = skitsName
        secondLevel.skits_source = skitsSource
        secondLevel.pop_source = popSource
        itemShow("reward_show", secondLevel)
    }

    //短剧解锁
    fun skitsUnlock(
        partNo: String? = null,
        skitsId: String? = null,
        skitsName: String? = null,
        sourceType: String? = null,
        unlockPart: String? = null
    ) {
        // Posted as skits_unlock_track. Compared with coinUnlockSuccess, it has no unlock_coin
        // key.
        TrackManager.post("skits_unlock_track", JSONObject().apply {
            put("skits_id", skitsId)
            put("skits_name", skitsName)

            put("skits_source", sourceType)
            put("part_no", partNo)

            put("unlock_part", unlockPart)
        })
    }

    //模版列表展示
    fun templateListShow(artType: String?, artDataId: String?, itemId: String?, title: String?) {
        // title is the only field beyond those partShow sends.
        val secondLevel = AMSecondLevel()
        secondLevel.art_type = artType
        secondLevel.art_data_id = artDataId
        secondLevel.item_id = itemId
        secondLevel.title = title
        itemShow("template_list_show", secondLevel)
    }

    /**
     * 耗时上报
     */
    fun timeConsuming(workCode: String, duration: Long, status: String) {
        // duration is stored as a number, not as text. The event goes straight to AnalysisManager
        // with no page info.
        val event = JSONObject()
        event.put("work_code", workCode)
        event.put("duration", duration)
        event.put("status", status)
        AnalysisManager.getInstance().track("time_consuming", event)
    }

    //小工具卸载点击
    fun uninstallWidgetClick(chooseName: String?) {
        val secondLevel = AMSecondLevel()
        // chooseName may be null and is the only attribute sent.
        secondLevel.choose_name = chooseName
        itemClick("uninstall_widget_click", secondLevel)
    }

    //解锁成功弹窗展示
    fun unlockSuccessDialogShow(
        partNo: String? = null,
        skitsId: String? = null,
        skitsName: String? = null,
        skitsSource: String? = null
    ) {
        // The item_code literal is posted exactly as spelled here.
        val secondLevel = AMSecondLevel()
        secondLevel.part_no = partNo
        secondLevel.skits_id = skitsId
        secondLevel.skits_name = skitsName
        secondLevel.skits_source = skitsSource
        itemShow("unlock_sucess_show", secondLevel)
    }

    /**
     * Unlike itemClick, this passes page and pageCode through to getFirstLevel and uses item_code
     * redbag_group, while still posting under the generic item_click name. An empty page or
     * pageCode still triggers the screen lookup.
     */
    fun usePropConfirmClick(
        page: String,
        pageCode: String,
        itemId: String,
        linkUrl: String?,
        boxId: String? = null
    ) {
        var secondLevel = AMSecondLevel()
        secondLevel.item_id = itemId
        secondLevel.url = linkUrl
        secondLevel.box_id = boxId
        val firstLevel = getFirstLevel("redbag_group", page, pageCode)
        firstLevel.item_attr = secondLevel
        TrackManager.post("item_click", JSONObject(JSON.toJSONString(firstLevel)))
    }

    //小部件展示
    fun widgetShow() {
        // Sends no attributes; only page info and item_code identify the event.
        itemShow("desktop_widget_show", AMSecondLevel())
    }

    //提现页点击
    fun withdrawalClickEvent(itemId: String?, failReason: String? = null) {
        // failReason is stored in click_back, and a null value leaves it unset.
        val secondLevel = AMSecondLevel()
        secondLevel.item_id = itemId
        secondLevel.click_back = failReason
        itemClick("to_cash_click", secondLevel)
    }


    //提现曝光
    /**
     * coin_id  剧币数量    没则为空
     * redpag_id  需要提现的红包类型id
     */
    fun withdrawalPageShow(coinId: String?, redPagId: String? = null) {
        // redPagId is written to the redbag_id field; both values may be null.
        val secondLevel = AMSecondLevel()
        secondLevel.coin_id = coinId
        secondLevel.redbag_id = redPagId
        itemShow("withdrawal", secondLevel)
    }


    /**
     * Map-based overload. It builds the payload as an ordered map with page, page_code, item_code
     * and item_attr keys, so callers can send attribute keys that AMSecondLevel does not define. A
     * call with only an item code resolves here because of the default argument, and it leaves
     * item_attr null.
     */
    fun itemClick(itemCode: String, itemAttr: Map<String, Any>? = null) {
        val firstLevel = getFirstLevel(itemCode)
        var map = LinkedHashMap<String, Any?>()
        map["page"] = firstLevel.page
        map["page_code"] = firstLevel.page_code
        map["item_code"] = itemCode
        map["item_attr"] = itemAttr
        TrackManager.post("item_click", JSONObject(JSON.toJSONString(map)))
    }

    /**
     * Mirrors the map-based itemClick, differing only in the posted event name item_show.
     */
    fun itemShow(itemCode: String, itemAttr: Map<String, Any>? = null) {
        val firstLevel = getFirstLevel(itemCode)
        var map = LinkedHashMap<String, Any?>()
        map["page"] = firstLevel.page
        map["page_code"] = firstLevel.page_code
        map["item_code"] = itemCode
        map["item_attr"] = itemAttr

        TrackManager.post("item_show", JSONObject(JSON.toJSONString(map)))
    }

}
