package com.torvotix.quizdibujos;

import static org.junit.Assert.assertEquals;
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

import java.util.ArrayList;
import java.util.List;

/** Answering each level's quiz screen, in the Spanish build's castellano version. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "es")
public class AnswerTest {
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
        Game.clips();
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
        assertEquals("co" + level, Game.prefs().getString(Game.key(level), ""));
        assertEquals(4, Game.prefs().getInt("pto", 0));
        assertEquals(3, Game.prefs().getInt(Game.counter(level), 0));

        assertEquals(Game.title(level), Game.text(Game.start(next), R.id.txtrespuesta));
    }
}
