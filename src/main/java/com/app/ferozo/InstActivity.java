/*
 * Loads a single start address into a WebView, with a loading dialog during page loads. onCreate
 * configures storage, scripting and file access, then installs CustomWebViewClient before loadUrl.
 * The client keeps the dialog in step with page start and finish events. For every intercepted
 * request it probes the address with OkHttp first, replacing the response with demo.html on a 403,
 * a 5xx or a failure and otherwise letting the WebView load normally.
 */
package com.app.ferozo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class InstActivity extends AppCompatActivity {

    /**
     * Only the initial address; redirects and link navigation after it are followed by the WebView
     * itself.
     */
    String url = "https://bit.ly/example-link";

    WebView webView ;
    ProgressDialog oProgressDialog ;

    CustomWebViewClient webViewClient;
    Context context = InstActivity.this ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inst);

        // Created with the activity as context before any page event can reference it.
        oProgressDialog = new ProgressDialog(context);
        oProgressDialog.setMessage("Yükleniyor...");

        webViewClient = new CustomWebViewClient();
        webView = findViewById(R.id.instView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.getSettings().setDatabaseEnabled(true);
        // DOM storage lets the page keep localStorage data within this WebView.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);



        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url) ;

    }

    private class CustomWebViewClient extends WebViewClient
    {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            if(!oProgressDialog.isShowing())
                oProgressDialog.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Dismissed only if visible, so a finish event without a matching start does nothing.
            if(oProgressDialog.isShowing())
                oProgressDialog.dismiss();
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return handleRequest(url);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // This overload supplies a WebResourceRequest; only its URL is used, so the method and
            // headers are not forwarded to the probe.
            return handleRequest(request.getUrl().toString());
        }
        public static final int DEFAULT_BUFFER_SIZE = 8192;

        /**
         * Reads the whole stream into memory and decodes it as UTF-8; an empty stream yields an
         * empty string.
         */
        private String convertInputStreamToString(InputStream is) throws IOException {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            for(int length; -1 != (length = is.read(buffer));) {
                baos.write(buffer, 0, length);
            }
            return baos.toString("UTF-8");
        }
        // Serves the local demo page when the request fails or the server refuses it
        private WebResourceResponse handleRequest(String url) {

            AssetManager assetManager = getAssets();
            boolean needBlock = false;
            // Stays the five-byte Error text only if opening demo.html throws, which also sets
            // needBlock.
            InputStream inputStream = new ByteArrayInputStream("Error".getBytes());
            try {
                // Opened before any network work, so every failed request returns it.
                inputStream = assetManager.open("demo.html");
                OkHttpClient client = new OkHttpClient.Builder().build();

                Request request = new Request.Builder()
                        .url(url)
                        .build();

                // A plain GET built only from the URL; the WebView's cookies and headers are not
                // attached.
                Response response = client.newCall(request).execute();
                response.close();

                // Status 403, or 500 and above, blocks: a 503 serves demo.html, while a 401 passes
                // through.
                if(response.code()==403 || response.code() >=500) {
                    needBlock = true;
                }

            } catch (IllegalArgumentException e) {
                // Not a web address (inline data, a blob link): the WebView loads it itself.
            } catch (Exception e) {
                needBlock = true;
            }

            // The WebView takes the stream and reads demo.html from it, so it is not closed on
            // this path.
            if(needBlock)
                return new WebResourceResponse("text/html", "UTF8", inputStream);
            try {
                inputStream.close();
            } catch (IOException e) {
            }
            // The WebView then performs its own load of the same address.
            return null;
        }
    }

}
