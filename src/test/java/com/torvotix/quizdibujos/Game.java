/*
 * Gives the tests the game's level data and the means to drive its screens. Level numbers map to
 * screen classes by name, to preference keys and to a block menu: levels 1 to 16 use the "intro"
 * counter and Menuniveles, while 17 to 32 use "intro2" and Menuniveles2. All saved state is read
 * and written through the "PreferenciasUsuario" shared preferences of the Robolectric application.
 * Screens are started with Robolectric, and the activity each one launches is read after the main
 * looper is idled.
 */
package com.torvotix.quizdibujos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the tests know of the game's levels, and how they drive its screens. */
final class Game {
    /** An accepted answer of each level, 1 to 32. */
    static final String[] ANSWER = {null,
            "dragon ball", "code lyoko", "johnny bravo", "looney tunes", "pokemon", "los simpsons",
            "oliver y benji", "detective conan", "el laboratorio de dexter", "bob esponja",
            "padre de familia", "futurama", "vaca y pollo", "tortugas ninja", "doraemon", "south park",
            "scooby doo", "digimon", "asterix y obelix", "agallas el perro cobarde",
            "george de la jungla", "kim possible", "naruto", "shin chan", "los picapiedra",
            "la banda del patio", "death note", "clifford", "teen titans", "la pantera rosa",
            "las supernenas", "titeuf"};

    private Game() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return context().getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
    }

    /** Tells the host that every clip is a second long, so MediaPlayer.create gives a player. */
    static void clips() {
        // Every data source reports a 1000 ms length and no preparation delay, which is why tests
        // idle 1100 ms to run a clip to its end.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static Class<? extends Activity> quiz(int level) {
        return screen("Opcion" + level);
    }

    static Class<? extends Activity> answer(int level) {
        return screen("Opcion" + level + "_acertada");
    }

    private static Class<? extends Activity> screen(String name) {
        try {
            // For example, quiz(5) finds Opcion5 and answer(5) finds Opcion5_acertada; a missing
            // class fails the test as an assertion.
            return Class.forName("com.torvotix.quizdibujos." + name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(name + " is missing", e);
        }
    }

    /** The key that the level menus read for a level's marker. */
    static String key(int level) {
        // Only level 1 has no suffix: key(1) is "nombre" and key(12) is "nombre12".
        return level == 1 ? "nombre" : "nombre" + level;
    }

    static String counter(int level) {
        // Level 16 counts in "intro" and level 17 in "intro2".
        return level <= 16 ? "intro" : "intro2";
    }

    static Class<? extends Activity> menu(int level) {
        return level <= 16 ? Menuniveles.class : Menuniveles2.class;
    }

    static String title(int level) {
        Context context = context();
        // Resolves the string named "R" plus the level at run time, so level 7 reads R7; getString
        // throws if no such string exists.
        return context.getString(context.getResources().getIdentifier("R" + level, "string", context.getPackageName()));
    }

    static <T extends Activity> T start(Class<T> screen) {
        // setup takes the screen through creation to a resumed, visible state before returning it.
        return Robolectric.buildActivity(screen).setup().get();
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        // Passing the intent lets the screen read the extras that the previous screen put on it.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    static Intent next(Activity activity) {
        // Idling first lets any work posted by a click run and start its activity before the
        // shadow is asked.
        shadowOf(Looper.getMainLooper()).idle();
        // Each started activity is taken only once, and the call yields null when nothing started.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
