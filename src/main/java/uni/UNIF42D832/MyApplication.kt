/*
 * Sets up process-wide services when the app starts. It stores itself for static access,
 * initializes MMKV storage and the device utilities, then creates the WeChat API client held in
 * api and registers it.
 */
package uni.UNIF42D832

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import com.zenlenix.base.BaseLibApp
import com.zy.devicelibrary.UtilsApp

class MyApplication : BaseLibApp() {
    lateinit var api: IWXAPI

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
        UtilsApp.init(this)
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true)
        api.registerApp(WX_APP_ID)
    }

    companion object {
        /** 微信开放平台 AppID */
        const val WX_APP_ID = "YOUR_WX_APP_ID"
        /**
         * Set in onCreate. Calling getInstance before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: MyApplication

        @JvmStatic
        fun getInstance(): MyApplication = instance
    }
}
