/*
 * Asks the package manager for the package's launch intent and starts whatever activity that
 * intent names. The activity must be the registration screen with all its controls visible. Its
 * terms text must carry exactly one underline, and a register_activity analytics event must be
 * logged.
 */
package com.obratra.getripped;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's start: opens the manifest's MAIN/LAUNCHER activity as the launcher does.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheRegisterScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Resolved from the intent's component rather than named directly, so a change of launcher
        // in the manifest fails the check below.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(RegisterActivity.class, activity.getClass());
        for (int id : new int[]{R.id.register_name_edit_text, R.id.register_email_edit_text, R.id.register_password_edit_text,
                R.id.check_box, R.id.tnc_text_view, R.id.register_button, R.id.adView2}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        TextView terms = activity.findViewById(R.id.tnc_text_view);
        // Exactly one UnderlineSpan across the whole text; the cast needs the text to be Spanned.
        assertEquals(1, ((Spanned) terms.getText()).getSpans(0, terms.length(), UnderlineSpan.class).length);
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").toString().contains("register_activity"));
    }
}
