/*
 * Plain holder of a dialog type and its content; both start null.
 */
package com.zalrotia.common.bean

/**
 * 页面的副弹窗：code 为弹窗类型（如 sign 签到），content 为 H5 弹窗或跳转地址
 */
class FunDialogBean {
    var code: String? = null
    var content: String? = null
}
