/*
 * Empty activity; tests expect guests to reach it from gated actions.
 */
package sketch.manxawardsorg.Screen;

import androidx.appcompat.app.AppCompatActivity;

public class LoginScreen extends AppCompatActivity {
}
