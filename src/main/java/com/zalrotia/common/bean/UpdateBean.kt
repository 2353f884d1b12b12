/*
 * id defaults to 0 and every other field to null; the two popup counts cap prompts overall and per
 * day.
 */
package com.zalrotia.common.bean

/**
 * 应用更新信息
 */
class UpdateBean {
    var id: Int = 0
    var versionName: String? = null
    var content: String? = null
    var downloadUrl: String? = null
    var upgradeMode: Int? = null //2 = 强制更新
    var totalPopupNums: Int? = null //累计最多弹出次数
    var popupFrequency: Int? = null //每天最多弹出次数
}
