/*
 * Robolectric tests that drive the home screen through its views and check which activity each tap
 * starts, which toasts appear and which form posts reach a local server. Before each test a new
 * AppServer is started and AppConfig.URL_DEV is pointed at it, so the screen's requests go there;
 * after each test the server is stopped. launch seeds the preferences with a stored user before
 * the activity is built, because the screen reads the login state when it is created. Checks that
 * depend on a server reply wait on a condition through waitFor instead of asserting at once.
 */
package sketch.manxawardsorg.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StartApp.waitFor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import sketch.manxawardsorg.Constants.AppConfig;
import sketch.manxawardsorg.Controller.GlobalClass;
import sketch.manxawardsorg.Manage_categories;
import sketch.manxawardsorg.R;
import sketch.manxawardsorg.apply_now;
import sketch.manxawardsorg.become_judge_form;
import sketch.manxawardsorg.categors_award_names;
import sketch.manxawardsorg.nomination_form;
import sketch.manxawardsorg.spownser_now;
import sketch.manxawardsorg.theevent;
import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private AppServer server;

    @Before
    public void startServer() throws IOException {
        this.server = new AppServer(0);
        // URL_DEV is static and outlives a test, so it is set again here; answering() repoints it
        // at its own server, and without this reset a later test would post there.
        AppConfig.URL_DEV = this.server.url();
    }

    @After
    public void stopServer() {
        this.server.stop();
    }

    /**
     * A guest launch writes nothing and relies on Robolectric giving each test fresh preferences,
     * so login_status reads as false.
     */
    private static HomeScreen launch(boolean loggedIn) {
        return launch(loggedIn, new Intent(RuntimeEnvironment.getApplication(), HomeScreen.class));
    }

    private static HomeScreen launch(boolean loggedIn, Intent intent) {
        if (loggedIn) {
            // commit() writes synchronously, so the user is stored before the activity is created;
            // id 42 and name Jane are the values later checks expect.
            RuntimeEnvironment.getApplication().getSharedPreferences(HomeScreen.PREFS_NAME, 0).edit()
                    .putBoolean("login_status", true).putString("id", "42").putString("fname", "Jane").commit();
        }
        // setup() takes the activity through create, start and resume, so its start-up work, such
        // as the event request, has begun when this returns.
        return Robolectric.buildActivity(HomeScreen.class, intent).setup().get();
    }

    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static Intent click(HomeScreen screen, View view) {
        view.performClick();
        // getNextStartedActivity removes the intent it returns from the queue and gives null when
        // the tap started nothing, so each call sees only its own tap.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static Intent click(HomeScreen screen, int id) {
        return click(screen, screen.findViewById(id));
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static boolean visible(HomeScreen screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Bottom bar item i; the centre button stands between items 1 and 2. */
    private static View item(HomeScreen screen, int i) {
        // With four items, SpaceNavigationView reinserts the centre button at itemViews.size() / 2
        // = 4 / 2 = 2, so the row is item0, item1, centre, item2, item3, and items 2 and 3 sit at
        // children 3 and 4.
        return ((ViewGroup) screen.findViewById(R.id.space)).getChildAt(i < 2 ? i : i + 1);
    }

    private static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> ShadowToast.showedToast(text));
        // showedToast holds if any toast had this text; the equality check also requires it to be
        // the latest one.
        assertEquals(text, lastToast());
    }

    private Map<String, String> lastRequest(String view) throws InterruptedException {
        waitFor(() -> this.server.received.stream().anyMatch(r -> view.equals(r.get("view"))));
        Map<String, String> found = null;
        for (Map<String, String> request : this.server.received) {
            // found is overwritten on each match, so with several posts to one view the last one
            // received is returned.
            found = view.equals(request.get("view")) ? request : found;
        }
        return found;
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    // Start and header

    @Test
    public void guestSeesLoginAndRegistration() {
        HomeScreen screen = launch(false);
        assertTrue(visible(screen, R.id.tv_login) && visible(screen, R.id.tv_registration) && visible(screen, R.id.tv_or));
        assertFalse(visible(screen, R.id.hii) || visible(screen, R.id.tv_hii) || visible(screen, R.id.profile_img));
    }

    @Test
    public void storedLoginShowsGreetingNameAndProfile() {
        HomeScreen screen = launch(true);
        assertTrue(visible(screen, R.id.hii) && visible(screen, R.id.tv_hii) && visible(screen, R.id.profile_img));
        assertEquals("Jane", ((TextView) screen.findViewById(R.id.tv_hii)).getText().toString());
        assertFalse(visible(screen, R.id.tv_login) || visible(screen, R.id.tv_registration) || visible(screen, R.id.tv_or));
    }

    // Event title

    @Test
    public void eventTitleIsFetchedAndIdStored() throws InterruptedException {
        HomeScreen screen = launch(false);
        TextView titles = screen.findViewById(R.id.titles);
        // The title is filled only when the event reply arrives, so the check waits until it has
        // text.
        waitFor(() -> titles.length() > 0);
        assertEquals("Island Business Awards 2020", titles.getText().toString());
        // The reply's event id is expected on the public eventid field of the application object.
        assertEquals("17", ((GlobalClass) screen.getApplication()).eventid);
        assertEquals("MAA", lastRequest("getEventInfoByDomainID").get("domain_cd"));
    }

    /**
     * Answers every path with one fixed status and body from a JDK server bound to a free port,
     * and repoints URL_DEV so the next launch posts here. An empty body gives a response length of
     * 0, which this server sends as a chunked reply with no bytes.
     */
    private static HttpServer answering(int status, String body) throws IOException {
        HttpServer raw = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        raw.createContext("/", exchange -> {
            byte[] bytes = body.getBytes();
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        raw.start();
        AppConfig.URL_DEV = "http://127.0.0.1:" + raw.getAddress().getPort() + "/";
        return raw;
    }

    @Test
    public void eventReplyFailuresAreToasted() throws Exception {
        // Each row is status, body and expected toast: a reply with success 0, a body that is not
        // JSON, and an HTTP 500 each give their own message, and the title stays empty in all
        // three.
        String[][] cases = {{"200", "{\"success\":\"0\"}", "Data not found"}, {"200", "not json", "NO DATA FOUND"}, {"500", "", "Registration Error"}};
        for (String[] c : cases) {
            HttpServer raw = answering(Integer.parseInt(c[0]), c[1]);
            HomeScreen screen = launch(false);
            waitForToast(c[2]);
            assertEquals("", ((TextView) screen.findViewById(R.id.titles)).getText().toString());
            raw.stop(0);
        }
    }

    // Countdown

    @Test
    public void countdownShowsEventStartedAfterTheDateAndStopsAtDestroy() {
        // Built directly rather than through launch, so the test keeps the controller needed to
        // pause, stop and destroy it.
        ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class).setup();
        HomeScreen screen = controller.get();
        TextView started = screen.findViewById(R.id.tvEventStart);
        assertFalse(visible(screen, R.id.tvEventStart));
        // Advancing the main looper's clock by one second runs the first countdown tick; the test
        // expects the event date to be past, so the label appears.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(visible(screen, R.id.tvEventStart));
        assertEquals("The event started!", started.getText().toString());

        // Blanking the text makes any later tick visible; two more seconds after destroy must
        // leave it empty, so the countdown has to stop at destroy.
        started.setText("");
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("", started.getText().toString());
    }

    // Search

    @Test
    public void searchOpensListingWithTrimmedFieldsAndClearsThem() {
        HomeScreen screen = launch(false);
        EditText product = screen.findViewById(R.id.search_by_product);
        EditText business = screen.findViewById(R.id.search_by_business);
        EditText code = screen.findViewById(R.id.search_by_code);
        // Padding on both sides or one side checks that each field is trimmed.
        product.setText(" trophies ");
        business.setText("Acme ");
        code.setText(" IM1 ");
        Intent intent = click(screen, R.id.search_button);
        assertEquals(SearchListing.class.getName(), className(intent));
        // The business field travels as keyword and the code field as zip.
        assertEquals("trophies", intent.getStringExtra("product"));
        assertEquals("Acme", intent.getStringExtra("keyword"));
        assertEquals("IM1", intent.getStringExtra("zip"));
        assertEquals("", product.getText().toString() + business.getText() + code.getText());

        intent = click(screen, R.id.search_button);
        assertEquals(SearchListing.class.getName(), className(intent));
        // Concatenation also catches a missing extra, which would print as null instead of an
        // empty string.
        assertEquals("", intent.getStringExtra("product") + intent.getStringExtra("keyword") + intent.getStringExtra("zip"));
    }

    // Screen buttons and the login gates

    @Test
    public void buttonsOpenTheirScreens() {
        HomeScreen screen = launch(true);
        // Parallel arrays of nine: each pair of apply-now and nominate buttons opens the same
        // screen, and a tap on the arc menu itself opens theevent.
        int[] ids = {R.id.Ll_applynow, R.id.Ll_applynow_dublicat, R.id.nominate, R.id.Ll_nomini_dublcat, R.id.profile_img, R.id.arcMenu, R.id.post_job_layout, R.id.get_quote_layout, R.id.toolbar_drawer};
        Class<?>[] screens = {apply_now.class, apply_now.class, nomination_form.class, nomination_form.class, MyProfile.class, theevent.class, PostRequriementScreen.class, AddListing.class, DashboardScreenLogin.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), className(click(screen, ids[i])));
        }
        assertFalse(screen.isFinishing());
        ViewGroup arcMenu = screen.findViewById(R.id.arcMenu);
        // Each arc menu item carries its label as content description, so the fifth item can be
        // checked by text.
        assertEquals(5, arcMenu.getChildCount());
        assertEquals("Browse\nProduct", arcMenu.getChildAt(4).getContentDescription());
        // The refer button opens a dialog rather than an activity, so no intent is started.
        assertNull(click(screen, R.id.refer_friend_layout));
        assertTrue(screen.dialog.isShowing());
    }

    @Test
    public void guestIsSentToLoginAndHomeFinishes() {
        // Each gate gets a new guest launch, because the screen finishes after the first redirect.
        int[] ids = {R.id.post_job_layout, R.id.get_quote_layout, R.id.toolbar_drawer, R.id.tv_login, R.id.tv_registration, R.id.refer_friend_layout};
        Class<?>[] screens = {LoginScreen.class, LoginScreen.class, DashboardScreenWithoutLogin.class, LoginScreen.class, Register.class, LoginScreen.class};
        for (int i = 0; i < ids.length; i++) {
            HomeScreen screen = launch(false);
            assertEquals(screens[i].getName(), className(click(screen, ids[i])));
            assertTrue(screen.isFinishing());
        }
    }

    // Bottom navigation

    @Test
    public void bottomBarOpensEachItemsScreen() {
        HomeScreen screen = launch(true);
        // Item 0 is current at first, so taps on 1, 2 and 3 each change the current item; item 0
        // is tapped last so that it is a change too and carries CLEAR_TOP.
        assertEquals(categors_award_names.class.getName(), className(click(screen, item(screen, 1))));
        assertEquals(become_judge_form.class.getName(), className(click(screen, item(screen, 2))));
        assertEquals(spownser_now.class.getName(), className(click(screen, item(screen, 3))));
        Intent home = click(screen, item(screen, 0));
        assertEquals(HomeScreen.class.getName(), className(home));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void bottomBarReselectAndLongPress() {
        HomeScreen screen = launch(true, new Intent(RuntimeEnvironment.getApplication(), HomeScreen.class).putExtra("id", "7"));
        // Item 0 is already current, so this tap is a reselect, and the home intent has no
        // CLEAR_TOP flag.
        Intent home = click(screen, item(screen, 0));
        assertEquals(HomeScreen.class.getName(), className(home));
        assertEquals(0, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Each pair is a tap that makes the item current, then a reselect; click consumes the
        // first tap's intent, so the assertion sees only the reselect's.
        click(screen, item(screen, 1));
        assertEquals(Manage_categories.class.getName(), className(click(screen, item(screen, 1))));
        click(screen, item(screen, 2));
        assertEquals(become_judge_form.class.getName(), className(click(screen, item(screen, 2))));
        click(screen, item(screen, 3));
        Intent sponsor = click(screen, item(screen, 3));
        assertEquals(spownser_now.class.getName(), className(sponsor));
        // On reselect, item 3 forwards the id extra from the intent that launched the home screen.
        assertEquals("7", sponsor.getStringExtra("id"));

        item(screen, 2).performLongClick();
        assertEquals("2 ADD PRODUCT", lastToast());
        ((ViewGroup) screen.findViewById(R.id.space)).getChildAt(2).performLongClick();
        // Child 2 is the centre button, reached directly because item() skips it; its long press
        // is expected to open HomeScreen.
        assertEquals(HomeScreen.class.getName(), className(shadowOf(screen).getNextStartedActivity()));
    }

    @Test
    public void bottomBarSendsGuestToLoginForItemThree() {
        HomeScreen screen = launch(false);
        // Unlike the gates in guestIsSentToLoginAndHomeFinishes, this one leaves the home screen
        // running.
        assertEquals(LoginScreen.class.getName(), className(click(screen, item(screen, 3))));
        assertFalse(screen.isFinishing());
    }

    // The invite dialog

    private static Dialog openFilledDialog(HomeScreen screen, String email) {
        // Opens the invite dialog through the refer button and fills all six fields with valid
        // values; the email is a parameter so callers can vary it.
        screen.findViewById(R.id.refer_friend_layout).performClick();
        Dialog dialog = screen.dialog;
        int[] ids = {R.id.firstname, R.id.lastname, R.id.email, R.id.phoone_no, R.id.business_name, R.id.campaign_id};
        String[] values = {"Ann", "Lee", email, "01624 000000", "Acme", "C1"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) dialog.findViewById(ids[i])).setText(values[i]);
        }
        return dialog;
    }

    @Test
    public void inviteSendsTheReferralAndCloses() throws InterruptedException {
        HomeScreen screen = launch(true);
        Dialog dialog = openFilledDialog(screen, "ann@example.com");
        dialog.findViewById(R.id.save).performClick();
        waitForToast("Ann Lee has been referred");
        assertFalse(dialog.isShowing());
        Map<String, String> sent = lastRequest("referFriend");
        // status and view equal the Status_new and view_friend defaults on GlobalClass;
        // refer_user_id is the id 42 stored by launch(true).
        assertEquals("new", sent.get("status"));
        assertEquals("42", sent.get("refer_user_id"));
        assertEquals("ann@example.com", sent.get("user_email"));
        assertEquals("Acme", sent.get("user_organization"));
        assertEquals("C1", sent.get("campaign_source_field"));
    }

    @Test
    public void inviteChecksFieldsInOrder() {
        HomeScreen screen = launch(true);
        Dialog dialog = openFilledDialog(screen, "ann@example.com");
        // Fields are emptied from last to first and stay empty, so at each step the toast names
        // the field just cleared only if the checks run first name, last name, email, business
        // name, campaign id; for example, at step two business and campaign are both empty and the
        // business message appears.
        int[] cleared = {R.id.campaign_id, R.id.business_name, R.id.email, R.id.lastname, R.id.firstname};
        String[] toasts = {string(R.string.enter_campaign_id), string(R.string.enter_business_name), string(R.string.valid_email), string(R.string.enter_last_name), string(R.string.enter_first_name)};
        for (int i = 0; i < cleared.length; i++) {
            ((EditText) dialog.findViewById(cleared[i])).setText("");
            dialog.findViewById(R.id.save).performClick();
            assertEquals(toasts[i], lastToast());
        }
        ((EditText) dialog.findViewById(R.id.firstname)).setText("Ann");
        ((EditText) dialog.findViewById(R.id.lastname)).setText("Lee");
        ((EditText) dialog.findViewById(R.id.email)).setText("ann@");
        // With both names restored and the email ann@, only the format is wrong, so the email
        // check tests more than emptiness.
        dialog.findViewById(R.id.save).performClick();
        assertEquals(string(R.string.valid_email), lastToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, this.server.received.stream().filter(r -> "referFriend".equals(r.get("view"))).count());
    }

    @Test
    public void networkErrorSaysNotSentOrSavedAndCloses() throws InterruptedException {
        HomeScreen screen = launch(true);
        // Stopping the server makes each referral post fail.
        this.server.stop();
        Dialog dialog = openFilledDialog(screen, "ann@example.com");
        dialog.findViewById(R.id.save).performClick();
        // A failed save says not sent and a failed submit says not saved; the dialog closes either
        // way.
        waitForToast("Invitation not sent.");
        assertFalse(dialog.isShowing());

        dialog = openFilledDialog(screen, "ann@example.com");
        dialog.findViewById(R.id.tv_submit).performClick();
        waitForToast("Invitation not saved.");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void submitClosesOnSuccessAndStaysOpenOnRefusal() throws InterruptedException {
        HomeScreen screen = launch(true);
        Dialog dialog = openFilledDialog(screen, "ann@example.com");
        dialog.findViewById(R.id.tv_submit).performClick();
        waitForToast("Ann Lee has been referred");
        assertFalse(dialog.isShowing());
        // Submit posts to the same view as save but sends no status field.
        assertFalse(lastRequest("referFriend").containsKey("status"));

        dialog = openFilledDialog(screen, "ann@example.com");
        // The same email a second time is expected to be refused; the toast names the email, and
        // the dialog stays open with its fields kept.
        dialog.findViewById(R.id.tv_submit).performClick();
        waitForToast("ann@example.com has already been referred");
        assertTrue(dialog.isShowing());
        assertEquals("Ann", ((EditText) dialog.findViewById(R.id.firstname)).getText().toString());
    }

    // Offline

    @Test
    public void offlineWarnsAtStartAndRefusesActions() throws InterruptedException {
        goOffline();
        HomeScreen screen = launch(true);
        assertEquals(string(R.string.check_internet), lastToast());
        // The event request is still sent despite the offline warning.
        assertEquals("MAA", lastRequest("getEventInfoByDomainID").get("domain_cd"));
        for (int i = 1; i <= 3; i++) {
            // Toasts are cleared before each tap so lastToast can only show that tap's message.
            ShadowToast.reset();
            // Items 1 to 3 start nothing while offline; item 0 is not checked.
            assertNull(click(screen, item(screen, i)));
            assertEquals(string(R.string.check_internet), lastToast());
        }
        Dialog dialog = openFilledDialog(screen, "ann@example.com");
        for (int id : new int[] {R.id.save, R.id.tv_submit}) {
            ShadowToast.reset();
            dialog.findViewById(id).performClick();
            assertEquals(string(R.string.check_internet), lastToast());
        }
        assertTrue(dialog.isShowing());
    }

    // Closing

    @Test
    public void cutClosesDialogAndBackFinishes() {
        HomeScreen screen = launch(true);
        screen.findViewById(R.id.refer_friend_layout).performClick();
        // The cut button dismisses the dialog, and back then finishes the home screen.
        screen.dialog.findViewById(R.id.cut_dialog).performClick();
        assertFalse(screen.dialog.isShowing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
