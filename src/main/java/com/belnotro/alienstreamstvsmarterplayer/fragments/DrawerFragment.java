/*
 * Drawer menu that offers logout, a data refresh, account information and settings. onCreateView
 * inflates the layout and has ButterKnife bind the five text views, routing taps on four of them
 * to onclick. It then stores the context and tries to apply a custom font to the app name. onclick
 * either opens a confirmation dialog for logout or refresh, or starts AccountInfoActivity or
 * SettingActivity. The confirmed actions are carried out by AppUtils.
 */
package com.belnotro.alienstreamstvsmarterplayer.fragments;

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
import com.belnotro.alienstreamstvsmarterplayer.activities.AccountInfoActivity;
import com.belnotro.alienstreamstvsmarterplayer.activities.SettingActivity;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;

public class DrawerFragment extends Fragment {


    @BindView(R.id.tv_logout)
    TextView tv_logout;
    @BindView(R.id.tv_refesh_movie)
    TextView tv_refesh_movie;
    @BindView(R.id.tv_account_info)
    TextView tv_account_info;
    @BindView(R.id.tv_setting)
    TextView tv_setting;


    @BindView(R.id.tv_appname)
    TextView tv_appname;

    /**
     * Captured in onCreateView; the logout dialog's confirm handler passes it to AppUtils.logout,
     * so that dialog needs the view to have been created first.
     */
    Context context;
    /**
     * Choosing yes hands the whole logout to AppUtils.logout; choosing No only dismisses.
     */
    public void showLogoutDialog() {
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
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
                        AppUtils.logout(context);
                    }
                })
                .show();

    }


    /**
     * Confirms before calling AppUtils.refreshData with the AppState.refreshRequest value that
     * holds at the moment yes is tapped.
     */
    public void showRefreshDialog() {
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                .setCancelable(true)
                .setTitle("Confirm to Refreshing...")
                .setIcon(R.drawable.ic_question)
                .setMessage("Do you want to proceed ?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        AppUtils.refreshData(getActivity(), AppState.refreshRequest);

                        dialogInterface.dismiss();
                    }
                })
                .show();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drawer, container, false);
        ButterKnife.bind(this, view);
        context=getContext();
        // A missing or unreadable font asset throws here; the catch leaves tv_appname in its
        // layout typeface.
        try {
            Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "Fonts/CanelaBarkBoldPersonal.ttf");
            tv_appname.setTypeface(tf);
        } catch (Exception ignored) {
        }
        return view;
    }


    /**
     * Wired through DrawerFragment_ViewBinding; tv_appname is bound too but has no click handler.
     */
    @OnClick({R.id.tv_account_info, R.id.tv_logout, R.id.tv_refesh_movie,
            R.id.tv_setting})
    public void onclick(View view) {
        // Stays null for the two dialog cases, so only the account info and settings taps start an
        // activity below.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            case R.id.tv_refesh_movie:
                showRefreshDialog();
                break;
            case R.id.tv_account_info:
                intent = new Intent(getContext(), AccountInfoActivity.class);
                break;
            case R.id.tv_setting:
                intent = new Intent(getContext(), SettingActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

}
