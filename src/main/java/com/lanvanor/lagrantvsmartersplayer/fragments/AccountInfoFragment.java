/*
 * Shows the signed-in account's details on a profile screen and offers a confirmed logout.
 * onCreateView inflates the layout, stores the context and binds the title and toolbar icons
 * through ButterKnife. It then hides the search and option icons and calls initViews, which looks
 * up the detail views and has populateAccountInfo read each value from CredentialStore. The
 * context field must be set before initViews runs, because populateAccountInfo needs it for
 * resource strings. Tapping the logout text opens a dialog whose confirm button resets the login
 * state and three shared caches, then starts LoginActivity in a fresh task.
 */
package com.lanvanor.lagrantvsmartersplayer.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.activities.LoginActivity;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.data.CredentialStore;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.EpgCache;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.SeriesCache;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.UserCache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Implements View.OnClickListener itself so that the logout view can register this fragment as its
 * listener.
 */
public class AccountInfoFragment extends Fragment implements View.OnClickListener {

    /**
     * These three fields are filled by AccountInfoFragment_ViewBinding. They are null before the
     * ButterKnife.bind call in onCreateView and again after unbind.
     */
    @BindView(R.id.iv_option)
    ImageView iv_option;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Each TextView below is paired with a String field holding the raw value last read for it.
     * The strings start empty and are overwritten on every populateAccountInfo call.
     */
    TextView usernameView;
    String username = "";
    TextView accountStatusView;
    String accountStatus = "";
    TextView expiryView;
    String expiry = "";
    TextView activeConnectionsView;
    String activeConnections = "";
    TextView maxConnectionsView;
    String maxConnections = "";
    TextView logoutView;
    TextView trialView;
    String trialStatus = "";
    TextView createdAtView;
    String createdAt = "";
    /**
     * Set from getContext in onCreateView. Both populateAccountInfo and the logout handler read
     * it, so neither works before the view has been created.
     */
    Context context;

    /**
     * Looks up the views that ButterKnife does not bind. All of these lookups must finish before
     * populateAccountInfo runs, because it writes into most of them without a null check.
     */
    private void initViews(View v) {
        this.usernameView = v.findViewById(R.id.tv_username);
        this.accountStatusView = v.findViewById(R.id.tv_account_status);
        this.expiryView = v.findViewById(R.id.tv_expriy);
        this.activeConnectionsView = v.findViewById(R.id.tv_active_connection);
        this.maxConnectionsView = v.findViewById(R.id.tv_max_connection);
        this.trialView = v.findViewById(R.id.tv_istrail);
        this.createdAtView = v.findViewById(R.id.tv_created_at);
        this.logoutView = v.findViewById(R.id.tv_logout);
        // The fragment is the listener here; onClick filters by id, so only this view leads to the
        // logout dialog.
        this.logoutView.setOnClickListener(this);
        populateAccountInfo();
    }

    /**
     * Reads seven values from CredentialStore and fills one view for each. A null or empty value
     * shows the n_a string, except for the expiry, which shows the unlimited string instead.
     */
    private void populateAccountInfo() {
        this.username = CredentialStore.getUsername(this.context);
        this.accountStatus = CredentialStore.getAccountStatus(this.context);
        this.expiry = CredentialStore.getExpiryDate(this.context);
        this.activeConnections = CredentialStore.getActiveConnections(this.context);
        this.maxConnections = CredentialStore.getMaxConnections(this.context);
        this.trialStatus = CredentialStore.getIsTrial(this.context);
        this.createdAt = CredentialStore.getCreatedAt(this.context);
        // equalsIgnoreCase with "" is true only for the empty string, so this is a plain
        // null-or-empty test.
        if (this.username == null || this.username.equalsIgnoreCase("")) {
            this.usernameView.setText(this.context.getResources().getString(R.string.n_a));
        } else {
            this.usernameView.setText(this.username);
        }
        if (this.accountStatus == null || this.accountStatus.equalsIgnoreCase("")) {
            this.accountStatusView.setText(this.context.getResources().getString(R.string.n_a));
        } else {
            this.accountStatusView.setText(this.accountStatus);
        }
        String formattedDate;
        long timestamp;
        // Unlike the other fields, the expiry branch checks both the view and the context for null
        // before using them.
        if (this.expiryView != null) {
            if (this.expiry == null || this.expiry.isEmpty()) {
                if (this.context != null) {
                    this.expiryView.setText(this.context.getResources().getString(R.string.unlimited));
                }
            } else {
                // If the text is not a whole number, the value stays 1 and shows a date one second
                // after the epoch. It is read as a long, so dates past early 2038 show as well.
                timestamp = 1;
                try {
                    timestamp = Long.parseLong(this.expiry);
                } catch (NumberFormatException ignored) {
                }
                // The stored value is in seconds, and Date takes milliseconds; for example 86400
                // becomes 86400000 ms, one day after the epoch. The formatter uses the device's
                // default time zone, so the day shown can differ between zones for the same value.
                formattedDate = new SimpleDateFormat("MMMM d, yyyy", Locale.US).format(new Date(timestamp * 1000));
                this.expiryView.setText(formattedDate);
            }
        }
        if (this.activeConnections == null || this.activeConnections.equalsIgnoreCase("")) {
            this.activeConnectionsView.setText(this.context.getResources().getString(R.string.n_a));
        } else {
            this.activeConnectionsView.setText(this.activeConnections);
        }
        if (this.maxConnections == null || this.maxConnections.equalsIgnoreCase("")) {
            this.maxConnectionsView.setText(this.context.getResources().getString(R.string.n_a));
        } else {
            this.maxConnectionsView.setText(this.maxConnections);
        }
        if (this.trialStatus == null || this.trialStatus.equalsIgnoreCase("")) {
            this.trialView.setText(this.context.getResources().getString(R.string.n_a));
        } else {
            this.trialView.setText(this.trialStatus);
        }
        // After showing n_a this returns, so the date formatting below runs only when createdAt
        // holds non-empty text.
        if (this.createdAt == null || this.createdAt.equalsIgnoreCase("") || this.createdAtView == null) {
            this.createdAtView.setText(this.context.getResources().getString(R.string.n_a));
            return;
        }
        if (this.createdAt.isEmpty()) {
            return;
        }
        // Parsed the same way as the expiry: text that is not a whole number leaves the value at
        // 1.
        timestamp = 1;
        try {
            timestamp = Long.parseLong(this.createdAt);
        } catch (NumberFormatException ignored) {
        }
        formattedDate = new SimpleDateFormat("MMMM d, yyyy", Locale.US).format(new Date(timestamp * 1000));
        this.createdAtView.setText(formattedDate);
    }

    /**
     * Shows a cancelable dialog. "No" only dismisses it, and "yes" performs the logout steps in
     * order before leaving the screen.
     */
    public void showLogoutDialog() {
        new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom).setCancelable(true).setTitle("Confirm to Logout...").setIcon(R.drawable.ic_play_playlist_selected).setMessage("Are you sure you want to logout ?").setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(AccountInfoFragment.this.getContext(), LoginActivity.class);
                // The login state, the saved status and three caches are all reset before
                // LoginActivity starts, so those singletons keep nothing from this session.
                AppConstants.loginState = 5;
                AppPreferences.saveLoginStatus("no", AccountInfoFragment.this.context);
                EpgCache.getInstance().setEpgItems(null);
                SeriesCache.getInstance().setSeries(null);
                UserCache.getInstance().setUsers(null);
                // NEW_TASK together with CLEAR_TASK finishes every activity in the current task,
                // so Back cannot return to the account screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                dialog.dismiss();
                AccountInfoFragment.this.startActivity(intent);
            }
        }).show();
    }

    /**
     * Adds nothing to the default behaviour; all setup happens in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The order of steps matters here: bind must come before tv_title is used, and context must be
     * assigned before initViews reads it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_info, container, false);
        this.context = getContext();
        ButterKnife.bind(this, view);
        this.tv_title.setText(getResources().getString(R.string.profile));
        this.iv_search.setVisibility(View.GONE);
        this.iv_option.setVisibility(View.GONE);
        initViews(view);
        return view;
    }

    /**
     * Only the logout view registers this listener, and any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_logout) {
            showLogoutDialog();
        }
    }
}
