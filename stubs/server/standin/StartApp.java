// The start: does the host's part for the app, which runs under Robolectric here. It starts the server
// stand-in (on -Dport, or a free port), points AppConfig.URL_DEV at it, launches HomeScreen, lets the
// event reply and one tick of the countdown arrive and prints what the screen shows.
// Run: mvn -B test -Dtest=StartApp
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import sketch.manxawardsorg.Constants.AppConfig;
import sketch.manxawardsorg.R;
import sketch.manxawardsorg.Screen.HomeScreen;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppServer server = new AppServer(Integer.getInteger("port", 0));
        AppConfig.URL_DEV = server.url();
        HomeScreen screen = Robolectric.buildActivity(HomeScreen.class).setup().get();
        TextView title = screen.findViewById(R.id.titles);
        waitFor(() -> title.length() > 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println("Title: " + title.getText());
        TextView eventStart = screen.findViewById(R.id.tvEventStart);
        if (eventStart.getVisibility() == View.VISIBLE) {
            System.out.println("Event: " + eventStart.getText());
        } else {
            System.out.println("Countdown: " + text(screen, R.id.txtDay) + " days " + text(screen, R.id.txtHour) + ":" + text(screen, R.id.txtMinute) + ":" + text(screen, R.id.txtSecond));
        }
        StringBuilder header = new StringBuilder("Header:");
        int[] ids = {R.id.tv_login, R.id.tv_or, R.id.tv_registration, R.id.hii, R.id.tv_hii, R.id.profile_img};
        String[] names = {"login", "or", "registration", "greeting", "name", "profile"};
        for (int i = 0; i < ids.length; i++) {
            if (screen.findViewById(ids[i]).getVisibility() == View.VISIBLE) {
                header.append(' ').append(names[i]);
            }
        }
        System.out.println(header);
        server.stop();
    }

    private static CharSequence text(HomeScreen screen, int id) {
        return ((TextView) screen.findViewById(id)).getText();
    }

    /** Runs the main looper until done holds or ten seconds pass, so Volley's replies arrive. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
