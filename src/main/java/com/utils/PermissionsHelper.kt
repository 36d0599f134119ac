/*
 * Requests runtime permissions through a headless fragment and reports whether all of them were
 * granted. getPermissions answers at once when nothing is missing. Otherwise it adds a
 * PermissionsFragment tagged "PermissionsFragment", which launches the system request in onCreate.
 * When the request is answered, the fragment calls the callback, removes itself and then replays
 * the requests queued while it was open. A queued request reruns getPermissions from the start, so
 * it rechecks any grants made in the meantime. The other two functions open this app's settings
 * page and test whether location is switched on.
 */
package com.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 运行时权限工具类
 */
object PermissionsHelper {

    /**
     * 申请权限：已全部授予时立即回调 true，否则向用户申请后回调是否全部授予
     */
    fun getPermissions(activity: Activity, callback: PermissionsCallBackHelper, vararg permissions: String) {
        // Only the missing permissions are requested; asking for CAMERA and a location permission
        // while CAMERA is held requests the location permission alone.
        val denied = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (denied.isEmpty()) {
            callback.back(true)
            return
        }
        // The cast requires a FragmentActivity; a plain Activity throws here.
        val manager = (activity as FragmentActivity).supportFragmentManager
        // Android answers a request made while another is open as cancelled, so it waits its turn
        val open = manager.findFragmentByTag("PermissionsFragment") as PermissionsFragment?
        if (open != null && !open.answered) {
            // The lambda holds on to the activity and the callback until the open fragment
            // answers.
            open.waiting.add { getPermissions(activity, callback, *permissions) }
            return
        }
        val fragment = PermissionsFragment()
        fragment.callback = callback
        // The denied list travels in the arguments so that onCreate can read it when it launches
        // the request.
        fragment.arguments = Bundle().apply { putStringArray("permissions", denied.toTypedArray()) }
        manager.beginTransaction()
            .add(fragment, "PermissionsFragment")
            .commitAllowingStateLoss()
    }

    /**
     * 打开本应用的系统设置页面
     */
    fun gotoPermissionSettings(context: Context?) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", context?.packageName, null)
        // NEW_TASK lets a context that is not an activity start the settings screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context?.startActivity(intent)
    }

    /**
     * 定位服务是否打开（GPS 或网络定位）
     */
    fun isLocServiceEnable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        // Either provider being enabled is enough; a null context gives false.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * 无界面的 Fragment：创建时发起申请，得到结果后回调并移除自己
     */
    class PermissionsFragment : Fragment() {
        /**
         * Set by getPermissions right after construction, outside the arguments.
         */
        var callback: PermissionsCallBackHelper? = null
        /**
         * Read by getPermissions to decide between queueing and adding a new fragment.
         */
        var answered = false
        val waiting = ArrayList<() -> Unit>()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A missing array becomes empty.
            val permissions = requireArguments().getStringArray("permissions") ?: arrayOf()
            val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                // isAll rechecks each requested permission instead of reading the result map, so a
                // permission counts if it is granted by any means.
                val isAll = permissions.all { permission ->
                    ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED
                }
                // This is set before the queued requests run. Their findFragmentByTag check may
                // still find this fragment before the removal commits, and they then add a new
                // fragment instead of queueing again.
                answered = true
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                callback?.back(isAll)
                // Queued requests run after this callback, in the order they were queued.
                waiting.forEach { it() }
            }
            launcher.launch(permissions)
        }
    }
}
