/*
 * Builds the home list of workout categories from two parallel resource arrays and shows it with
 * CustomAdapter. onCreateView inflates the layout, fills workoutList through initialize, and only
 * then attaches the adapter, so the list is complete when the adapter first counts its items. The
 * order of names in the resource array decides which screen each card opens, because CustomAdapter
 * switches on position.
 */
package com.obratra.getripped;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {


    RecyclerView recyclerView;

    List<Workout> workoutList = new ArrayList<>();

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initialize();
        recyclerView.setAdapter(new CustomAdapter(workoutList, getContext()));

        return view;
    }

    public void initialize(){
        String[] workoutName = getResources().getStringArray(R.array.workout_name);
        TypedArray workoutImage = getResources().obtainTypedArray(R.array.workout_image);

        for (int i = 0; i < workoutName.length; i++){
            // Uses the two-argument Workout constructor with a name and an image id. An image
            // entry without a resource gives id 0.
            workoutList.add(new Workout(workoutName[i], workoutImage.getResourceId(i, 0)));
        }
        // Recycled after the loop, once every id has been read.
        workoutImage.recycle();
    }
}
