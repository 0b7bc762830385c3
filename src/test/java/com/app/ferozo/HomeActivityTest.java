/*
 * Checks the whole menu path in one run. The launcher intent must resolve to HomeActivity, and
 * each button's click must start the expected activity class. That activity is then built from the
 * intent that was actually started, and it must load the expected URL into its WebView. All rows
 * run in order against one HomeActivity, so each click's intent is taken off the queue before the
 * next click.
 */
package com.app.ferozo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The menu as the launcher opens it: each button starts its page, which loads its own address.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * One row per menu button: the view id, the activity class that its click must start, and the
     * URL that this page must load. The cells are untyped and the loop casts them, so a new button
     * needs a row with all three cells in this order.
     */
    private static final Object[][] MENU = {
            {R.id.imgBtnSpor, SportActivity.class, "https://site.example/fero-sport"},
            {R.id.imgBtnCasino, CasinoActivity.class, "https://site.example/fero-casino"},
            {R.id.imgBtnLive, LiveActivity.class, "https://site.example/fero-live"},
            {R.id.imgBtnSlot, SlotActivity.class, "https://site.example/fero-slot"},
            {R.id.imgBtnSanal, SanalActivity.class, "https://site.example/fero-sanal"},
            {R.id.imgBtnWp, WpActivity.class, "https://site.example/fero-wp"},
            {R.id.imgBtnDestek, DestekActivity.class, "https://site.example/fero-destek"},
            {R.id.imgBtnBonus, BonusActivity.class, "https://site.example/fero-bonus"},
            {R.id.imgBtnGiris, GirisActivity.class, "https://site.example/fero-login"},
            {R.id.imgBtnKayit, KayitActivity.class, "https://site.example/fero-register"},
            {R.id.imgBtnCark, CarkActivity.class, "https://site.example/fero-cark"},
            {R.id.imgBtnDeposit, YatirimActivity.class, "https://site.example/fero-yatirim"},
            {R.id.imgBtnTalep, TalepActivity.class, "https://site.example/fero-talep"},
            {R.id.imgBtnTombala, TombalaActivity.class, "https://site.example/fero-tombala"},
            {R.id.imgBtnInst, InstActivity.class, "https://bit.ly/example-link"},
    };

    @Test
    public void eachButtonOpensItsPageAtItsAddress() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.app.ferozo");
        // Fails if the manifest's launcher entry names any activity other than HomeActivity.
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume, so the buttons exist and their listeners are set
        // before any click.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();

        for (Object[] row : MENU) {
            home.findViewById((Integer) row[0]).performClick();
            // getNextStartedActivity removes the oldest started intent, so each row reads only the
            // intent that its own click produced.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());

            // The page is built from the started intent rather than a fresh one, so anything the
            // menu puts in that intent reaches it.
            @SuppressWarnings("unchecked")
            Activity page = Robolectric.buildActivity((Class<? extends Activity>) row[1], started)
                    .setup().get();
            // webViewOf reads the content view's first child, so every page's layout must put its
            // WebView there.
            assertEquals(row[2], shadowOf(PageClientTest.webViewOf(page)).getLastLoadedUrl());
        }
    }
}
