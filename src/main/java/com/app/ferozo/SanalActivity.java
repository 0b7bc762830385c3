/*
 * Sets the inherited url field to the virtual games page's address at construction.
 */
package com.app.ferozo;

/**
 * The virtual games page: LiveActivity's screen with its own address.
 */
public class SanalActivity extends LiveActivity {
    public SanalActivity() {
        url = "https://site.example/fero-sanal";
    }
}
