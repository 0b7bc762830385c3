/*
 * Checks, for each activity that installs its own WebViewClient, how that client answers a load.
 * Against a local MockWebServer, a 403 or 500 reply and an unreachable port must each return the
 * bundled demo.html. A 404, a data: URL and a slowly streamed body must return null, so the
 * WebView fetches them itself. It also checks that onPageStarted shows a dialog and onPageFinished
 * dismisses it. Every served() call asks both shouldInterceptRequest overloads, so each server
 * case queues two replies.
 */
package com.app.ferozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/**
 * The client that each page with its own code hands its WebView: the progress dialog, and the
 * local page served when the site refuses or can't be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class PageClientTest {

    /**
     * Only these activities' clients are checked directly. The menu pages that just set an address
     * inherit LiveActivity's behaviour.
     */
    private static final List<Class<? extends Activity>> PAGES = Arrays.asList(
            DestekActivity.class, GirisActivity.class, InstActivity.class, KayitActivity.class,
            LiveActivity.class);

    /**
     * JUnit makes a new test instance for each test, so every test gets its own server, which the
     * before and after methods start and stop.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws IOException {
        server.start();
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    /** The WebView that fills each page's layout. */
    static WebView webViewOf(Activity page) {
        // android.R.id.content holds the inflated layout, so this relies on the WebView being its
        // first direct child. Any wrapping layout would break the cast.
        ViewGroup content = page.findViewById(android.R.id.content);
        return (WebView) content.getChildAt(0);
    }

    /**
     * Closes the stream after reading all of it, so callers must pass only streams they no longer
     * need.
     */
    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Asks both overloads, as WebViews old and new do; null where the WebView loads it itself. */
    private static String served(WebViewClient client, WebView view, String url) throws IOException {
        // A dynamic proxy answers every method of the request with the parsed Uri. That gives
        // getUrl its value, but a call to a method with any other return type would fail with a
        // ClassCastException.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(
                WebResourceRequest.class.getClassLoader(), new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> Uri.parse(url));
        WebResourceResponse byUrl = client.shouldInterceptRequest(view, url);
        WebResourceResponse byRequest = client.shouldInterceptRequest(view, request);
        // Both overloads must agree on whether to intercept. The server cases queue two replies
        // per call, one for each overload.
        assertEquals(byUrl == null, byRequest == null);
        if (byUrl == null) {
            return null;
        }
        assertEquals("text/html", byUrl.getMimeType());
        assertEquals("text/html", byRequest.getMimeType());
        String body = read(byUrl.getData());
        assertEquals(body, read(byRequest.getData()));
        return body;
    }

    @Test
    public void refusedOrUnreachableSiteGetsTheLocalPage() throws Exception {
        // Binding port 0 lets the OS pick a free port, and closing the socket leaves nothing
        // listening there, so a connection to it is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        for (Class<? extends Activity> type : PAGES) {
            Activity page = Robolectric.buildActivity(type).setup().get();
            WebView view = webViewOf(page);
            WebViewClient client = shadowOf(view).getWebViewClient();
            String demo = read(page.getAssets().open("demo.html"));

            // A 403 reply and a 500 reply must each produce the same demo page.
            for (int code : new int[] {403, 500}) {
                server.enqueue(new MockResponse().setResponseCode(code));
                server.enqueue(new MockResponse().setResponseCode(code));
                assertEquals(type + " " + code, demo, served(client, view, server.url("/").toString()));
            }
            // A 404 is not intercepted, so both overloads must return null.
            server.enqueue(new MockResponse().setResponseCode(404));
            server.enqueue(new MockResponse().setResponseCode(404));
            assertNull(type + " 404", served(client, view, server.url("/").toString()));

            // Nothing listens on the closed port, so no server reply is queued here, yet the demo
            // page must still come back.
            assertEquals(type + " unreachable", demo,
                    served(client, view, "http://127.0.0.1:" + closedPort + "/"));
            // A data: URL must get null from both overloads, and no server reply is queued for it.
            assertNull(type + " inline data", served(client, view, "data:text/plain,hi"));
        }
    }

    @Test
    public void streamedBodyIsLeftToTheWebView() throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        for (Class<? extends Activity> type : PAGES) {
            Activity page = Robolectric.buildActivity(type).setup().get();
            WebView view = webViewOf(page);
            WebViewClient client = shadowOf(view).getWebViewClient();

            // Each body is 1 MiB sent at 1 KiB per second, which takes about 17 minutes. The
            // 5-second limit below therefore passes only if the client answers without reading the
            // whole body.
            for (int i = 0; i < 2; i++) {
                server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[1 << 20]))
                        .throttleBody(1024, 1, TimeUnit.SECONDS));
            }
            // served runs on a worker thread so the test thread can bound the wait. The one worker
            // is reused for every page.
            Future<String> body = worker.submit(() -> served(client, view, server.url("/").toString()));
            assertNull(type.getName(), body.get(5, TimeUnit.SECONDS));
        }
        worker.shutdown();
    }

    @Test
    public void progressDialogCoversEachPageLoad() {
        for (Class<? extends Activity> type : PAGES) {
            Activity page = Robolectric.buildActivity(type).setup().get();
            WebView view = webViewOf(page);
            WebViewClient client = shadowOf(view).getWebViewClient();

            // getLatestDialog picks up the dialog that onPageStarted showed, and the same object
            // is checked again after onPageFinished.
            client.onPageStarted(view, "https://site.example/", null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(type.getName(), dialog.isShowing());
            client.onPageFinished(view, "https://site.example/");
            assertFalse(type.getName(), dialog.isShowing());
        }
    }
}
