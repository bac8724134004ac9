/*
 * The main screen shows a first-run dialog each time it starts until its negative button stores
 * "dial" as 1; the positive button only dismisses it. Under the "es" qualifier, two switches
 * choose the castellano or latino version, stay opposite to each other, and write the "castellano"
 * preference. Under the default qualifiers both switches are gone.
 */
package com.torvotix.quizdibujos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main screen: the first-run notice and the choice of Spanish version. */
@RunWith(RobolectricTestRunner.class)
public class PrincipalTest {

    private static AlertDialog notice() {
        Game.start(Principal.class);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs any work posted by the click before the preferences are checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noticeStaysAwayOnlyAfterDoNotShowAgain() {
        press(notice(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(Game.prefs().contains("dial"));
        // After the reset the latest dialog is null unless the next start shows one.
        ShadowAlertDialog.reset();
        AlertDialog again = notice();
        assertEquals(Game.context().getString(R.string.principal1), shadowOf(again).getTitle().toString());

        press(again, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, Game.prefs().getInt("dial", 0));
        ShadowAlertDialog.reset();
        // Null here proves that the dialog was not shown again.
        assertNull(notice());
    }

    @Test
    @Config(qualifiers = "es")
    public void switchesKeepOneVersionChosen() {
        Principal principal = Game.start(Principal.class);
        Switch castellano = principal.findViewById(R.id.switch1);
        Switch latino = principal.findViewById(R.id.switch2);
        // With no saved choice, castellano starts checked.
        assertTrue(castellano.isChecked());
        assertFalse(latino.isChecked());

        latino.setChecked(true);
        assertFalse(castellano.isChecked());
        // The defaults are the opposite of the expected values, so a missing key would fail.
        assertFalse(Game.prefs().getBoolean("castellano", true));

        latino.setChecked(false);
        assertTrue(castellano.isChecked());
        assertTrue(Game.prefs().getBoolean("castellano", false));
    }

    @Test
    public void englishBuildHidesTheVersionSwitches() {
        Principal principal = Game.start(Principal.class);
        assertEquals(View.GONE, principal.findViewById(R.id.switch1).getVisibility());
        assertEquals(View.GONE, principal.findViewById(R.id.switch2).getVisibility());
    }
}
