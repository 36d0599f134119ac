/*
 * Keeps two lists: allList holds every contact from updateListView, and list holds what is shown.
 * The filter builds its result from a snapshot of allList, matching the name ignoring case or the
 * phone exactly as typed. publishResults then swaps list and refreshes the view.
 * getPositionForSection searches the shown list, so an index lookup stays within filtered results.
 */
package com.elvevo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import cn.rongcloud.im.R

import com.elvevo.bean.ContactInfo

/**
 * 联系人列表：姓名和号码，可按输入的文字筛选
 */
class ContactsAdapter(private val context: Context) : BaseAdapter(), Filterable {

    /** 当前显示的联系人（可能是筛选后的） */
    var list: List<ContactInfo> = ArrayList()
        private set

    /** 全部联系人 */
    @Volatile
    private var allList: List<ContactInfo> = ArrayList()

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread.
     */
    private val contactsFilter: Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val text = constraint?.toString() ?: ""
            // Read once, so one filtering pass sees a single list even if updateListView replaces
            // allList meanwhile.
            val all = allList
            // Null or empty text restores the full list; "li" matches Li or LI, and "13" matches
            // any phone containing 13.
            val result = if (text.isEmpty()) all else all.filter {
                it.name?.contains(text, true) == true || it.phone?.contains(text) == true
            }
            val results = FilterResults()
            results.values = result
            results.count = result.size
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            list = results.values as List<ContactInfo>
            notifyDataSetChanged()
        }
    }

    /** 更新数据 */
    fun updateListView(list: List<ContactInfo>) {
        // Copied so later changes to the caller's list don't show here; list shares this copy
        // until a filter result replaces it.
        allList = ArrayList(list)
        this.list = allList
        notifyDataSetChanged()
    }

    /** 第一个首字母为 section 的位置，没有时为 -1 */
    fun getPositionForSection(section: Char): Int {
        for (i in list.indices) {
            // Compares only the first character of sortLetters; null or empty sortLetters never
            // match.
            if (list[i].sortLetters?.firstOrNull() == section) {
                return i
            }
        }
        return -1
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        // Positions serve as ids, so ids are not stable across filtering.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_contacts, parent, false)
        val info = list[position]
        (view.findViewById(R.id.contactName) as TextView).text = info.name
        (view.findViewById(R.id.contactPhone) as TextView).text = info.phone
        return view
    }

    override fun getFilter(): Filter {
        return contactsFilter
    }
}
