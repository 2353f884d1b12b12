/*
 * Holds app-wide settings and counters as delegated properties on one singleton. Plain values go
 * through property() into the AppCommonStore, and collections or beans go through jsonProperty()
 * with a TypeReference into the AppJsonStore; each property's type follows its default value. A
 * per-day LocalInfoBean is cached in memory and kept in a date-keyed map:
 * getCurrentCircleLocalInfo reads it and saveCircleLocalInfo writes it back. The global config
 * JSON from XThemeDataStoreManager is parsed once and cached, and that first parse pushes ad
 * settings into XAdManager; getSplashAdConfig builds on the parsed config.
 */
package com.zalrotia.common.manager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.zalrotia.coconutslap.R
import com.zalrotia.common.base.RawDrawable
import com.zalrotia.common.bean.FunctionSwitchConfigBean
import com.zalrotia.common.bean.SplashAdConfig
import com.zalrotia.common.bean.SysConfigBean
import com.zalrotia.common.bean.WebPreload
import com.zalrotia.common.util.TimeUtil
import com.zalrotia.hlvideo.bean.AdDialogConfigBeanV2
import com.zalrotia.hlvideo.bean.DramaBean
import com.zalrotia.hlvideo.bean.LocalInfoBean
import com.zalrotia.hlvideo.bean.VideoDataBean
import com.zalrotia.hlvideo.ui.chat.bean.ChatBean
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import com.zalrotia.xadv4.manage.XAdManager
import com.xtheme.ext.launchDefaultCatch
import com.xtheme.store.XThemeDataStoreManager
import com.xy.common.dataStore.DataStoreTools
import kotlinx.coroutines.GlobalScope

/**
 * mmkv + property 简单的缓存工具类
 *
 * 此类提供提供的key不能在其他类再次使用，否则可能会被覆盖
 */
object DataStoreManager {
    /**
     * 广告控制开关, 0 客户端不展示任何广告
     */
    var showAdFlag by property(1)

    /**
     * 用户是否同意一些隐私协议
     */
    var isAgreeFirstRule by property(false)

    /**
     * 是否开启开发者工具
     */
    var isDeveloperModel by property(false)

    /**
     * 开发者设置 自定义渠道
     */
    var customChannel by property("")

    /**
     * 开发者设置 自定义上报渠道
     */
    var customTrackChannel by property("")

    /**
     * 开发者设置 自定义域名
     */
    var customDomain by property("")

    /**
     * 是否是正式模式
     */
    var releaseDebug by property(false)

    /**
     * 启动限制展示时间
     */
    var startJumpShowTimeList by jsonProperty(object : TypeReference<HashMap<String, Long>>() {}, HashMap())

    /**
     * 冷启动后是否第一次进入主界面
     */
    var isFirstToMain by property(true)

    /**
     * webView预加载
     */
    var webPreload by jsonProperty(object : TypeReference<Map<String, WebPreload>>() {}, LinkedHashMap())

    /**
     * 交叉分发渠道标识
     */
    var customAdData by jsonProperty(object : TypeReference<Map<String, String>>() {}, LinkedHashMap())

    /**
     * 是否屏蔽广告展示
     */
    var closeAd by property(false)

    var clSlibTips by property(false)
    
    /**
     * 首页quiz左滑引导
     */
    var showQuizSlideGuide by property(true)

    /**
     * 首页短剧左滑的引导
     */
    var shortVideoSlideGuideFlag by property(true)

    /**
     * 短剧换 -> 全部短剧列表tab
     */
    var currentDramaListTab by property("")

    /**
     * 生活助手设置 -> 默认静音
     */
    var playDramaSilent by property(true)

    /**
     * 生活助手设置 -> 默认声音大小
     */
    var playDramaVoice by property(5)

    /**
     * 全局是否有等待的积分场景
     */
    var waitVideoNum by property(0)

    var waitVideoNum2 by property(0)

    /**
     * 用户当天第一次发消息的日期
     */
    var isTodayFirstSendMsgDayStr by property("")

    var needShowVipFloatView by property("")

    /**
     * Keyed by the day string from TimeUtil.getDateDay. getCurrentCircleLocalInfo empties the map
     * when today has no entry, so after the next save it holds only today's bean.
     */
    private var circleTaskLocalInfo: HashMap<String,LocalInfoBean> by jsonProperty(object : TypeReference<HashMap<String, LocalInfoBean>>() {}, HashMap())

    /**
     * Memory-only copy of today's bean. It counts as current only while its todayStr equals
     * today's date string; otherwise both methods below reload it.
     */
    private var mLocalInfoBean:LocalInfoBean? = null

    var newUserVideoDataBean: VideoDataBean? = null
        get() {
            // Read once into a local so the emptiness check and the search below work on the same
            // bean.
            val newUserDialogConfigBean = newUserDialogConfigBean
            // Example: with videoCode "b" and list entries coded "a" and "b", the "b" entry is
            // returned. An empty or null list, or no matching code, gives null.
            return if (!newUserDialogConfigBean?.videoDataList.isNullOrEmpty()) {
                newUserDialogConfigBean?.videoDataList?.find { it.code == newUserDialogConfigBean?.videoCode }
            } else {
                null
            }
        }

    var circleAutoClickCount by property(0)

    var circleAutoClickCount2 by property(0)

    var appTodayStartTimes by property(0)

    var appTotalStartTimes by property(0)

    /**
     * The 0L default makes this and the other 0L properties Long, while 0 defaults give Int.
     */
    var appStartTimeMillis by property(0L)

    var appStartTimeStr by property("")

    var circleAutoClickCountDayStr by property("")

    /**
     * @key :1基础升级,2强制升级,3VIP升级
     * @value : 升级弹窗展示次数
     */
    var updateDialogShowMap by jsonProperty(object : TypeReference<HashMap<Int, Int>>() {}, HashMap())

    /**
     * 升级弹窗上次弹出时间
     */
    var updateDialogLastShowTime by property(System.currentTimeMillis())

    /**
     * 升级弹窗当天展示次数，每天重置
     */
    var updateDialogDayShowNum by property(0)

    var functionSwitchBean by jsonProperty(object : TypeReference<FunctionSwitchConfigBean>() {}, FunctionSwitchConfigBean())

    var historySearchList by jsonProperty(object : TypeReference<List<String>>() {}, ArrayList())

    var permissionDenyList by jsonProperty(object : TypeReference<Map<String, Int>>() {}, LinkedHashMap())

    /**
     * 设备唯一id，该值可能会为空
     */
    var deviceUniqueId by property("")

    var dayWordTime by property(0L)

    var dayWordIndex by property(0)

    var mOssTokenExpireTime by property(0L)

    var mOssTokenRequestTime by property(0L)

    /**
     * 记录解锁后插屏展示日期
     */
    var showInsertAdDateForUnlock by property(0L)

    /**
     * 记录解锁后插屏展示次数
     */
    var showInsertAdNumForUnlock by property(0)

    /**
     * 挽留弹框当天展示次数
     */
    var showDetainmentDialogNum by property(0)

    /**
     * 挽留弹框展示当天日期
     */
    var showDetainmentDialogDate by property(0L)


    /**
     * 记录插屏展示次数
     */
    var showInsertAdNum by property(0)

    /**
     * 记录插屏展示日期
     */
    var showInsertAdDate by property(0L)

    /**
     * 是否允许签到推送消息提醒
     */
    var signCalendarRemind: Boolean by property( false )

    /**
     * 等级提现的红票等级
     */
    var withdrawalRedLevel: String by property("")

    /**
     * 等级提现的金币等级
     */
    var withdrawalCoinLevel: String by property("")

    private var splashAdConfig: SplashAdConfig? = null

    var uploadDramaTimeMap by jsonProperty(object : TypeReference<Map<String, Long>>() {}, LinkedHashMap())

    /**
     * Unlike the other beans, this one goes through property() and the AppCommonStore rather than
     * jsonProperty().
     */
    var lastWatchDramaBean by property(DramaBean())

    var unLockedPackListMap by jsonProperty(object : TypeReference<Map<String, String>>() {}, LinkedHashMap())

    var favoriteDramaList by jsonProperty(object : TypeReference<Map<String, String>>() {}, LinkedHashMap())

    var lastMessageTime by property(0L)

    /**
     * 是否显示过聊天隐私弹框
     */
    var isShowChatPrivacyDialog by property(true)

    /**
     * 是否第一次消息通知
     */
    var isFirstNotification by property(true)

    /**
     * 角色的历史消息
     */
    var chatHistoryList by jsonProperty(object : TypeReference<List<ChatBean>>() {}, ArrayList())

    var widgetIds by jsonProperty(object : TypeReference<List<Int>>() {}, ArrayList())

    var isAddedWidget by property(false)

    var existWidget by property(false)

    //添加挂件时间
    var addWidgetTime by property(0L)

    var isFirstAddWidget by property(true)

    /**
     * 首次启动标记，0:冷启动首次，1:后台切前台首次
     */
    var firstLaunchFlag by property("1")

    /**
     * 当前展示弹窗的id
     */
    var adDialogConfigId by property("")

    /**
     * 新人弹窗配置存储
     */
    var newUserDialogConfigBean: AdDialogConfigBeanV2? by jsonProperty(object : TypeReference<AdDialogConfigBeanV2?>() {}, AdDialogConfigBeanV2())

    /**
     * json 序列化存储到 AppJsonStore
     */
    private fun <T> jsonProperty(type: TypeReference<T>, default: T, key: String? = null): DataStoreTools.MMKVJsonProperty<T> =
        DataStoreTools.MMKVJsonProperty(type, default, key, "AppJsonStore")

    /**
     * 基础类型存储到 AppCommonStore
     */
    private fun <T> property(default: T, key: String? = null): DataStoreTools.MMKVCommonProperty<T> =
        DataStoreTools.MMKVCommonProperty(default, key, "AppCommonStore")

    /**
     * Returns today's bean. It reuses the memory copy when its todayStr matches today, and
     * otherwise looks up today's entry in circleTaskLocalInfo, creating a new bean if there is
     * none.
     */
    fun getCurrentCircleLocalInfo(): LocalInfoBean {
        val dateStr = TimeUtil.getDateDay(System.currentTimeMillis())
        if (mLocalInfoBean?.todayStr == dateStr) {
            return mLocalInfoBean!!
        }
        var localInfoBean: LocalInfoBean? = circleTaskLocalInfo[dateStr]
        if (localInfoBean == null) {
            localInfoBean = LocalInfoBean()
            // With no entry for today, the stored map is replaced by an empty one, dropping
            // earlier days. Example: a map holding only yesterday's entry becomes empty, and the
            // next save leaves only today's key.
            circleTaskLocalInfo = HashMap()
        }
        // A newly created bean is cached here but not stored; only saveCircleLocalInfo puts it
        // into the map.
        mLocalInfoBean = localInfoBean
        return localInfoBean
    }

    /**
     * Writes the in-memory bean for today back to the store, loading today's first if the one in
     * memory is missing or from an earlier day.
     */
    fun saveCircleLocalInfo() {
        if (mLocalInfoBean?.todayStr != TimeUtil.getDateDay(System.currentTimeMillis())) {
            mLocalInfoBean = DataStoreManager.getCurrentCircleLocalInfo()
        }
        val dateStr = TimeUtil.getDateDay(System.currentTimeMillis())
        val localInfoMap = circleTaskLocalInfo
        // The bean is non-null here because getCurrentCircleLocalInfo never returns null.
        localInfoMap[dateStr] = mLocalInfoBean!!
        // Assigning the map back runs the delegate's setter inside the coroutine; the put above
        // only changed the map returned by the getter.
        GlobalScope.launchDefaultCatch {
            circleTaskLocalInfo = localInfoMap
        }
    }

    /**
     * The cached bean is returned only after the stored JSON passes the blank check. Blank JSON
     * yields a new default SysConfigBean even when one is already cached.
     */
    fun getGlobalConfig(): SysConfigBean {
        val json = XThemeDataStoreManager.globalConfig
        if (json.isNotBlank()) {
            try {
                mSysConfigBean?.let { return it }
                val bean: SysConfigBean = JSON.parseObject(json, SysConfigBean::class.java)
                    .also { mSysConfigBean = it }
                val examinePackageFlag = XAdDataStoreManager.workAdConfig.examinePackageFlag
                // Both conditions are required: flag 1 together with an examinePackageFlag other
                // than "1". For example, flag 1 with examinePackageFlag "1" leaves
                // flowPicByLeftTop unchanged.
                if (bean.withdrawal_page_layer_show_flag == 1 && examinePackageFlag != "1") {
                    //大图引流广告图
                    XAdManager.flowPicByLeftTop = RawDrawable().apply { setImageResource(R.drawable.raw_icon_ad_top_flow) }.drawable()
                }
                // A null key in the config keeps whatever value XAdManager already holds.
                XAdManager.ad_user_predict_ecpm_aes_key =
                    bean.ad_user_predict_ecpm_aes_key ?: XAdManager.ad_user_predict_ecpm_aes_key
                return bean
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Reached when the JSON is blank or any exception is thrown; this default bean is not
        // cached.
        return SysConfigBean()
    }

    /**
     * Set only by the first successful parse in getGlobalConfig, and nothing in this object resets
     * it. Later changes to the stored JSON are therefore not picked up while this process runs.
     */
    private var mSysConfigBean: SysConfigBean? = null

    /**
     * Parses splash_ad_percentage_config from the global config on first use and caches the
     * result. On an exception it returns null and leaves the cache empty, so the next call tries
     * again.
     */
    fun getSplashAdConfig(): SplashAdConfig? {
        try {
            if (splashAdConfig == null) {
                // A null parse result leaves splashAdConfig null, so parsing repeats on the next
                // call.
                splashAdConfig = JSON.parseObject<SplashAdConfig>(
                    getGlobalConfig().splash_ad_percentage_config,
                    SplashAdConfig::class.java
                )
            }
            return splashAdConfig
        }catch (e:Exception){
            e.printStackTrace()
            return null
        }
    }

}
