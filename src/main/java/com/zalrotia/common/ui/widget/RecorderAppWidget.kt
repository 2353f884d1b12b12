package com.zalrotia.common.ui.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.ui.dialog.AddWidgetDialog
import com.zalrotia.common.util.TrackUtil
import com.xy.common.ext.debugLog

/**
 * Implementation of App Widget functionality.
 */
class RecorderAppWidget : AppWidgetProvider() {


  /**
   * Android calls this when the last instance is removed, so every stored id is cleared and
   * existWidget is reset.
   */
  override fun onDisabled(context: Context?) {
    WidgetManager.removeAllWidgetId();
    DataStoreManager.existWidget = false
    debugLog("微件移除","WidgetManager")
  }
  override fun onUpdate(
    context: Context?,
    appWidgetManager: AppWidgetManager?,
    appWidgetIds: IntArray?
  ) {

    // 遍历每一个小部件id,为他们分别更新数据
    if (context == null)
      return;
    if (appWidgetManager == null)
      return
    // Merge the ids into storage first, because updateWidget reads the stored ids, not
    // appWidgetIds.
    WidgetManager.addWidgetId(appWidgetIds)
    WidgetManager.updateWidget(context, appWidgetManager)

  }

  /**
   * Called when the first instance is placed. isAddedWidget is not reset on removal; only
   * existWidget is.
   */
  override fun onEnabled(context: Context?) {
    //触发添加回调
    AddWidgetDialog.callback?.invoke()
    debugLog("微件添加","WidgetManager")
    TrackUtil.widgetShow()
    DataStoreManager.isAddedWidget = true
    DataStoreManager.existWidget = true
  }
}
