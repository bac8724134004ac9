/*
 * Checks rules shared by the quiz screens under the "es" qualifier: how typed answers are matched,
 * acceptance of Latin American titles, the play and pause button, release of the screen's players
 * on close, and the choice of clip by version and language. The private players "reproductor", the
 * clip, and "acierto", the success sound, are read by reflection. Game.clips gives every clip a
 * length of 1000 ms, so idling the main looper for 1100 ms runs a clip to its end.
 */
package com.torvotix.quizdibujos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The rules of the quiz screens that do not change from level to level: typing and the clip. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es")
public class QuizTest {

    @Before
    public void setUp() {
        Game.clips();
    }

    /**
     * Returns the class that the accept button started; it fails if nothing started.
     */
    private static String answer(int level, String typed) {
        Activity quiz = Game.start(Game.quiz(level));
        ((EditText) quiz.findViewById(R.id.txtescribir)).setText(typed);
        quiz.findViewById(R.id.btnaceptar).performClick();
        return Game.next(quiz).getComponent().getClassName();
    }

    @Test
    public void upperCaseExtraSpacesAndAccentsAreAccepted() {
        // Upper case, leading, trailing and repeated spaces, and accented vowels must all be read
        // as "johnny bravo".
        for (String typed : new String[] {"JOHNNY BRAVO", "  johnny    bravo ", "jóhnny bravó"}) {
            assertEquals(typed, Opcion3_acertada.class.getName(), answer(3, typed));
        }
    }

    @Test
    public void latinAmericanTitlesAreAccepted() {
        // A false "castellano" selects the Latin American version before any screen starts.
        Game.prefs().edit().putBoolean("castellano", false).commit();
        for (int level : new int[] {7, 20, 26, 31}) {
            // The title shown by the answer screen in that version is typed back into the quiz.
            String title = Game.text(Game.start(Game.answer(level)), R.id.txtrespuesta);
            assertEquals(title, Game.answer(level).getName(), answer(level, title));
        }
    }

    private static int icon(Activity quiz) {
        return shadowOf(((ImageButton) quiz.findViewById(R.id.btnplay)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playRestartsTheClipAndPauseOrItsEndShowPlay() {
        Activity quiz = Game.start(Opcion2.class);
        MediaPlayer clip = ReflectionHelpers.getField(quiz, "reproductor");
        assertEquals(R.raw.code_lyoko, shadowOf(clip).getSourceResId());
        ImageButton play = quiz.findViewById(R.id.btnplay);

        play.performClick();
        assertTrue(clip.isPlaying());
        assertEquals(R.drawable.pause_button, icon(quiz));
        // The clock moves 400 ms, so the paused position of 400 shows that pause keeps its place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        play.performClick();
        assertFalse(clip.isPlaying());
        assertEquals(R.drawable.play_button, icon(quiz));
        assertEquals(400, clip.getCurrentPosition());

        // Playing after a pause restarts from 0 rather than resuming at 400.
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, clip.getCurrentPosition());
        assertTrue(clip.isPlaying());
        // 1100 ms passes the 1000 ms length, so the clip completes and the icon returns to play;
        // one more click starts it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(clip.isPlaying());
        assertEquals(R.drawable.play_button, icon(quiz));
        play.performClick();
        assertTrue(clip.isPlaying());
    }

    private static State state(Activity quiz, String player) {
        return shadowOf((MediaPlayer) ReflectionHelpers.getField(quiz, player)).getState();
    }

    @Test
    public void closingAScreenReleasesItsPlayersOnceTheSuccessSoundEnds() {
        for (int level = 1; level <= 32; level++) {
            ActivityController<? extends Activity> back = Robolectric.buildActivity(Game.quiz(level)).setup();
            // Leaving with back, then pausing, stopping and destroying the screen, must release
            // both players.
            back.get().onBackPressed();
            back.pause().stop().destroy();
            assertEquals("level " + level, State.END, state(back.get(), "reproductor"));
            assertEquals(State.END, state(back.get(), "acierto"));

            ActivityController<? extends Activity> right = Robolectric.buildActivity(Game.quiz(level)).setup();
            ((EditText) right.get().findViewById(R.id.txtescribir)).setText(Game.ANSWER[level]);
            // After a right answer, the clip is released on destroy, but the success sound keeps
            // playing and is released only when it ends 1100 ms later.
            right.get().findViewById(R.id.btnaceptar).performClick();
            right.pause().stop().destroy();
            assertEquals(State.END, state(right.get(), "reproductor"));
            assertEquals(State.STARTED, state(right.get(), "acierto"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            assertEquals(State.END, state(right.get(), "acierto"));
        }
    }

    private static int clip(String qualifiers, boolean castellano) {
        // The new qualifiers apply to the screen started next.
        RuntimeEnvironment.setQualifiers(qualifiers);
        Game.prefs().edit().putBoolean("castellano", castellano).commit();
        MediaPlayer clip = ReflectionHelpers.getField(Game.start(Opcion3.class), "reproductor");
        return shadowOf(clip).getSourceResId();
    }

    @Test
    public void versionAndLanguagePickTheClip() {
        // "es" with castellano gives johnny_bravo, "es" with latino gives johnny_bravo_lat, and
        // "en" gives johnny_bravo_en even when castellano is true.
        assertEquals(R.raw.johnny_bravo, clip("es", true));
        assertEquals(R.raw.johnny_bravo_lat, clip("es", false));
        assertEquals(R.raw.johnny_bravo_en, clip("en", true));
    }
}
