/*
 * Loads phone contacts for the dialer. loadContacts reads the name and number of each phone row on
 * a new thread and gives each one a sort letter. Back on the main thread it replaces
 * contactListAll and broadcasts "MY_ACTION". A contact with several numbers yields one entry per
 * number, since each phone row is read. One instance is shared through getInstance.
 */
package com.elvevo.service

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract

import com.elvevo.bean.ContactInfo

import net.sourceforge.pinyin4j.PinyinHelper

/**
 * 联系人数据：读取手机通讯录中带号码的联系人，读完后发送广播 "MY_ACTION"
 */
class T9Service private constructor() {

    companion object {
        private val instance = T9Service()

        @JvmStatic
        fun getInstance(): T9Service {
            return instance
        }
    }

    /** 全部联系人，只在主线程替换 */
    val contactListAll: ArrayList<ContactInfo> = ArrayList()

    /** 在子线程读取通讯录，回到主线程替换列表并发送广播 */
    fun loadContacts(context: Context) {
        // Only the application context goes into the thread, so a passed-in activity is not held
        // while the query runs.
        val appContext = context.applicationContext
        Thread {
            val list = ArrayList<ContactInfo>()
            var cursor: Cursor? = null
            try {
                cursor = appContext.contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    arrayOf(
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                    ), null, null, null
                )
                while (cursor != null && cursor.moveToNext()) {
                    val info = ContactInfo()
                    info.name = cursor.getString(0)
                    info.phone = cursor.getString(1)
                    info.sortLetters = getSortLetters(info.name)
                    list.add(info)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
            // The list is swapped on the main thread, and the broadcast is sent after the swap so
            // receivers read the new list.
            Handler(Looper.getMainLooper()).post {
                contactListAll.clear()
                contactListAll.addAll(list)
                appContext.sendBroadcast(Intent("MY_ACTION"))
            }
        }.start()
    }

    /** 名字首字的大写拼音首字母，不是 A-Z 时为 "#" */
    private fun getSortLetters(name: String?): String {
        if (name.isNullOrEmpty()) {
            return "#"
        }
        // Uses the pinyin of the first character only. For a non-Chinese character the array is
        // null and the character itself is used: 张三 gives "zhang1", hence "Z"; "bob" gives "B".
        val pinyin = PinyinHelper.toHanyuPinyinStringArray(name[0])
        val first = if (pinyin != null && pinyin.isNotEmpty()) pinyin[0].substring(0, 1) else name.substring(0, 1)
        val letter = first.uppercase()
        // Anything outside A-Z after upper-casing, e.g. "1号", becomes "#".
        return if (letter.matches(Regex("[A-Z]"))) letter else "#"
    }
}
