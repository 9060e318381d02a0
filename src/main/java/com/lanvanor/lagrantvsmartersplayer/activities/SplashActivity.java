/*
 * Shows the logo and app name in an asset font, then after splashDelay milliseconds routes the
 * user. If the login flag reads "no", it opens LoginActivity. Otherwise it checks whether the
 * saved data date is at least the expiry days old; if so and the network is up, it sets five
 * import flags to "0" and empties the movie, series and episode databases. It then opens
 * ImportActivity with ACTION_IMPORT_ALL, so that activity downloads whatever steps are pending.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.data.CategoryDatabase;
import com.lanvanor.lagrantvsmartersplayer.data.DatabaseHelper;
import com.lanvanor.lagrantvsmartersplayer.data.EpisodeDatabase;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SplashActivity extends AppCompatActivity{

    @BindView(R.id.img)
    ImageView logo;

    @BindView(R.id.text)
    TextView appname;

    VideoView videoView;
    /**
     * Wait in milliseconds before the routing Runnable runs.
     */
    private int splashDelay=1000;
    // Runs the delayed start of the next screen
    private final Handler splashHandler = new Handler();

    /**
     * Returns whole days between now and a saved "yyyy-MM-dd HH:mm:ss" string. The absolute
     * difference makes a saved date in the future count the same as one in the past.
     */
    public Long daysBetween(String date) {

        try {
            String myDate=date;
            Calendar myCal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Formatting now and parsing it back with the same pattern drops milliseconds, so both
            // dates are compared at whole-second precision.
            String currentTime = sdf.format(myCal.getTime());
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date currentDate = sdf.parse(currentTime);
            Date savedDate = sdf.parse(myDate);
            long diff = Math.abs(currentDate.getTime() - savedDate.getTime());
            // Integer division floors to whole days: a gap of 36 hours gives 1, and 23 hours gives
            // 0.
            long days = diff / (24 * 60 * 60 * 1000);
            Log.e("HERE","HERE: "+ days);
            return days;
        } catch (Exception e) {
            // A null or unparsable saved date yields 0, which never reaches a positive expDays, so
            // the stored data is kept.
            return 0L;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        videoView = findViewById(R.id.videoView);
        Typeface fontType = Typeface.createFromAsset(getAssets(), "Fonts/CanelaBarkBoldPersonal.ttf");
        appname.setTypeface(fontType);

        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(AppPreferences.getLoginFlag(getApplicationContext()).equalsIgnoreCase("no")){
                    Intent i = new Intent(SplashActivity.this,LoginActivity.class);
                    startActivity(i);
                }else {
                    int expDays = AppPreferences.getExpiryDays(SplashActivity.this);
                    // expDays of 0 or less turns expiry off. With expDays 7 and a saved date 8
                    // days back, 7 <= 8 holds and the stored content is wiped.
                    if (expDays > 0) {
                        String date = AppPreferences.getSavedDate(SplashActivity.this);
                        if(expDays <= daysBetween(date)) {
                            // Without a network, the old data and flags are kept.
                            if(AppUtils.isNetworkAvailable(SplashActivity.this)) {
                                AppPreferences.setVodCategoriesLoaded("0", SplashActivity.this);
                                AppPreferences.setLiveStreamsLoaded("0", SplashActivity.this);
                                AppPreferences.setVodStreamsLoaded("0", SplashActivity.this);
                                AppPreferences.setSeriesLoaded("0", SplashActivity.this);
                                AppPreferences.setImportComplete("0", SplashActivity.this);
                                new DatabaseHelper(SplashActivity.this).deleteAllMovies();
                                new CategoryDatabase(SplashActivity.this).deleteAllSeries();
                                new EpisodeDatabase(SplashActivity.this).deleteAllEpisodes();
                            }
                        }
                    }
                    // Logged-in users always reach ImportActivity, which itself finishes at once
                    // when every step flag already reads "1".
                    Intent i = new Intent(SplashActivity.this, ImportActivity.class);
                    i.setAction(AppConstants.ACTION_IMPORT_ALL);
                    startActivity(i);
                }
                finish();
            }
        }, splashDelay);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!AppPreferences.getAppLanguage(this).equalsIgnoreCase("en")){
            AppUtils.applyLocale(this);
        }
    }

    @Override
    protected void onDestroy() {
        // A splash left before its second opens nothing.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
