/*
 * Binds a list of Workout entries to card rows and turns a tap on a card into an analytics event
 * and the launch of a category screen. onCreateViewHolder inflates a row and ViewHolder caches its
 * child views. onBindViewHolder loads the entry's image with Glide, sets its name and installs a
 * click listener keyed on the bound position. The switch fixes which screen each position opens:
 * positions 0 to 4 each log a named event and start a different activity. So the order of the list
 * the caller supplies decides which screen each card opens.
 */
package com.obratra.getripped;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder> {

    /**
     * Used both as the Glide request context and to start the category activities from the click
     * listeners.
     */
    Context context;

    /**
     * Assigned on every bind and read inside the click listeners. getInstance hands back the same
     * shared analytics instance each time, so every listener logs through one object.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    List<Workout> workoutList;

    public CustomAdapter(List<Workout> workoutList, Context context) {
        this.workoutList = workoutList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout parameters are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Glide loads asynchronously into the cached image view, so when a row is recycled a new
        // bind starts a request for the new position's image.
        Glide.with(context).load(workoutList.get(position).getImages()).into(holder.dashboardImageView);
        holder.dashboardTextView.setText(workoutList.get(position).getImageName());

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position captured when this row was bound picks the target. For example, a
                // tap on the card bound at position 2 logs the event "Leg" and opens
                // ThirdWorkoutActivity. Positions above 4 have no case, so their cards do nothing
                // when tapped.
                switch (position) {
                    case 0:
                        // Each case builds a fresh Bundle with one string parameter for the tapped
                        // category, logs the event, then starts the matching activity.
                        Bundle bundle = new Bundle();
                        bundle.putString("click_chest_activity", "WorkoutActivity");
                        mFirebaseAnalytics.logEvent("Chest", bundle);
                        Intent intent = new Intent(context, WorkoutActivity.class);
                        context.startActivity(intent);
                        break;
                    case 1:
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("click_back_activity", "WorkoutActivity");
                        mFirebaseAnalytics.logEvent("Back", bundle1);
                        Intent intent1 = new Intent(context, SecondWorkoutActivity.class);
                        context.startActivity(intent1);
                        break;
                    case 2:
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("click_leg_activity", "WorkoutActivity");
                        mFirebaseAnalytics.logEvent("Leg", bundle2);
                        Intent intent2 = new Intent(context, ThirdWorkoutActivity.class);
                        context.startActivity(intent2);
                        break;
                    case 3:
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("click_bicep_activity", "WorkoutActivity");
                        mFirebaseAnalytics.logEvent("Biceps", bundle3);
                        Intent intent3 = new Intent(context, FourthWorkoutActivity.class);
                        context.startActivity(intent3);
                        break;
                    case 4:
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("click_triceps_activity", "WorkoutActivity");
                        mFirebaseAnalytics.logEvent("Triceps", bundle4);
                        Intent intent4 = new Intent(context, FifthWorkoutActivity.class);
                        context.startActivity(intent4);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read from the list at call time, so entries must be in the list before the
        // adapter is attached, or be followed by a notify call, for them to show.
        return workoutList.size();
    }

    /**
     * Inner class that looks up the row's child views once per inflated row, so later binds reuse
     * them instead of searching the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView dashboardImageView;
        TextView dashboardTextView;
        RelativeLayout relativeLayout;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            dashboardImageView = itemView.findViewById(R.id.dashboard_image_view);
            dashboardTextView = itemView.findViewById(R.id.dashboard_text_view);
            relativeLayout = itemView.findViewById(R.id.relative_layout);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }
}
