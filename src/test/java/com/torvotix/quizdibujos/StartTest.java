/*
 * Launches the app the way the launcher does and checks that the first screen is Principal and
 * that it shows a notice titled by principal1. The test then closes the notice with its positive
 * button and taps btnjugar. It follows the intent that started into Niveles, whose intro line must
 * read 0/16.
 */
package com.torvotix.quizdibujos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the game the way Android does: from the launch intent that the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsNoticeAndJugarOpensTheLevelList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Takes the class named in the launch intent instead of naming Principal, so the test
        // fails if the manifest's launcher entry points elsewhere.
        Class<? extends Activity> first = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, so the notice dialog is
        // already shown when it returns.
        Activity principal = Robolectric.buildActivity(first, launch).setup().get();
        assertEquals(Principal.class, principal.getClass());

        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals(context.getString(R.string.principal1), shadowOf(notice).getTitle().toString());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work that the click queued before the dialog's state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!notice.isShowing());

        principal.findViewById(R.id.btnjugar).performClick();
        // This gives the intent that Principal passed to startActivity without starting it, which
        // is why Niveles is built from it by hand below.
        Intent next = shadowOf(principal).getNextStartedActivity();
        assertEquals(Niveles.class.getName(), next.getComponent().getClassName());
        // Principal must also finish itself, so Back from the level list does not return to it.
        assertTrue(principal.isFinishing());

        Activity niveles = Robolectric.buildActivity(Niveles.class, next).setup().get();
        // The intro line expects none of the 16 levels solved, as in a fresh install.
        assertEquals("0/16 " + context.getString(R.string.intros),
                ((TextView) niveles.findViewById(R.id.txtintro1)).getText().toString());
    }
}
