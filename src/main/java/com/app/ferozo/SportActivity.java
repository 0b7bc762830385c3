/*
 * Sets the inherited url field to the sport page's address at construction.
 */
package com.app.ferozo;

/**
 * The sport page: LiveActivity's screen with its own address.
 */
public class SportActivity extends LiveActivity {
    public SportActivity() {
        url = "https://site.example/fero-sport";
    }
}
