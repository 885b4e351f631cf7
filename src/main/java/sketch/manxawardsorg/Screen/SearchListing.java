/*
 * Empty activity; tests expect search to open it with three extras.
 */
package sketch.manxawardsorg.Screen;

import androidx.appcompat.app.AppCompatActivity;

public class SearchListing extends AppCompatActivity {
}
