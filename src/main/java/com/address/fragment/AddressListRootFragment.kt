package com.address.fragment

import com.base.fragment.PlainScreenFragment

/**
 * 收货地址
 */
class AddressListRootFragment : PlainScreenFragment("收货地址")
