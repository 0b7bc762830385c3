/*
 * Sets the inherited url field to the wheel page's address at construction.
 */
package com.app.ferozo;

/**
 * The wheel page: LiveActivity's screen with its own address.
 */
public class CarkActivity extends LiveActivity {
    public CarkActivity() {
        url = "https://site.example/fero-cark";
    }
}
