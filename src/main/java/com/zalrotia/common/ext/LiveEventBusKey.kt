/*
 * Enumerates fixed keys for app-wide events: login and account changes, list refreshes, drama
 * playback, splash and ad flow, and app start-up stages.
 */
package com.zalrotia.common.ext

enum class LiveEventBusKey {
    LOGIN_SUCCESS,
    USER_INFO,
    TRAFFIC_NORMAL,
    USER_ACCOUNT_DELETED,
    SCROLL_TO_DRAMA_LIST_TAB,  //滚动短剧列表tab给外部通知
    CLOSE_PAUSED_RAMA_PLAY_DIALOG,//关闭弹窗中的剧
    UPDATE_HISTORY_LIST,//更新历史记录列表
    SHOW_LAST_RED_PACK_FINGER,
    REFRESH_RED_MESSAGE,
    RESET_CIRCLE_ANIMATION_TASK,//中止圆环动画
    HIS_ITEM_CHECK_CHANGE, //历史记录删除按钮状态变化

    UNKNOW,

    REFRESH_HINT_LIST,
    REFRESH_COUNTDOWN_LIST,
    REFRESH_DIARY_LIST,
    REFRESH_DIARY_DETAIL_LIST,
    REFRESH_DRAMA_DETAIL,
    START_PLAY_DRAMA,
    DRAMA_SCALE_ANIM,
    FINISH_SPLASH,
    SHOW_SPLASH_AD,
    WAIT_DIALOG_END,
    /**
     * The declaration order sets each constant's ordinal, so reordering changes ordinal() and
     * compareTo results.
     */
    APP_INIT_AD,
    APP_INIT_TAB,
    APP_INIT_GLOBAL,
    APP_INIT_TRACK,
    APP_INIT_DEVICE,
}
