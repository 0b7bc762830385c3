/*
 * Sets the inherited url field to the bonus page's address at construction.
 */
package com.app.ferozo;

/**
 * The bonus page: LiveActivity's screen with its own address.
 */
public class BonusActivity extends LiveActivity {
    public BonusActivity() {
        url = "https://site.example/fero-bonus";
    }
}
