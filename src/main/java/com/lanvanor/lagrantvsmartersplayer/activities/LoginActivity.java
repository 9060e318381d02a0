/*
 * Signs a user in to a server with a username and password and, on success, hands off to the
 * import screen. onCreate binds the views, refills saved credentials and presets the server
 * address in a hidden field; the login button runs login(), which stores the entries, builds a
 * Retrofit client on that address and sends the request. The async callback sorts the reply: an
 * answer with user_info goes to onLoginSuccess, a 301 or 302 redirect runs login() again at the
 * new base address, and errors become messages. FocusAnimationListener restyles the fields and the
 * button as focus moves, and back must be pressed twice within two seconds to exit.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.lanvanor.lagrantvsmartersplayer.api.ApiService;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.data.CategoryDatabase;
import com.lanvanor.lagrantvsmartersplayer.data.CredentialStore;
import com.lanvanor.lagrantvsmartersplayer.data.DatabaseHelper;
import com.lanvanor.lagrantvsmartersplayer.data.EpisodeDatabase;
import com.lanvanor.lagrantvsmartersplayer.database.FavoriteDatabase;
import com.lanvanor.lagrantvsmartersplayer.data.PreferenceStore;
import com.lanvanor.lagrantvsmartersplayer.model.LoginResponse;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.et_anyname)
    EditText et_anyname;

    @BindView(R.id.et_password)
    EditText et_password;

    @BindView(R.id.et_url)
    EditText et_url;

    @BindView(R.id.et_username)
    EditText et_username;
    Button loginButton;

    private DatabaseHelper databaseHelper;
    private CategoryDatabase categoryDatabase;
    private FavoriteDatabase favoriteDatabase;
    private EpisodeDatabase episodeDatabase;
    private PreferenceStore preferenceStore;
    List<String> names;
    Activity activity;
    @BindView(R.id.tv_appname)
    TextView tv_appname;
    ApiService apiService;
    Context context;
    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable.
     */
    private boolean exitPending = false;
    /**
     * Base URL of the latest login attempt; onLoginSuccess falls back to it when the server
     * reports no address of its own.
     */
    String serverUrl = "";

    /**
     * Restyles one view on focus change: it scales the view to 1.0 and picks a background by the
     * view's tag.
     */
    private class FocusAnimationListener implements View.OnFocusChangeListener {

        private final View view;

        public FocusAnimationListener(View view) {
            this.view = view;
        }

        /**
         * Runs a 150 ms alpha animation to 0.6 when hasFocus is true; with false it starts
         * nothing.
         */
        private void animateAlpha(boolean hasFocus) {
            float alpha = hasFocus ? 0.6f : 0.5f;
            if (hasFocus) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(this.view, "alpha", alpha);
                animator.setDuration(150);
                animator.start();
            }
        }

        /**
         * Both scale helpers run a 150 ms animation to the given factor; every caller here passes
         * 1.0, which leaves the view at normal size.
         */
        private void animateScaleX(float scale) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.view, "scaleX", scale);
            animator.setDuration(150);
            animator.start();
        }

        private void animateScaleY(float scale) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.view, "scaleY", scale);
            animator.setDuration(150);
            animator.start();
        }

        @Override
        @SuppressLint("ResourceType")
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                animateScaleX(1.0f);
                animateScaleY(1.0f);
                // A view without the tag "4" gets the focused selector; a view tagged "4" gets the
                // theme button background, and the text turned white is loginButton's, not
                // necessarily this view's.
                if (Build.VERSION.SDK_INT >= 21 ? this.view.getTag() == null || !this.view.getTag().equals("4") : this.view.getTag() == null || !this.view.getTag().equals("4")) {
                    this.view.setBackgroundResource(R.drawable.selector_button_more);
                    return;
                } else {
                    this.view.setBackgroundResource(R.drawable.button_acc_to_app_theme);
                    loginButton.setTextColor(LoginActivity.this.getResources().getColor(R.color.colorWhite));
                    return;
                }
            } else if (!hasFocus) {
                animateScaleX(1.0f);
                animateScaleY(1.0f);
                animateAlpha(hasFocus);
                // On focus loss the same tag test picks the edit-text background, or the button
                // background with black text on loginButton.
                if (Build.VERSION.SDK_INT >= 21 ? this.view.getTag() == null || !this.view.getTag().equals("4") : this.view.getTag() == null || !this.view.getTag().equals("4")) {
                    this.view.setBackgroundResource(R.drawable.edit_text_drawable);
                    return;
                } else {
                    this.view.setBackground(LoginActivity.this.getResources().getDrawable(R.drawable.button_drawable));
                    loginButton.setTextColor(LoginActivity.this.getResources().getColor(R.color.colorBlack));
                    return;
                }
            } else {
                return;
            }
        }
    }

    /**
     * Checks the two required fields, stores the entries, then sends the login call
     * asynchronously. It returns before the reply arrives, so the Callback decides what happens
     * next. It relies on context and the views that onCreate sets up.
     */
    public void login() {
        try {
            et_anyname.getText().toString();
            String username = et_username.getText().toString();
            String password = et_password.getText().toString();
            // The username is checked first, so when both fields are empty only the username field
            // is marked; nothing is stored or sent.
            if (username.isEmpty()) {
                et_username.setError("*requried");
                return;
            }
            if (password.isEmpty()) {
                et_password.setError("*requried");
                return;
            }

            // The login URL, username and password are saved before the network check, so they are
            // kept even when the device is offline.
            CredentialStore.setLoginUrl("http://server.example:25461/", context);
            CredentialStore.setUsername(username, context);
            CredentialStore.setPassword(password, context);
            if (AppUtils.isNetworkAvailable(context)) {
                AppUtils.showProgressDialog(this);
                // The base URL comes from the hidden et_url, which onCreate presets and a redirect
                // may rewrite; serverUrl keeps it for onLoginSuccess.
                String url = et_url.getText().toString();
                serverUrl = url;
                CredentialStore.setServerUrl(url, context);
                // Retrofit throws for a base URL that cannot be parsed or does not end in "/"; the
                // outer catch turns that into the "Please check Url" message.
                apiService = new Retrofit.Builder().baseUrl(serverUrl).addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);

                apiService.login(username, password).enqueue(new Callback<LoginResponse>() {

                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        AppUtils.hideProgressDialog();
                        if (response.isSuccessful()) {
                            // A successful HTTP reply without user_info is reported as bad
                            // credentials.
                            if (response.body().getUserInfo() != null) {
                                onLoginSuccess(response.body());
                                return;
                            }
                            Toast.makeText(activity, "InValid username and password", Toast.LENGTH_SHORT).show();
                        } else {
                            String message;
                            // A 404 is reported as a bad server URL; only 301 and 302 go on to the
                            // redirect handling.
                            if (response.code() == 404) {
                                message = "Invalid Server URL";
                            } else if (response.code() != 301 && response.code() != 302) {
                                return;
                            } else {
                                String location = response.raw().header("Location");
                                HttpUrl redirect = location == null ? null : HttpUrl.parse(location.split("/player_api.php")[0] + "/");
                                if (redirect != null) {
                                    // Follow the redirect: log in again at its base address, which login() stores
                                    et_url.setText(redirect.toString());
                                    login();
                                    return;
                                } else {
                                    message = "ERROR Code 301 || 302: Network error occured! Please try again";
                                }
                            }
                            AppUtils.showMessage(context, message);
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable error) {
                        AppUtils.hideProgressDialog();
                        if (error != null) {
                            try {
                                String message = error.toString();
                                String userMessage;
                                // Only an error whose toString names UnknownHostException is
                                // reported as a bad server URL; every other failure gets the
                                // generic message.
                                if (message == null || message.isEmpty() || !message.contains("java.net.UnknownHostException")) {
                                    userMessage = "Something went wrong, Please try again";
                                } else {
                                    userMessage = "Invalid Server URL";
                                }
                                AppUtils.showMessage(context, userMessage);
                            } catch (Exception ex) {
                                AppUtils.showMessage(context, "Something went wrong, Please try again");
                            }
                        }
                    }
                });
                return;
            }
            AppUtils.showMessage(context, "Please check Your Internet Connection");
        } catch (Exception e) {
            Log.e("loginActivity", "" + e);
            AppUtils.hideProgressDialog();
            AppUtils.showMessage(context, "Something went wrong, Please try again " + ("Please check Url"));
        }
    }

    /**
     * Handles a login answer that holds user_info. A right password (auth 1) on an Active account
     * logs in: the account, its server address and the date are stored, another account than the
     * last one starts the import from scratch, and the import screen opens.
     */
    private void onLoginSuccess(LoginResponse body) {
        LoginResponse.UserInfo userInfo = body.getUserInfo();
        // An auth value other than 1 is treated as a wrong username or password, and this method
        // stores nothing.
        if (userInfo.getAuth() != 1) {
            Toast.makeText(activity, "InValid username and password", Toast.LENGTH_SHORT).show();
            return;
        }
        // The status must equal "Active" ignoring case; a null status gets the same "Account
        // Expire" message.
        if (userInfo.getStatus() == null || !userInfo.getStatus().equalsIgnoreCase("Active")) {
            AppUtils.showMessage(context, "Account Expire");
            return;
        }
        AppPreferences.saveLoginStatus("yes", context);
        // Compares against the account stored by the previous login, so it must run before
        // setAccountUsername below overwrites that value. For a different user the loaded flags
        // are reset to "0" and the stored movies, series and episodes are deleted, so the import
        // starts from scratch.
        if (!userInfo.getUsername().equalsIgnoreCase(CredentialStore.getAccountUsername(context))) {
            AppPreferences.setSeriesLoaded("0", context);
            AppPreferences.setVodCategoriesLoaded("0", context);
            AppPreferences.setLiveStreamsLoaded("0", context);
            AppPreferences.setVodStreamsLoaded("0", context);
            AppPreferences.setImportComplete("0", context);
            databaseHelper.deleteAllMovies();
            categoryDatabase.deleteAllSeries();
            episodeDatabase.deleteAllEpisodes();
            AppUtils.clearCaches();
        }
        String newBaseUrl = serverUrl;
        LoginResponse.ServerInfo serverInfo = body.getServerInfo();
        if (serverInfo != null && serverInfo.getUrl() != null && !serverInfo.getUrl().isEmpty()) {
            String protocol = serverInfo.getServerProtocol();
            if (protocol == null || protocol.isEmpty()) {
                protocol = "http";
            }
            newBaseUrl = protocol + "://" + serverInfo.getUrl();
            if (serverInfo.getPort() != null && !serverInfo.getPort().isEmpty()) {
                newBaseUrl += ":" + serverInfo.getPort();
            }
            newBaseUrl += "/";
        }
        // A non-positive id means this user and address pair is not saved yet, so it is added once
        // rather than again on every login.
        if (preferenceStore.getServerId(userInfo.getUsername(), newBaseUrl) <= 0) {
            preferenceStore.addServer(userInfo.getUsername(), newBaseUrl);
        }
        CredentialStore.setServerUrl(newBaseUrl, context);
        CredentialStore.setAccountUsername(userInfo.getUsername(), context);
        CredentialStore.setAccountStatus(userInfo.getStatus(), context);
        CredentialStore.setExpiryDate(userInfo.getExpiryDate(), context);
        CredentialStore.setActiveConnections(userInfo.getActiveConnections(), context);
        CredentialStore.setMaxConnections(userInfo.getMaxConnections(), context);
        CredentialStore.setIsTrial(userInfo.getIsTrial(), context);
        CredentialStore.setCreatedAt(userInfo.getCreatedAt(), context);
        AppUtils.saveDataDate(context);
        Intent intent = new Intent(activity, ImportActivity.class);
        intent.setAction(AppConstants.ACTION_IMPORT_ALL);
        // NEW_TASK together with CLEAR_TASK clears the task before the import screen starts, and
        // finish() ends this activity too.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (this.exitPending) {
            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            return;
        }
        this.exitPending = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // Clears the flag after 2000 ms, so a later single press only shows the hint again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                LoginActivity.this.exitPending = false;
            }
        }, 2000);
    }

    @Override
    public void onClick(View view) {
        // Only loginButton is registered with this listener in onCreate.
        if (view.getId() == R.id.bt_login) {
            login();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.prepareWindow(this);
        setContentView(R.layout.activity_login);
        // ButterKnife.bind needs the inflated layout, so setContentView must come first.
        ButterKnife.bind(this);
        this.activity = this;
        this.context = this;
        this.loginButton = findViewById(R.id.bt_login);
        this.loginButton.setOnClickListener(this);
        // The preference store and databases are created here because onLoginSuccess uses them to
        // record the server and to wipe data when the account changes.
        this.preferenceStore = new PreferenceStore(this.context);
        this.names = new ArrayList();
        this.databaseHelper = new DatabaseHelper(this.context);
        this.categoryDatabase = new CategoryDatabase(this);
        this.episodeDatabase = new EpisodeDatabase(this.context);
        this.favoriteDatabase = new FavoriteDatabase(this.context);
        this.tv_appname.setTypeface(Typeface.createFromAsset(getAssets(), "Fonts/CanelaBarkBoldPersonal.ttf"));
        // The login layout is shared with the other program; this one shows its own name.
        this.tv_appname.setText(R.string.app_name_lanvanor);
        // Refills the fields with the values saved by the last login() call.
        this.et_password.setText(CredentialStore.getPassword(this.context));
        this.et_username.setText(CredentialStore.getUsername(this.context));
        // The URL field is hidden and preset, so users cannot edit the address; only a redirect in
        // login() rewrites it.
        this.et_url.setVisibility(View.GONE);
        this.et_url.setText("http://server.example:25461/");
        // Each of the three views gets its own listener, tied to that view.
        this.et_password.setOnFocusChangeListener(new FocusAnimationListener(this.et_password));
        this.et_username.setOnFocusChangeListener(new FocusAnimationListener(this.et_username));
        this.loginButton.setOnFocusChangeListener(new FocusAnimationListener(this.loginButton));
        this.et_username.requestFocus();
        this.et_username.setFocusableInTouchMode(true);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // A language other than "en" is applied again each time the screen pauses.
        if (!AppPreferences.getLanguage(this).equalsIgnoreCase("en")) {
            AppUtils.applyLanguage(this);
        }
    }
}
