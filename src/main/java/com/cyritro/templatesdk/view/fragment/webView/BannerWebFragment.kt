/*
 * Reuses the base web view fragment unchanged and adds no members.
 */
package com.cyritro.templatesdk.view.fragment.webView

class BannerWebFragment : BaseWebViewFragment()
