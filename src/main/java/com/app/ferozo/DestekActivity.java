/*
 * Loads one remote page into a WebView and shows a loading dialog while pages load. onCreate
 * builds the dialog, configures the WebView and installs CustomWebViewClient before calling
 * loadUrl, so the first load already passes through the client. The client shows and dismisses the
 * shared dialog around page loads. It also sends each resource request through handleRequest,
 * which probes the address with OkHttp and either substitutes the bundled demo.html or returns
 * null so the WebView fetches it itself.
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

public class DestekActivity extends AppCompatActivity {

    String url = "https://site.example/fero-destek";

    WebView webView ;
    ProgressDialog oProgressDialog ;

    CustomWebViewClient webViewClient;
    Context context = DestekActivity.this ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destek);

        // Built before loadUrl below, because the first onPageStarted already calls isShowing on
        // this field.
        oProgressDialog = new ProgressDialog(context);
        oProgressDialog.setMessage("Yükleniyor...");

        webViewClient = new CustomWebViewClient();
        webView = findViewById(R.id.destekView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // Compatibility mode lets an HTTPS page load some plain-HTTP content instead of blocking
        // all of it.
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
            // The default returns false, so followed links stay inside this WebView rather than
            // opening another app.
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
            // Called for every resource the page needs, not just the page itself, so each image or
            // script gets its own probe.
            return handleRequest(request.getUrl().toString());
        }
        public static final int DEFAULT_BUFFER_SIZE = 8192;

        private String convertInputStreamToString(InputStream is) throws IOException {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            // Copies up to 8192 bytes per pass until read returns -1; a 20000-byte stream arrives
            // as 8192, 8192 and 3616 bytes before UTF-8 decoding.
            for(int length; -1 != (length = is.read(buffer));) {
                baos.write(buffer, 0, length);
            }
            return baos.toString("UTF-8");
        }
        // Serves the local demo page when the request fails or the server refuses it
        private WebResourceResponse handleRequest(String url) {

            AssetManager assetManager = getAssets();
            boolean needBlock = false;
            // Fallback body: if demo.html cannot be opened, that IOException reaches the generic
            // catch and these five "Error" bytes are served instead.
            InputStream inputStream = new ByteArrayInputStream("Error".getBytes());
            try {
                inputStream = assetManager.open("demo.html");
                OkHttpClient client = new OkHttpClient.Builder().build();

                Request request = new Request.Builder()
                        .url(url)
                        .build();

                // Synchronous call on the thread that invoked shouldInterceptRequest; it waits for
                // the status before the WebView gets an answer.
                Response response = client.newCall(request).execute();
                response.close();

                // A 403 or any 5xx substitutes the demo page; a 200 or 404 leaves needBlock false
                // and passes through.
                if(response.code()==403 || response.code() >=500) {
                    needBlock = true;
                }

            } catch (IllegalArgumentException e) {
                // Not a web address (inline data, a blob link): the WebView loads it itself.
            } catch (Exception e) {
                needBlock = true;
            }

            if(needBlock)
                return new WebResourceResponse("text/html", "UTF8", inputStream);
            try {
                inputStream.close();
            } catch (IOException e) {
            }
            // Null hands the request back to the WebView, which then loads the address over its
            // own connection.
            return null;
        }
    }
}
