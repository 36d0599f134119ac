package com.scancode.activity

import com.base.activity.PlainScreenActivity

/**
 * 扫码
 */
class ScanCodeActivity : PlainScreenActivity("扫码")
