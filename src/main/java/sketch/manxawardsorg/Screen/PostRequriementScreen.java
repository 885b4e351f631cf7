/*
 * Empty activity; tests expect the post-job button to open it.
 */
package sketch.manxawardsorg.Screen;

import androidx.appcompat.app.AppCompatActivity;

public class PostRequriementScreen extends AppCompatActivity {
}
