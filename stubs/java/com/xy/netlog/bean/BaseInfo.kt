/* Stand-in for the maker's network log library (com.xy.netlog): the device and app facts sent with each log batch. */
package com.xy.netlog.bean

class BaseInfo {
    var env: String? = null
    var app_package: String? = null
    var app_key: String? = null
    var app_version: String? = null
    var model: String? = null
    var brand: String? = null
    var manufacturer: String? = null
    var device_id: String? = null
    var app_channel: String? = null
    var track_channel: String? = null
    var screen_height: Int? = null
    var screen_width: Int? = null
}
