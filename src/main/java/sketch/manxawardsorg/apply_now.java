/*
 * Empty activity; tests expect both apply-now buttons to open it.
 */
package sketch.manxawardsorg;

import androidx.appcompat.app.AppCompatActivity;

public class apply_now extends AppCompatActivity {
}
