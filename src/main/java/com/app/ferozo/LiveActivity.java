/*
 * Runs a single remote page in a WebView and keeps a loading dialog up while each page loads.
 * onCreate creates the dialog, applies the WebView settings, attaches CustomWebViewClient and only
 * then calls loadUrl. Inside the client, page start and finish events drive the shared dialog.
 * Both request-interception callbacks feed handleRequest, which probes each address with OkHttp
 * and answers with demo.html when the server returns 403 or a 5xx or cannot be reached.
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

public class LiveActivity extends AppCompatActivity {

    /**
     * Loaded once from onCreate; nothing else reads this field.
     */
    String url = "https://site.example/fero-live";

    WebView webView ;
    ProgressDialog oProgressDialog ;

    CustomWebViewClient webViewClient;
    Context context = LiveActivity.this ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);

        oProgressDialog = new ProgressDialog(context);
        oProgressDialog.setMessage("Yükleniyor...");

        webViewClient = new CustomWebViewClient();
        webView = findViewById(R.id.liveView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // In mixed-content compatibility mode, an HTTPS page may still load some HTTP resources
        // such as images.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.getSettings().setDatabaseEnabled(true);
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

            // The dialog covers the page from page start until onPageFinished dismisses it.
            if(!oProgressDialog.isShowing())
                oProgressDialog.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if(oProgressDialog.isShowing())
                oProgressDialog.dismiss();
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Handles requests arriving through the older String callback the same way as the
            // newer one.
            return handleRequest(url);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Each resource of the page arrives here separately, so a page with many images
            // triggers many probes.
            return handleRequest(request.getUrl().toString());
        }
        public static final int DEFAULT_BUFFER_SIZE = 8192;

        private String convertInputStreamToString(InputStream is) throws IOException {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            // The loop ends only on -1; a read of 0 bytes writes nothing and reads again.
            for(int length; -1 != (length = is.read(buffer));) {
                baos.write(buffer, 0, length);
            }
            return baos.toString("UTF-8");
        }
        // Serves the local demo page when the request fails or the server refuses it
        private WebResourceResponse handleRequest(String url) {

            AssetManager assetManager = getAssets();
            boolean needBlock = false;
            // This initial value matters only when demo.html cannot be opened; normally it is
            // replaced right away.
            InputStream inputStream = new ByteArrayInputStream("Error".getBytes());
            try {
                // Opened before the request, so a failed request can still serve it.
                inputStream = assetManager.open("demo.html");
                OkHttpClient client = new OkHttpClient.Builder().build();

                Request request = new Request.Builder()
                        .url(url)
                        .build();

                // OkHttp follows redirects by default, so the status checked below is that of the
                // final response.
                Response response = client.newCall(request).execute();
                response.close();

                if(response.code()==403 || response.code() >=500) {
                    // For example, 403 Forbidden or 502 Bad Gateway substitute demo.html, while
                    // 200 and 404 pass through.
                    needBlock = true;
                }

            } catch (IllegalArgumentException e) {
                // Not a web address (inline data, a blob link): the WebView loads it itself.
            } catch (Exception e) {
                needBlock = true;
            }

            // The asset stream goes to the WebView as the response body instead of the server's
            // content.
            if(needBlock)
                return new WebResourceResponse("text/html", "UTF8", inputStream);
            try {
                // Closing failures are ignored; the result is null either way.
                inputStream.close();
            } catch (IOException e) {
            }
            return null;
        }
    }

}
