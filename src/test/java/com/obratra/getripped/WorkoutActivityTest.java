/*
 * Robolectric tests of the five workout screens. Each screen must list as many rows as its string
 * array has names, with the first name on the first row. Tapping an exercise on the third screen
 * must start DetailsActivity with that exercise's title, both images and its description.
 */
package com.obratra.getripped;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkoutActivityTest {

    @Test
    public void eachScreenListsItsOwnExercises() {
        Class<?>[] screens = {WorkoutActivity.class, SecondWorkoutActivity.class, ThirdWorkoutActivity.class,
                FourthWorkoutActivity.class, FifthWorkoutActivity.class};
        // Parallel to screens: the array at index i names the exercises of screen i, so
        // ThirdWorkoutActivity uses workout_c.
        int[] exercises = {R.array.workout_a, R.array.workout_b, R.array.workout_c, R.array.workout_d, R.array.workout_e};

        for (int i = 0; i < screens.length; i++) {
            Activity activity = Robolectric.setupActivity(screens[i].asSubclass(Activity.class));
            // Lets the list lay out so position 0 has a holder to read.
            shadowOf(getMainLooper()).idle();
            RecyclerView list = activity.findViewById(R.id.recycler_view_workout);
            String[] names = activity.getResources().getStringArray(exercises[i]);

            assertEquals(names.length, list.getAdapter().getItemCount());
            TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dashboard_text_view);
            assertEquals(names[0], first.getText().toString());
        }
        assertTrue(Robolectric.setupActivity(WorkoutActivity.class).findViewById(R.id.adView4).isShown());
    }

    @Test
    public void tappingAnExerciseOpensItsDetails() {
        ThirdWorkoutActivity activity = Robolectric.setupActivity(ThirdWorkoutActivity.class);
        shadowOf(getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view_workout);
        // On ThirdWorkoutActivity, the Leg screen, position 1 is Lunge. Its description must be
        // index 1 of workout_c_description, so the list and the description array must share one
        // order.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Lunge", intent.getStringExtra("title"));
        assertEquals(R.drawable.lunge, intent.getIntExtra("image", 0));
        assertEquals(R.drawable.lunge_detail, intent.getIntExtra("imageDetail", 0));
        assertEquals(activity.getResources().getStringArray(R.array.workout_c_description)[1], intent.getStringExtra("description"));
    }
}
