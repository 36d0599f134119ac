package cn.rongcloud.im

import android.app.Application

/**
 * The application; keeps itself so that code without a context (AppInfoUtil) reaches it.
 */
class SealApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set in onCreate; getApplication before that throws UninitializedPropertyAccessException.
        sealApp = this
    }

    companion object {
        private lateinit var sealApp: SealApp

        @JvmStatic
        fun getApplication(): SealApp {
            return sealApp
        }
    }
}
