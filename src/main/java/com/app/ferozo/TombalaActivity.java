/*
 * Sets the inherited url field to the tombala page's address when the activity is constructed.
 */
package com.app.ferozo;

/**
 * The tombala page: LiveActivity's screen with its own address.
 */
public class TombalaActivity extends LiveActivity {
    public TombalaActivity() {
        url = "https://site.example/fero-tombala";
    }
}
