/*
 * Builds a screen with a primary button, a secondary button, a close button and a rating bar, and
 * takes every text from the "theorem" preferences. onCreate checks a nights31 gate for placement
 * hazards and runs loadAndShow when it passes. It then picks one of two messages, and on the
 * second message may hide the secondary button, counting that in provost. A nights32 gate preloads
 * for placement evan; onResume repeats the preload when the screen is kept, and finishes the
 * screen when the "horsepower" marker calls for it. The primary button opens this app's store
 * listing once (recorded in tenders), then a panel URL or the baseline screen. The marker and the
 * counters stay in step across these methods through the shared preferences file.
 */
package com.fenleza.wallpaper.fullhd.butterflydulalwallpaperfullhd;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class fashions extends Activity {
    /**
     * Values cached from "theorem" in onCreate. tenders and provost are also incremented in memory
     * whenever their stored copies are, so the listeners see the new values without reading the
     * file again.
     */
    SharedPreferences  prefs;SharedPreferences.Editor editor;int intentFlags;Button primaryButton;Button secondaryButton; warns defaultSettings;long jacob;String romantic;long understood; String daddy; String gaps; long angle;long resumeCount; String config;String selections; String mindless; String shareUrlPrefix;String marketUrlPrefix;String cock; String adviser; long larger;String popped;long band; String beating; String preference; long tenders;long provost;String hazards;String evan;String cutter;String ehimay;String greeting;    String vamanaState; String externalState; String ballard; String panelUrl;String targetPackage;  String emptyString;private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Reset on every create. The first onResume raises it to 1, which onResume treats as the
        // initial show rather than a return.
        resumeCount          = 0;
        defaultSettings      = new warns();


        prefs                = getSharedPreferences("theorem",0);
        selections         = prefs.getString("selections","");
        hazards    =prefs.getString("hazards","");
        evan      = prefs.getString("evan","");
        ballard      =prefs.getString("ballard","");
        vamanaState = prefs.getString("vamana","");
        externalState = prefs.getString("externally","");
        cutter = prefs.getString("cutter","");
        ehimay = prefs.getString("ehimay","");
        greeting = prefs.getString("greeting","");

        targetPackage = prefs.getString("handsets","");
        emptyString                = "";
        popped                = prefs.getString("popped",emptyString);
        beating                 =prefs.getString("beating",emptyString);
        daddy                 =prefs.getString("daddy",emptyString);
        gaps                 =prefs.getString("gaps",emptyString);
        preference           =prefs.getString("preference",emptyString);
        config            =prefs.getString("config",emptyString);
        cock            =prefs.getString("cock",emptyString);

        marketUrlPrefix        =prefs.getString("warn",emptyString);
        shareUrlPrefix        =prefs.getString("drip",emptyString);
        panelUrl        =prefs.getString("panel",emptyString);
        adviser          =prefs.getString("adviser",emptyString);
        romantic          =prefs.getString("romantic",emptyString);
        mindless          =prefs.getString("mindless",emptyString);

        // The stored string, or romantic when "oma" is absent, must parse as a decimal int. The
        // result is added as flags to the panel intent in PrimaryClickListener.
        intentFlags         =Integer.parseInt(prefs.getString("oma",romantic));


        SharedPreferences prefes = getSharedPreferences("theorem", 0);
        // Sets the marker to selections, a value onResume treats as a reason to keep this screen
        // on return.
        prefes.edit().putString("horsepower",selections).apply();

        Gson gson = new Gson();
        warns setting = gson.fromJson(prefs.getString("forte",""), warns.class);


        // These counters are read once here. jacob, understood, larger and band feed the
        // single-button rule and the parity test in PrimaryClickListener.
        jacob = prefs.getLong("jacob",0);
        understood = prefs.getLong("understood",0);
        larger= prefs.getLong("larger",0);
        band = prefs.getLong("band",0);
        angle = prefs.getLong("angle",0);
        tenders =prefs.getLong("tenders",0);
        provost= prefs.getLong("provost",0);

        // The layout is set only after the preferences are read, and before any view lookup.
        setContentView(R.layout.rename);
        primaryButton =  (Button)findViewById(R.id.kausar);
        primaryButton.setText(prefs.getString("suriname",emptyString));

        secondaryButton =  (Button)findViewById(R.id.principals);
        secondaryButton.setText(prefs.getString("lily",emptyString));

        primaryButton.setOnClickListener(new PrimaryClickListener(this));
        secondaryButton.setOnClickListener(new ProceedListener(this));

        final Button buttonQ = (Button) findViewById(R.id.handouts);
        final RatingBar rb = (RatingBar) findViewById(R.id.traffic);
        // Hidden by default and shown only on the branch that uses the "bits" message.
        rb.setVisibility(View.GONE);

        buttonQ.setOnClickListener(new CloseListener(this));

        if(setting.nights31==null) { setting.nights31 = ""; }
        Boolean allOn = false;

        genetics.loadSettings(this);
        calls nights = new calls(setting.nights31);

        long cnt =genetics.viewsToday(this,hazards);
        long cnnt= genetics.clicksToday(this,hazards);

        // The same gate that baseline uses, applied to placement hazards and nights31. Its result
        // is kept in allOn, and loadAndShow runs only after the views are set up.
        if( (cnt<nights.viewLimit) && (cnnt<nights.clickLimit) && (prefs.getLong("tenders",0)<1) && prefs.getBoolean("visor",false) && genetics.isDue(this,hazards,nights.intentStart,nights.intentInterval,nights.intentEnd)){
            allOn = true;
        }

        // The "supra" message is shown when cutter has views today, the hazards gate passed, the
        // store was already opened, or the single-button layout was shown five or more times. For
        // example, tenders 1 alone chooses this branch, leaving the rating bar hidden and the
        // layout unchanged.
        if( (genetics.viewsToday(this,cutter)!=0 || allOn || (tenders >= 1)) || provost>=5) {

            TextView showLT = (TextView) findViewById(R.id.lifestyles);
            showLT.setText(prefs.getString("supra",""));

        }
        else{
            TextView showLT = (TextView) findViewById(R.id.lifestyles);
            showLT.setText(prefs.getString("bits",""));
            rb.setVisibility(View.VISIBLE);

            Gson gsonA = new Gson();
            warns settingA = gsonA.fromJson(prefs.getString("forte",""), warns.class);
            if(settingA.nights32==null) { settingA.nights32 = ""; }

            calls functionsA = new calls(settingA.nights32);

            // Show only the primary button, centred
            if (((!prefs.getBoolean("visor", false) || genetics.viewsToday(this, cutter) == 0) && (jacob + understood) > settingA.atlantic && settingA.decisive.equals(mindless)) || ((larger + band) > 15 && (jacob + understood) > 1)) {
                // Reached when visor is false or cutter has no views today, jacob+understood
                // exceeds atlantic and decisive equals mindless. It is also reached on its own
                // when larger+band exceeds 15 and jacob+understood exceeds 1, for example 10+6=16
                // and 1+1=2.
                Button buttonBD = (Button) findViewById(R.id.principals);
                buttonBD.setVisibility(View.GONE);
                Button buttonBDS = (Button) findViewById(R.id.kausar);
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) buttonBDS.getLayoutParams();
                // Passing 0 clears the right-edge alignment, so the centring rule added next takes
                // effect.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                buttonBDS.setLayoutParams(layoutParams);
                editor = prefs.edit();
                // Each time the single-button layout is shown, provost goes up by one. Once it
                // reaches 5, onCreate picks the "supra" branch and the primary button stops
                // opening the store.
                editor.putLong("provost", (prefs.getLong("provost", 0) + 1));
                editor.apply();
                prefs = getSharedPreferences("theorem", 0);
                // Keeps the in-memory copy equal to the stored value for the `provost<5` check in
                // PrimaryClickListener.
                provost++;
            }

        }


        TextView tvrf = (TextView) findViewById(R.id.exotic);
        tvrf.setText(prefs.getString("ripudaman",""));

        TextView tvrfa = (TextView) findViewById(R.id.payable);
        tvrfa.setText(prefs.getString("rose",""));


        if(allOn){

            // Uses the hazards gate decided above. onResume later looks up genetics.shownPlacement
            // against hazards.
            genetics.setProvider(nights.providerName);
            genetics.loadAndShow(nights.adUnitId,this,nights.redirectDuration,hazards);

        }

        Gson gsona = new Gson();
        warns settinga = gsona.fromJson(prefs.getString("forte",""), warns.class);

        if(settinga.nights32==null) { settinga.nights32 = ""; }

        // The settings are parsed again from "forte", and this gate uses only nights32.
        calls nightsBfour = new calls(settinga.nights32);

        long cntB =genetics.viewsToday(this,evan);
        long cnnta= genetics.clicksToday(this,evan);
        // Unlike the gate above, this one has no isDue check.
        if( (cntB<nightsBfour.viewLimit) && (cnnta<nightsBfour.clickLimit) && (prefs.getLong("tenders",0)<1) && prefs.getBoolean("visor",false)){

            genetics.setProvider(nightsBfour.providerName);
            // Preloads for evan so that the secondary button can show the result without loading
            // first.
            genetics.preload(nightsBfour.adUnitId,this,evan);
        }
    }


    @Override
    protected void onDestroy() {
        SharedPreferences prefes = getSharedPreferences("theorem", 0);
        // Leaves the marker at selections, so a later screen that reads it sees the keep value.
        prefes.edit().putString("horsepower",selections).apply();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Counts resumes during this instance's life. The value is 1 on the first show.
        resumeCount++;
        long isT = 0;
        // Runs only from the second resume on, that is, after returning from another activity. A
        // marker equal to ballard or selections keeps the screen. vamanaState keeps it only when
        // genetics.shownPlacement equals hazards. Any other marker finishes it.
        if(resumeCount>1){

            if(resumeCount>1){

                if(getSharedPreferences("theorem", 0).getString("horsepower","").equals(ballard)) {
                    isT = 1;
                }
                else if(getSharedPreferences("theorem", 0).getString("horsepower","").equals(vamanaState)){

                    // shownPlacement is compared with hazards, the placement that onCreate passes
                    // to loadAndShow.
                    if(!genetics.shownPlacement.equals(hazards)) {
                        isT = 0;
                    }
                    else{
                        isT = 1;
                    }

                }
                else if(getSharedPreferences("theorem", 0).getString("horsepower","").equals(selections)){
                    isT = 1;
                }

            }

        }


        if(resumeCount>1){

            // No keep rule matched, for example a marker of externalState written before the panel
            // launch. The marker is reset to selections and the screen closes.
            if(isT==0){
                SharedPreferences prefes = getSharedPreferences("theorem", 0);
                prefes.edit().putString("horsepower",selections).apply();
                finish();
            }
            else{
                Gson gson = new Gson();
                // Reruns the nights32 gate from onCreate, which does not check isDue, so a preload
                // can be refreshed after returning.
                warns setting = gson.fromJson(prefs.getString("forte",""), warns.class);

                if(setting.nights32==null) { setting.nights32 = ""; }

                calls functionsB = new calls(setting.nights32);
                long cntB =genetics.viewsToday(this,evan);
                long cnnta= genetics.clicksToday(this,evan);
                if( (cntB<functionsB.viewLimit) && (cnnta<functionsB.clickLimit) && (prefs.getLong("tenders",0)<1) && prefs.getBoolean("visor",false)){

                    // If isPreloaded is true and preloadPlacement equals evan, the
                    // setProvider/preload step is skipped. If isPreloaded is true with any other
                    // preloadPlacement, release runs first and the step follows.
                    boolean huntFirst = true;
                    if(genetics.isPreloaded(this)){
                        if(genetics.preloadPlacement.equals(evan)){
                            huntFirst = false;
                        }
                        else{
                            genetics.release(this);
                        }
                    }
                    if(huntFirst) {
                        genetics.setProvider(functionsB.providerName);
                        genetics.preload(functionsB.adUnitId,this,evan);
                    }
                }

                SharedPreferences prefes = getSharedPreferences("theorem", 0);
                // Resets the marker to selections so that the next return keeps the screen unless
                // something writes it again.
                prefes.edit().putString("horsepower",selections).apply();
            }
        }
    }

    /**
     * Works like baseline.openStoreListing. The first activity owned by targetPackage that
     * resolves marketUrlPrefix plus the package is started explicitly. Otherwise a view intent on
     * shareUrlPrefix plus the package is started.
     */
    public void openStoreListing(Context context,String appPackageName){
        Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(marketUrlPrefix+appPackageName));
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(marketIntent, 0);
        boolean people = false;

        // Prefer opening the link in the configured store app
        for (ResolveInfo info : infos) {
            if (info.activityInfo.applicationInfo.packageName.equals(targetPackage)) {

                ActivityInfo otherActivity = info.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherActivity.applicationInfo.packageName,
                        otherActivity.name
                );
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                marketIntent.setComponent(componentName);

                context.startActivity(marketIntent);
                people = true;
                break;
            }
        }
        if(!people){
            context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(shareUrlPrefix+appPackageName)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to genetics.onCountdownResult, and super is not called.
        genetics.onCountdownResult(requestCode, resultCode, data);
    }

    /**
     * Secondary button. When the full nights32 gate passes and isPreloaded is true, it calls
     * showPreloaded and stays open. In every other case it finishes.
     */
    class ProceedListener implements View.OnClickListener {
        final fashions activity;
        ProceedListener(fashions activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View arg0) {

            Gson gson = new Gson();
            warns setting = gson.fromJson(prefs.getString("forte",""), warns.class);

            if(setting.nights32==null) { setting.nights32 = ""; }

            calls functionsB = new calls(setting.nights32);
            // This gate adds isDue to the onResume preload gate. With nights32
            // "3,2,5,0,1,10,main,x", 1 view, 0 clicks, tenders 0, visor true and isDue true, a
            // preloaded result is shown with duration 2.
            if( (genetics.viewsToday(activity,evan)<functionsB.viewLimit) && (genetics.clicksToday(activity,evan)<functionsB.clickLimit) && (prefs.getLong("tenders",0)<1) && prefs.getBoolean("visor",false) && genetics.isDue(activity,evan,functionsB.intentStart,functionsB.intentInterval,functionsB.intentEnd)){
                if(genetics.isPreloaded(activity)) {
                    // The activity is not finished here. onResume applies the marker rules once
                    // the screen returns to the foreground.
                    genetics.showPreloaded(activity,functionsB.redirectDuration,evan);
                }
                else{
                    activity.finish();
                }
            }
            else {

                activity.finish();
            }

        }
    }


    /**
     * Closes at once without writing the marker. onDestroy then sets it to selections.
     */
    class CloseListener implements View.OnClickListener {
        final fashions activity;
        CloseListener(fashions activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View arg0) {

        activity.finish();
        }
    }



    class PrimaryClickListener implements View.OnClickListener {
        /**
         * Parsed once, when onCreate builds the listener, so "forte" changes made afterwards are
         * not seen by onClick.
         */
        warns setting = new Gson().fromJson(prefs.getString("forte",""), warns.class);
        final fashions activity;

        PrimaryClickListener(fashions activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View arg0) {

            // Only while cutter's count is 0, the store was never opened and fewer than five
            // single-button layouts were shown. tenders is incremented only after openStoreListing
            // returns, so a launch that throws is not counted.
            if(((genetics.viewsToday(activity,cutter)==0)&&(activity.tenders<1))&&(activity.provost<5)){

                try {
                    // Opens the listing for this app's own package through the activity's store
                    // preference.
                    openStoreListing(activity,activity.getPackageName());

                    activity.editor = activity.prefs.edit();
                    // Recorded only after a successful launch, so this first branch runs at most
                    // once until tenders is cleared.
                    activity.editor.putLong("tenders", (activity.prefs.getLong("tenders", 0)+1));
                    activity.editor.apply();
                    prefs= getSharedPreferences("theorem", 0);
                    activity.tenders++;

                }
                catch (android.content.ActivityNotFoundException BT2){
                    // No store or fallback handler exists, so the screen closes instead.
                    activity.finish();
                }

            }
            else if( ((((activity.jacob+activity.understood)%2)==0) && setting.karunamay.toLowerCase().equals(ehimay)) || setting.karunamay.toLowerCase().equals(greeting) ) {

                // Reached when jacob+understood is even and the lowercased karunamay equals
                // ehimay, or when it equals greeting whatever the parity. For example, 2+1=3 is
                // odd, so only greeting can match. The URL is panelUrl followed by the
                // "screenshot" value.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(panelUrl+activity.prefs.getString("screenshot","")));
                browserIntent.addFlags(intentFlags);

                try {
                    // The marker is written before the launch, so onResume on return compares
                    // externalState with the keep values. It is still written if the launch
                    // throws.
                    getSharedPreferences("theorem", 0).edit().putString("horsepower", externalState).apply();
                    activity.startActivity(browserIntent);
                } catch (android.content.ActivityNotFoundException BTa) {
                    activity.finish();
                }
            }
            else{
                // Opens baseline, whose onCreate sets the marker to licensee. That value decides
                // whether this screen stays when it resumes.
                Intent appStore = new Intent(activity, baseline.class);
                activity.startActivity(appStore);
            }
        }
    }

}
