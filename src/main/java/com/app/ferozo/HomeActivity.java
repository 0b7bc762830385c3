/*
 * Home screen that turns fifteen image buttons into launchers for other screens. onCreate hides
 * the action bar, inflates the layout, then looks up each button by id and attaches a listener
 * whose only work is to call a public method. Each of those methods starts its target activity
 * with an explicit Intent. Nothing is stored between taps, and each tap stacks a new activity on
 * top of this one, so Back returns here.
 */
package com.app.ferozo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

public class HomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView; the home layout is shown without the action bar.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_home);

        // One local variable is reused for every lookup; each listener is attached to the button
        // fetched just before it, so reassigning the variable later changes nothing.
        ImageButton objImageButton = findViewById(R.id.imgBtnSpor);
        objImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the same-named method, so every screen is started from a single
                // place in this class.
                SportActivity();
            }
        });

        objImageButton = findViewById(R.id.imgBtnCasino);
        objImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CasinoActivity();
            }
        });

        objImageButton = findViewById(R.id.imgBtnLive);
        objImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveActivity();
            }
        });

        objImageButton = findViewById(R.id.imgBtnSlot);
        objImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SlotActivity();
            }
        });

        objImageButton = findViewById(R.id.imgBtnSanal);
        objImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SanalActivity();
            }
        });


        objImageButton = findViewById(R.id.imgBtnWp);
        objImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WpActivity();
            }
        });


        objImageButton = findViewById(R.id.imgBtnDestek);
        objImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DestekActivity();
            }
        });

        objImageButton = findViewById(R.id.imgBtnBonus);
        objImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BonusActivity();
            }
        });

        objImageButton = findViewById(R.id.imgBtnGiris);
        objImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GirisActivity();
            }
        });

        objImageButton = findViewById(R.id.imgBtnKayit);
        objImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KayitActivity();
            }
        });
        // Each listener is a new anonymous class holding no state, so they differ only in the
        // method they call.
        objImageButton = findViewById(R.id.imgBtnCark);
        objImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarkActivity();
            }
        });
        // The deposit id opens YatirimActivity, and the imgBtnSpor id above opens SportActivity;
        // ids and class names do not always match, so check each pair when renaming.
        objImageButton = findViewById(R.id.imgBtnDeposit);
        objImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YatirimActivity();
            }
        });
        objImageButton = findViewById(R.id.imgBtnTalep);
        objImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TalepActivity();
            }
        });
        objImageButton = findViewById(R.id.imgBtnTombala);
        objImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TombalaActivity();
            }
        });
        objImageButton = findViewById(R.id.imgBtnInst);
        objImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InstActivity();
            }
        });
    }
    /**
     * Methods share their names with the classes they launch; Java keeps method and type names
     * apart, so SportActivity.class here still refers to the class, not this method.
     */
    public void SportActivity(){
        // Explicit Intent with this activity as context, so the target opens in the current task
        // above home.
        startActivity(new Intent(this, SportActivity.class));
    }
    public void SlotActivity(){
        startActivity(new Intent(this, SlotActivity.class));
    }
    public void LiveActivity(){
        startActivity(new Intent(this, LiveActivity.class));
    }
    public void WpActivity(){
        startActivity(new Intent(this, WpActivity.class));
    }
    public void CasinoActivity(){
        startActivity(new Intent(this, CasinoActivity.class));
    }
    public void SanalActivity(){
        startActivity(new Intent(this, SanalActivity.class));
    }
    public void DestekActivity(){
        startActivity(new Intent(this, DestekActivity.class));
    }
    public void BonusActivity(){
        startActivity(new Intent(this, BonusActivity.class));
    }
    public void GirisActivity(){
        startActivity(new Intent(this, GirisActivity.class));
    }
    public void KayitActivity(){
        startActivity(new Intent(this, KayitActivity.class));
    }
    public void CarkActivity(){
        startActivity(new Intent(this, CarkActivity.class));
    }
    /**
     * Reached from imgBtnTalep; like the others it takes no arguments and passes no extras to the
     * new screen.
     */
    public void TalepActivity(){
        startActivity(new Intent(this, TalepActivity.class));
    }
    public void YatirimActivity(){
        startActivity(new Intent(this, YatirimActivity.class));
    }
    public void TombalaActivity(){
        startActivity(new Intent(this, TombalaActivity.class));
    }
    /**
     * Last of the fifteen launchers; adding a screen needs a button id, a listener and a method
     * like this.
     */
    public void InstActivity(){
        startActivity(new Intent(this, InstActivity.class));
    }
}
