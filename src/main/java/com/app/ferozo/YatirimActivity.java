/*
 * Sets the inherited url field to the deposit page's address when the activity is constructed.
 */
package com.app.ferozo;

/**
 * The deposit page: LiveActivity's screen with its own address.
 */
public class YatirimActivity extends LiveActivity {
    public YatirimActivity() {
        url = "https://site.example/fero-yatirim";
    }
}
