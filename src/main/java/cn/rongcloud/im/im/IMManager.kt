package cn.rongcloud.im.im

import android.content.Context

/**
 * Keeps the application context and the IM app key the IM connection needs. The IM cloud SDK is
 * not served to this build, so nothing connects: init only records them.
 */
class IMManager private constructor() {

    var context: Context? = null
        private set
    var appKey: String = ""
        private set

    fun init(context: Context?, appKey: String) {
        // Only the application context is kept, never an Activity. A null context stays null.
        this.context = context?.applicationContext
        this.appKey = appKey
    }

    companion object {
        /**
         * Created eagerly, once, when the companion is initialised.
         */
        private val imManager = IMManager()

        @JvmStatic
        fun getInstance(): IMManager {
            return imManager
        }
    }
}
