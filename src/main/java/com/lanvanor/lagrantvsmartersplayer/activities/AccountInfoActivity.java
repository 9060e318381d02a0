/*
 * Shows the account-information screen: it applies the theme, inflates the layout, binds views,
 * sets the title and places an AccountInfoFragment in the container. The back icon runs the normal
 * back action. On pause, the locale is re-applied when the saved language is not "en".
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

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
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;
import com.lanvanor.lagrantvsmartersplayer.fragments.AccountInfoFragment;

public class AccountInfoActivity extends AppCompatActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Replaces whatever is in R.id.container with the given fragment. The commit is queued, so the
     * fragment appears after the current main-thread work finishes.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        ft.replace(R.id.container, fragment);
        ft.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout uses it.
        AppUtils.applyTheme(this);
        setContentView(R.layout.activity_account_info);
        // Binding must follow setContentView because the bound views are looked up in the inflated
        // layout.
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
        // The language check ignores case, so "EN" also skips the call to re-apply the locale.
        if (! AppPreferences.getLanguage(AccountInfoActivity.this).equalsIgnoreCase("en")) {
            AppUtils.applyLocale(AccountInfoActivity.this);

        }
    }
}
