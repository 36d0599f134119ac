/*
 * Orders contacts by sort letter with # last, then by name: A before Z before #, and two B
 * contacts by plain string comparison of their names. A missing letter counts as #, a missing name
 * as empty.
 */
package com.elvevo.utils

import com.elvevo.bean.ContactInfo

/**
 * 联系人排序：按首字母，"#" 排在 Z 后面，首字母相同按名字
 */
class PinyinComparator : Comparator<ContactInfo> {

    override fun compare(o1: ContactInfo, o2: ContactInfo): Int {
        val letters1 = o1.sortLetters ?: "#"
        val letters2 = o2.sortLetters ?: "#"
        if (letters1 != letters2) {
            if (letters1 == "#") {
                return 1
            }
            if (letters2 == "#") {
                return -1
            }
            return letters1.compareTo(letters2)
        }
        return (o1.name ?: "").compareTo(o2.name ?: "")
    }
}
