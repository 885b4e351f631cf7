/*
 * Empty activity; tests expect bottom item 3 to open it.
 */
package sketch.manxawardsorg;

import androidx.appcompat.app.AppCompatActivity;

public class spownser_now extends AppCompatActivity {
}
