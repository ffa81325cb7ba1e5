/*
 * Hosts the garage and wishlist screens in one container and replaces whichever is shown when a
 * button is tapped. It also publishes the application context from which AppState builds the
 * database helper.
 */
package com.automotive.mtools;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.ui.GarageFragment;
import app.ui.WishlistFragment;

// Starts on the garage; two buttons swap the garage and the wishlist in one container.
public class MainActivity extends AppCompatActivity {
    public static Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the superclass call so fragments it restores can already reach the database.
        appContext = getApplicationContext();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_garage).setOnClickListener(v -> show(new GarageFragment()));
        findViewById(R.id.btn_wishlist).setOnClickListener(v -> show(new WishlistFragment()));
        // On recreation the fragment manager restores the last screen, so only a first start adds
        // the garage.
        if (savedInstanceState == null) {
            show(new GarageFragment());
        }
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
