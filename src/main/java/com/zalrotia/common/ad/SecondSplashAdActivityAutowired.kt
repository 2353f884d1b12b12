/*
 * Fills SecondSplashAdActivity's nine @Autowired string fields from the launching intent's extras,
 * each under a key equal to the field name. inject casts its target, so any other object type
 * throws ClassCastException. The activity's initView reads these fields, so injection has to run
 * before it.
 */
package com.zalrotia.common.ad

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SecondSplashAdActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SecondSplashAdActivity

        // getString returns the field's current value when the key is absent, and the elvis keeps
        // that value when there is no extras bundle; for example, a missing routerUrl extra leaves
        // routerUrl null.
        substitute.routerUrl = substitute.intent.extras?.getString("routerUrl", substitute.routerUrl) ?: substitute.routerUrl
        substitute.adName = substitute.intent.extras?.getString("adName", substitute.adName) ?: substitute.adName
        substitute.finishToHome = substitute.intent.extras?.getString("finishToHome", substitute.finishToHome) ?: substitute.finishToHome
        substitute.adTime = substitute.intent.extras?.getString("adTime", substitute.adTime) ?: substitute.adTime
        substitute.fromType = substitute.intent.extras?.getString("fromType", substitute.fromType) ?: substitute.fromType
        substitute.clearType = substitute.intent.extras?.getString("clearType", substitute.clearType) ?: substitute.clearType
        substitute.price = substitute.intent.extras?.getString("price", substitute.price) ?: substitute.price
        substitute.dramaNum = substitute.intent.extras?.getString("dramaNum", substitute.dramaNum) ?: substitute.dramaNum
        substitute.imgName = substitute.intent.extras?.getString("imgName", substitute.imgName) ?: substitute.imgName

    }
}
