/*
 * Shows a username and password form, checks that both are filled, and signs in against a server
 * through a Retrofit ApiService built from the hidden URL field. On an authenticated, active
 * account it records the logged-in state and wipes cached category and movie/series data when the
 * account username has changed. It then finds or registers a server id, rebuilds the server base
 * URL from the response, saves the account details to LoginPreferences and replaces the task with
 * ImportActivity. A 301 or 302 reply rewrites the URL field and calls attemptLogin again. Focus
 * listeners rescale and restyle the controls, and back must be pressed twice within two seconds to
 * exit.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.network.ApiService;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase;
import com.belnotro.alienstreamstvsmarterplayer.prefs.ServerAccountStore;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase2;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.LoginPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.MovieSeriesDatabase;
import com.belnotro.alienstreamstvsmarterplayer.prefs.ChannelStore;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.UserAuthModelClass;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements View.OnClickListener so that the login button's clicks reach onClick, which is
 * registered in onCreate.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * These fields are filled by LoginActivity_ViewBinding when ButterKnife.bind runs in onCreate,
     * so they are null before that call and after unbind.
     */
    @BindView(R.id.et_anyname)
    EditText et_anyname;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_url)
    EditText et_url;

    @BindView(R.id.tv_appname)
    TextView tv_appname;

    Activity activity;
    Context context;

    /**
     * Looked up with findViewById rather than bound; FocusAnimator also uses it directly to change
     * the button's text colour.
     */
    Button loginButton;
    /**
     * Rebuilt on every attemptLogin call, so it always targets the base URL read from et_url for
     * that attempt.
     */
    ApiService authApi;

    private ServerAccountStore serverAccountStore;
    /**
     * These three stores are cleared together when a different account signs in.
     */
    private CategoryDatabase movieCategoryStore;
    private CategoryDatabase2 seriesStore;
    private MovieSeriesDatabase movieSeriesStore;
    List<String> items;

    private ChannelStore channelStore;

    /**
     * Armed by the first back press and reset 2000 ms later by a posted Runnable; only a second
     * press inside that window exits.
     */
    private boolean exitPressed = false;

    /**
     * The base URL of the current attempt, kept in a field so the async callback can fall back to
     * it when the response has no server address.
     */
    String baseUrl = "";

    /**
     * The first press only shows a toast and arms exitPressed; a press within 2000 ms sends the
     * task to the back and then ends the process.
     */
    @Override
    public void onBackPressed() {
        if (exitPressed) {
            moveTaskToBack(true);
            Process.killProcess(Process.myPid());
            System.exit(0);
            return;
        }
        exitPressed = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // The Handler is created on the UI thread, so the reset Runnable runs on its looper and
        // does not race the back-press check.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPressed = false;
            }
        }, 2000);
    }

    /**
     * Only bt_login is handled; clicks from any other registered view do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                attemptLogin();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupActivity runs before setContentView, ahead of layout inflation.
        AppUtils.setupActivity(LoginActivity.this);

        setContentView(R.layout.activity_login);

        // Must follow setContentView because the binder searches the inflated layout; tv_appname
        // is used just below and would otherwise be null.
        ButterKnife.bind(this);

        activity = LoginActivity.this;
        context = LoginActivity.this;

        loginButton = findViewById(R.id.bt_login);

        loginButton.setOnClickListener(this);

        serverAccountStore = new ServerAccountStore(context);

        items = new ArrayList<String>();

        movieCategoryStore = new CategoryDatabase(context);

        seriesStore = new CategoryDatabase2(this);

        movieSeriesStore = new MovieSeriesDatabase(context);

        channelStore = new ChannelStore(context);

        Typeface myFont = Typeface.createFromAsset(this.getAssets(), "Fonts/CanelaBarkBoldPersonal.ttf");
        tv_appname.setTypeface(myFont);
        // Prefill the saved username and password.

        et_password.setText(LoginPreferences.getPassword(context));
        et_username.setText(LoginPreferences.getUsername(context));
        // The URL field is hidden and given a fixed address, so each login starts from that base
        // unless a redirect rewrites the field.
        et_url.setVisibility(View.GONE);
        et_url.setText("http://iptv.example/");

        // Each control gets its own FocusAnimator, because the listener styles only the view it
        // was created with.
        et_password.setOnFocusChangeListener(new FocusAnimator(et_password));
        et_username.setOnFocusChangeListener(new FocusAnimator(et_username));
        loginButton.setOnFocusChangeListener(new FocusAnimator(loginButton));

        // Gives the username field initial focus; focusable-in-touch-mode lets it keep that focus
        // on touch devices too.
        et_username.requestFocus();
        et_username.setFocusableInTouchMode(true);
    }

    /**
     * Restyles one target view on focus changes; scale animations run for 150 ms and the
     * background drawable depends on the view's tag.
     */
    private class FocusAnimator implements View.OnFocusChangeListener {
        private final View target;

        public FocusAnimator(View v) {
            this.target = v;
        }

        /**
         * Animates the target's scaleX property from its current value to newScale over 150 ms;
         * callers here always pass 1.
         */
        private void animateScaleX(float newScale) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(target, "scaleX", newScale);
            anim.setDuration(150);
            anim.start();
        }

        private void animateScaleY(float newScale) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(target, "scaleY", newScale);
            anim.setDuration(150);
            anim.start();
        }

        private void animateAlpha(boolean hasFocus) {
            if (hasFocus) {
                ObjectAnimator anim = ObjectAnimator.ofFloat(target, "alpha", hasFocus ? 0.6f : .5f);
                anim.setDuration(150);
                anim.start();
            }
        }

        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            // On gaining focus, a view tagged "4" gets the themed button background and
            // loginButton's text turns white; any other view gets the focus outline shape.
            if (hasFocus) {
                animateScaleX(1);
                animateScaleY(1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // getTag returns null for an untagged view, so the null check comes before
                    // equals.
                    if (target.getTag()!=null && target.getTag().equals("4")) {
                        target.setBackgroundResource(R.drawable.button_acc_to_app_theme);
                        loginButton.setTextColor(getResources().getColor(R.color.colorWhite));
                    } else {
                        target.setBackgroundResource(R.drawable.shape_login_focus);
                    }
                } else {
                    if (target.getTag()!=null && target.getTag().equals("4")) {
                        target.setBackgroundResource(R.drawable.button_acc_to_app_theme);
                        loginButton.setTextColor(getResources().getColor(R.color.colorWhite));
                    } else {
                        target.setBackgroundResource(R.drawable.shape_login_focus);
                    }
                }
            } else if (!hasFocus) {
                animateScaleX(1);
                animateScaleY(1);
                animateAlpha(hasFocus);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (target.getTag()!=null && target.getTag().equals("4")) {
                        target.setBackground(getResources().getDrawable(R.drawable.button_drawable));
                        loginButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    } else {
                        target.setBackgroundResource(R.drawable.edit_text_drawable);
                    }
                } else {
                    if (target.getTag()!=null && target.getTag().equals("4")) {
                        target.setBackground(getResources().getDrawable(R.drawable.button_drawable));
                        loginButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    } else {
                        target.setBackgroundResource(R.drawable.edit_text_drawable);
                    }
                }
            }
        }
    }

    /**
     * Validates the input, saves it, and starts an asynchronous authenticate call whose callback
     * decides where the user goes next; any exception thrown while this runs synchronously is
     * caught below and reported as a URL problem.
     */
    public void attemptLogin() {
        try {
            et_anyname.getText().toString();
            String username = et_username.getText().toString();
            String password = et_password.getText().toString();
            String loginUrl = et_url.getText().toString();



            // Only the first missing field gets an error: an empty username hides a missing
            // password until the next attempt.
            if (username.isEmpty()) {
                et_username.setError("*requried");
            } else if (password.isEmpty()) {
                et_password.setError("*requried");
            } else {
                // The URL, username and password are saved before the connectivity check, so they
                // are kept even when the device is offline.
                LoginPreferences.setLoginUrl(loginUrl, context);
                LoginPreferences.setUsername(username, context);
                LoginPreferences.setPassword(password, context);

                if (AppUtils.isNetworkAvailable(context)) {
                    // Everything seems fine. Lets try to signin with these credentials.

                    AppUtils.showProgress(LoginActivity.this);
                    // An unparseable base URL makes Retrofit.Builder.baseUrl throw, and that
                    // exception reaches the outer catch.
                    baseUrl = loginUrl;

                    // A provisional server URL; a successful login overwrites it with the address
                    // rebuilt from the response.
                    LoginPreferences.setServerUrl(baseUrl, context);

                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    authApi = retrofit.create(ApiService.class);

                    Call<UserAuthModelClass> userAuthCall = authApi.authenticate(username, password);

                    // enqueue returns at once; on Android, Retrofit delivers the callback on the
                    // main thread, so it can update views and show toasts directly.
                    userAuthCall.enqueue(new Callback<UserAuthModelClass>() {
                        @Override
                        public void onResponse(Call<UserAuthModelClass> call, Response<UserAuthModelClass> response) {
                            // The progress dialog is hidden before any branch runs, so it is
                            // dismissed for every HTTP reply.
                            AppUtils.hideProgress();
                            if (response.isSuccessful()) {

                                // A successful HTTP reply with no user info is treated as bad
                                // credentials.
                                if (response.body().getUserInfo() != null) {


                                    // The account must report auth equal to 1; any other value
                                    // stops the login here.
                                    if(response.body().getUserInfo().getAuth() != 1){
                                        Toast.makeText(activity,"InValid username and password",Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // The status must read "Active", ignoring case; any other
                                    // status shows the expiry message and keeps the user on this
                                    // screen.
                                    if (response.body().getUserInfo().getStatus().equalsIgnoreCase("Active")) {


                                        AppPreferences.setLoggedIn("yes",context);

                                        // A different username from the stored account means the
                                        // cached data belongs to another account, so the four sync
                                        // states and the import state go back to "0" and the three
                                        // stores are cleared.
                                        if (!response.body().getUserInfo().getUsername().equalsIgnoreCase(LoginPreferences.getAccountUsername(context))) {

                                            AppPreferences.setLiveSyncState("0",context);
                                            AppPreferences.setMovieSyncState("0",context);
                                            AppPreferences.setSeriesSyncState("0",context);
                                            AppPreferences.setEpgSyncState("0",context);

                                            movieCategoryStore.clearAll();
                                            seriesStore.clearAll();
                                            movieSeriesStore.clearAll();
                                            AppPreferences.setImportState("0",context);
                                        }

                                        // serverUrl stays null when the response has no server
                                        // info, and that null is passed on to the store lookup.
                                        String serverUrl = response.body().getServerInfo() == null ? null : response.body().getServerInfo().getUrl();
                                        int server_id = serverAccountStore.getServerId(response.body().getUserInfo().getUsername(), serverUrl);

                                        // A non-positive id means the account and server pair is
                                        // not registered yet: it is added, then read back, and
                                        // only a positive id is saved.
                                        if (server_id <= 0) {
                                            serverAccountStore.addServer(response.body().getUserInfo().getUsername(), serverUrl);
                                            server_id = serverAccountStore.getServerId(response.body().getUserInfo().getUsername(), serverUrl);
                                            if (server_id > 0) {
                                                AppPreferences.setServerId(server_id, context);
                                            }
                                        } else {
                                            AppPreferences.setServerId(server_id, context);
                                        }

                                        String newBaseUrl = baseUrl;

                                        UserAuthModelClass.ServerInfo serverInfo = response.body().getServerInfo();
                                        if (serverInfo != null) {
                                            String protocol = response.body().getServerInfo().getServerProtocol();
                                            if (protocol == null || protocol.equalsIgnoreCase("")) {
                                                protocol = "http";
                                            }
                                            String url = response.body().getServerInfo().getUrl();
                                            if (url != null && !url.equalsIgnoreCase("")) {
                                                newBaseUrl = protocol + "://" + url;
                                            } else {
                                                newBaseUrl = baseUrl;
                                            }

                                            String port = response.body().getServerInfo().getPort();
                                            if (port != null && !port.equalsIgnoreCase("")) {
                                                newBaseUrl += (":" + port);
                                            }
                                            newBaseUrl += "/";
                                        }

                                        // These saved values replace what an earlier account
                                        // stored.
                                        LoginPreferences.setServerUrl(newBaseUrl, context);
                                        LoginPreferences.setAccountUsername(response.body().getUserInfo().getUsername(), context);
                                        LoginPreferences.setCreatedAt(response.body().getUserInfo().getCreatedAt(), context);
                                        LoginPreferences.setIsTrial(response.body().getUserInfo().getIsTrial(), context);
                                        LoginPreferences.setAccountStatus(response.body().getUserInfo().getStatus(), context);
                                        LoginPreferences.setExpiryDate(response.body().getUserInfo().getExpiryDate(), context);
                                        LoginPreferences.setActiveConnections(response.body().getUserInfo().getActiveConnections(), context);
                                        LoginPreferences.setMaxConnections(response.body().getUserInfo().getMaxConnections(), context);

                                        // NEW_TASK with CLEAR_TASK empties the task, so back from
                                        // ImportActivity cannot return to this login screen.
                                        Intent intent = new Intent(LoginActivity.this.activity, ImportActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();

                                    } else {
                                        AppUtils.showMessage(context, "Account Expire");
                                    }

                                } else {
                                    Toast.makeText(activity, "InValid username and password", Toast.LENGTH_SHORT).show();
                                }
                            } else if (response.code() == 404) {
                                AppUtils.showMessage(context, "Invalid Server URL");
                            } else if (response.code() == 301 || response.code() == 302) {
                                // Retry the login at the redirected server address, which attemptLogin stores.
                                String loc = response.raw().header("Location");
                                if (loc != null) {
                                    String newBase = loc.split("/player_api.php")[0];
                                    et_url.setText(newBase + "/");
                                    // Recursion: the new call reads the rewritten et_url and
                                    // repeats validation, storage and the network request.
                                    attemptLogin();
                                } else {
                                    AppUtils.showMessage(context, "ERROR Code 301 || 302: Network error occured! Please try again");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<UserAuthModelClass> call, Throwable t) {

                            AppUtils.hideProgress();
                            // With a null throwable only the progress dialog is hidden and no
                            // message is shown.
                            if (t != null) {
                                try{
                                    String error = t.toString();
                                    if (error != null && !error.isEmpty() && error.contains("java.net.UnknownHostException")) {
                                        AppUtils.showMessage(context, "Invalid Server URL");
                                    } else {
                                        AppUtils.showMessage(context, "Something went wrong, Please try again");
                                    }
                                }catch (Exception e){
                                    AppUtils.showMessage(context, "Something went wrong, Please try again");
                                }
                            }
                        }
                    });

                } else {
                    // Reached only after the credentials were saved, so the form is still
                    // prefilled on the next launch.
                    AppUtils.showMessage(context, "Please check Your Internet Connection");
                }

            }
        } catch (Exception ex) {
            Log.e("loginActivity",""+ex);
            AppUtils.hideProgress();
            AppUtils.showMessage(context, "Something went wrong, Please try again Please check Url");
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        // When the saved language is anything but "en", it is applied again each time this screen
        // pauses.
        if (!AppPreferences.getLanguage(this).equalsIgnoreCase("en")) {

            AppUtils.applyLanguage(LoginActivity.this);
        }

    }


}
