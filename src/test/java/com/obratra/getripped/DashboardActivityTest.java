/*
 * Robolectric tests of the dashboard. They check the five category rows, their labels, the workout
 * screen each row opens and the analytics log line each tap writes. They also check that the
 * bottom navigation switches fragment_container between FavoriteFragment and HomeFragment.
 */
package com.obratra.getripped;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Test
    public void categoriesOpenTheirWorkouts() {
        DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
        // Runs posted main-looper work so the RecyclerView lays out its rows, since
        // findViewHolderForAdapterPosition gives null for rows not laid out.
        shadowOf(getMainLooper()).idle();
        RecyclerView categories = activity.findViewById(R.id.recycler_view);
        // The two arrays are parallel: row i must read names[i] and start screens[i]. For example,
        // row 2 is Leg and opens ThirdWorkoutActivity.
        String[] names = {"Chest", "Back", "Leg", "Biceps", "Triceps"};
        Class<?>[] screens = {WorkoutActivity.class, SecondWorkoutActivity.class, ThirdWorkoutActivity.class,
                FourthWorkoutActivity.class, FifthWorkoutActivity.class};

        assertEquals(5, categories.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            RecyclerView.ViewHolder holder = categories.findViewHolderForAdapterPosition(i);
            assertEquals(names[i], ((TextView) holder.itemView.findViewById(R.id.dashboard_text_view)).getText().toString());
            holder.itemView.performClick();
            // getNextStartedActivity consumes the intent, so each pass sees only its own tap's
            // launch.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // The FirebaseAnalytics stub logs each event under this tag, so the tapped category's
            // name must show up in the captured log.
            assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").toString().contains(names[i]));
        }
    }

    @Test
    public void navigationSwitchesToFavoritesAndBack() {
        DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);

        navigation.setSelectedItemId(R.id.navigation_favorite);
        // The fragment transaction is committed asynchronously, so the looper must run before
        // findFragmentById can see the new fragment.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FavoriteFragment);

        navigation.setSelectedItemId(R.id.navigation_home);
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
    }
}
