/*
 * Shows the first workout's exercises in a vertical RecyclerView and loads a banner ad. onCreate
 * does everything in one pass: it attaches a WorkoutAdapter over workoutList and fills that list
 * from the workout_a resource arrays. It then notifies the adapter, initializes the Mobile Ads SDK
 * and requests an ad into the adView4 view.
 */
package com.obratra.getripped;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

/**
 * First Workout activity, extends AppCompatActivity
 */

public class WorkoutActivity extends AppCompatActivity {


    List<Workout> workoutList = new ArrayList<Workout>();
    RecyclerView workoutRecyclerView;

    //Admob
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_workout);

        workoutRecyclerView = findViewById(R.id.recycler_view_workout);
        workoutRecyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        WorkoutAdapter workoutAdapter = new WorkoutAdapter(workoutList, this);
        workoutRecyclerView.setAdapter(workoutAdapter);

        //Load the workout A items into the list shown by the recycler view
        String[] workoutANames = getResources().getStringArray(R.array.workout_a);
        String[] workoutADescription = getResources().getStringArray(R.array.workout_a_description);
        TypedArray workoutAImage = getResources().obtainTypedArray(R.array.workout_a_image);
        TypedArray workoutAImageDetails = getResources().obtainTypedArray(R.array.workout_a_image_details);

        // Index i ties together the name, description, list image and detail image of one
        // exercise. The name array's length sets the count, and an absent image entry gives id 0.
        for(int i = 0; i < workoutANames.length; i++) {
            workoutList.add(new Workout(workoutANames[i], workoutADescription[i],
                    workoutAImage.getResourceId(i, 0), workoutAImageDetails.getResourceId(i, 0)));
        }
        workoutAImage.recycle();
        workoutAImageDetails.recycle();

        // Signals the adapter after the list was filled, so that the newly added rows are
        // displayed.
        workoutAdapter.notifyDataSetChanged();

        //Admob integration, initializing id and the corresponding view
        MobileAds.initialize(this, getString(R.string.ADMOB_APP_ID));
        adView = findViewById(R.id.adView4);

        //Admob integration, request new AD
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);

    }
}
