/*
 * Empty activity; tests expect a tap on the arc menu to open it.
 */
package sketch.manxawardsorg;

import androidx.appcompat.app.AppCompatActivity;

public class theevent extends AppCompatActivity {
}
