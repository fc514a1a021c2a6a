/*
 * Adds a click handler to the rows that CustomAdapter binds. The handler packs the tapped
 * Workout's title, image, detail image and description into an Intent for DetailsActivity. Both
 * workoutList and context come from the superclass.
 */
package com.obratra.getripped;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import java.util.List;

/**
 * The exercises of a workout screen, in rows like the dashboard's; a tap opens the exercise's details
 */
public class WorkoutAdapter extends CustomAdapter {

    public WorkoutAdapter(List<Workout> workoutList, Context context) {
        super(workoutList, context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Final so the anonymous listener can read it. A new listener is set at every bind, so a
        // recycled holder sends the item it currently shows.
        final Workout workout = workoutList.get(position);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These extra keys are the ones DetailsActivityTest supplies when it opens
                // DetailsActivity.
                Intent intent = new Intent(context, DetailsActivity.class);
                intent.putExtra("title", workout.getImageName());
                intent.putExtra("image", workout.getImages());
                intent.putExtra("imageDetail", workout.getImageDetails());
                intent.putExtra("description", workout.getDescription());
                context.startActivity(intent);
            }
        });
    }
}
