/*
 * Runs once for each level from 1 to 32. Each run opens that level's answer screen under set
 * locale qualifiers and a castellano preference, then checks the title and the video id the player
 * view cues. The cued id is read as the player view's text, because YouTubePlayerView here writes
 * each cued id into itself. For a level with one id, only the Spanish, castellano-true screen is
 * opened.
 */
package com.torvotix.quizdibujos;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The title and the video of each answer screen. A screen with one video cues it in every build;
 * one with three cues the Spain, Latin-American and English one by build and version. No video is
 * known for levels 10, 14, 17, 18 and 24.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class VideoTest {
    /**
     * The array is indexed directly by level, so slot 0 is a null filler that the parameters never
     * reach, and the rows cover levels 1 to 32. Within a row, index 0 is for es with castellano
     * true, 1 for es with castellano false and 2 for en.
     */
    private static final String[][] VIDEOS = {null,
            {"_HmasaSBzYM", "bPZkSB-qEO0", "113yv-Kdy7I"}, {"ZGpXlL5Ltdc", "0tpv-sqn3fk", "ZGpXlL5Ltdc"},
            {"xhxDfohMtiA", "6IJ0F8nuArE", "KdRhQ669s2c"}, {"uPItNLXT_pw"},
            {"vYrSOdTrBzg", "1yyOH5ZZamE", "qyXTgqJtoGM"}, {"DX1iplQQJTo"},
            {"kCMfDbTOhQs", "O9ZZwMwqrok", "CImqTuRjWm4"}, {"_0qbwaBs53s", "D-76PIrJy3c", "iR2l9M0KzuQ"},
            {"lQ5rsx94_CA", "Ehw3ir2Hsaw", "FvTwxXTaISQ"}, {""},
            {"HhAN-L0EzCI", "_XhLITNs9qk", "JLZagFNM1XQ"}, {"xA_goQ_qEMA"},
            {"tUgNbdpt78Q", "IBEmpRJXesA", "91-7L3WxNpA"}, {""}, {"xfzynwmrlok"}, {"tG4dOOiGV7U"},
            {""}, {""}, {"NagfA2X1DjQ"}, {"XjUF0dNNVf4", "CzfGpBF33HE", "G2VnQ4d0QPs"},
            {"9SyUDo9yXec", "KriIPo0zJcw", "tv1tJOBh12k"}, {"9DJzIVRyeLY", "6dCmvb_2hyk", "NDFCR1AhWRI"},
            {"1DM0jNpCmJ4"}, {""}, {"rAJUj9wgCe0", "ZaAd9f1cs1g", "CWrkCWmS2Wjc"},
            {"wnbLDOPgqEI", "M8-fedLWZf4", "zObiglKZKZc"}, {"UiaPyUD6M2w"},
            {"ga8GpSsph2k", "ga8GpSsph2k", "nWwIyKOCrd8"}, {"QWaWvQuIVMI"}, {"na4n8eiE0Ak"},
            {"K3arNat71K4", "gzLNid5uCoY", "4mmCMUPCNgE"}, {"w3jolHeMn10"}};
    /**
     * This is the level number that the runner passes in from levels().
     */
    private final int level;

    public VideoTest(int level) {
        this.level = level;
    }

    /**
     * The name pattern makes each run report as, for example, "level 7".
     */
    @Parameters(name = "level {0}")
    public static List<Object[]> levels() {
        List<Object[]> levels = new ArrayList<>();
        // The loop starts at 1 to match the indexing of VIDEOS, whose 33 rows end at level 32.
        for (int level = 1; level <= 32; level++) {
            levels.add(new Object[] {level});
        }
        return levels;
    }

    /**
     * Sets the qualifiers and the preference before the screen starts, so whatever the screen
     * reads while starting sees both.
     */
    private Activity open(String qualifiers, boolean castellano) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        // commit writes synchronously, unlike apply, so the value is stored before Game.start
        // runs.
        Game.prefs().edit().putBoolean("castellano", castellano).commit();
        return Game.start(Game.answer(level));
    }

    @Test
    public void showsTheTitleAndCuesTheVideoOfItsBuild() {
        String[] videos = VIDEOS[level];
        Activity spain = open("es", true);
        assertEquals(Game.title(level), Game.text(spain, R.id.txtrespuesta));
        assertEquals(videos[0], Game.text(spain, R.id.youtubeplayerview));
        // Only three-id rows go on to the other two builds. Level 1 opens three screens, while
        // level 4, with one id, opens only the first.
        if (videos.length == 3) {
            assertEquals(videos[1], Game.text(open("es", false), R.id.youtubeplayerview));
            Activity english = open("en", true);
            // The title is checked in the English screen too, against Game.title called after the
            // qualifiers changed to en.
            assertEquals(Game.title(level), Game.text(english, R.id.txtrespuesta));
            assertEquals(videos[2], Game.text(english, R.id.youtubeplayerview));
        }
    }
}
