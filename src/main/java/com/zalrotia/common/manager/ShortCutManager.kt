/*
 * Builds dynamic launcher shortcuts from the global config and replaces the existing set with
 * them.
 */
package com.zalrotia.common.manager

import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.alibaba.fastjson.JSON
import com.zalrotia.coconutslap.R
import com.zalrotia.common.bean.ShortcutBean
import com.zalrotia.common.ext.appContext
import com.zalrotia.common.ui.splash.SplashActivity
import com.xtheme.store.XThemeDataStoreManager

/**
 * 桌面快捷方式：按全局配置 shortcut_list 设置应用的动态快捷方式，点击从闪屏页进入（fromType=shortCut）
 */
object ShortCutManager {
    fun createShortcut() {
        // Any parse failure or a missing shortcut_list yields an empty list, and entries without a
        // title or link are dropped.
        val list = runCatching {
            JSON.parseObject(XThemeDataStoreManager.globalConfig).getString("shortcut_list")
                ?.let { JSON.parseArray(it, ShortcutBean::class.java) }
        }.getOrNull().orEmpty().filter { !it.title.isNullOrEmpty() && !it.linkUrl.isNullOrEmpty() }
        // At most the platform's per-activity limit is kept; ids follow list order after
        // filtering, as shortcut_0, shortcut_1 and so on.
        val shortcuts = list.take(ShortcutManagerCompat.getMaxShortcutCountPerActivity(appContext)).mapIndexed { index, bean ->
            val intent = Intent(appContext, SplashActivity::class.java)
                .setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse(bean.linkUrl))
                .putExtra("fromType", "shortCut")
                .putExtra("shortCut", bean.title)
                .putExtra("routerUrl", bean.linkUrl)
            // The title is non-null here because of the filter above; the intent carries the link
            // both as data and as the routerUrl extra.
            ShortcutInfoCompat.Builder(appContext, "shortcut_$index")
                .setShortLabel(bean.title!!)
                .setIcon(IconCompat.createWithResource(appContext, R.drawable.notification_logo))
                .setIntent(intent)
                .build()
        }
        // Replaces all earlier dynamic shortcuts; an empty list removes them.
        ShortcutManagerCompat.setDynamicShortcuts(appContext, shortcuts)
    }
}
