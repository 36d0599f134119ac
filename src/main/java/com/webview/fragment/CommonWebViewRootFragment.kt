package com.webview.fragment

import android.text.TextUtils
import android.webkit.WebViewClient

import cn.rongcloud.im.R

import com.base.fragment.PlainScreenFragment

import kotlinx.android.synthetic.main.fragment_common_web_view.*

/**
 * 网页: the title bar over a WebView showing the "url" argument, sent with the "referer" and
 * "userAgent" arguments when they are not empty.
 */
class CommonWebViewRootFragment : PlainScreenFragment("网页") {

    override fun getLayout(): Int {
        return R.layout.fragment_common_web_view
    }

    override fun initView() {
        super.initView()
        // JavaScript is enabled for every page this WebView loads.
        webView.settings.javaScriptEnabled = true
        // A WebViewClient of its own keeps the pages the links open inside this WebView.
        webView.webViewClient = WebViewClient()
        // This must be set before loadUrl for the first request to carry the agent. An empty or
        // missing argument keeps the default.
        val userAgent = arguments?.getString("userAgent")
        if (!TextUtils.isEmpty(userAgent)) {
            webView.settings.userAgentString = userAgent
        }
    }

    override fun initData() {
        // Missing arguments become empty strings; an empty referer sends no header.
        val url = arguments?.getString("url") ?: ""
        val referer = arguments?.getString("referer") ?: ""
        if (!TextUtils.isEmpty(referer)) {
            // The Referer header goes only with this load, not with later link navigations.
            webView.loadUrl(url, mapOf("Referer" to referer))
        } else {
            webView.loadUrl(url)
        }
    }

    companion object {
        /**
         * url, referer and userAgent are read by this fragment; empty referer or userAgent changes
         * nothing.
         */
        fun newInstance(showBack: String, title: String, url: String, referer: String, userAgent: String) =
            CommonWebViewRootFragment().withArgs(
                "showBack" to showBack,
                "title" to title,
                "url" to url,
                "referer" to referer,
                "userAgent" to userAgent)
    }
}
