/*
 * Posts local notifications while the app is in the background and removes them when it returns to
 * the foreground. notifyBackgroundRunning reads the push-bar list and delay settings from global
 * config and registers an ActivityManager observer. On BACKGROUND the observer posts one resident
 * bar, taken from the last-watched drama or else from a config JSON, and may start a coroutine
 * that posts the configured push bars one by one with delays. Both the resident bar and the push
 * bars load a small image off the main thread, build a PendingIntent to SplashActivity on the main
 * thread, and funnel into showNotification. On FOREGROUND all pending jobs are cancelled and the
 * resident bar is removed.
 */
package com.zalrotia.common.manager

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.bumptech.glide.Glide
import com.zalrotia.coconutslap.R
import com.zalrotia.common.MyApplication
import com.zalrotia.common.bean.NotificationConfigBean
import com.zalrotia.common.ext.isNull
import com.zalrotia.common.ext.withParams
import com.zalrotia.common.ui.splash.SplashActivity
import com.zalrotia.common.util.TrackUtil
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import com.xtheme.ext.launchIOCatch
import com.xtheme.ext.withContextMain
import com.xy.common.ext.debugLog
import com.xy.common.ext.toJsonString
import com.xy.common.ext.toObject
import com.xy.xframework.lifecycle.ActivityManager
import com.xy.xframework.lifecycle.ActivityStateType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Singleton whose mutable fields are shared by the activity-state observer and the coroutines it
 * starts, so push progress and job handles live for the whole process.
 */
object NotificationManager {

    /**
     * 后台运行时的通知消息ch
     */
    private const val BACKGROUND_RUNNING_CHANNEL_ID = "BackgroundRunning"
    private const val BACKGROUND_RUNNING_CHANNEL_NAME = "后台运行"
    private const val BACKGROUND_RUNNING_CHANNEL_DESC = "应用后台运行时的提示"

    /**
     * Id of the resident bar; FOREGROUND cancels exactly this id.
     */
    private const val BACKGROUND_RUNNING_NOTIFICATION_ID = 23900

    /**
     * Shared by every push bar, so each new push replaces the one before it instead of stacking.
     */
    private const val NOTIFICATION_ID = 23905

    /**
     * Each job handle is kept so a newer post, or a return to the foreground, can cancel work
     * still waiting on an image load or a delay.
     */
    private var showNotificationJob: Job? = null
    private var showNotificationPushBarJob: Job? = null
    private var showPushBarJob: Job? = null


    /**
     * Cancelling is skipped when notifications are disabled, because nothing could have been
     * posted then.
     */
    private fun notificationCancel(notificationId: Int) {
        val managerCompat =
            NotificationManagerCompat.from(MyApplication.instance)
        if (managerCompat.areNotificationsEnabled()) {
            managerCompat.cancel(notificationId)
        }
    }


    /**
     * 显示一个属于本APP在手机通知栏的一条通知信息
     *
     * @param title           标题
     * @param content         内容
     * @param largeIcon       消息图片
     * @param remoteViews     自定义消息样式
     * @param pendingIntent   通知的PendingIntent，当你点击了通知后会发生的跳转行为
     * @param notificationId  通知Id
     */
    fun showNotification(
        title: String? = null,
        content: String? = null,
        largeIcon: Bitmap? = null,
        remoteViews: RemoteViews? = null,
        bigRemoteViews: RemoteViews? = null,
        pendingIntent: PendingIntent? = null,
        channelId: String,
        channelName: String,
        channelDesc: String,
        notificationId: Int,
    ) {

        val context = MyApplication.instance

        val managerCompat = NotificationManagerCompat.from(context)

        debugLog("showNotification notificationId=${notificationId}, ${managerCompat.areNotificationsEnabled()}", "NotificationManager")


        // With notifications disabled, no channel is created and nothing is posted; the call
        // returns silently.
        if (managerCompat.areNotificationsEnabled()) {

            // Channels exist only from API 26. Re-creating a channel with an existing id does not
            // change its importance, so IMPORTANCE_HIGH only takes effect the first time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel(
                    channelId, channelName, android.app.NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.setDescription(channelDesc)
                notificationChannel.setShowBadge(false)//不显示角标
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
                notificationManager.createNotificationChannel(notificationChannel)
            }

            // The priority set here applies only below API 26; from API 26 the channel importance
            // decides how the notification alerts.
            val builder = NotificationCompat.Builder(context, BACKGROUND_RUNNING_CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_logo).setShowWhen(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT).setAutoCancel(true)
                .setOnlyAlertOnce(true).setOngoing(true)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)// 锁屏隐藏内容

            // Title and text are set only when isNull reports them absent-free, so an empty bar
            // shows no title row rather than a blank one.
            if (!isNull(title)) {
                builder.setContentTitle(title)
            }

            if (!isNull(content)) {
                builder.setContentText(content)
            }

            if (largeIcon != null) {
                builder.setLargeIcon(largeIcon)
            }

            if (pendingIntent != null) {
                builder.setContentIntent(pendingIntent)
            }

            // A custom layout replaces the standard one; when no big layout is given, the normal
            // layout is reused for the expanded state. No caller in this object passes
            // remoteViews.
            if (remoteViews != null) {
                builder.setContent(remoteViews)
                builder.setCustomContentView(remoteViews)
                builder.setCustomBigContentView(bigRemoteViews ?: remoteViews)
            }

            debugLog("managerCompat.notify", "NotificationManager")

            managerCompat.notify(notificationId, builder.build())
        }
    }


    /**
     * 跳转到系统通知列表
     */
    fun jumpNotificationSetting() {
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context, not from an activity.
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // If no settings screen handles the intent, startActivity throws, and the catch falls back
        // to the app-details page. That fallback call is not guarded itself.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(
                    Settings.EXTRA_APP_PACKAGE,
                    MyApplication.instance.packageName
                )
                intent.putExtra(
                    Settings.EXTRA_CHANNEL_ID, MyApplication.instance.applicationInfo.uid
                )
            } else {
                // Below API 26, the package and uid go in the plain "app_package" and "app_uid"
                // extras.
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS";
                intent.putExtra("app_package", MyApplication.instance.packageName)
                intent.putExtra("app_uid", MyApplication.instance.applicationInfo.uid)
            }
            MyApplication.instance.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // The same intent is reused, so the extras set before the failure stay on it next to
            // "package".
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS";
            intent.putExtra("package", MyApplication.instance.packageName)
            MyApplication.instance.startActivity(intent)
        }
    }


    /**
     * 跳转系统设置 开启系统通知
     */
    fun notificationEnabled(jumpSetting: Boolean = true): Boolean {
        // Returns the state as it was before any jump. For example, when notifications are
        // disabled, this opens settings and returns false even if the user enables them there.
        val managerCompat =
            NotificationManagerCompat.from(MyApplication.instance)
        val isNotificationEnabled = managerCompat.areNotificationsEnabled()
        if (!isNotificationEnabled) {
            if (jumpSetting) {
                jumpNotificationSetting()
            }
        }
        return isNotificationEnabled
    }


    private fun showBackgroundRunningNotification() {

        // When this flag is "1", no resident bar is shown at all.
        if (XAdDataStoreManager.workAdConfig.examinePackageFlag == "1") {
            return
        }

        var barTitle: String? = null
        var barDescribe: String? = null
        var imageUrl: String? = null
        var linkUrl: String? = null

        // A resumable drama takes priority. For episodeNumber 5, the text reads "观看至第5集" and the
        // link opens that drama's detail route with exposedTypeFrom 22.
        val recentDramaBean = DataStoreManager.lastWatchDramaBean

        if (recentDramaBean.isAvailable) {
            barTitle = recentDramaBean.title
            barDescribe = "观看至第${recentDramaBean.episodeNumber}集"
            imageUrl = recentDramaBean.coverImage
            linkUrl =
                "/app/DramaDetailActivity"
                    .withParams("dramaId", recentDramaBean.id)
                    .withParams("sourceType", recentDramaBean.sourceType)
                    .withParams(
                        "exposedTypeFrom",
                        "22"
                    )
        } else {
            // Fallback: a JSON string from global config. When it is absent, no bar is shown.
            val configStr = DataStoreManager.getGlobalConfig().resident_notification_bar_config

            debugLog("resident_notification_bar_config = ${configStr}", "NotificationManager")

            if (isNull(configStr)) {
                return
            }
            // If parsing yields null, the apply block is skipped, barTitle stays null, and the
            // title check below returns.
            val notificationConfigBean = configStr.toObject<NotificationConfigBean>()

            notificationConfigBean?.apply {
                barTitle = notificationConfigBean.barTitle
                barDescribe = notificationConfigBean.barDescribe
                imageUrl = notificationConfigBean.barImg

                linkUrl = notificationConfigBean.linkUrl
            }
        }

        if (isNull(barTitle)) {
            return
        }

        debugLog("showBackgroundRunningNotification $barTitle", "NotificationManager")

        // Only the most recent request may post, so a job still loading an image from an earlier
        // background transition is dropped.
        showNotificationJob?.cancel()

        showNotificationJob = CoroutineScope(Dispatchers.Default).launchIOCatch {

            // Loads a 60x60 bitmap. submit().get() blocks, hence the IO dispatcher. Any failure
            // gives null, and the notification still posts without a large icon.
            val bitmap: Bitmap? = if (isNull(imageUrl)) null else
                withContext(Dispatchers.IO) {
                    runCatching { Glide.with(MyApplication.instance).asBitmap()
                        .load(imageUrl).submit(60, 60).get() }.getOrNull()
                }

            // The intent and notification are built on the main thread once the image step has
            // finished.
            withContextMain {

                //跳转到splash
                val intent = Intent(
                    MyApplication.instance, SplashActivity::class.java
                )

                // Tapping the notification clears the app's existing task and starts fresh from
                // the splash screen, which receives the route both as data and as the routerUrl
                // extra.
                intent.flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.data = linkUrl?.let { Uri.parse(it) }

                intent.putExtra("routerUrl", linkUrl)

                intent.putExtra("fromType", "pushCommon")
                intent.putExtra("showStartWay", "2")

                // From API 31 every PendingIntent must declare mutability; FLAG_UPDATE_CURRENT
                // lets a later post overwrite the extras of one with the same request code.
                val flag = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {     // android 12 版本以上
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    }

                    else -> {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                }
                // Request code 0 here versus NOTIFICATION_ID for push bars keeps the two
                // PendingIntents separate, so neither overwrites the other's extras.
                val pending = PendingIntent.getActivity(
                    MyApplication.instance, 0, intent, flag
                )
                showNotification(
                    title = barTitle,
                    content = barDescribe,
                    largeIcon = bitmap,
                    pendingIntent = pending,
                    channelId = BACKGROUND_RUNNING_CHANNEL_ID,
                    channelName = BACKGROUND_RUNNING_CHANNEL_NAME,
                    channelDesc = BACKGROUND_RUNNING_CHANNEL_DESC,
                    notificationId = BACKGROUND_RUNNING_NOTIFICATION_ID
                )
            }
        }

    }


    /**
     * Index of the next push bar to show, and after posting its 1-based number. The code shown
     * only increments it, so bars already shown are not repeated within the process.
     */
    private var pushCount = 0

    /**
     * Seconds to wait before the first push bar; push_bar_count's first entry, defaulting to 1.
     */
    private var pushDelayTime = 1L

    /**
     * Seconds to wait before each later push bar; push_bar_count's second entry, defaulting to 1.
     */
    private var pushDelayTime2 = 1L

    private var pushBarList: List<NotificationConfigBean>? = null

    /**
     * 进入后台后显示通知栏
     */
    fun notifyBackgroundRunning() {

        //push_bar_config_new
        val configStr = DataStoreManager.getGlobalConfig().push_bar_config_new
        debugLog("showNotificationPushBar configStr = ${configStr}", "NotificationManager")

        // When the config is absent, any list loaded earlier is kept.
        if (isNull(configStr).not()) {
            pushBarList = configStr.toObject<List<NotificationConfigBean>>()
        }


        debugLog("showNotificationPushBar module_float_push_bar_count = ${DataStoreManager.getGlobalConfig().push_bar_count}", "NotificationManager")

        // Expects comma-separated seconds. For example, "30,60" gives a first push after 30 s and
        // each later one after 60 s. A non-numeric entry falls back to 1 s.
        val configList =
            DataStoreManager.getGlobalConfig().push_bar_count?.split(",")

        val len = configList?.size ?: 0

        if (len > 0) {
            pushDelayTime = configList?.get(0)?.toLongOrNull() ?: 1L
        }

        if (len > 1) {
            pushDelayTime2 = configList?.get(1)?.toLongOrNull() ?: 1L
        }

        debugLog("showNotificationPushBar pushDelayTime = ${pushDelayTime},pushDelayTime2 = ${pushDelayTime2}", "NotificationManager")

        // Every state change goes through this handler; BACKGROUND starts posting and FOREGROUND
        // stops it.
        ActivityManager.observeForever { type ->
            when (type) {
                ActivityStateType.BACKGROUND -> {
                    if (XAdDataStoreManager.workAdConfig.examinePackageFlag != "1") {
                        showBackgroundRunningNotification()

                        debugLog("recommendFlag  = ${UserManager.getUserInfo().recommendFlag}，pushCount  = ${pushCount}，pushSize  = ${pushBarList?.size}", "NotificationManager")

                        debugLog("notice_push_switch= ${DataStoreManager.functionSwitchBean.notice_push_switch}", "NotificationManager")

                        // Push bars run only when the remote switch equals 1; the resident bar
                        // above does not depend on it.
                        if (DataStoreManager.functionSwitchBean.notice_push_switch == 1) {
                            showPushBarJob?.cancel()
                            // With 3 bars and delays 30/60: wait 30 s, post bar 1, wait 60 s, post
                            // bar 2, wait 60 s, post bar 3, then stop since pushCount equals the
                            // size. If the app is foregrounded during a wait, the next background
                            // transition resumes at the following bar using the second delay.
                            showPushBarJob = CoroutineScope(Dispatchers.Default).launch {
                                if (pushBarList.isNullOrEmpty()) {
                                    return@launch
                                }
                                if (pushCount >= pushBarList!!.size) {
                                    return@launch
                                }
                                if (pushCount > 0) {
                                    delay(pushDelayTime2 * 1000)
                                } else {
                                    delay(pushDelayTime * 1000)
                                }
                                while (true) {
                                    val barBean = pushBarList?.get(pushCount)
                                    debugLog("pushCount  = ${pushCount}, ${barBean.toJsonString()}", "NotificationManager")
                                    // Incremented before posting, so the bean carries its 1-based
                                    // position for the intent extra and tracking.
                                    pushCount++
                                    barBean?.pushCount = pushCount
                                    // The call returns after starting its own job, so the
                                    // following delay overlaps that job's image load.
                                    showNotificationPushBar(barBean)
                                    if (pushBarList.isNullOrEmpty()) {
                                        return@launch
                                    }
                                    if (pushCount >= pushBarList!!.size) {
                                        return@launch
                                    }
                                    if (pushCount > 0) {
                                        delay(pushDelayTime2 * 1000)
                                    } else {
                                        delay(pushDelayTime * 1000)
                                    }
                                }
                            }
                        }
                    }
                }

                // Cancelling the jobs stops any pending push sequence and image loads. Only the
                // resident bar is removed; a push bar already posted stays visible.
                ActivityStateType.FOREGROUND -> {
                    showNotificationJob?.cancel()
                    showNotificationPushBarJob?.cancel()
                    showPushBarJob?.cancel()

                    notificationCancel(BACKGROUND_RUNNING_NOTIFICATION_ID)
                }

                else -> {}
            }
        }
    }


    //显示推送通知
    fun showNotificationPushBar(notificationBean: NotificationConfigBean?) {

        debugLog("showNotificationPushBar recommendFlag = ${UserManager.getUserInfo().recommendFlag}", "NotificationManager")


        debugLog("examinePackageFlag= ${XAdDataStoreManager.workAdConfig.examinePackageFlag}", "NotificationManager")

        // Same gate as the resident bar: when the flag is "1", nothing is posted.
        if (XAdDataStoreManager.workAdConfig.examinePackageFlag == "1") {
            return
        }

        var barTitle: String? = null
        var barDescribe: String? = null
        var imageUrl: String? = null
        var linkUrl: String? = null

        // A null bean leaves every field null, so the title check below returns before any job
        // starts.
        barTitle = notificationBean?.barTitle
        barDescribe = notificationBean?.barDescribe
        imageUrl = notificationBean?.barImg
        linkUrl = notificationBean?.linkUrl

        if (isNull(barTitle)) {
            return
        }

        debugLog("showNotificationPushBar $barTitle", "NotificationManager")

        // Replaces a push still loading its image, so only the latest bar is posted.
        showNotificationPushBarJob?.cancel()

        showNotificationPushBarJob = CoroutineScope(Dispatchers.Default).launchIOCatch {

            val bitmap: Bitmap? = if (isNull(imageUrl)) null else
                withContext(Dispatchers.IO) {
                    runCatching { Glide.with(MyApplication.instance).asBitmap()
                        .load(imageUrl).submit(60, 60).get() }.getOrNull()
                }

            withContextMain {

                //跳转到splash
                val intent = Intent(
                    MyApplication.instance, SplashActivity::class.java
                )

                intent.flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.data = linkUrl?.let { Uri.parse(it) }

                // These extras mark the launch as coming from a push and carry its title and
                // position to the splash screen.
                intent.putExtra("fromType", "push")
                intent.putExtra("routerUrl", linkUrl)
                intent.putExtra("pushContent", barTitle)

                intent.putExtra("pushCount", notificationBean?.pushCount.toString())


                val flag = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {     // android 12 版本以上
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    }

                    else -> {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                }

                // With a fixed request code and FLAG_UPDATE_CURRENT, each new push overwrites the
                // extras of the previous one's PendingIntent.
                val pending = PendingIntent.getActivity(
                    MyApplication.instance, NOTIFICATION_ID, intent, flag
                )

                // Runs before showNotification checks whether notifications are enabled, so it is
                // called even when nothing ends up displayed.
                TrackUtil.pushShow(
                    notificationBean?.pushCount.toString(), barTitle
                )

                // Uses the resident bar's channel, but with NOTIFICATION_ID, so it sits next to
                // the resident bar instead of replacing it.
                showNotification(
                    title = barTitle,
                    content = barDescribe,
                    largeIcon = bitmap,
                    pendingIntent = pending,
                    channelId = BACKGROUND_RUNNING_CHANNEL_ID,
                    channelName = BACKGROUND_RUNNING_CHANNEL_NAME,
                    channelDesc = BACKGROUND_RUNNING_CHANNEL_DESC,
                    notificationId = NOTIFICATION_ID
                )

            }

        }
    }

}
