package com.beltara.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 联系导师
 */
class ContactTrainerRootFragment : PlainScreenFragment("联系导师")
