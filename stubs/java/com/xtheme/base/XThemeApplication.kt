/* Stand-in for the maker's theme library (com.xtheme): the application base. At start it starts
   the router (with the route tables the build generated), lets the app fill the configuration
   (initBaseConfig) and then runs the app's pre-init (preInit); init() is the business init that
   the app runs once the user has agreed to the privacy terms. */
package com.xtheme.base

import android.util.Log
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.xy.common.base.XBaseConfig
import com.xy.xframework.base.XBaseApplication
import java.io.File
import java.net.JarURLConnection
import java.net.URLDecoder

open class XThemeApplication : XBaseApplication() {

    override fun onCreate() {
        super.onCreate()
        initRouter()
        initBaseConfig(XBaseConfig)
        preInit()
    }

    /** The app's early start-up work, run once at process start. */
    open fun preInit() {}

    /** The app fills the configuration here, before preInit. */
    open fun initBaseConfig(config: XBaseConfig) {}

    /** The business init: records the app's package and version in the configuration. */
    open fun init() {
        XBaseConfig.appPackage = packageName
        XBaseConfig.appVersion = try {
            packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Registers every route table in the router's package on the class path, as the build plugin
     * does on a device (the router's own scan reads dex files, which the JVM has none of), then
     * starts the router.
     */
    private fun initRouter() {
        val register = try {
            LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java).apply { isAccessible = true }
        } catch (e: Exception) {
            null
        }
        if (register != null) {
            routeTableClasses().forEach {
                try {
                    register.invoke(null, it)
                } catch (e: Exception) {
                    Log.w("XThemeApplication", "route table $it not registered", e)
                }
            }
        }
        try {
            ARouter.init(this)
        } catch (e: Exception) {
            Log.w("XThemeApplication", "router init failed", e)
        }
    }

    private fun routeTableClasses(): List<String> {
        val pkg = "com/alibaba/android/arouter/routes"
        val prefixes = listOf("ARouter\$\$Root\$\$", "ARouter\$\$Providers\$\$", "ARouter\$\$Interceptors\$\$")
        val names = mutableSetOf<String>()
        val loader = javaClass.classLoader ?: return emptyList()
        for (url in loader.getResources(pkg)) {
            when (url.protocol) {
                "file" -> File(URLDecoder.decode(url.path, "UTF-8")).list()?.let { names += it }
                "jar" -> (url.openConnection() as? JarURLConnection)?.jarFile?.entries()?.toList()
                    ?.map { it.name }
                    ?.filter { it.startsWith("$pkg/") && it.count { c -> c == '/' } == pkg.count { c -> c == '/' } + 1 }
                    ?.forEach { names += it.substringAfterLast('/') }
            }
        }
        return names.filter { it.endsWith(".class") && prefixes.any { p -> it.startsWith(p) } }
            .map { pkg.replace('/', '.') + "." + it.removeSuffix(".class") }
            .sorted()
    }
}
