/*
 * Lists payment failure codes; each pairs the numeric CODE passed to payFail with its user message
 * MSG.
 */
package com.zalrotia.pay

/**
 * 支付失败的错误码与提示
 */
enum class ErrorCode(val CODE: Int, val MSG: String) {
    CODE_1001(1001, "支付地址为空"),
    CODE_1003(1003, "页面已关闭"),
    CODE_1004(1004, "支付页面加载失败"),
    CODE_1005(1005, "支付未完成"),
    CODE_1006(1006, "未能打开支付客户端"),
    CODE_1009(1009, "未安装微信或者微信版本过低"),
    CODE_1010(1010, "未安装支付宝客户端"),
}
