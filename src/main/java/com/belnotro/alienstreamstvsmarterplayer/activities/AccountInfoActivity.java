/*
 * Hosts the account information screen: onCreate prepares the activity through AppUtils, inflates
 * the layout, binds the title and back views, and then places an AccountInfoFragment in the
 * container. The back icon uses the normal back handling, and onPause reapplies the locale
 * whenever the stored language is not English.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.fragments.AccountInfoFragment;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;

public class AccountInfoActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Replaces whatever fragment is in R.id.container without adding a back-stack entry, so Back
     * leaves the activity rather than popping the fragment.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, fragment);
        ft.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AppUtils.setupActivity(this);
        setContentView(R.layout.activity_account_info);
        // Must follow setContentView: binding looks up tv_title and iv_back in the inflated layout
        // and throws if either is missing.
        ButterKnife.bind(this);

        tv_title.setText(getResources().getString(R.string.account_info));
        showFragment(new AccountInfoFragment());

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The comparison ignores case, so "EN" also skips the locale call.
        if (!AppPreferences.getLanguage(this).equalsIgnoreCase("en"))
            AppUtils.applyLocale(this);
    }
}
