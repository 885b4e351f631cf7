/*
 * Empty activity; tests expect reselecting bottom item 1 to open it.
 */
package sketch.manxawardsorg;

import androidx.appcompat.app.AppCompatActivity;

public class Manage_categories extends AppCompatActivity {
}
