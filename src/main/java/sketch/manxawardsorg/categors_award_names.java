/*
 * Empty activity; tests expect a first tap on item 1 to open it.
 */
package sketch.manxawardsorg;

import androidx.appcompat.app.AppCompatActivity;

public class categors_award_names extends AppCompatActivity {
}
