/*
 * Hosts a fragment container whose content the bottom navigation swaps, putting a new fragment in
 * each time. The favorite item shows a FavoriteFragment and every other item a HomeFragment. A
 * first creation starts on HomeFragment.
 */
package com.obratra.getripped;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * The screen that registration opens: the workout categories, and the favorites through the bottom navigation
 */
public class DashboardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Any item other than navigation_favorite, home included, gets a fresh
                // HomeFragment. Returning true lets the tapped item show as selected.
                showFragment(item.getItemId() == R.id.navigation_favorite ? new FavoriteFragment() : new HomeFragment());
                return true;
            }
        });

        // Skipped on recreation because the fragment manager restores the shown fragment itself,
        // and replacing it here would throw away that state.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
