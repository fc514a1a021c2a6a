/*
 * Lists the exercises of one workout category, built from parallel resource arrays whose names end
 * in _b. onCreate gives the RecyclerView a vertical LinearLayoutManager and a WorkoutAdapter over
 * workoutList. initializeData then appends one Workout per name, combined with the description and
 * the two image ids found at the same index.
 */
package com.obratra.getripped;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SecondWorkoutActivity extends AppCompatActivity {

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
        String[] workoutName = getResources().getStringArray(R.array.workout_b);
        String[] workoutDescription = getResources().getStringArray(R.array.workout_b_description);
        TypedArray workoutImageBack = getResources().obtainTypedArray(R.array.workout_b_image);
        TypedArray workoutDetailBack = getResources().obtainTypedArray(R.array.workout_b_image_details);


        // The loop count comes from the name array, so the description array must be at least as
        // long or indexing throws. A missing image entry yields resource id 0.
        for (int i = 0; i < workoutName.length; i++) {
            workoutList.add(new Workout(workoutName[i], workoutDescription[i], workoutImageBack.getResourceId(i, 0), workoutDetailBack.getResourceId(i, 0)));
        }
        // Both TypedArrays are recycled after every id has been read, since reading a recycled
        // array fails.
        workoutImageBack.recycle();
        workoutDetailBack.recycle();
    }
}
