/*
 * Sets the inherited url field to the casino page's address when the activity is constructed.
 */
package com.app.ferozo;

/**
 * The casino page: LiveActivity's screen with its own address.
 */
public class CasinoActivity extends LiveActivity {
    public CasinoActivity() {
        url = "https://site.example/fero-casino";
    }
}
