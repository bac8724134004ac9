/*
 * Checks the buy button of every level's quiz screen with the default qualifiers. With 7 points a
 * confirmation dialog appears: its negative button leaves the points and the marker untouched, and
 * its positive button spends all 7 points, stores the level's "co" marker, raises the block
 * counter from 2 to 3 and opens the answer screen. With 6 points only a notice appears, and
 * dismissing it changes nothing.
 */
package com.torvotix.quizdibujos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Buying each level's answer for 7 points, in the English build. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BuyTest {
    private final int level;

    public BuyTest(int level) {
        this.level = level;
    }

    @Parameters(name = "level {0}")
    public static List<Object[]> levels() {
        List<Object[]> levels = new ArrayList<>();
        for (int level = 1; level <= 32; level++) {
            levels.add(new Object[] {level});
        }
        return levels;
    }

    @Before
    public void setUp() {
        Game.clips();
    }

    /**
     * Returns the dialog that the click showed, as tracked by Robolectric's dialog shadow.
     */
    private AlertDialog buy(Activity quiz) {
        quiz.findViewById(R.id.btncomprar).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void sevenPointsBuyTheAnswerAndNoKeepsThem() throws Exception {
        Context context = Game.context();
        // Seeding exactly 7 points means the final value of 0 shows that the price is all 7.
        Game.prefs().edit().putInt("pto", 7).putInt(Game.counter(level), 2).commit();
        Activity quiz = Game.start(Game.quiz(level));

        AlertDialog dialog = buy(quiz);
        assertEquals(context.getString(R.string.desbloquear1), shadowOf(dialog).getTitle().toString());
        assertEquals(context.getString(R.string.desbloquear2), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNull(Game.next(quiz));
        assertFalse(Game.prefs().contains(Game.key(level)));
        assertEquals(7, Game.prefs().getInt("pto", 0));

        // The refused quiz is reused, so the negative button must leave it able to show a new
        // dialog and buy.
        buy(quiz).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = Game.next(quiz);
        assertEquals(Game.answer(level).getName(), next.getComponent().getClassName());
        assertTrue(quiz.isFinishing());
        assertEquals("co" + level, Game.prefs().getString(Game.key(level), ""));
        // The default is -1 so that a missing key cannot pass as 0 points.
        assertEquals(0, Game.prefs().getInt("pto", -1));
        assertEquals(3, Game.prefs().getInt(Game.counter(level), 0));
    }

    @Test
    public void sixPointsOnlyShowTheNotice() {
        // Six points is one short of the price; the counter is not seeded because nothing should
        // change.
        Game.prefs().edit().putInt("pto", 6).commit();
        Activity quiz = Game.start(Game.quiz(level));

        AlertDialog dialog = buy(quiz);
        assertEquals(Game.context().getString(R.string.aviso), shadowOf(dialog).getTitle().toString());
        // The notice's positive button only dismisses it: no screen opens and the points stay at
        // 6.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNull(Game.next(quiz));
        assertFalse(Game.prefs().contains(Game.key(level)));
        assertEquals(6, Game.prefs().getInt("pto", 0));
    }
}
