package com.zalrotia.xadv4.bean

/**
 * @Description 广告平台类型
 */
enum class AdPlatform(
    /**
     * 中国名字
     */
    var chinaName: String,
    /**
     * 简写
     */
    var simpleName: String,
    /**
     * 弱标识
     */
    var mark: String,
    /**
     * 版本号
     */
    var version: String
) {
    /**
     * 穿山甲聚合
     */
    GRO("穿山甲聚合", "GRO", "gromore", "6.1.0.4"),

    /**
     * 穿山甲
     */
    CSJ("穿山甲", "CSJ", "pangle", "6.1.0.4"),

    /**
     * 快手
     */
    KS("快手", "KS", "ks", "3.3.63"),

    /**
     * 优量汇
     */
    YLH("优量汇", "YLH", "gdt", "4.575.1445"),

    /**
     * 百青藤
     */
    BQT("百青藤", "BQT", "baidu", "9.35")
}
