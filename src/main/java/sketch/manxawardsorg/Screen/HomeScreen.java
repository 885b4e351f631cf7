/*
 * Runs the awards app's home screen. It binds the layout, starts a one-second countdown to a fixed
 * event date, fetches the current event's title and id from the server, and wires each button to
 * another screen. Login state, read from the shared GlobalClass application object, decides which
 * header views show and whether an action opens its screen or sends the user to login or
 * registration. A bottom SpaceNavigationView and an ArcMenu add more navigation. Logged-in users
 * can open an invite dialog whose two buttons run the same checks and then post through either
 * inviteFriend or submitFriend on the app-wide Volley queue.
 */
package sketch.manxawardsorg.Screen;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bvapp.arcmenulibrary.ArcMenu;
import com.bvapp.arcmenulibrary.widget.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luseen.spacenavigation.SpaceItem;
import com.luseen.spacenavigation.SpaceNavigationView;
import com.luseen.spacenavigation.SpaceOnClickListener;
import com.luseen.spacenavigation.SpaceOnLongClickListener;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import sketch.manxawardsorg.Constants.AppConfig;
import sketch.manxawardsorg.Controller.GlobalClass;
import sketch.manxawardsorg.Manage_categories;
import sketch.manxawardsorg.R;
import sketch.manxawardsorg.Utils.Shared_Preference;
import sketch.manxawardsorg.apply_now;
import sketch.manxawardsorg.become_judge_form;
import sketch.manxawardsorg.categors_award_names;
import sketch.manxawardsorg.nomination_form;
import sketch.manxawardsorg.spownser_now;
import sketch.manxawardsorg.theevent;

/**
 * Widgets, the invite dialog and its fields, and the countdown Handler are instance fields, so the
 * anonymous listeners built in onCreate and openDialog1 read the latest bound views through
 * HomeScreen.this.
 */
public class HomeScreen extends AppCompatActivity {
    public static final String PREFS_NAME = "MyPrefsFile";
    /**
     * These icons are paired by index with the labels in ITEM_LABELS. itemCount below follows this array's
     * length.
     */
    private static final int[] ITEM_DRAWABLES = {R.mipmap.browse_job, R.mipmap.ico_grid, R.mipmap.marker_location, R.mipmap.ico_browese_deal, R.mipmap.ioc_cube};
    /**
     * These are tooltip labels for the arc menu, and the embedded newline puts each one on two
     * lines.
     */
    private static final String[] ITEM_LABELS = {"Browse\nJob", "Browse\nCategory", "Browse\nLocation", "Browse\nDeal", "Browse\nProduct"};
    LinearLayout Ll_applynow;
    LinearLayout Ll_nomini_dublcat, Ll_applynow_dublicat;
    ProgressBar barTimer;
    EditText business_name;
    EditText campaign_id;
    CountDownTimer countDownTimer;
    Dialog dialog;
    ImageView dialog_cut;
    EditText email_dialog;
    EditText firstname_dialog;
    LinearLayout get_quote_layout;
    GlobalClass globalClass;
    /**
     * Created in onCreate, so it posts the countdown tick to the main thread, where the tick may
     * touch views; onDestroy uses it with runnable to stop the ticks.
     */
    private Handler handler;
    TextView hii;
    /**
     * Holds the "id" intent extra, or null when the launching intent has none. It is passed on as
     * the "id" extra when the sponsor item is reselected.
     */
    String id;
    EditText lastname_dialog;
    LinearLayout nominate;
    ProgressBar pb;
    /**
     * One loading spinner is shared by inviteFriend and submitFriend, which show it and dismiss it
     * in their listeners.
     */
    ProgressDialog pd;
    EditText phone_dialog;
    LinearLayout post_job_layout;
    Shared_Preference prefrence;
    RelativeLayout profile_img;
    LinearLayout refer_friend_layout;
    RelativeLayout rl_all;
    ImageView rl_opacityy;
    /**
     * Keeps the countdown tick so that onDestroy can remove it from handler.
     */
    private Runnable runnable;
    TextView save;
    Button search_button;
    EditText search_by_business;
    EditText search_by_code;
    EditText search_by_product;
    private SpaceNavigationView spaceNavigationView;
    TextView submit;
    TextView textTimer;
    TextView titles;
    ImageView toolbar_drawer;
    private TextView tvEventStart;
    TextView tv_browse;
    TextView tv_hii;
    LinearLayout tv_login;
    TextView tv_or;
    LinearLayout tv_registration;
    private TextView txtDay;
    private TextView txtHour;
    private TextView txtMinute;
    private TextView txtSecond;
    /**
     * Log tag used by the network callbacks below.
     */
    String TAG = "home";
    final int itemCount = ITEM_DRAWABLES.length;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);
        this.barTimer = (ProgressBar) findViewById(R.id.pb);
        ArcMenu mArcMenu = (ArcMenu) findViewById(R.id.arcMenu);
        this.spaceNavigationView = (SpaceNavigationView) findViewById(R.id.space);
        this.pb = (ProgressBar) findViewById(R.id.pb);
        this.txtDay = (TextView) findViewById(R.id.txtDay);
        this.txtHour = (TextView) findViewById(R.id.txtHour);
        this.txtMinute = (TextView) findViewById(R.id.txtMinute);
        this.txtSecond = (TextView) findViewById(R.id.txtSecond);
        this.tvEventStart = (TextView) findViewById(R.id.tvEventStart);
        // The first tick runs one second later and writes txtDay through tvEventStart, which are
        // all bound on the lines above.
        countDownStart();
        this.Ll_nomini_dublcat = (LinearLayout) findViewById(R.id.Ll_nomini_dublcat);
        this.Ll_applynow_dublicat = (LinearLayout) findViewById(R.id.Ll_applynow_dublicat);
        // The cast requires the app's Application class to be GlobalClass. That object supplies
        // login state, the user's id and name, the network check and the Volley queue used
        // throughout this screen.
        this.globalClass = (GlobalClass) getApplicationContext();
        this.prefrence = new Shared_Preference(this);
        this.prefrence.loadPrefrence();
        // Null when the launching intent carries no "id" extra. Only the logging and the sponsor
        // reselect use it.
        this.id = getIntent().getStringExtra("id");
        Log.d("Chedck", "idis" + this.id);
        this.pd = new ProgressDialog(this);
        // An indeterminate wheel with the loading message.
        this.pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Only inviteFriend and submitFriend ever show this dialog.
        this.pd.setMessage(getResources().getString(R.string.loading));
        if (this.globalClass.isNetworkAvailable()) {
            this.globalClass.getLogin_status().booleanValue();
        } else {
            // A duration of 1 is the long toast length. The screen still finishes loading while
            // offline.
            Toasty.info(this, getResources().getString(R.string.check_internet), 1, true).show();
        }
        this.refer_friend_layout = (LinearLayout) findViewById(R.id.refer_friend_layout);
        this.dialog_cut = (ImageView) findViewById(R.id.cut_dialog);
        this.profile_img = (RelativeLayout) findViewById(R.id.profile_img);
        this.toolbar_drawer = (ImageView) findViewById(R.id.toolbar_drawer);
        this.search_by_code = (EditText) findViewById(R.id.search_by_code);
        this.search_by_business = (EditText) findViewById(R.id.search_by_business);
        this.search_by_product = (EditText) findViewById(R.id.search_by_product);
        this.get_quote_layout = (LinearLayout) findViewById(R.id.get_quote_layout);
        this.titles = (TextView) findViewById(R.id.titles);
        this.tv_login = (LinearLayout) findViewById(R.id.tv_login);
        this.tv_registration = (LinearLayout) findViewById(R.id.tv_registration);
        this.rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        this.tv_or = (TextView) findViewById(R.id.tv_or);
        this.nominate = (LinearLayout) findViewById(R.id.nominate);
        this.Ll_applynow = (LinearLayout) findViewById(R.id.Ll_applynow);
        // The event request is sent here. titles, which its response fills, was bound a few lines
        // above.
        getEventInfoByDomainID();
        this.search_button = (Button) findViewById(R.id.search_button);
        this.post_job_layout = (LinearLayout) findViewById(R.id.post_job_layout);
        this.hii = (TextView) findViewById(R.id.hii);
        this.tv_hii = (TextView) findViewById(R.id.tv_hii);
        // The name is set before the login branch below decides whether tv_hii is visible at all.
        this.tv_hii.setText(this.globalClass.getFname());
        // A logged-in user sees the greeting, name and profile button. A guest sees login,
        // registration and the "or" between them.
        if (this.globalClass.login_status.equals(true)) {
            this.tv_login.setVisibility(View.GONE);
            this.tv_registration.setVisibility(View.GONE);
            this.tv_or.setVisibility(View.GONE);
            this.hii.setVisibility(View.VISIBLE);
            this.tv_hii.setVisibility(View.VISIBLE);
            this.profile_img.setVisibility(View.VISIBLE);
        } else {
            this.hii.setVisibility(View.GONE);
            this.tv_login.setVisibility(View.GONE);
            this.tv_hii.setVisibility(View.GONE);
            this.profile_img.setVisibility(View.GONE);
            this.tv_login.setVisibility(View.VISIBLE);
            this.tv_registration.setVisibility(View.VISIBLE);
            this.tv_or.setVisibility(View.VISIBLE);
        }
        // This duplicate apply layout and the duplicate nominate layout below open the same two
        // screens as Ll_applynow and nominate.
        this.Ll_applynow_dublicat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The application context is used as the Intent's context, and these screens open
                // without any login check.
                HomeScreen.this.startActivity(new Intent(HomeScreen.this.getApplicationContext(), apply_now.class));
            }
        });
        this.Ll_nomini_dublcat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HomeScreen.this.startActivity(new Intent(HomeScreen.this.getApplicationContext(), nomination_form.class));
            }
        });
        this.Ll_applynow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HomeScreen.this.startActivity(new Intent(HomeScreen.this.getApplicationContext(), apply_now.class));
            }
        });
        this.nominate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HomeScreen.this.startActivity(new Intent(HomeScreen.this.getApplicationContext(), nomination_form.class));
            }
        });
        this.refer_friend_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A guest goes to LoginScreen and this screen finishes. A logged-in user gets the
                // invite dialog from openDialog1.
                if (HomeScreen.this.globalClass.login_status.equals(false)) {
                    Intent myIntent = new Intent(HomeScreen.this, LoginScreen.class);
                    HomeScreen.this.startActivity(myIntent);
                    HomeScreen.this.finish();
                    return;
                }
                HomeScreen.this.openDialog1();
            }
        });
        this.tv_login.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This uses the same login gate as refer_friend_layout. For a logged-in user, the
                // dialog opens and the login button is hidden.
                if (HomeScreen.this.globalClass.login_status.equals(false)) {
                    Intent myIntent = new Intent(HomeScreen.this, LoginScreen.class);
                    HomeScreen.this.startActivity(myIntent);
                    HomeScreen.this.finish();
                    return;
                }
                HomeScreen.this.openDialog1();
                HomeScreen.this.tv_login.setVisibility(View.GONE);
            }
        });
        this.tv_registration.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A guest goes to Register rather than LoginScreen, and this screen finishes. A
                // logged-in user gets the invite dialog.
                if (HomeScreen.this.globalClass.login_status.equals(false)) {
                    Intent myIntent = new Intent(HomeScreen.this, Register.class);
                    HomeScreen.this.startActivity(myIntent);
                    HomeScreen.this.finish();
                    return;
                }
                HomeScreen.this.openDialog1();
            }
        });
        this.search_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // If at least one field is filled, the three trimmed values go to SearchListing as
                // product, keyword and zip, and the fields are cleared for the next search. For
                // example, a business field of " cafe " is sent as keyword "cafe".
                if (!HomeScreen.this.search_by_code.getText().toString().isEmpty() || !HomeScreen.this.search_by_business.getText().toString().isEmpty() || !HomeScreen.this.search_by_product.getText().toString().isEmpty()) {
                    Intent intent = new Intent(HomeScreen.this, SearchListing.class);
                    intent.putExtra("product", HomeScreen.this.search_by_product.getText().toString().trim());
                    intent.putExtra("keyword", HomeScreen.this.search_by_business.getText().toString().trim());
                    intent.putExtra("zip", HomeScreen.this.search_by_code.getText().toString().trim());
                    HomeScreen.this.startActivity(intent);
                    HomeScreen.this.search_by_code.setText("");
                    HomeScreen.this.search_by_business.setText("");
                    HomeScreen.this.search_by_product.setText("");
                    return;
                }
                // All three fields are empty here, so SearchListing starts with empty-string
                // extras and there is nothing to clear.
                Intent intent2 = new Intent(HomeScreen.this, SearchListing.class);
                intent2.putExtra("product", HomeScreen.this.search_by_product.getText().toString());
                intent2.putExtra("keyword", HomeScreen.this.search_by_business.getText().toString());
                intent2.putExtra("zip", HomeScreen.this.search_by_code.getText().toString().trim());
                HomeScreen.this.startActivity(intent2);
            }
        });
        this.profile_img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HomeScreen.this.startActivity(new Intent(HomeScreen.this.getApplicationContext(), MyProfile.class));
            }
        });
        // A tap on the arc menu itself opens the event screen.
        mArcMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HomeScreen.this.startActivity(new Intent(HomeScreen.this.getApplicationContext(), theevent.class));
            }
        });
        this.post_job_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Posting a requirement, and adding a listing below, both need login. A guest is
                // sent to LoginScreen and this screen finishes.
                if (HomeScreen.this.globalClass.login_status.equals(false)) {
                    Intent myIntent = new Intent(HomeScreen.this, LoginScreen.class);
                    HomeScreen.this.startActivity(myIntent);
                    HomeScreen.this.finish();
                    return;
                }
                HomeScreen.this.startActivity(new Intent(HomeScreen.this, PostRequriementScreen.class));
            }
        });
        this.get_quote_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (HomeScreen.this.globalClass.login_status.equals(false)) {
                    Intent myIntent = new Intent(HomeScreen.this, LoginScreen.class);
                    HomeScreen.this.startActivity(myIntent);
                    HomeScreen.this.finish();
                    return;
                }
                HomeScreen.this.startActivity(new Intent(HomeScreen.this, AddListing.class));
            }
        });
        this.toolbar_drawer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The drawer opens one of two dashboards depending on login state. Only the guest
                // path finishes this screen.
                if (HomeScreen.this.globalClass.login_status.equals(false)) {
                    HomeScreen.this.startActivity(new Intent(HomeScreen.this, DashboardScreenWithoutLogin.class));
                    HomeScreen.this.finish();
                    return;
                }
                HomeScreen.this.startActivity(new Intent(HomeScreen.this, DashboardScreenLogin.class));
            }
        });
        // Sets the radius, tooltip look, normal colour and a 300 ms animation duration for the arc
        // menu.
        mArcMenu.setMinRadius(100);
        mArcMenu.setToolTipTextColor(Color.WHITE);
        mArcMenu.setToolTipCorner(0.0f);
        mArcMenu.setToolTipPadding(0.0f);
        mArcMenu.setColorNormal(getResources().getColor(R.color.grey_60));
        mArcMenu.showTooltip(true);
        mArcMenu.setDuration(300);
        // ITEM_LABELS and ITEM_DRAWABLES are paired by index, and both hold five entries.
        initArcMenu(mArcMenu, ITEM_LABELS, ITEM_DRAWABLES);
        // Restores the navigation bar's saved state when the activity is recreated. It is called
        // before the items are added.
        this.spaceNavigationView.initWithSaveInstanceState(savedInstanceState);
        // Items are indexed 0 to 3 in the order they are added, and the click handlers below
        // switch on these indexes.
        this.spaceNavigationView.addSpaceItem(new SpaceItem("HOME", R.drawable.ic_home));
        this.spaceNavigationView.addSpaceItem(new SpaceItem("MESSAGE", R.drawable.ic_categories));
        this.spaceNavigationView.addSpaceItem(new SpaceItem("ADD PRODUCT", R.drawable.ic_jude));
        this.spaceNavigationView.addSpaceItem(new SpaceItem("MORE", R.drawable.ic_sponsors));
        this.spaceNavigationView.shouldShowFullBadgeText(true);
        this.spaceNavigationView.setCentreButtonIconColorFilterEnabled(false);
        // The bar shows icons only. The item names still reach the listeners as itemName.
        this.spaceNavigationView.showIconOnly();
        this.spaceNavigationView.setSpaceOnClickListener(new SpaceOnClickListener() {
            public void onCentreButtonClick() {
                Log.d("onCentreButtonClick ", "onCentreButtonClick");
                HomeScreen.this.spaceNavigationView.shouldShowFullBadgeText(true);
            }

            public void onItemClick(int itemIndex, String itemName) {
                Log.d("onItemClick ", itemIndex + " " + itemName);
                // The active item is tinted black on every click.
                HomeScreen.this.spaceNavigationView.setActiveSpaceItemColor(ContextCompat.getColor(HomeScreen.this, R.color.black));
                if (itemIndex == 0) {
                    Intent intent = new Intent(HomeScreen.this, HomeScreen.class);
                    // This clears any activities stacked above an existing HomeScreen in this task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    HomeScreen.this.startActivity(intent);
                } else if (itemIndex == 1) {
                    // The categories item opens the same screen whether or not the user is logged
                    // in, so only the network check changes the outcome. The judge item below
                    // works the same way.
                    if (HomeScreen.this.globalClass.isNetworkAvailable()) {
                        if (HomeScreen.this.globalClass.getLogin_status().booleanValue()) {
                            Intent intent2 = new Intent(HomeScreen.this, categors_award_names.class);
                            HomeScreen.this.startActivity(intent2);
                            return;
                        }
                        Intent intent3 = new Intent(HomeScreen.this, categors_award_names.class);
                        HomeScreen.this.startActivity(intent3);
                        return;
                    }
                    // An offline tap shows a long toast and opens nothing.
                    Toasty.info(HomeScreen.this, HomeScreen.this.getResources().getString(R.string.check_internet), 1, true).show();
                } else if (itemIndex == 2) {
                    if (HomeScreen.this.globalClass.isNetworkAvailable()) {
                        if (HomeScreen.this.globalClass.getLogin_status().booleanValue()) {
                            Intent intent4 = new Intent(HomeScreen.this, become_judge_form.class);
                            HomeScreen.this.startActivity(intent4);
                            return;
                        }
                        Intent intent5 = new Intent(HomeScreen.this, become_judge_form.class);
                        HomeScreen.this.startActivity(intent5);
                        return;
                    }
                    Toasty.info(HomeScreen.this, HomeScreen.this.getResources().getString(R.string.check_internet), 1, true).show();
                } else if (itemIndex == 3) {
                    // The sponsor item is the only one gated on login. A guest goes to
                    // LoginScreen, and unlike the header buttons, this screen is not finished.
                    if (HomeScreen.this.globalClass.isNetworkAvailable()) {
                        if (HomeScreen.this.globalClass.getLogin_status().booleanValue()) {
                            Intent intent6 = new Intent(HomeScreen.this, spownser_now.class);
                            HomeScreen.this.startActivity(intent6);
                            return;
                        }
                        Intent intent7 = new Intent(HomeScreen.this, LoginScreen.class);
                        HomeScreen.this.startActivity(intent7);
                        return;
                    }
                    Toasty.info(HomeScreen.this, HomeScreen.this.getResources().getString(R.string.check_internet), 1, true).show();
                }
            }

            // A reselected item opens its screen with no network or login check. Index 1 opens
            // Manage_categories here, whereas onItemClick opens categors_award_names.
            public void onItemReselected(int itemIndex, String itemName) {
                Log.d("onItemReselected ", itemIndex + " " + itemName);
                if (itemIndex == 0) {
                    Intent intent = new Intent(HomeScreen.this, HomeScreen.class);
                    HomeScreen.this.startActivity(intent);
                } else if (itemIndex == 1) {
                    Intent intent2 = new Intent(HomeScreen.this, Manage_categories.class);
                    HomeScreen.this.startActivity(intent2);
                } else if (itemIndex == 2) {
                    Intent intent3 = new Intent(HomeScreen.this, become_judge_form.class);
                    HomeScreen.this.startActivity(intent3);
                } else if (itemIndex == 3) {
                    Intent intent4 = new Intent(HomeScreen.this, spownser_now.class);
                    // Forwards the id this screen was started with, which may be null.
                    intent4.putExtra("id", HomeScreen.this.id);
                    HomeScreen.this.startActivity(intent4);
                }
            }
        });
        this.spaceNavigationView.setSpaceOnLongClickListener(new SpaceOnLongClickListener() {
            public void onCentreButtonLongClick() {
                // Starts another HomeScreen without the CLEAR_TOP flag that item 0 uses.
                Intent intent = new Intent(HomeScreen.this, HomeScreen.class);
                HomeScreen.this.startActivity(intent);
            }

            public void onItemLongClick(int itemIndex, String itemName) {
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(HomeScreen.this, itemIndex + " " + itemName, 0).show();
            }
        });
    }

    /**
     * Starts a tick that reschedules itself every second. It shows the days, hours, minutes and
     * seconds left until a fixed event date, or a started message once that date has passed.
     */
    private void countDownStart() {
        this.handler = new Handler();
        Runnable ticker = new Runnable() {
            public void run() {
                // The tick reschedules itself first, so it keeps running even if the parse below
                // throws or the event has passed. Only onDestroy stops it.
                HomeScreen.this.handler.postDelayed(this, 1000);
                try {
                    // A one-digit month still parses under the MM pattern. The result is midnight
                    // at the start of that day in the device's default time zone.
                    Date event = new SimpleDateFormat("yyyy-MM-dd").parse("2020-9-18");
                    Date current = new Date();
                    // At the exact event instant, diff is 0 and every unit shows 00.
                    if (!current.after(event)) {
                        // Each unit below is taken from what remains after the larger units are
                        // removed. For example, a diff of 90,061,000 ms gives 1 day (86,400,000),
                        // 1 hour (3,600,000), 1 minute (60,000) and 1 second (1,000).
                        long diff = event.getTime() - current.getTime();
                        long Days = diff / DateUtils.DAY_IN_MILLIS;
                        long Hours = (diff - (DateUtils.DAY_IN_MILLIS * Days)) / DateUtils.HOUR_IN_MILLIS;
                        long Minutes = ((diff - (DateUtils.DAY_IN_MILLIS * Days)) - (DateUtils.HOUR_IN_MILLIS * Hours)) / DateUtils.MINUTE_IN_MILLIS;
                        long Seconds = (((diff - (DateUtils.DAY_IN_MILLIS * Days)) - (DateUtils.HOUR_IN_MILLIS * Hours)) - (DateUtils.MINUTE_IN_MILLIS * Minutes)) / DateUtils.SECOND_IN_MILLIS;
                        // %02d pads each value to two digits, so 5 hours shows as 05. A day count
                        // above 99 shows all of its digits.
                        HomeScreen.this.txtDay.setText("" + String.format("%02d", Days));
                        HomeScreen.this.txtHour.setText("" + String.format("%02d", Hours));
                        HomeScreen.this.txtMinute.setText("" + String.format("%02d", Minutes));
                        HomeScreen.this.txtSecond.setText("" + String.format("%02d", Seconds));
                        return;
                    }
                    // After the event has passed, every tick sets this same text again.
                    HomeScreen.this.tvEventStart.setVisibility(View.VISIBLE);
                    HomeScreen.this.tvEventStart.setText("The event started!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        this.runnable = ticker;
        this.handler.postDelayed(ticker, 1000);
    }

    /**
     * The loop count comes from the drawable array. Each pass builds a mini floating button and
     * sets the menu's child size from its intrinsic height, then adds the button with its label.
     */
    private void initArcMenu(ArcMenu menu, String[] itemLabels, int[] itemDrawableRes) {
        // Labels are read at the same index, so itemLabels must hold at least as many entries as
        // itemDrawableRes.
        for (int i = 0; i < itemDrawableRes.length; i++) {
            FloatingActionButton fab = new FloatingActionButton(this);
            fab.setSize(FloatingActionButton.SIZE_MINI);
            fab.setShadow(true);
            fab.setIcon(itemDrawableRes[i]);
            fab.setBackgroundColor(getResources().getColor(R.color.white));
            // Child size is reset on every pass, so the last button's intrinsic height is the one
            // that stays.
            menu.setChildSize(fab.getIntrinsicHeight());
            menu.addItem(fab, itemLabels[i], null);
            menu.setToolTipTextColor(Color.WHITE);
            menu.setToolTipTextSize(16);
            menu.setToolTipSide(3872);
        }
    }

    /**
     * Posts a fixed domain code and view name to AppConfig.URL_DEV. When the reply's success field
     * is "1", it shows the event title and stores the event id in GlobalClass.
     */
    private void getEventInfoByDomainID() {
        Log.d("test12", "alex:2 ");
        // The form fields are supplied by getParams below.
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_DEV, new Response.Listener<String>() {
            public void onResponse(String response) {
                Log.d(HomeScreen.this.TAG, "datapass: " + response.toString());
                Log.d("test12", "alex: 3");
                Gson gson = new Gson();
                try {
                    JsonObject jsonObject = gson.fromJson(response, JsonObject.class);
                    Log.d("bdd", "onResponse: " + jsonObject);
                    // JsonElement.toString keeps the JSON quotes of a string value, so they are
                    // stripped here; a number 1 and a string "1" both become 1. A missing success
                    // key makes get return null, and the catch then shows "NO DATA FOUND".
                    String success = jsonObject.get("success").toString().replaceAll("\"", "");
                    Log.d("ddsc", "Datag: " + success);
                    if (success.equals("1")) {
                        JsonObject data = jsonObject.getAsJsonObject("data");
                        // This local shadows the id field, which keeps the intent extra. The event
                        // id goes only to GlobalClass.
                        String id = data.get("id").toString().replaceAll("\"", "");
                        Log.d("testr", "ff" + id);
                        String title = data.get("title").toString().replaceAll("\"", "");
                        Log.d("detmo", "this is thes" + title);
                        // date_end is only logged. If the key is missing, the call still throws,
                        // and neither the title nor the event id below is set.
                        Log.d("dare_end", "pass" + data.get("date_end").toString().replaceAll("\"", ""));
                        HomeScreen.this.titles.setText(title);
                        // Stored on the shared application object rather than in this screen.
                        HomeScreen.this.globalClass.seteventid(id);
                        Log.d("demossss", "test" + id);
                    } else {
                        Toasty.warning(HomeScreen.this, "Data not found", 0, true).show();
                    }
                    // Reached after either success value. A thrown exception skips it.
                    HomeScreen.this.pd.dismiss();
                } catch (Exception e) {
                    Toasty.warning(HomeScreen.this, "NO DATA FOUND", 0, true).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Log.d("test12", "alex: 4");
                // Network errors and timeouts arrive here once Volley has used up its retries.
                Log.e(HomeScreen.this.TAG, "Login Error: " + error.getMessage());
                Toast.makeText(HomeScreen.this.getApplicationContext(), "Registration Error", 1).show();
            }
        }) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The same fixed domain code is sent with every event request.
                params.put("domain_cd", "MAA");
                params.put("view", "getEventInfoByDomainID");
                Log.d("domainid", "getParamsg" + params);
                return params;
            }
        };
        // Queued on the app-wide queue under the "event_summary" tag.
        GlobalClass.getInstance().addToRequestQueue(strReq, "event_summary");
        // The first attempt times out after 20 s, with up to 10 retries. Volley adds the current
        // timeout times the multiplier on each retry, so 1.0 doubles it: 20 s, 40 s, 80 s, and so
        // on.
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000, 10, 1.0f));
    }

    /**
     * Leaves this screen through the default back handling and then finish().
     */
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        finish();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending tick. Otherwise the Handler would keep rescheduling it and writing
        // to this destroyed activity's views.
        this.handler.removeCallbacks(this.runnable);
    }

    /**
     * Builds a new invite dialog on each call and rebinds every dialog field to its views. The
     * listeners and submitFriend therefore always work on the newest dialog.
     */
    public void openDialog1() {
        this.dialog = new Dialog(this);
        this.dialog.setContentView(R.layout.invite_dialog);
        // Replaces the cut_dialog view found in onCreate with this dialog's own close button.
        this.dialog_cut = (ImageView) this.dialog.findViewById(R.id.cut_dialog);
        this.firstname_dialog = (EditText) this.dialog.findViewById(R.id.firstname);
        this.lastname_dialog = (EditText) this.dialog.findViewById(R.id.lastname);
        this.email_dialog = (EditText) this.dialog.findViewById(R.id.email);
        this.phone_dialog = (EditText) this.dialog.findViewById(R.id.phoone_no);
        this.campaign_id = (EditText) this.dialog.findViewById(R.id.campaign_id);
        this.business_name = (EditText) this.dialog.findViewById(R.id.business_name);
        this.save = (TextView) this.dialog.findViewById(R.id.save);
        this.submit = (TextView) this.dialog.findViewById(R.id.tv_submit);
        this.save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The values are trimmed for sending, but the emptiness checks below read the raw
                // field text.
                String user_first_name = HomeScreen.this.firstname_dialog.getText().toString().trim();
                String user_last_name = HomeScreen.this.lastname_dialog.getText().toString().trim();
                String user_email = HomeScreen.this.email_dialog.getText().toString().trim();
                String user_mobile = HomeScreen.this.phone_dialog.getText().toString().trim();
                String user_organizaton = HomeScreen.this.business_name.getText().toString().trim();
                String campaign_id = HomeScreen.this.campaign_id.getText().toString().trim();
                // Checks run in order: network, first name, last name, email, phone, business
                // name, campaign id. Only the first failure is reported, as a short toast.
                if (HomeScreen.this.globalClass.isNetworkAvailable()) {
                    if (HomeScreen.this.firstname_dialog.getText().toString().isEmpty()) {
                        Toasty.warning(HomeScreen.this, HomeScreen.this.getResources().getString(R.string.enter_first_name), 0, true).show();
                    } else if (HomeScreen.this.lastname_dialog.getText().toString().isEmpty()) {
                        Toasty.warning(HomeScreen.this, HomeScreen.this.getResources().getString(R.string.enter_last_name), 0, true).show();
                    } else if (HomeScreen.isValidEmail(HomeScreen.this.email_dialog.getText().toString())) {
                        if (!HomeScreen.this.phone_dialog.getText().toString().isEmpty()) {
                            if (HomeScreen.this.business_name.getText().toString().isEmpty()) {
                                Toasty.warning(HomeScreen.this, HomeScreen.this.getResources().getString(R.string.enter_business_name), 0, true).show();
                            } else if (HomeScreen.this.campaign_id.getText().toString().isEmpty()) {
                                Toasty.warning(HomeScreen.this, HomeScreen.this.getResources().getString(R.string.enter_campaign_id), 0, true).show();
                            } else {
                                // A form that passes every check goes to inviteFriend together
                                // with the dialog. GlobalClass.view_friend becomes the request's
                                // view parameter.
                                HomeScreen.this.inviteFriend(user_first_name, user_last_name, user_email, user_organizaton, user_mobile, campaign_id, HomeScreen.this.globalClass.view_friend, HomeScreen.this.dialog);
                            }
                        } else {
                            Toasty.warning(HomeScreen.this, HomeScreen.this.getResources().getString(R.string.enter_mobile), 0, true).show();
                        }
                    } else {
                        Toasty.warning(HomeScreen.this, HomeScreen.this.getResources().getString(R.string.valid_email), 0, true).show();
                    }
                } else {
                    Toasty.warning(HomeScreen.this, HomeScreen.this.getResources().getString(R.string.check_internet), 0, true).show();
                }
            }
        });
        // Runs the same checks as save, but a valid form goes to submitFriend. That request has no
        // status field and keeps the dialog open unless the server reports success.
        this.submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String user_first_name = HomeScreen.this.firstname_dialog.getText().toString().trim();
                String user_last_name = HomeScreen.this.lastname_dialog.getText().toString().trim();
                String user_email = HomeScreen.this.email_dialog.getText().toString().trim();
                String user_mobile = HomeScreen.this.phone_dialog.getText().toString().trim();
                String user_organizaton = HomeScreen.this.business_name.getText().toString().trim();
                String campaign_id = HomeScreen.this.campaign_id.getText().toString().trim();
                if (HomeScreen.this.globalClass.isNetworkAvailable()) {
                    if (HomeScreen.this.firstname_dialog.getText().toString().isEmpty()) {
                        Toasty.warning(HomeScreen.this, HomeScreen.this.getResources().getString(R.string.enter_first_name), 0, true).show();
                    } else if (HomeScreen.this.lastname_dialog.getText().toString().isEmpty()) {
                        Toasty.warning(HomeScreen.this, HomeScreen.this.getResources().getString(R.string.enter_last_name), 0, true).show();
                    } else if (HomeScreen.isValidEmail(HomeScreen.this.email_dialog.getText().toString())) {
                        if (!HomeScreen.this.phone_dialog.getText().toString().isEmpty()) {
                            if (HomeScreen.this.business_name.getText().toString().isEmpty()) {
                                Toasty.warning(HomeScreen.this, HomeScreen.this.getResources().getString(R.string.enter_business_name), 0, true).show();
                            } else if (HomeScreen.this.campaign_id.getText().toString().isEmpty()) {
                                Toasty.warning(HomeScreen.this, HomeScreen.this.getResources().getString(R.string.enter_campaign_id), 0, true).show();
                            } else {
                                HomeScreen.this.submitFriend(user_first_name, user_last_name, user_email, user_organizaton, user_mobile, campaign_id, HomeScreen.this.globalClass.view_friend);
                            }
                        } else {
                            Toasty.warning(HomeScreen.this, HomeScreen.this.getResources().getString(R.string.enter_mobile), 0, true).show();
                        }
                    } else {
                        Toasty.warning(HomeScreen.this, HomeScreen.this.getResources().getString(R.string.valid_email), 0, true).show();
                    }
                } else {
                    Toasty.warning(HomeScreen.this, HomeScreen.this.getResources().getString(R.string.check_internet), 0, true).show();
                }
            }
        });
        // Closes the dialog without sending anything.
        this.dialog_cut.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HomeScreen.this.dialog.dismiss();
            }
        });
        // Nothing here stops several dialogs from being built. The fields always point at the last
        // one shown.
        this.dialog.show();
    }

    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Shows the spinner and posts the invitee's details with the referrer's id and
     * GlobalClass.Status_new. It dismisses the given dialog after any reply that parses, and after
     * a network error.
     */
    private void inviteFriend(final String user_first_name, final String user_last_name, final String user_email, final String user_organizaton, final String phone_number, final String campaign_source_field, final String view, final Dialog dialog) {
        this.pd.show();
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_DEV, new Response.Listener<String>() {
            public void onResponse(String response) {
                Log.d(HomeScreen.this.TAG, "Invitation response: " + response.toString());
                // The spinner is dismissed before parsing, so a malformed reply still clears it.
                HomeScreen.this.pd.dismiss();
                Gson gson = new Gson();
                try {
                    JsonObject jsonObject = gson.fromJson(response, JsonObject.class);
                    // getAsString already drops the JSON quotes. A missing result or msg key
                    // throws, and the catch shows "Something went wrong" with the dialog still
                    // open.
                    String result = jsonObject.get("result").getAsString().replaceAll("\"", "");
                    String msg = jsonObject.get("msg").getAsString().replaceAll("\"", "");
                    // The server's msg is shown in the same toast style for either result, and the
                    // dialog then closes.
                    if (result.equals("success")) {
                        Toasty.success(HomeScreen.this, msg, 0, true).show();
                    } else {
                        Toasty.success(HomeScreen.this, msg, 0, true).show();
                    }
                    dialog.dismiss();
                    Log.d(HomeScreen.this.TAG, "Token \n" + msg);
                } catch (Exception e) {
                    Toasty.warning(HomeScreen.this, "Something went wrong", 0, true).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog closes as well, so the typed details are gone. The spinner
                // is cleared last.
                dialog.dismiss();
                Log.e(HomeScreen.this.TAG, "Login Error: " + error.getMessage());
                Toasty.warning(HomeScreen.this, "Invitation not sent.", 0, true).show();
                HomeScreen.this.pd.dismiss();
            }
        }) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_first_name", user_first_name);
                params.put("user_last_name", user_last_name);
                params.put("user_email", user_email);
                params.put("user_organization", user_organizaton);
                params.put("user_phone", phone_number);
                // Only inviteFriend sends a status field.
                params.put("status", HomeScreen.this.globalClass.Status_new);
                params.put("campaign_source_field", campaign_source_field);
                // The referrer is the logged-in user's id from GlobalClass.
                params.put("refer_user_id", HomeScreen.this.globalClass.getId());
                params.put("view", view);
                Log.d(HomeScreen.this.TAG, "getParams: " + params);
                return params;
            }
        };
        // Shares the "req_login" tag with submitFriend.
        GlobalClass.getInstance().addToRequestQueue(strReq, "req_login");
        // Uses the same timeout and retry policy as the event request.
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000, 10, 1.0f));
    }

    /**
     * Sends the same request as inviteFriend without the status field. It reads the dialog from
     * the field that openDialog1 last set, not from a parameter.
     */
    private void submitFriend(final String user_first_name, final String user_last_name, final String user_email, final String user_organizaton, final String phone_number, final String campaign_source_field, final String view) {
        this.pd.show();
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_DEV, new Response.Listener<String>() {
            public void onResponse(String response) {
                Log.d(HomeScreen.this.TAG, "Invitation response: " + response.toString());
                HomeScreen.this.pd.dismiss();
                Gson gson = new Gson();
                try {
                    JsonObject jsonObject = gson.fromJson(response, JsonObject.class);
                    String result = jsonObject.get("result").getAsString().replaceAll("\"", "");
                    String msg = jsonObject.get("msg").getAsString().replaceAll("\"", "");
                    if (result.equals("success")) {
                        Toasty.success(HomeScreen.this, msg, 0, true).show();
                        // Only a success result closes the dialog, so after a rejection the user
                        // can correct the fields and send again.
                        HomeScreen.this.dialog.dismiss();
                    } else {
                        Toasty.success(HomeScreen.this, msg, 0, true).show();
                    }
                    Log.d(HomeScreen.this.TAG, "Token \n" + msg);
                } catch (Exception e) {
                    Toasty.warning(HomeScreen.this, "Something went wrong", 0, true).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // A network error closes the dialog even though the form was not saved.
                HomeScreen.this.dialog.dismiss();
                Log.e(HomeScreen.this.TAG, "Login Error: " + error.getMessage());
                Toasty.warning(HomeScreen.this, "Invitation not saved.", 0, true).show();
                HomeScreen.this.pd.dismiss();
            }
        }) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_first_name", user_first_name);
                params.put("user_last_name", user_last_name);
                params.put("user_email", user_email);
                params.put("user_organization", user_organizaton);
                params.put("user_phone", phone_number);
                params.put("campaign_source_field", campaign_source_field);
                // Same referrer id as inviteFriend, taken from GlobalClass when Volley builds the
                // request body.
                params.put("refer_user_id", HomeScreen.this.globalClass.getId());
                params.put("view", view);
                Log.d(HomeScreen.this.TAG, "getParams: " + params);
                return params;
            }
        };
        GlobalClass.getInstance().addToRequestQueue(strReq, "req_login");
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000, 10, 1.0f));
    }
}
