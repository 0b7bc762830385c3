/*
 * Sets the inherited url field to the WhatsApp page's address at construction.
 */
package com.app.ferozo;

/**
 * The WhatsApp page: LiveActivity's screen with its own address.
 */
public class WpActivity extends LiveActivity {
    public WpActivity() {
        url = "https://site.example/fero-wp";
    }
}
