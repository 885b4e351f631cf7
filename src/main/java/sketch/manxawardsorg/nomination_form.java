/*
 * Empty activity; tests expect both nominate buttons to open it.
 */
package sketch.manxawardsorg;

import androidx.appcompat.app.AppCompatActivity;

public class nomination_form extends AppCompatActivity {
}
