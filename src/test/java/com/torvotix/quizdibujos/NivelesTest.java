/*
 * Seeds the three block counters "intro", "intro2" and "intro3", then opens the level list. The
 * list shows each count out of 16 and hides the lock of a block once the previous block's counter
 * is above six. The second block opens Menuniveles2 at seven solved; below that, a toast says how
 * many are missing. The third and fourth blocks only toast "proximamente", even with every counter
 * at 16.
 */
package com.torvotix.quizdibujos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The level list: counters, locks and which block opens. */
@RunWith(RobolectricTestRunner.class)
public class NivelesTest {

    private static Activity niveles(int intro, int intro2, int intro3) {
        // The counters are committed before the screen starts, so what it shows comes from these
        // values.
        Game.prefs().edit().putInt("intro", intro).putInt("intro2", intro2).putInt("intro3", intro3).commit();
        return Game.start(Niveles.class);
    }

    @Test
    public void showsEachBlocksCountAndLiftsALockAboveSix() {
        // With 7, 6 and 9, lock2 is hidden because 7 > 6, lock3 stays because 6 is not above six,
        // and lock4 is hidden because 9 > 6.
        Activity niveles = niveles(7, 6, 9);
        String intros = Game.context().getString(R.string.intros);
        assertEquals("7/16 " + intros, Game.text(niveles, R.id.txtintro1));
        assertEquals("6/16 " + intros, Game.text(niveles, R.id.txtintro2));
        assertEquals("9/16 " + intros, Game.text(niveles, R.id.txtintro3));
        // No fourth counter is seeded, and the fourth count reads 0/16.
        assertEquals("0/16 " + intros, Game.text(niveles, R.id.txtintro4));
        assertEquals(View.INVISIBLE, niveles.findViewById(R.id.lock2).getVisibility());
        assertEquals(View.VISIBLE, niveles.findViewById(R.id.lock3).getVisibility());
        assertEquals(View.INVISIBLE, niveles.findViewById(R.id.lock4).getVisibility());
    }

    @Test
    public void firstBlockOpensItsMenu() {
        Activity niveles = niveles(0, 0, 0);
        niveles.findViewById(R.id.btnnivel1).performClick();
        assertEquals(Menuniveles.class.getName(), Game.next(niveles).getComponent().getClassName());
    }

    @Test
    public void secondBlockOpensAtSevenAndTellsHowManyAreMissing() {
        Context context = Game.context();
        Activity niveles = niveles(4, 0, 0);
        niveles.findViewById(R.id.btnnivel2).performClick();
        assertNull(Game.next(niveles));
        // With 4 solved, 7 - 4 = 3 are missing, and the text uses the intros_mas ending.
        assertEquals(context.getString(R.string.necesitas_acertar) + " 3 " + context.getString(R.string.intros_mas),
                ShadowToast.getTextOfLatestToast());

        niveles = niveles(6, 0, 0);
        niveles.findViewById(R.id.btnnivel2).performClick();
        assertNull(Game.next(niveles));
        // With 6 solved only 1 is missing, and the text switches to the intros_mas2 ending.
        assertEquals(context.getString(R.string.necesitas_acertar) + " 1 " + context.getString(R.string.intros_mas2),
                ShadowToast.getTextOfLatestToast());

        niveles = niveles(7, 0, 0);
        niveles.findViewById(R.id.btnnivel2).performClick();
        assertEquals(Menuniveles2.class.getName(), Game.next(niveles).getComponent().getClassName());
    }

    @Test
    public void laterBlocksAreComingSoon() {
        Activity niveles = niveles(16, 16, 16);
        for (int id : new int[] {R.id.btnnivel3, R.id.btnnivel4}) {
            // Clearing the toast first means each button's own toast is checked, not the previous
            // one.
            ShadowToast.reset();
            niveles.findViewById(id).performClick();
            assertEquals(Game.context().getString(R.string.proximamente), ShadowToast.getTextOfLatestToast());
            assertNull(Game.next(niveles));
        }
    }
}
