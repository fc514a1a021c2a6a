/*
 * Shows the third workout's exercises as a vertical scrolling list. onCreate attaches a
 * WorkoutAdapter over workoutList to the RecyclerView, then initializeData appends one Workout per
 * entry of the workout_c resource arrays to that same list.
 */
package com.obratra.getripped;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Troisième Workout activity, extends AppCompatActivity
 */

public class ThirdWorkoutActivity extends AppCompatActivity {


    /**
     * Backing list handed to the adapter; initializeData fills it only after the adapter is
     * attached.
     */
    List<Workout> workoutList = new ArrayList<Workout>();
    RecyclerView workoutRecyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_workout);

        workoutRecyclerView = findViewById(R.id.recycler_view_workout);
        workoutRecyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        WorkoutAdapter workoutAdapter = new WorkoutAdapter(workoutList, this);
        workoutRecyclerView.setAdapter(workoutAdapter);
        workoutAdapter.notifyDataSetChanged();

        initializeData();
    }

    /**
     * This function is used to initialise the workout items to be displayed on the screen
     */
    private void initializeData() {
        String[] workoutCNames = getResources().getStringArray(R.array.workout_c);
        String[] workoutCDescription = getResources().getStringArray(R.array.workout_c_description);
        TypedArray workoutCImage = getResources().obtainTypedArray(R.array.workout_c_image);
        TypedArray workoutCImageDetails = getResources().obtainTypedArray(R.array.workout_c_image_details);

        // The four arrays are parallel, so index i of each describes the same exercise. The names
        // array sets the count, so the other three need at least as many entries, and a missing
        // image entry yields resource id 0.
        for(int i = 0; i < workoutCNames.length; i++) {
            workoutList.add(new Workout(workoutCNames[i], workoutCDescription[i],
                    workoutCImage.getResourceId(i, 0), workoutCImageDetails.getResourceId(i, 0)));
        }
        // Release the typed arrays once every id has been read, so no getResourceId call may
        // follow these lines.
        workoutCImage.recycle();
        workoutCImageDetails.recycle();

    }
}
