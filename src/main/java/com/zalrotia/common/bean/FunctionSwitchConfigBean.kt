package com.zalrotia.common.bean

//功能开关配置
class FunctionSwitchConfigBean {
    /**
     * 开机加载开屏广告
     */
    var enable_first_pre_load_ad_switch: Int? = 1

    /**
     * 审核插屏广告开关
     */
    var examine_insert_ad_switch: Int? = 1


    /**
     * App已注册组件卸载
     * 0:关闭  1:打开
     */
    var app_uninstall_component_switch: Int? = 0

    /**
     * 推送开关
     * 0:关闭  1:打开
     */
    var notice_push_switch: Int? = 0

    /**
     * 添加桌面图标开关
     * 0:关闭  1:打开
     */
    var add_desktop_switch: Int? = 1




    /**
     * 签到弹窗是否显示 1.显示 0 隐藏
     */
    var sign_dialog_show_switch: Int? = null

    //个人中心会员入口是否显示 1.显示 0 隐藏
    var member_entrance_center_page_switch: Int? = null

    //首页会员入口是否显示 1.显示 0 隐藏
    var member_entrance_home_page_switch: Int? = null

    //个人中心充值入口是否显示 1显示 0 隐藏
    var recharge_entrance_center_page_switch: Int? = null

    //首页用图标显示余额变动信息显示 1显示 0 隐藏
    var money_label_show_switch: Int? = null

    //新版圆点提示是否显示 1显示 0 隐藏
    var circle_show_switch: Int? = null

    //包月免广告解锁按钮显示 1显示 0 隐藏
    var package_unlock_button_switch: Int? = null

    //去绑定手机引导弹窗开关 0:关闭 >=1:开启
    var loginBindPhonePageSwitch: Int? = null

    /**
     * Nullable with no default, unlike the switches above that start at 0 or 1, so null means the
     * config gave no value and each reader decides how to treat it.
     */
    var loginBindPhonePassButton: Int? = null

    //   玩法说明显示 1显示 0 隐藏
    var play_guide_show_switch: Int? = null
    /**
     * These two also start as null, so a missing value stays distinct from an explicit 0.
     */
    var appExamineNotificationBar: Int? = null
    var coin_module_examine_switch: Int? = null

    //是否允许附近定位弹窗登录后开启
    var nearbyPositioningDialogLoginOpen: Int? = null
}
