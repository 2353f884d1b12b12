/*
 * Holds one flat record of optional tracking attributes for ad, popup, push, payment and content
 * events. Every field is nullable and starts as null, so a caller sets only the values one event
 * needs. Most values are strings, even counts and ids; advertising_platform and money_num are Int.
 * toMap turns the filled object into a string-keyed map: it takes the text from the toJsonString
 * extension and parses it back with fastjson, returning null on any failure. No field depends on
 * another, so fields can be assigned in any order before toMap is called.
 */
package com.zalrotia.common.bean

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.xy.common.ext.toJsonString

/**
 * 广告二级埋点
 */
class AMSecondLevel {
    var sort_id: String? = null  //微短剧分类ID
    var sort_name: String? = null
    var content_type: String? = null  //内容类型
    var code_bits: String? = null
    var uncash_name: String? = null
    var click_start_way: String? = null //起广告的链路
    var bind_source: String? = null
    var order_type: String? = null  //订单类型
    var part_no: String? = null    //第几段
    var position: String? = null
    var fail_code: String? = null  //错误ecode
    var fail_reason: String? = null //错误原因
    var url: String? = null
    var bind_type: String? = null  //弹窗类型
    var pay_name: String? = null
    var pay_id: String? = null
    var pay_source: String? = null
    var music_id: String? = null
    var music_name: String? = null
    var coin_id: String? = null
    var coin_num: String? = null
    var redbag_id: String? = null
    var box_id: String? = null  //宝箱ID
    var segment_id: String? = null
    var show_start_way: String? = null //平台-服务端后台配置，用于展示平台差异和查找placmentid
    var title: String? = null  //资源名称
    var art_data_id: String? = null
    var art_item_name: String? = null
    var parameter_data: String? = null  //业务参数大键值对，json串
    var art_type: String? = null  //活动类型
    var show_content_welfare: String? = null    //惊喜福利描述
    var show_content_money: String? = null  //惊喜福利奖励描述
    //客户端展示
    var show_num: String? = null //展示次数
    var show_money: String? = null  //弹窗奖励
    var show_type: String? = null  //展示类型（1：冷启动，2：热启动）

    //广告点击次数
    var click_code: String? = null  //点击次数
    var exit_click_code: String? = null //退出点击次数
    var customdata: String? = null  //圈上后台数据

    var ad_status: String? = null  //广告状态 （1：欢迎页，2：拉活页）
    var skits_source: String? = null  //来源

    //快应用埋点
    var advertising_id: String? = null  //唯一标识
    var advertising_name: String? = null  //广告名称
    var advertising_space: String? = null  //广告位置（tab，push，pop）
    var ecpm: String? = null  //ecpm值
    /**
     * Typed Int, as is money_num, unlike the String fields around it. toMap still asks for String
     * values, so this number reaches the map as text only if the parser converts it.
     */
    var advertising_platform: Int?=null //广告平台id
    var advertising_platform_name: String? = null  //广告平台名字
    var advertising_type: String? = null  //广告类型
    var bidding_type: String? = null  //竞价类别（0：未知，1：bidding，2：非bidding）
    var network_click_type: String? = null //联网链路（0:未知，1：在线配置，2：离线配置）
    @JvmField
    var is_right: String? = null   //广告获得方式（0:未知，1：联网获得，2：外部传入）

    //客户端两段广告位点击链路信息
    var line_click_status: String? = null //客户端两段广告状态
    var queuing_one_click_status: String? = null //第一段广告点击状态
    var queuing_two_click_status: String? = null //第二段广告点击状态

    var money_click_status: String? = null //红包广告点击状态
    var money_num: Int? = null //红包广告点击次数

    var eixt_type: String? = null //推出广告类别 0展示优质内容  1 仅展示金币数量

    //快接口详细配置信息埋点
    var gear_id: String? = null  //档位ID
    var item_id: String? = null  //项目ID
    var content_id: String? = null //内容ID
    var errormsg: String? = null  //三方错误码 配置请求失败请求内容全为空
    var picture_num: String? = null //当天使用次数，至少为1,这个字段为了公式化展示.

    var skits_name: String? = null  //微短剧名称
    var recom_skits_id: String? = null  //当前展示推荐短剧 ID
    var uncash_type: String? = null  //奖励类型

    var push_click_code: String? = null  //推送点击次数
    var push_show_note: String? = null  //推送展示条件
    var push_code_id: String? = null    //推送id

    var skits_id: String? = null
    var picture_name: String? = null  //图片名称
    var unlock_part: String? = null  //播放集数
    var unlock_coin: String? = null

    var gm_abtest: String? = null  //gm接口返回参数

    var resource_name: String? = null  //活动名称
    var resource_fatherid: String? = null
    var resource_id: String? = null  //活动id
    var resource_type: String? = null //活动类型
    var resource_position: String? = null  //活动位置

    var error_data: String? = null  //错误信息

    var choose_name: String? = null

    var pop_type: String? = null  //弹窗类型
    var pop_num: String? = null  //弹窗次数
    var pop_status: String? = null  //弹窗展示状态，1=首次弹弹窗，展示次数 <= 3, 2=第二次弹弹窗，展示次数 <= 3, 3=非第一二次弹弹窗
    var pop_source: String? = null  //破冰配置数据

    var click_code_circle: String? = null  //圈点功能点击次数
    var click_code_money: String? = null

    var pay_amount: String? = null  //成功支付金额

    var button_note: String? = null //按钮文案

    var click_back: String? = null  //点击按钮返回（整个流程 仅保存第一次点击返回）

    var device_id: String? = null

    var welfare_days: String? = null
    var welfare_how: String? = null
    var welfare_status: String? = null

    // 序列化为json后再解析成键值对，失败时返回null
    fun toMap(): Map<String, String>? {
        // A null result from toJsonString ends the call before any parsing is tried.
        val json = toJsonString() ?: return null
        return try {
            // Text that is empty or only whitespace gives null directly, rather than being passed
            // to parseObject.
            if (json.isBlank()) null
            else JSON.parseObject(json, object : TypeReference<Map<String, String>>() {})
        } catch (e: Exception) {
            // Every exception becomes null. Callers therefore get the same null for missing, blank
            // or unparsable text and must treat null as meaning no map.
            null
        }
    }
}
