/*
 * Clicking "siguiente" on each quiz and answer screen must start the next level and finish the
 * screen. With no marker for the next level it opens that level's quiz, and once the next level's
 * "co" marker is stored it opens that level's answer screen instead. Levels 16 and 32, the last of
 * each block, hide the button.
 */
package com.torvotix.quizdibujos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.ArrayList;
import java.util.List;

/** The "siguiente" button of each quiz and answer screen. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class NextTest {
    private final int level;
    private final Class<? extends Activity> screen;

    public NextTest(int level, boolean answer) {
        this.level = level;
        // The flag picks which of the level's two screens is checked.
        this.screen = answer ? Game.answer(level) : Game.quiz(level);
    }

    @Parameters(name = "level {0}, answer screen {1}")
    public static List<Object[]> screens() {
        List<Object[]> screens = new ArrayList<>();
        for (int level = 1; level <= 32; level++) {
            screens.add(new Object[] {level, false});
            screens.add(new Object[] {level, true});
        }
        return screens;
    }

    @Before
    public void setUp() {
        Game.clips();
    }

    private String next() {
        Activity activity = Game.start(screen);
        activity.findViewById(R.id.btnsiguiente).performClick();
        // The opened class is read before asserting that the screen finished, because next() must
        // also see the launch.
        String opened = Game.next(activity).getComponent().getClassName();
        assertTrue(activity.isFinishing());
        return opened;
    }

    @Test
    public void opensTheNextLevelAndFinishes() {
        // Only levels 16 and 32 have no following level within their block.
        if (level % 16 == 0) {
            Activity last = Game.start(screen);
            assertEquals(View.INVISIBLE, last.findViewById(R.id.btnsiguiente).getVisibility());
            return;
        }
        assertEquals(Game.quiz(level + 1).getName(), next());
        // Each call to next() starts a fresh screen, so the second click sees this marker, for
        // example "co6" under "nombre6" when level 5 is tested.
        Game.prefs().edit().putString(Game.key(level + 1), "co" + (level + 1)).commit();
        assertEquals(Game.answer(level + 1).getName(), next());
    }
}
