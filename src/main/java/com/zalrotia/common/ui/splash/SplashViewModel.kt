/*
 * Fetches the new-user dialog config quietly, stores it in DataStoreManager and preloads its video
 * images with Glide on an IO context; a failed request clears the stored config.
 */
package com.zalrotia.common.ui.splash

import android.app.Application
import com.bumptech.glide.Glide
import com.zalrotia.common.base.MBBaseViewModel
import com.zalrotia.common.ext.appContext
import com.zalrotia.common.ext.request
import com.zalrotia.common.manager.DataStoreManager
import com.zalrotia.common.network.Request
import com.xtheme.ext.withContextIO

class SplashViewModel(application: Application) : MBBaseViewModel(application) {

  fun getAdDialogConfigDataV2() {
    Request.adDialogConfigDataV2.request(viewModel = this,
      showLoading = false,
      showToast = false,
      onError = {
        DataStoreManager.newUserDialogConfigBean = null
      },
      onSuccess = {
        // 保留本地已记录的新人弹窗进度
        if (it != null){
          // Old progress is copied before the assignment below replaces the stored bean; a null
          // result skips the copy and clears the stored value.
          DataStoreManager.newUserDialogConfigBean?.apply {
            it.dialogStepShow = dialogStepShow
            it.videoCode = videoCode
            it.newUserLinkFinishFlag = newUserLinkFinishFlag
            it.homePageAdShowed = homePageAdShowed
          }
        }
        DataStoreManager.newUserDialogConfigBean = it
        withContextIO {
          it?.videoDataList?.forEach { item ->
            Glide.with(appContext).load(item.videoImg).preload()
          }
        }
      }
    )
  }
}
