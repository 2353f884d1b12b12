/*
 * Routed test screen that binds the test layout, reports "TestActivity" as its page code and adds
 * nothing to the base initView.
 */
package com.zalrotia.common.ui.test

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.coconutslap.R
import com.zalrotia.common.base.MBBaseActivity
import com.zalrotia.common.databinding.TestBinding

/**
 *    desc   : 测试页面
 */
@Route(path = "/app/TestActivity")
class TestActivity : MBBaseActivity<TestBinding, TestViewModel>() {

  override fun initView() {
    super.initView()

  }

  override fun getLayoutId(): Int {
    return R.layout.test
  }

  override fun getPageCode(): String {
    return "TestActivity"
  }
}
