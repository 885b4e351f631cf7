/*
 * Application object that holds app-wide state: the signed-in user's login flag, id and first
 * name, the current event id, and one Volley request queue. Shared_Preference.loadPrefrence copies
 * the stored user into these fields. onCreate puts the instance in a static field so getInstance
 * can reach it from anywhere after the application has been created.
 */
package sketch.manxawardsorg.Controller;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application object. It holds the signed-in user loaded from the preferences, the current
 * event id and the app-wide Volley queue.
 */
public class GlobalClass extends Application {
    private static GlobalClass instance;
    private RequestQueue requestQueue;
    public Boolean login_status = false;
    public String view_friend = "referFriend";
    public String Status_new = "new";
    public String eventid;
    private String id = "";
    private String fname = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
    }

    public static synchronized GlobalClass getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // The tag lets Volley cancel every request with that tag in one call.
        req.setTag(tag);
        if (this.requestQueue == null) {
            // The queue is created on the first request and reused for all later ones.
            this.requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        this.requestQueue.add(req);
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null active network counts as offline, which is how the tests cut the app off.
        return info != null && info.isConnected();
    }

    public Boolean getLogin_status() {
        return this.login_status;
    }

    public void setLogin_status(Boolean login_status) {
        this.login_status = login_status;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFname() {
        return this.fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void seteventid(String eventid) {
        this.eventid = eventid;
    }
}
