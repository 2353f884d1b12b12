/*
 * Decides when to show an interstitial ad as the user moves between screens. Navigation calls arm
 * the activityEnable or tabEnable flag; the next activityResume or fragmentResume counts the page
 * change and applies the configured page-change interval. For activities it also applies a
 * percentage roll. Both defer show until the host is resumed. show runs further switch, new-user
 * and dialog gates and clears the flags, so one arming yields at most one attempt. Activities in
 * namesIgnore clear the flags instead.
 */
package com.zalrotia.common.util

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zalrotia.common.ad.AdManager
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import com.xy.common.ext.debugLog
import kotlin.random.Random

object InsertAdShowUtils {
    /**
     * Counts each page change that reaches changePageShowAd for the life of the process; nothing
     * here resets it.
     */
    private var vestAdPageChangeTime: Int = 0
    /**
     * Must be set true elsewhere before show can display anything; while false, show only clears
     * activityEnable.
     */
    var inited = false

    var activityEnable = false
    var tabEnable = false

    private fun changePageShowAd(): Boolean {
        vestAdPageChangeTime++
        val vestAdConfig = XAdDataStoreManager.workAdConfig.vestAdConfig
        val pageChangeNumberShowInsertAd = vestAdConfig?.pageChangeNumberShowInsertAd ?: 0
        debugLog("页面切换次数: $vestAdPageChangeTime , pageChangeNumberShowInsertAd : ${vestAdConfig?.pageChangeNumberShowInsertAd}", "@AD")
        // For flag "1", the counter has already advanced, and only every Nth change passes, N
        // being pageChangeNumberShowInsertAd: with N = 3 the 3rd, 6th and 9th calls return true,
        // and N of 0 or missing blocks all. Any other flag value always passes.
        if (XAdDataStoreManager.workAdConfig.examinePackageFlag == "1") {//是过审包
            //没达到页面切换次数，不弹插页广告
            if (pageChangeNumberShowInsertAd == 0 || vestAdPageChangeTime % pageChangeNumberShowInsertAd != 0) {
                debugLog("f过审包切换次数不满足", "@AD")
                return false
            }
        }
        return true
    }

    fun activityResume(activity: AppCompatActivity) {
        if (enable && activityEnable) {
            val activityName = activity.javaClass.simpleName
            if (namesIgnore.contains(activityName)) {
                reset()
                debugLog("activityResume() ignore $activityName", "@AD")
                return
            }
            if (changePageShowAd()) {
                val rate = if (XAdDataStoreManager.workAdConfig.examinePackageFlag == "1") {//是过审包
                    XAdDataStoreManager.workAdConfig.vestAdConfig?.pageChangeShowInsertAdRate
                        ?: 0
                } else {
                    // A missing global rate falls back to 60, so about 60 qualifying resumes in
                    // 100 pass the roll.
                    DataStoreManager.getGlobalConfig().page_switch_ad_issue_rate ?: 60
                }
                debugLog("页面切换概率 rate = $rate", "@AD")
                if (rate == 0) {
                    return
                }
                // launchWhenResumed suspends until the activity is resumed, so show does not run
                // while the screen is paused or stopped.
                activity.lifecycleScope.launchWhenResumed {
                    if (randomAd(rate)) show(activity)
                }
            }
        }
    }

    private var enable = true

    private val mRandom: Random by lazy { Random(System.currentTimeMillis()) }

    fun randomAd(rate: Int?): Boolean {
        rate?.let {
            val random = mRandom.nextInt(100)
            // nextInt(100) yields 0..99, so a rate of 60 passes 60 times in 100 and a rate of 0
            // never passes. A null rate never passes.
            return random < it
        }
        return false
    }

    /**
     * 过滤无需插屏广告的页面
     */
    private val namesIgnore = mutableListOf(
        "SplashActivity",
        "SecondSplashAdActivity"
    )

    fun jumpPage() {
        activityEnable = true
    }

    fun activityFinish() {
        activityEnable = true
    }

    fun clickTab() {
        tabEnable = true
    }

    fun fragmentResume(fragment: Fragment) {
        val activity = fragment.activity as? AppCompatActivity ?: return
        // Unlike activityResume, no probability roll is applied here, and a finishing activity is
        // skipped.
        if (enable && tabEnable && activity.isFinishing.not()) {
            val activityName = activity.javaClass.simpleName
            if (namesIgnore.contains(activityName)) {
                reset()
                debugLog("fragmentResume() ignore $activityName", "@AD")
                return
            }
            if (!changePageShowAd()) {
                return
            }

            activity.lifecycleScope.launchWhenResumed {
                show(activity)
            }
        }
    }


    /**
     * 切换界面时，展示插屏广告
     */
    fun show(activity: AppCompatActivity) {
        if (!enable) return
        val bean = DataStoreManager.functionSwitchBean
        val insertAdSwitch = bean.examine_insert_ad_switch
        // A switch value of 0 disables the ad unless the package flag is "1".
        if (insertAdSwitch == 0 && XAdDataStoreManager.workAdConfig.examinePackageFlag != "1") {//过审包配置的插屏广告之后不判断
            return
        }

        val newUserConfig = DataStoreManager.newUserDialogConfigBean
        if (newUserConfig != null && !newUserConfig.newUserLinkFinishFlag) {
            return//新用户配置未完成，首弹不展示
        }
        if (!inited) {
            activityEnable = false
            return
        }
        // Flags are cleared only after the switch and new-user checks pass, so an earlier return
        // leaves them armed for the next resume.
        activityEnable = false
        tabEnable = false
        val activityName = activity.javaClass.simpleName
        if (namesIgnore.contains(activityName)) {
            reset()
            debugLog("show() change page ignore $activityName", "@AD")
            return
        }
        // Returns here after the flags are already cleared, so a pending animated dialog consumes
        // this attempt.
        if (DynamicDataListUtils.hasAnimationDialogWillShow) {
            debugLog("hasAnimationDialogWillShow = ${DynamicDataListUtils.hasAnimationDialogWillShow}", "@AD")
            return
        }
        val randomInt = mRandom.nextInt(99)
        val isFullScreen = randomInt < 50
        debugLog("change page showInsertAd $activityName isFullScreen=$isFullScreen", "@AD")

        val tag = if (XAdDataStoreManager.workAdConfig.examinePackageFlag == "1") {
            "过审包切换页面--插屏广告"
        } else {
            "切换页面--插屏广告"
        }
        // The same tag, chosen by package flag, goes to both checkInsertAd and showInsertAd.
        AdIgnoreUtils.checkInsertAd(tag) {
            AdManager.showInsertAd(
                activity,
                tag,
                resultCallback = { }
            )
        }
    }

    /**
     * Disarms both triggers; used on ignored activities so the pending page change does not carry
     * over to the next screen.
     */
    fun reset() {
        activityEnable = false
        tabEnable = false
    }

}
