// Stand-in for the Android support library's AppCompatActivity, which no registry here serves.
// Principal only needs an Activity, so this is one.
package android.support.v7.app;

import android.app.Activity;

/**
 * A plain Activity here, unlike the real class, which adds compat action-bar support.
 */
public class AppCompatActivity extends Activity {
}
