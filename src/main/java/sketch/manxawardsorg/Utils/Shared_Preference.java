package sketch.manxawardsorg.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import sketch.manxawardsorg.Controller.GlobalClass;
import sketch.manxawardsorg.Screen.HomeScreen;

/**
 * Loads the stored user from the app's preferences into the application object. With nothing
 * stored the user is a guest with empty id and name.
 */
public class Shared_Preference {
    Context context;

    public Shared_Preference(Context context) {
        this.context = context;
    }

    public void loadPrefrence() {
        SharedPreferences settings = this.context.getSharedPreferences(HomeScreen.PREFS_NAME, Context.MODE_PRIVATE);
        GlobalClass globalClass = (GlobalClass) this.context.getApplicationContext();
        globalClass.setLogin_status(settings.getBoolean("login_status", false));
        globalClass.setId(settings.getString("id", ""));
        globalClass.setFname(settings.getString("fname", ""));
    }
}
