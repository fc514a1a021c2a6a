/*
 * Lists the exercises of one workout category, built from parallel resource arrays whose names end
 * in _e. onCreate attaches a vertical LinearLayoutManager and a WorkoutAdapter over workoutList.
 * initializeData then appends one Workout per name, paired with the description and the two image
 * ids at the same index.
 */
package com.obratra.getripped;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FifthWorkoutActivity extends AppCompatActivity {

    RecyclerView workoutRecyclerView;

    List<Workout> workoutList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout);

        workoutRecyclerView = findViewById(R.id.recycler_view_workout);
        workoutRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        WorkoutAdapter workoutAdapter = new WorkoutAdapter(workoutList, this);
        workoutRecyclerView.setAdapter(workoutAdapter);
        workoutAdapter.notifyDataSetChanged();

        initializeData();
    }

    private void initializeData() {
        String[] workoutName = getResources().getStringArray(R.array.workout_e);
        String[] workoutDescription = getResources().getStringArray(R.array.workout_e_description);
        TypedArray workoutImage = getResources().obtainTypedArray(R.array.workout_e_image);
        TypedArray workoutImageDetails = getResources().obtainTypedArray(R.array.workout_e_image_details);


        // The loop is bounded by the name array, so the description array needs at least as many
        // entries or indexing throws. A missing image entry yields resource id 0 from the default
        // argument.
        for (int i = 0; i < workoutName.length; i++) {
            workoutList.add(new Workout(workoutName[i], workoutDescription[i], workoutImage.getResourceId(i, 0), workoutImageDetails.getResourceId(i, 0)));
        }
        // Both TypedArrays are recycled only after the last getResourceId call, because a recycled
        // array cannot be read again.
        workoutImage.recycle();
        workoutImageDetails.recycle();
    }
}
