/*
 * Shows a persistent notification about the drama the user last watched, or content from a JSON
 * config, and makes this service a foreground service with it. When the service is created, the
 * private showForegroundNotification picks a title, description, image and link. It then starts a
 * coroutine that loads the cover image on IO. On the main thread it builds a PendingIntent to
 * MainActivity and passes everything to the public overload, which creates the channel and calls
 * startForeground. showNotificationJob is the only state shared between these steps, and onDestroy
 * cancels it before removing the notification and starting the service again.
 */
package com.zalrotia.common.manager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zalrotia.coconutslap.R
import com.zalrotia.common.MyApplication
import com.zalrotia.common.bean.NotificationConfigBean
import com.zalrotia.common.ext.isNull
import com.zalrotia.common.ext.withParams
import com.zalrotia.common.ui.main.MainActivity
import com.zalrotia.xadv4.manage.XAdDataStoreManager
import com.xtheme.ext.launchIOCatch
import com.xtheme.ext.withContextMain
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.dpToPx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * 常驻通知栏功能，显示你目前正在追剧
 *
 * 目前设计的逻辑：
 * 打开APP就显示：如果看过短剧就显示自己短剧的，如果没有就显示配置中心的内容
 * */

@Deprecated(message = "暂时不用")
class ForegroundService : Service() {

    /**
     * CHANNEL_ID names the channel at creation and again in the builder, so the two must match.
     * NOTICE_ID is used by both startForeground and the cancel in onDestroy, so that cancel
     * removes this exact notification.
     */
    companion object {
        const val CHANNEL_ID = "BackgroundRunning"
        const val CHANNEL_NAME = "后台运行"
        const val CHANNEL_DESC = "应用后台运行时的提示"
        const val NOTICE_ID = 100
    }

    /**
     * Holds the coroutine that loads the image and posts the notification. It is cancelled before
     * being replaced and again in onDestroy, so an image load that finishes late cannot post a
     * notification afterwards.
     */
    private var showNotificationJob: Job? = null

    /**
     * 显示前台通知
     */
    private fun showForegroundNotification() {
        //判断审核包下来
        if (XAdDataStoreManager.workAdConfig.examinePackageFlag == "1") {
            // When examinePackageFlag equals "1", nothing is posted and startForeground is never
            // called for this start.
            return
        }
        // Both sources below fill these four values, and the coroutine later captures them.
        var barTitle: String? = null
        var barDescribe: String? = null
        var barImg: String? = null
        var linkUrl: String? = null

        val lastWatchDramaBean = DataStoreManager.lastWatchDramaBean
        // A usable last-watched drama takes precedence, and the config is read only when
        // isAvailable is false.
        if (lastWatchDramaBean.isAvailable) {
            barTitle = lastWatchDramaBean.title
            barDescribe = "观看至第${lastWatchDramaBean.episodeNumber}集"
            barImg = lastWatchDramaBean.coverImage
            // The route gets dramaId and sourceType from the stored drama, plus a fixed
            // exposedTypeFrom of "22".
            linkUrl = "/app/DramaDetailActivity"
                .withParams("dramaId", lastWatchDramaBean.id)
                .withParams("sourceType", lastWatchDramaBean.sourceType)
                .withParams("exposedTypeFrom", "22")

        } else {
            //如果有配置就读取配置参数
            val config = DataStoreManager.getGlobalConfig().resident_notification_bar_config
            "resident_notification_bar_config = $config".debugLog("NotificationManager")
            // When isNull reports no config, the method returns before parsing.
            if (isNull(config)) {
                return
            }
            // Blank text or a parse exception both give null, which leaves every value null and
            // leads to the early return on the title check.
            val configBean: NotificationConfigBean? = try {
                if (!config.isNullOrBlank()) {
                    JSON.parseObject(config, object : TypeReference<NotificationConfigBean>() {})
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
            configBean?.let {
                barTitle = it.barTitle
                barDescribe = it.barDescribe
                barImg = it.barImg
                linkUrl = it.linkUrl
            }
        }

        // A title is required on both paths, and without one nothing is posted.
        if (isNull(barTitle)) {
            return
        }
        "showBackgroundRunningNotification ${barTitle}".debugLog("NotificationManager")

        //先异步加载封面图，再在主线程显示通知
        showNotificationJob?.cancel()
        // Runs in a new CoroutineScope that is not tied to the service's lifecycle, which is why
        // the job is tracked and cancelled by hand.
        showNotificationJob = CoroutineScope(Dispatchers.Default).launchIOCatch {
            // Without an image URL the load is skipped and the notification has no large icon.
            val bitmap: Bitmap? = if (isNull(barImg)) {
                null
            } else {
                withContext(Dispatchers.IO) {
                    // submit().get() blocks until the bitmap is ready, which is why it runs on IO.
                    // A failed load gives no bitmap, and the notification is posted without it.
                    runCatching { Glide.with(MyApplication.instance)
                        .asBitmap()
                        // 设置RoundedCorners属性
                        .transform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(4.dpToPx())
                            )
                        )
                        .load(barImg)
                        .submit()
                        .get() }.getOrNull()
                }
            }
            withContextMain {
                //添加点击事件, 点击通知要跳到对应的剧集
                val intent = Intent(MyApplication.instance, MainActivity::class.java).apply {
                    // Together these flags make a tap open MainActivity in a fresh task and clear
                    // any existing one.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // The link goes both into the data URI and into the "url" extra. A null link
                    // leaves both empty, so tapping opens MainActivity with no target.
                    data = linkUrl?.let { Uri.parse(it) }
                    putExtra("url", linkUrl)
                }
                // Request code 0 and the same target mean each call maps to one PendingIntent.
                // FLAG_UPDATE_CURRENT lets a newer link replace the extras of the existing one.
                val pendingIntent = PendingIntent.getActivity(
                    MyApplication.instance,
                    0,
                    intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                )

                // Posting happens here on the main thread, after the image load has either
                // finished or failed.
                showForegroundNotification(barTitle, barDescribe, bitmap, pendingIntent)
            }
        }

    }

    /**
     * Binding is not supported, so the service works only when started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        "ForegroundService onBind".debugLog("ForegroundService")
        return null
    }

    override fun onCreate() {
        super.onCreate()
        "ForegroundService onCreate".debugLog("ForegroundService")
        // The notification is built only here. onStartCommand does not post it again, so repeated
        // startService calls do not refresh its content.
        showForegroundNotification()
    }

    override fun onDestroy() {
        super.onDestroy()
        showNotificationJob?.cancel()
        // On lower API levels the notification is not cancelled here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Removes the notification that startForeground posted under the same id.
            notificationManager.cancel(NOTICE_ID)
        }

        //当服务销毁的时候，自动调用一次启动服务，那么当手机锁屏后，也可以保证后台任务正常运行
        startService(Intent(applicationContext, ForegroundService::class.java))
        "startService:ForegroundService ".debugLog("ForegroundService")
    }

    /**发送一个常驻通知栏*/
    fun showForegroundNotification(
        title: String? = null,
        content: String? = null,
        largeIcon: Bitmap? = null,
        pendingIntent: PendingIntent? = null
    ) {
        "showNotification".debugLog("NotificationManager")
        // Uses the application instance rather than the service as the context for both the
        // manager and the builder.
        val applicationContext = MyApplication.instance
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        // When the user has disabled notifications, this method does nothing and startForeground
        // is not called.
        if (notificationManager.areNotificationsEnabled()) {
            //创建一个渠道
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Runs on every call. Creating a channel whose id already exists does not make a
                // second channel.
                val notificationChannel = NotificationChannel(
                    CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.description = CHANNEL_DESC //描述
                notificationChannel.setShowBadge(false)
                //设置是否允许右上角小圆点  默认为 true

                //注册通道
                val systemService = applicationContext.getSystemService(NOTIFICATION_SERVICE)
                (systemService as NotificationManager).createNotificationChannel(notificationChannel)
            }

            // The title, text, icon and intent are added below only when they are present.
            val commonNotification = NotificationCompat.Builder(
                applicationContext, CHANNEL_ID
            )
                .setSmallIcon(R.drawable.notification_logo) //设置小图标
                .setShowWhen(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT) // 设置通知的优先级, 用在7.1 API 25 版本以下
                .setAutoCancel(true) //点击通知时就是否自动关闭通知栏消息
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE) // 在用户锁屏时，隐藏此条通知的内容

            // A missing title or text is simply left off rather than set to an empty value.
            if (!isNull(title)) {
                commonNotification.setContentTitle(title)
            }
            if (!isNull(content)) {
                commonNotification.setContentText(content)
            }
            largeIcon?.let { commonNotification.setLargeIcon(it) }
            pendingIntent?.let { commonNotification.setContentIntent(it) }

            // Calling again with the same NOTICE_ID replaces the earlier notification instead of
            // adding a second one.
            startForeground(NOTICE_ID, commonNotification.build()) //开启通知
        }
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed. That runs onCreate
     * again, which makes a fresh choice of content, and the restart may pass a null intent, which
     * is never read here.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        //这里返回状态
        //START_STICKY:被杀掉后保持状态开启，但不保留之前数据
        //START_NOT_STICKY:不重写intent不创建
        //START_REDELIVER_INTENT:重写intent并且重新创建
        return START_STICKY
    }
}
