/*
 * Runs the app once without a device. It resolves the launcher intent and starts that activity.
 * When the tap property names a view id, it clicks that view and starts the activity the click
 * requested. For that page it calls the WebViewClient by hand in a load's order (onPageStarted,
 * then the request, then onPageFinished) and prints whether the progress dialog shows and whether
 * the client serves its own page. Finally it drains the main looper and draws the window into a
 * PNG.
 */
package com.app.ferozo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts the app as a phone's launcher would, with Robolectric as the host, and plays the
 * WebView's part for the page that a tap opens. Not a test: run it as
 * {@code mvn -q test -Dtest=Launch [-Dtap=imgBtnKayit]}. The screen goes to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Looks the intent up by the app's own package name, so it starts whichever activity the
        // manifest marks as the launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(intent);
        System.out.println("Screen: " + activity.getClass().getSimpleName());

        // An empty or absent tap property skips straight to the picture of the launch screen.
        String tap = System.getProperty("tap", "");
        if (!tap.isEmpty()) {
            // getIdentifier returns 0 for an unknown name, so a misspelt id finds no view and the
            // click fails.
            activity.findViewById(app.getResources().getIdentifier(tap, "id", app.getPackageName()))
                    .performClick();
            // Takes the intent that the click queued and builds it into a running activity, which
            // replaces the menu as the screen to picture.
            activity = start(shadowOf(activity).getNextStartedActivity());
            WebView webView = PageClientTest.webViewOf(activity);
            String url = shadowOf(webView).getLastLoadedUrl();
            System.out.println("Screen: " + activity.getClass().getSimpleName() + " loads " + url);

            // Robolectric's WebView only records the loaded URL, so the client's callbacks are
            // called here by hand, in the order a real load would call them.
            WebViewClient client = shadowOf(webView).getWebViewClient();
            client.onPageStarted(webView, url, null);
            System.out.println("Progress dialog showing: " + showing());
            // shouldInterceptRequest runs on its own thread, as a WebView calls it off the main
            // thread, and get() waits for its answer, so a slow site holds the run here.
            ExecutorService network = Executors.newSingleThreadExecutor();
            WebResourceResponse response =
                    network.submit(() -> client.shouldInterceptRequest(webView, url)).get();
            network.shutdown();
            // A null response means the client leaves the fetch to the WebView. Otherwise the body
            // of the response is printed as UTF-8 text.
            if (response == null) {
                System.out.println("The site's page loads.");
            } else {
                System.out.println("The app serves its local page:\n"
                        + new String(response.getData().readAllBytes(), StandardCharsets.UTF_8));
            }
            // Called only after the request has been answered, so the second print shows whether
            // the dialog was dismissed.
            client.onPageFinished(webView, url);
            System.out.println("Progress dialog showing: " + showing());
        }

        // Running the posted main-thread work first lets pending layout finish before the decor
        // view's size is read. A zero width or height would make createBitmap throw.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist. PNG compression ignores the quality value of
        // 100.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/screen.png");
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Loads the class named by the intent's component by reflection, so any activity the
        // intent names can be built. An intent with no component throws here.
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static boolean showing() {
        // Checks only the most recent dialog, so an earlier dialog that is still showing does not
        // count.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }
}
