/*
 * Shows the signed-in account's details and offers a confirmed logout. onCreateView inflates the
 * layout, stores the context and lets ButterKnife fill the header views. It then hides the search
 * and option icons and calls bindViews. bindViews looks up the remaining text views and calls
 * populateAccountInfo, which reads each value from LoginPreferences and writes it, or a fallback
 * string, into its view. Tapping the logout text opens a dialog whose confirm button clears the
 * login state and three caches before returning to LoginActivity.
 */
package com.belnotro.alienstreamstvsmarterplayer.fragments;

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
import com.belnotro.alienstreamstvsmarterplayer.activities.LoginActivity;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.LoginPreferences;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.CategoryCache;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.ChannelRepository;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.ContentRepository;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AccountInfoFragment extends Fragment implements View.OnClickListener {

    /**
     * Set from getContext() in onCreateView before bindViews runs, because populateAccountInfo and
     * the logout handler read resources and preferences through it.
     */
    Context context;

    /**
     * Found by id in bindViews rather than through ButterKnife, so these are null until that
     * method has run.
     */
    TextView tvUsername, tvAccountStatus, tvExpiry;
    TextView tvActiveConnections, tvMaxConnections;
    TextView tvIsTrial, tvCreatedAt;

    /**
     * Filled by AccountInfoFragment_ViewBinding when ButterKnife.bind is called; onCreateView uses
     * these right after that call.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_option)
    ImageView iv_option;

    // Values read from the login preferences
    String username = "";
    String accountStatus = "";
    String expiryTimestamp = "";
    String activeConnections = "";
    String maxConnections = "";
    String isTrial = "";


    TextView tvLogout;

    /**
     * Treated as Unix seconds and formatted the same way as the expiry value.
     */
    String createdAtTimestamp = "";


    /**
     * Must run after context is set, because it ends by calling populateAccountInfo. It also
     * registers this fragment as the logout view's click listener, so onClick receives its taps.
     */
    private void bindViews(View view) {
        tvUsername = view.findViewById(R.id.tv_username);
        tvAccountStatus = view.findViewById(R.id.tv_account_status);
        tvExpiry = view.findViewById(R.id.tv_expriy);
        tvActiveConnections = view.findViewById(R.id.tv_active_connection);
        tvMaxConnections = view.findViewById(R.id.tv_max_connection);
        tvIsTrial = view.findViewById(R.id.tv_istrail);
        tvCreatedAt = view.findViewById(R.id.tv_created_at);
        tvLogout = view.findViewById(R.id.tv_logout);
        tvLogout.setOnClickListener(this);

        // Called last so that every view above has been found before values are written into it.
        populateAccountInfo();
    }


    /**
     * Most values get the same treatment: null or empty shows the n_a string, anything else is
     * shown as raw text. The two timestamps differ: a numeric string is read as Unix seconds and
     * shown as full month, day and year, so "1700000000" becomes a Date of 1700000000000 ms.
     */
    private void populateAccountInfo() {
        // Read all values from LoginPreferences
        username = LoginPreferences.getUsername(context);
        accountStatus = LoginPreferences.getAccountStatus(context);
        expiryTimestamp = LoginPreferences.getExpiry(context);
        activeConnections = LoginPreferences.getActiveConnections(context);
        maxConnections = LoginPreferences.getMaxConnections(context);
        isTrial = LoginPreferences.getIsTrial(context);
        createdAtTimestamp = LoginPreferences.getCreatedAt(context);

        // Username
        if (username != null && !username.equalsIgnoreCase("")) {
            tvUsername.setText(username);
        } else {
            tvUsername.setText(context.getResources().getString(R.string.n_a));
        }

        // Account Status
        if (accountStatus != null && !accountStatus.equalsIgnoreCase("")) {
            tvAccountStatus.setText(accountStatus);
        } else {
            tvAccountStatus.setText(context.getResources().getString(R.string.n_a));
        }

        // Expiry Date
        if (tvExpiry != null) {
            // Unlike the other fields, a missing expiry shows the unlimited string instead of n_a.
            if (expiryTimestamp != null && !expiryTimestamp.isEmpty()) {
                // Stays 1 if parsing fails, so a non-numeric value is shown as the date one second
                // after the epoch, as seen in the device time zone.
                long timestamp = 1;
                try {
                    // Non-digits throw and keep the fallback; dates past 2038 fit in a long.
                    timestamp = Long.parseLong(expiryTimestamp);
                } catch (NumberFormatException e) {
                    // fallback
                }
                // Locale.US keeps month names in English whatever the device language is; the
                // device's default time zone still decides which day is shown.
                SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy", Locale.US);
                String dateString = sdf.format(new Date(timestamp * 1000L)); // seconds → ms
                tvExpiry.setText(dateString);
            } else if (context != null) {
                tvExpiry.setText(context.getResources().getString(R.string.unlimited));
            }
        }

        // Active Connections
        if (activeConnections != null && !activeConnections.equalsIgnoreCase("")) {
            tvActiveConnections.setText(activeConnections);
        } else {
            tvActiveConnections.setText(context.getResources().getString(R.string.n_a));
        }

        // Max Connections
        if (maxConnections != null && !maxConnections.equalsIgnoreCase("")) {
            tvMaxConnections.setText(maxConnections);
        } else {
            tvMaxConnections.setText(context.getResources().getString(R.string.n_a));
        }

        // Is Trial
        if (isTrial != null && !isTrial.equalsIgnoreCase("")) {
            tvIsTrial.setText(isTrial);
        } else {
            tvIsTrial.setText(context.getResources().getString(R.string.n_a));
        }

        // Created At
        if (createdAtTimestamp != null && !createdAtTimestamp.equalsIgnoreCase("") && tvCreatedAt != null) {
            if (!createdAtTimestamp.isEmpty()) {
                long timestamp = 1;
                try {
                    timestamp = Long.parseLong(createdAtTimestamp);
                } catch (NumberFormatException e) {
                    // fallback
                }
                SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy", Locale.US);
                String dateString = sdf.format(new Date(timestamp * 1000L)); // seconds → ms
                tvCreatedAt.setText(dateString);
            }
        } else {
            tvCreatedAt.setText(context.getResources().getString(R.string.n_a));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_account_info, container, false);
        context = getContext();
        // Must come before the next three lines, which use the ButterKnife-bound header views.
        ButterKnife.bind(this, view);
        tv_title.setText(getResources().getString(R.string.profile));
        iv_search.setVisibility(View.GONE);
        iv_option.setVisibility(View.GONE);

        // Populate account information
        bindViews(view);

        return view;

    }

    /**
     * Builds a cancellable confirmation dialog; choosing No only dismisses it.
     */
    public void showLogoutDialog() {
        new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom)
                .setCancelable(true)
                .setTitle("Confirm to Logout...")
                .setIcon(R.drawable.ic_question)
                .setMessage("Are you sure you want to logout ?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        AppState.currentSection = 5;
                        // Marks the user as logged out and then empties the category, content and
                        // channel caches before the login screen opens.
                        AppPreferences.setLoginState("no", context);
                        CategoryCache.getInstance().clear(null);
                        ContentRepository.getInstance().clear(null);
                        ChannelRepository.getInstance().clear(null);
                        // CLEAR_TOP removes activities above an existing LoginActivity in the
                        // stack, and NEW_TASK starts it as the root of a task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        dialogInterface.dismiss();
                        startActivity(intent);
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        // Only the logout view registers this listener, in bindViews, so taps on other ids are
        // ignored.
        if (v.getId() == R.id.tv_logout) {
            showLogoutDialog();
        }
    }
}
