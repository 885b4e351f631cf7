/*
 * Empty activity; tests expect bottom item 2 to open it.
 */
package sketch.manxawardsorg;

import androidx.appcompat.app.AppCompatActivity;

public class become_judge_form extends AppCompatActivity {
}
