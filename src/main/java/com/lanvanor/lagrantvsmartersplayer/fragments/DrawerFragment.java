/*
 * Side-drawer menu that opens the account info and settings screens, and asks for confirmation
 * before logging out or refreshing data. onCreateView inflates the layout, binds the five menu
 * texts through ButterKnife, stores the context and sets the app name with a custom font.
 * ButterKnife routes clicks on the four menu items to onclick. That method either starts an
 * activity directly or shows one of two dialogs, whose "yes" button hands the work to AppUtils.
 */
package com.lanvanor.lagrantvsmartersplayer.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.activities.AccountInfoActivity;
import com.lanvanor.lagrantvsmartersplayer.activities.SettingActivity;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;

public class DrawerFragment extends Fragment {

    @BindView(R.id.tv_logout)
    TextView tv_logout;
    @BindView(R.id.tv_refesh_movie)
    TextView tv_refesh_movie;
    @BindView(R.id.tv_account_info)
    TextView tv_account_info;
    @BindView(R.id.tv_setting)
    TextView tv_setting;
    /**
     * Captured in onCreateView; the logout handler passes this stored context to AppUtils.logout,
     * not the current activity.
     */
    Context context;
    @BindView(R.id.tv_appname)
    TextView tv_appname;

    /**
     * Shows a cancelable dialog. "No" only dismisses it, and "yes" delegates all logout work to
     * AppUtils.logout.
     */
    public void showLogoutDialog() {
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom).setCancelable(true).setTitle("Confirm to Logout...").setIcon(R.drawable.ic_play_playlist_selected).setMessage("Are you sure you want to logout ?").setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.logout(DrawerFragment.this.context);
            }
        }).show();
    }

    /**
     * "Yes" passes AppConstants.refreshMode as it stands at the moment of the tap, so whatever
     * that shared field holds decides how AppUtils.refreshData runs.
     */
    public void showRefreshDialog() {
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom).setCancelable(true).setTitle("Confirm to Refreshing...").setIcon(R.drawable.ic_play_playlist_selected).setMessage("Do you want to proceed ?").setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.refreshData(DrawerFragment.this.getActivity(), AppConstants.refreshMode);
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drawer, container, false);
        ButterKnife.bind(this, view);
        this.context = getContext();
        // The drawer layout is shared with the other program; this one shows its own name.
        this.tv_appname.setText(R.string.app_name_lanvanor);
        try {
            // Any failure while loading the font asset is swallowed, and the text keeps the
            // typeface set by the layout.
            this.tv_appname.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Fonts/CanelaBarkBoldPersonal.ttf"));
        } catch (Exception e) {
        }
        return view;
    }

    /**
     * Account info and settings share the single startActivity call below. Logout and refresh
     * return after showing their dialog, and any other id returns without doing anything.
     */
    @OnClick({R.id.tv_logout, R.id.tv_refesh_movie, R.id.tv_account_info, R.id.tv_setting})
    public void onclick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_account_info:
                intent = new Intent(getContext(), AccountInfoActivity.class);
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                return;
            case R.id.tv_refesh_movie:
                showRefreshDialog();
                return;
            case R.id.tv_setting:
                intent = new Intent(getContext(), SettingActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }
}
