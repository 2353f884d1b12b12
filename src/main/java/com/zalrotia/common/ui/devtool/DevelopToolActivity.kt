/*
 * Shows a developer screen that displays the app version, user id, device id, token and channels,
 * and lets the user copy these values or store overrides in DataStoreManager. All the work happens
 * in initView: the title bar's right action resets the overrides and closes the screen, opening
 * the screen turns developer mode on, and each button writes one DataStoreManager setting or
 * starts a one-off action, then shows a toast. doCopy is the clipboard helper shared by the three
 * copy buttons.
 */
package com.zalrotia.common.ui.devtool

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import common.util.toast.ToastUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.coconutslap.R
import com.zalrotia.common.base.MBBaseActivity
import com.zalrotia.common.databinding.DevelopToolBinding
import com.zalrotia.common.ext.navigation
import com.zalrotia.common.manager.AppManager
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.manager.UserManager
import com.zalrotia.hlvideo.drama.DramaManager
import com.xy.common.base.XBaseConfig
import com.xy.common.device.DeviceInfo

/**
 * Registered with ARouter under this path, so the screen can be opened by this path string.
 */
@Route(path = "/app/DevelopToolActivity")
class DevelopToolActivity : MBBaseActivity<DevelopToolBinding, DevelopToolViewModel>() {

    override fun getLayoutId(): Int = R.layout.develop_tool

    override fun getPageName(): String = "开发者模式"

    override fun initView() {
        super.initView()
        getTitleBarView()?.setTitle("开发者模式")
        getTitleBarView()?.setRightText("恢复设置")
        // Reset clears the custom domain and channel and turns developer mode and release debug
        // off, then closes the screen; the custom track channel and the closeAd flag are left as
        // they are.
        getTitleBarView()?.setRightClickListener {
            DataStoreManager.customDomain = ("")
            DataStoreManager.customChannel = ("")
            DataStoreManager.isDeveloperModel = (false)
            DataStoreManager.releaseDebug = (false)
            ToastUtil.show("恢复设置成功！")
            finish()
        }

        // The edit rows and the two preset domain buttons start hidden, so their click listeners
        // below fire only if these views are made visible again.
        binding.llEditDomain.visibility = View.GONE
        binding.llEditChannel.visibility =View.GONE
        binding.llEditTrackChannel.visibility =View.GONE
        binding.testDomain.visibility =View.GONE
        binding.releaseDomain.visibility =View.GONE
        // Opening this screen switches developer mode on; the reset action above turns it back
        // off.
        DataStoreManager.isDeveloperModel = (true)

        //版本号
        val localPackage = packageManager.getPackageInfo(packageName, 0)
        // versionName is read from the installed package's own info, and flags 0 requests no extra
        // sections.
        binding.tvVersion.text = "版本号：v${localPackage.versionName}"

        //用户id
        binding.tvUserId.text = UserManager.getUserInfo().id.toString()
        //设备id
        binding.tvDeviceId.text = DeviceInfo.deviceId
        //用户令牌
        binding.tvUserToken.text = UserManager.getUserToken()
        //渠道号
        binding.etChannel.setText(XBaseConfig.appChannel)
        //归因渠道号
        binding.etTrackChannel.setText(AppManager.getTrackChannel())


        //复制用户id
        binding.btnCopyUserId.setOnClickListener {
            doCopy(binding.tvUserId.text.toString())
        }

        //复制设备id
        binding.btnCopyDeviceId.setOnClickListener {
            doCopy(binding.tvDeviceId.text.toString())
        }

        //复制用户令牌
        binding.btnCopyToken.setOnClickListener {
            doCopy(binding.tvUserToken.text.toString())
        }

        //自定义域名设置
        binding.btnSetDomain.setOnClickListener {
            val domain = binding.etDomain.text.toString()
            // Only an empty string is rejected here, so a whitespace-only domain is stored; the
            // channel button below checks with isBlank instead.
            if (domain.isEmpty()) {
                ToastUtil.show("域名不能为空！")
            } else {
                DataStoreManager.customDomain = (domain)
                ToastUtil.show("自定义域名设置成功！")
            }
        }

        //自定义渠道号设置
        binding.btnSetChannel.setOnClickListener {
            val channel = binding.etChannel.text.toString()
            if (channel.isBlank()) {
                ToastUtil.show("渠道不能为空！")
            } else {
                DataStoreManager.customChannel = (channel)
                ToastUtil.show("自定义渠道设置成功！")
            }
        }

        //自定义归因渠道号设置
        binding.btnSetTrackChannel.setOnClickListener {
            // As with the domain, only empty input is rejected; the value is written to
            // customTrackChannel, while the field was first filled from
            // AppManager.getTrackChannel().
            val channel = binding.etTrackChannel.text.toString()
            if (channel.isEmpty()) {
                ToastUtil.show("归因渠道不能为空！")
            } else {
                DataStoreManager.customTrackChannel = (channel)
                ToastUtil.show("自定义归因渠道设置成功！")
            }
        }

        //测试域名设置
        binding.testDomain.setOnClickListener {
            // Overwrites any custom domain with this fixed test address.
            DataStoreManager.customDomain = ("http://test-domain.example")
            ToastUtil.show("测试域名设置成功！")
        }

        //正式环境调试包设置
        binding.releaseDomain.setOnClickListener {
            // Turns on release debug and clears the custom domain, so no custom domain stays
            // stored.
            DataStoreManager.releaseDebug = (true)
            DataStoreManager.customDomain = ("")
            ToastUtil.show("正式环境的调试包设置成功！")
        }

        //测试页面
        binding.btnTestPage.setOnClickListener {
            "/app/TestActivity".navigation()
        }

        //关闭广告
        binding.btnCloseAd.setOnClickListener {
            // Only the flag is stored here; the toast asks the user to restart for it to take
            // effect.
            DataStoreManager.closeAd = (true)
            ToastUtil.show("关闭成功,请重启")
        }
        //同步短剧数据
        binding.btnSyncDrama.setOnClickListener {
            // Requests drama data, then uploads for the CSJ and KS keys in that order; the toast
            // is shown once the three calls return.
            DramaManager.requestDramaData()
            DramaManager.uploadDrama("CSJ")
            DramaManager.uploadDrama("KS")
            ToastUtil.show("开始同步短剧数据")
        }
    }

    /**
     * Copies content as plain text with a null label into the primary clip; on any exception the
     * stack trace is printed and no success toast appears.
     */
    private fun doCopy(content: String) {
        try {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val data = ClipData.newPlainText(null, content)
            clipboard.setPrimaryClip(data)
            ToastUtil.show("复制成功")
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
