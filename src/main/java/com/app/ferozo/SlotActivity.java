/*
 * Sets the inherited url field to the slot page's address at construction.
 */
package com.app.ferozo;

/**
 * The slot page: LiveActivity's screen with its own address.
 */
public class SlotActivity extends LiveActivity {
    public SlotActivity() {
        url = "https://site.example/fero-slot";
    }
}
