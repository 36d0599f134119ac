package com.main.activity

import com.google.gson.reflect.TypeToken
import com.main.bean.BottomTabBean

/**
 * Gson type of the cached bottom tab list.
 */
class BottomTabListTypeToken : TypeToken<ArrayList<BottomTabBean>>()
