/*
 * Shows a privacy policy page in a WebView inside a stateful container that switches between
 * loading, content, error and offline views. On start it sets up the WebView and shows loading. If
 * the device is online it requests the page from the API; otherwise it falls back to a cached copy
 * or built-in placeholder HTML. Fetched pages are cached with addPrivacy before display, so a
 * later offline launch can reuse them. Every body goes through loadHtmlContent, which wraps it in
 * a styled document whose text direction follows the current language.
 */
package com.example.naturepalestinesociety.controller.activities.other

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.example.naturepalestinesociety.databinding.ActivityWebViewBinding
import com.example.naturepalestinesociety.helpers.BaseActivity
import com.example.naturepalestinesociety.helpers.addPrivacy
import com.example.naturepalestinesociety.helpers.isInternetAvailable
import com.example.naturepalestinesociety.helpers.privacy
import com.example.naturepalestinesociety.models.pages.Privacy
import com.example.naturepalestinesociety.network.response.BaseResponseArray
import com.example.naturepalestinesociety.network.retrofit.ApiRequests
import com.example.naturepalestinesociety.network.retrofit.RetrofitResult
import com.orhanobut.hawk.Hawk
import java.util.Locale

class WebViewActivity : BaseActivity() {

    private lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        // WebView settings are applied before any content is loaded, so the first page already
        // renders with JavaScript, zoom and viewport fitting in effect.
        setupWebView()
        // Loading stays visible until a success path calls showContent. The failure callbacks
        // replace it with an error or offline view that carries a retry action.
        binding.stateful.showLoading()

        // Connectivity is checked only once, here. The offline branch shows local content with no
        // retry, while an online request that fails offers retry.
        if (isInternetAvailable(this))
            getPrivacyRequest()
        else
            initPrivacyLocal()
    }

    private fun setupWebView() {
        binding.body.apply {
            // A plain WebViewClient makes link clicks load inside this WebView instead of being
            // handed to another app.
            webViewClient = WebViewClient()

            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                loadsImagesAutomatically = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                builtInZoomControls = true
                displayZoomControls = false
                setSupportZoom(true)
                defaultTextEncodingName = "utf-8"
                cacheMode = WebSettings.LOAD_DEFAULT
                // Wide viewport with overview mode, together with the width=device-width meta tag
                // in the wrapper, sizes the page to the screen width.
                useWideViewPort = true
                loadWithOverviewMode = true

                // The safeBrowsingEnabled setting exists only from API 26, so older devices skip
                // it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    safeBrowsingEnabled = true
                }
            }

            setLayerType(android.view.View.LAYER_TYPE_HARDWARE, null)
        }
    }

    // Shows the cached privacy page, or the placeholder text when nothing is cached
    private fun initPrivacyLocal() {
        if (privacy() != null) {
            // The cached body is force-unwrapped, so a cached entry must have a non-null body or
            // this line throws.
            loadHtmlContent(privacy()!!.body!!)
        } else {
            loadHtmlContent(bodyText())
        }

        binding.stateful.showContent()
    }

    private fun loadHtmlContent(htmlBody: String) {
        // Interpolates htmlBody raw into the body and uses isRTL twice: for the dir attribute and
        // for the blockquote border side. For example, with language "ar" the page gets dir="rtl"
        // and lang="ar", and blockquotes get border-right.
        val tags = """
            <!DOCTYPE html>
            <html dir="${if (isRTL()) "rtl" else "ltr"}" lang="${getCurrentLanguage()}">
            <head>
                <meta charset="UTF-8">
                <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=5.0">
                <style>
                    @font-face {
                        font-family: 'Cairo';
                        src: url('file:///android_asset/fonts/cairo_regular.ttf');
                    }
                    body {
                        font-family: 'Cairo', Arial, sans-serif;
                        line-height: 1.6;
                        color: #333333;
                        background-color: #ffffff;
                        padding: 16px;
                        margin: 0;
                        font-size: 16px;
                        -webkit-text-size-adjust: 100%;
                    }
                    h1, h2, h3 {
                        color: #1B4965;
                        margin-top: 24px;
                        margin-bottom: 16px;
                        font-family: 'Cairo', Arial, sans-serif;
                    }
                    p {
                        margin-bottom: 16px;
                    }
                    ul, ol {
                        margin-bottom: 16px;
                        padding-left: 24px;
                        padding-right: 24px;
                    }
                    li {
                        margin-bottom: 8px;
                    }
                    blockquote {
                        border-${if (isRTL()) "right" else "left"}: 4px solid #1B4965;
                        margin: 16px 0;
                        padding: 8px 16px;
                        background-color: #f5f5f5;
                    }
                    img {
                        max-width: 100%;
                        height: auto;
                    }
                    a {
                        color: #1B4965;
                        text-decoration: none;
                    }
                    a:hover {
                        text-decoration: underline;
                    }
                    code {
                        background-color: #f8f8f8;
                        padding: 2px 4px;
                        border-radius: 4px;
                        font-family: monospace;
                    }
                </style>
            </head>
            <body>
                $htmlBody
            </body>
            </html>
        """.trimIndent()

        try {
            binding.body.loadDataWithBaseURL(
                "file:///android_asset/",
                tags,
                "text/html",
                "UTF-8",
                null
            )
        } catch (e: Exception) {
            // The fallback loads only the bare body, so the wrapper's styles, font and direction
            // are not applied.
            binding.body.loadData(htmlBody, "text/html", "UTF-8")
        }
    }

    private fun getPrivacyRequest() {
        ApiRequests().getPrivacy(this, object : RetrofitResult<BaseResponseArray<Privacy>>() {
            override fun onSuccess(response: BaseResponseArray<Privacy>?) {
                // A null response would throw here. A false status shows the error view with a
                // retry that repeats the request.
                if (response!!.status) {
                    // Only the first element of data is used, so an empty list throws at this
                    // index.
                    response.data!![0].let {
                        // Caching happens before rendering, so the offline branch of initView can
                        // show this page on a later launch.
                        addPrivacy(it)
                        loadHtmlContent(it.body!!)
                    }
                    binding.stateful.showContent()
                } else {
                    binding.stateful.showError { getPrivacyRequest() }
                }
            }

            override fun onFailureInternet(message: String) {
                // The network-failure callback shows the offline view rather than the generic
                // error, and its retry also repeats the request.
                binding.stateful.showOffline { getPrivacyRequest() }
            }

            override fun onException(message: String) {
                binding.stateful.showError { getPrivacyRequest() }
            }
        })
    }

    private fun isRTL(): Boolean {
        // Only the code "ar" counts as right-to-left; any other language code gives ltr.
        return getCurrentLanguage() == "ar"
    }

    @SuppressLint("ConstantLocale")
    private fun getCurrentLanguage(): String {
        return try {
            // A language stored in Hawk under "language" takes precedence. A null value, or any
            // exception thrown by the read, falls back to the device locale's language code.
            Hawk.get("language") ?: Locale.getDefault().language
        } catch (e: Exception) {
            Locale.getDefault().language
        }
    }

    private fun bodyText(): String {
        // The placeholder carries its own html and body tags. Because it is nested inside the
        // wrapper's body, it still gets the wrapper's styles.
        return """<html><body><h1>Privacy Policy</h1>

				<p><strong>Pellentesque habitant morbi tristique</strong> senectus et netus et malesuada fames ac turpis egestas. Vestibulum tortor quam, feugiat vitae, ultricies eget, tempor sit amet, ante. Donec eu libero sit amet quam egestas semper. <em>Aenean ultricies mi vitae est.</em> Mauris placerat eleifend leo. Quisque sit amet est et sapien ullamcorper pharetra. Vestibulum erat wisi, condimentum sed, <code>commodo vitae</code>, ornare sit amet, wisi. Aenean fermentum, elit eget tincidunt condimentum, eros ipsum rutrum orci, sagittis tempus lacus enim ac dui. <a href="#">Donec non enim</a> in turpis pulvinar facilisis. Ut felis.</p>

				<h2>Header Level 2</h2>

				<ol>
				   <li>Lorem ipsum dolor sit amet, consectetuer adipiscing elit.</li>
				   <li>Aliquam tincidunt mauris eu risus.</li>
				</ol>

				<blockquote><p>Lorem ipsum dolor sit amet, consectetur adipiscing elit. Vivamus magna. Cras in mi at felis aliquet congue. Ut a est eget ligula molestie gravida. Curabitur massa. Donec eleifend, libero at sagittis mollis, tellus est malesuada tellus, at luctus turpis elit sit amet quam. Vivamus pretium ornare est.</p></blockquote>

				<h3>Header Level 3</h3>

				<ul>
				   <li>Lorem ipsum dolor sit amet, consectetuer adipiscing elit.</li>
				   <li>Aliquam tincidunt mauris eu risus.</li>
				</ul>

				<pre><code>
				#header h1 a {
				  display: block;
				  width: 300px;
				  height: 80px;
				}
				</code></pre></body></html>"""
    }
}
