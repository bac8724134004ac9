/*
 * For each screen below the main one, pressing back must start its parent screen and finish. Where
 * the layout has an "atras" button, a fresh instance must do the same when it is clicked. Niveles
 * returns to Principal, both level menus return to Niveles, and each level's quiz and answer
 * screens return to their block's menu: Menuniveles for levels 1 to 16, Menuniveles2 for 17 to 32.
 */
package com.torvotix.quizdibujos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.ArrayList;
import java.util.List;

/** Going back from each screen below the main one, with the back key and with "atras". */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BackTest {
    private final Class<? extends Activity> screen;
    private final Class<? extends Activity> parent;

    /**
     * The name argument only labels the test case; screen and parent are what the test uses.
     */
    public BackTest(String name, Class<? extends Activity> screen, Class<? extends Activity> parent) {
        this.screen = screen;
        this.parent = parent;
    }

    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        List<Object[]> screens = new ArrayList<>();
        screens.add(new Object[] {"Niveles", Niveles.class, Principal.class});
        screens.add(new Object[] {"Menuniveles", Menuniveles.class, Niveles.class});
        screens.add(new Object[] {"Menuniveles2", Menuniveles2.class, Niveles.class});
        // Three fixed screens plus two per level give 67 cases.
        for (int level = 1; level <= 32; level++) {
            screens.add(new Object[] {"Opcion" + level, Game.quiz(level), Game.menu(level)});
            screens.add(new Object[] {"Opcion" + level + "_acertada", Game.answer(level), Game.menu(level)});
        }
        return screens;
    }

    @Before
    public void setUp() {
        // Quiz and answer screens create media players, so the clip length must be set first.
        Game.clips();
    }

    @Test
    public void backOpensTheBlocksMenu() {
        Activity activity = Game.start(screen);
        activity.onBackPressed();
        assertEquals(parent.getName(), Game.next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second instance is started because the first one is already finishing after back.
        if (activity.findViewById(R.id.btnatras) != null) {
            activity = Game.start(screen);
            activity.findViewById(R.id.btnatras).performClick();
            assertEquals(parent.getName(), Game.next(activity).getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }
}
