/*
 * Holds app configuration as mutable, nullable properties, most with default values. Several
 * properties keep raw JSON text that fastjson turns into typed objects: the home feed ad and
 * desktop configs are parsed again on every read, while the ad common and splash ad configs are
 * parsed once and then cached. The raw strings must be set before a cached getter is first read,
 * because a cached object is not rebuilt when its source string changes later.
 */
package com.zalrotia.common.bean

import com.alibaba.fastjson.JSON
import com.zalrotia.hlvideo.bean.DramaHomeFeedAdConfig
import com.xtheme.ext.isNull

class SysConfigBean {
    /**
     * 信息流广告刷新间隔时间
     */
    var feed_ad_auto_refresh_seconds: Int? = 3

    //桌面
    var abtest_desktop_float_config: String? = null

    //信息流广告配置
    val homeFeedAdConfig: DramaHomeFeedAdConfig?
        get() {
            // When the string counts as null, this returns early and skips parsing. Otherwise the
            // result is never stored, so every read parses the JSON again.
            if (home_page_feed_ad_config.isNull()) {
                return null
            }
            return JSON.parseObject(home_page_feed_ad_config, DramaHomeFeedAdConfig::class.java)
        }
    var home_page_feed_ad_config: String? = null

    //广告上报控制字段
    var ad_common_config: String? = null
    /**
     * This is lazily parsed from ad_common_config and kept in the backing field. If parsing
     * throws, the trace is printed and null is returned, and the next read tries again. A parsed
     * object stays cached, even after ad_common_config is later reassigned.
     */
    var adCommonConfig: AdCommonConfig? = null
        get() {
            try {
                if (field == null) {
                    field = JSON.parseObject(ad_common_config, AdCommonConfig::class.java)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return field
        }
        /**
         * The private setter means outside code cannot clear the cache to force a new parse.
         */
        private set
    /**
     * 解锁后展示全屏广告频率
     */
    var unlock_show_full_screen_ad_rate: Int? = 0

    /**
     * 是否显示灰色主题
     */
    var show_gray_theme: Int? = 0
    /**
     * 默认合集群聊消息时间
     */
    var collage_group_message_time: Long? = null
    /**
     * 默认合集群聊展示条数，输入多少条展示多少条
     */
    var collage_group_message_max_count: Int? = null
    var unlock_show_full_screen_ad_limit: Int? = 0

    fun desktopConfig(): DeskConfig? {
        // Null, empty or whitespace-only text gives null without parsing. A parse exception is not
        // caught here and reaches the caller.
        if (abtest_desktop_float_config == null || abtest_desktop_float_config!!.isBlank()) return null
        val desk: DeskConfig =
            JSON.parseObject(abtest_desktop_float_config, DeskConfig::class.java)
        return desk
    }

    /**
     * 页面切换多少次，弹广告
     */
    var page_switch_ad_issue_rate: Int? = 60

    var ad_user_predict_ecpm_aes_key: String? = null
    var push_bar_count: String? = null

    /**
     *开启常驻活动通知栏
     */
    var push_bar_config_new: String? = null

    /**
     *开启常驻通知栏
     */
    var resident_notification_bar_config: String? = null

    /**
     * 首页配置
     */
    var app_home_page_config: String? = null
    /**
     * app首次解锁展示进度弹窗配置，单位毫秒
     */
    var unlock_dialog_timeout: Long? = null

    /**
     * app首页广告位添加位置，逗号分隔
     */
    var app_home_ad_add_position: String? = ""

    /**
     * 视频暂停展示广告类型
     */
    var video_suspend_show_ad_type: String? = "0"

    var app_center_ad_show_number: Int? = 0
    var collage_group_chat_popup_data: String? = null//合集推荐展示
    var app_search_page_ad_add_position: String? = ""

    var app_search_result_ad_add_position: String? = ""
    /**
     * 用户id，逗号分隔
     */
    var upload_video_list_user_id: String? = ""

    var video_data_request_mode: String? = "20"
    /**
     * 视频列表播放开关
     */
    var video_list_play_switch: Int? = 0
    /**
     * 详情页详情页新人后置广告触发概率
     */
    var video_detail_page_back_ad_percent: Int? = 40

    var video_detail_page_clock_tip_content: String? = null
    var video_detail_page_unclock_tip_content: String? = null

    var splash_ad_percentage_config: String? = null //广告展示占比
    /**
     * 开屏广告随机展示时间间隔
     */
    var app_show_splash_ad_random_time_gap: Int? = null

    //签到日历提醒
    var sign_calendar_reminder: String? = ""

    //合集群聊顶部提示
    var collage_group_top_tip: String? = ""

    //红包群消息间隔秒数
    var red_envelope_group_message_interval_seconds: Long?= null

    // 是否显示金额提现辅助信息(0-不显示，1-显示)
    var withdrawal_page_layer_show_flag: Int? =1

    /**
     *自动添加桌面开关
     */
    var uninstall_widget_config: String? = null

    /**
     * app启动最大加载时间
     */
    var app_start_max_loading_time: Long? = 10

    /**
     * This is cached like adCommonConfig, but its source is splash_ad_percentage_config. A failed
     * or null parse leaves the field null, so the next read parses again.
     */
    var splashAdConfig: SplashAdConfig? = null
        get() {
            try {
                if (field == null) {
                    field = JSON.parseObject(splash_ad_percentage_config, SplashAdConfig::class.java)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return field
        }
        private set

     var red_envelope_group_message_quantity: Int? = null

    /**
     * 预加载广告类型
     */
    var preLoadAdType: String? = null
}
