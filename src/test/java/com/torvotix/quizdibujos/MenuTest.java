/*
 * For each level, stores a marker under the level's key, opens the block's menu and taps the
 * level's button. With no marker, or another level's marker, the button must keep its normal icon
 * and open the quiz. With the level's own "co" marker, it must show the point2 icon and open the
 * answer screen.
 */
package com.torvotix.quizdibujos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.ArrayList;
import java.util.List;

/** Each button of the two level menus. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MenuTest {
    /**
     * Both menus share these sixteen ids, one per slot of a block.
     */
    private static final int[] BUTTONS = {R.id.primero, R.id.segundo, R.id.tercero, R.id.cuarto, R.id.quinto,
            R.id.sexto, R.id.septimo, R.id.octavo, R.id.noveno, R.id.decimo, R.id.undecimo, R.id.duodecimo,
            R.id.decimotercero, R.id.decimocuarto, R.id.decimoquinto, R.id.decimosexto};
    private final int level;

    public MenuTest(int level) {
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

    private String tap(String marker) {
        Game.prefs().edit().putString(Game.key(level), marker).commit();
        Activity menu = Game.start(Game.menu(level));
        // (level - 1) % 16 sends levels 1 and 17 to primero and levels 16 and 32 to decimosexto.
        ImageButton button = menu.findViewById(BUTTONS[(level - 1) % 16]);
        int icon = shadowOf(button.getDrawable()).getCreatedFromResId();
        button.performClick();
        String opened = Game.next(menu).getComponent().getClassName();
        // Prefixing "solved " lets one string check both the icon and the screen opened.
        return (icon == R.drawable.point2 ? "solved " : "") + opened;
    }

    @Test
    public void buttonShowsAndOpensItsLevel() {
        assertEquals(Game.quiz(level).getName(), tap(""));
        // The marker belongs to another level: level + 1 in general, but "co1" rather than "co11"
        // for level 10.
        assertEquals(Game.quiz(level).getName(), tap(level == 10 ? "co1" : "co" + (level + 1)));
        assertEquals("solved " + Game.answer(level).getName(), tap("co" + level));
    }
}
