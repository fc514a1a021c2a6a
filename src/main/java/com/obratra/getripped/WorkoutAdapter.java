package com.obratra.getripped;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class WorkoutAdapter extends RecyclerView.Adapter<WorkoutAdapter.ViewHolder> {

    Context context;

    List<Workout> workoutList;

    public WorkoutAdapter(List<Workout> workoutList, Context context) {
        this.workoutList = workoutList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Workout workout = workoutList.get(position);
        Glide.with(context).load(workout.getImages()).into(holder.workoutImageView);
        holder.workoutTextView.setText(workout.getImageName());

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailsActivity.class);
                intent.putExtra("title", workout.getImageName());
                intent.putExtra("image", workout.getImages());
                intent.putExtra("imageDetail", workout.getImageDetails());
                intent.putExtra("description", workout.getDescription());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return workoutList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView workoutImageView;
        TextView workoutTextView;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            workoutImageView = (ImageView) itemView.findViewById(R.id.dashboard_image_view);
            workoutTextView = (TextView) itemView.findViewById(R.id.dashboard_text_view);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
        }
    }
}
