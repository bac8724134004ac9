/*
 * Runs every level's quiz screen, 1 to 32, under the "es" qualifier, starting each with 3 points
 * and the level's block counter at 2. A right answer must open the level's answer screen, finish
 * the quiz, store "co" plus the level under the level's key, and raise the points and the counter
 * by one each; the answer screen must then show the level's title. A near miss, where the level
 * has one, must toast "casi". Any other wrong text must toast "no es correcto" and shake the
 * field, storing nothing and keeping the points.
 */
package com.torvotix.quizdibujos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Answering each level's quiz screen, in the Spanish build's castellano version. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "es")
public class AnswerTest {
    /** A near miss of each level that has one, 1 to 32. */
    private static final String[] NEAR = {null,
            "bola", "code", "johnny", "looney", null, "homer simpsons", "oliver", "detective", "dexter",
            "bob", "padre", null, "vaca", "tortugas", null, "south",
            "scooby", null, "obelix", "agallas", "george", "kim", null, "shin", "picapiedra",
            "la banda", "death", "clifford el perro", "teen", "pink", "powerpuff", null};
    /**
     * The level under test, 1 to 32, which also indexes NEAR and Game.ANSWER, both of which leave
     * index 0 unused.
     */
    private final int level;

    public AnswerTest(int level) {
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
        // Without this, creating the quiz screen would not get a media player from the host.
        Game.clips();
        // Seeding 3 and 2 makes the expected 4 and 3 prove that each value rises by exactly one;
        // level 20, for example, seeds "intro2" rather than "intro".
        Game.prefs().edit().putInt("pto", 3).putInt(Game.counter(level), 2).commit();
    }

    @Test
    public void rightAnswerStoresTheLevelAndOpensItsAnswerScreen() throws Exception {
        Activity quiz = Game.start(Game.quiz(level));
        ((EditText) quiz.findViewById(R.id.txtescribir)).setText(Game.ANSWER[level]);
        quiz.findViewById(R.id.btnaceptar).performClick();

        Intent next = Game.next(quiz);
        assertEquals(Game.answer(level).getName(), next.getComponent().getClassName());
        assertTrue(quiz.isFinishing());
        // For level 20 this expects "co20" stored under "nombre20".
        assertEquals("co" + level, Game.prefs().getString(Game.key(level), ""));
        assertEquals(4, Game.prefs().getInt("pto", 0));
        assertEquals(3, Game.prefs().getInt(Game.counter(level), 0));

        // The answer screen is started from the very intent the quiz sent, so it sees the same
        // extras.
        assertEquals(Game.title(level), Game.text(Game.start(next), R.id.txtrespuesta));
    }

    private void assertRefused(Activity quiz, String typed, int toast) {
        EditText field = quiz.findViewById(R.id.txtescribir);
        field.setText(typed);
        ShadowToast.reset();
        quiz.findViewById(R.id.btnaceptar).performClick();
        assertEquals(typed, Game.context().getString(toast), ShadowToast.getTextOfLatestToast());
        // The shake is detected through the field's animation, which only the wrong-answer toast
        // should leave set; the typed text labels any failure.
        assertEquals(typed, toast == R.string.no_es_correcto, field.getAnimation() != null);
        assertNull(Game.next(quiz));
        // The level's marker must still be absent and the points still 3, so a refused answer
        // changes no state.
        assertFalse(Game.prefs().contains(Game.key(level)));
        assertEquals(3, Game.prefs().getInt("pto", 0));
    }

    @Test
    public void nearMissSaysCasiAndAWrongAnswerShakesStoringNothing() {
        Activity quiz = Game.start(Game.quiz(level));
        // Both tries use the same screen, so a near miss must leave it ready for the second, wrong
        // answer.
        if (NEAR[level] != null) {
            assertRefused(quiz, NEAR[level], R.string.casi);
        }
        assertRefused(quiz, "xyz", R.string.no_es_correcto);
    }
}
