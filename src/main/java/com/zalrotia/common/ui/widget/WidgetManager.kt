/*
 * Keeps home-screen widget ids in DataStoreManager and redraws each with RemoteViews whose tap
 * opens SplashActivity carrying a route link. A configured link that is blank or lacks the coconut
 * prefix is replaced by the main screen link. The background image is fetched on an IO coroutine
 * while loadBg is true and cached in widgetBg, and a further update pass draws it.
 */
package com.zalrotia.common.ui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.zalrotia.coconutslap.R
import com.zalrotia.common.MyApplication
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.ui.splash.SplashActivity
import com.xtheme.ext.launchIOCatch
import com.xy.common.ext.debugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object WidgetManager {

  /**
   * Null until the first fetch ends, so earlier passes draw no image.
   */
  var widgetBg: Bitmap? = null
  /**
   * Cleared after a successful fetch so later passes reuse widgetBg.
   */
  var loadBg = true

  private fun createRemoteViews(context: Context) : RemoteViews {

    val intent = Intent(context, SplashActivity::class.java).apply {
      //标志位来决定行为
      flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    }

    val deskConfig = DataStoreManager.getGlobalConfig().desktopConfig()

    val linkUrl = deskConfig?.linkUrl

    //格式不对 直接跳转首页
    if (linkUrl.isNullOrBlank() || !linkUrl.startsWith("coconut")) {
      // The fallback is written into the config object, so the logged and sent link can differ
      // from linkUrl read above.
      deskConfig?.apply {
        this.linkUrl = "coconut://app/MainActivity"
      }
    }
    debugLog("linkUrl=$linkUrl -> ${deskConfig?.linkUrl}","WidgetManager")

    intent.putExtra("routerUrl",deskConfig?.linkUrl)
    intent.putExtra("fromType" , "widget")


    // API 31 and later require a mutability flag, so FLAG_IMMUTABLE is added there.
    // FLAG_UPDATE_CURRENT puts the current link into a pending intent made before.
    val pendingIntent: PendingIntent = PendingIntent.getActivity(
      context,
      210,
      intent,
      if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
    )

    // Construct the RemoteViews object
    val views = RemoteViews(context.packageName, R.layout.recorder_widget)
    views.setOnClickPendingIntent(R.id.widgetBg,pendingIntent)




    if (loadBg) {
      val showImageUrl = deskConfig?.showImageUrl
      if (!showImageUrl.isNullOrBlank()) {
        // get() blocks, hence Dispatchers.IO; once it returns, updateWidget redraws every stored
        // id with the bitmap.
        CoroutineScope(Dispatchers.IO).launchIOCatch {
          widgetBg = Glide.with(MyApplication.instance).asBitmap().load(showImageUrl).submit().get()
          loadBg = false
          updateWidget(context)
        }
      }
    }

    widgetBg?.let {
      views.setImageViewBitmap(R.id.widgetBg,it)
    }


    return views
  }



  //添加桌面 Ids 到桌面容器
  fun addWidgetId(widgetIds: IntArray?) {
    val storedIds = DataStoreManager.widgetIds.toMutableList()
    // Ids already stored are skipped and a null array writes nothing.
    widgetIds?.forEach{id ->
      if(!storedIds.contains(id)){
        storedIds.add(id)
        DataStoreManager.widgetIds = storedIds

      }
    }
  }

  fun hasWidget() : Boolean{
    return DataStoreManager.isAddedWidget
  }

  fun removeAllWidgetId() {
    DataStoreManager.widgetIds = ArrayList()

  }

  // 更新所有的小部件
  fun updateWidget(context: Context, appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)){
    val ids = DataStoreManager.widgetIds
    // With no stored ids nothing is redrawn; each id gets freshly built views.
    for (id in ids) {
      debugLog("微件页面更新 id = $id", "WidgetManager")
      val views = createRemoteViews(context)
      appWidgetManager.updateAppWidget(id, views)
    }
  }
}
