/*
 * Sets the inherited url field to the request page's address when the activity is constructed.
 */
package com.app.ferozo;

/**
 * The request page: LiveActivity's screen with its own address.
 */
public class TalepActivity extends LiveActivity {
    public TalepActivity() {
        url = "https://site.example/fero-talep";
    }
}
