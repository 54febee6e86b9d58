/*
 * Shows a full-screen countdown page for genetics, with centered white text from the "varieties"
 * extra. When a positive "exhibits" duration in milliseconds runs out, it returns RESULT_OK and
 * finishes, which lets onCountdownResult show the ad. With no extras or a duration of zero or
 * less, no timer runs. The screen then stays until the user leaves it, and the result stays
 * RESULT_CANCELED.
 */
package com.fenleza.wallpaper.fullhd.butterflydulalwallpaperfullhd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

public class queens extends Activity {

    Bundle extras;
    long duration;
    String message;
    SharedPreferences prefs;
    /**
     * Name of the result extra, read from "diffuse"; it is "" when missing.
     */
    String resultKey;
    CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        if (extras == null) {
            duration = 0L;
            message = "";
        } else {
            // getLong returns 0 when "exhibits" is absent, so no timer starts.
            duration = extras.getLong("exhibits");
            message = extras.getString("varieties");
        }
        prefs = getSharedPreferences("theorem", Context.MODE_PRIVATE);
        resultKey = prefs.getString("diffuse", "");
        // The same "ballard" to "horsepower" copy that showLoaded makes.
        prefs.edit().putString("horsepower", prefs.getString("ballard", "")).apply();

        // Window features must be requested before setContentView is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout relativeLayout = new RelativeLayout(this);
        TextView textView = new TextView(this);

        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT));
        textView.setText(message);
        textView.setTextSize(COMPLEX_UNIT_SP, 20.0f);
        textView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        relativeLayout.addView(textView, layoutParams);
        setContentView(relativeLayout);

        if (duration > 0) {
            // The tick interval equals the total, so onFinish is the only callback that does work.
            timer = new CountDownTimer(duration, duration) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {

                            Intent intent = new Intent();
                            intent.putExtra(resultKey, "");
                            setResult(RESULT_OK, intent);
                            finish();

                        }
                    }
                    .start();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from setting a result on a screen the user has already left.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
