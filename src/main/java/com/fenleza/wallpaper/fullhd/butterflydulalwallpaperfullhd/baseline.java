/*
 * Builds a black-backgrounded screen of labels and eight image tiles, with every text and link
 * read from the "theorem" preferences. Tapping a tile opens a store listing for the package name
 * stored under that tile's key. openStoreListing prefers an activity owned by targetPackage and
 * otherwise falls back to a plain view intent. onCreate also writes licensee into the shared
 * "horsepower" marker, which fashions.onResume reads on return. onCreate then runs
 * genetics.loadAndShow for placement hers, but only when the nights41 settings allow it.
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
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class baseline extends Activity {
       /**
        * Values cached once from "theorem" in onCreate. marketUrlPrefix, shareUrlPrefix and
        * targetPackage drive openStoreListing and the share action. hers is the placement whose
        * daily views and clicks genetics counts.
        */
       SharedPreferences prefs;SharedPreferences.Editor editor;String emptyString;String licensee;String shareUrlPrefix;String adviser;String targetPackage;String shareMimeType;String panelUrl;String marketUrlPrefix;String ayush;String hers;

    /**
     * Closes the screen. Its public void (View) signature is the form Android requires for a
     * handler named in a layout's onClick attribute.
     */
    public void exits(View view){

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those calls return null.
        setContentView(R.layout.pundit);
        Button myButton = (Button) findViewById(R.id.expose);
        myButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Mode 0 is Context.MODE_PRIVATE. fashions reads and writes this same "theorem" file,
        // including the markers and counters used here.
        prefs        = getSharedPreferences("theorem",0);

        // Every string key below falls back to "" when it is missing.
        emptyString  = "";
        licensee       = prefs.getString("licensee",emptyString);
        hers    = prefs.getString("hers",emptyString);
        marketUrlPrefix = prefs.getString("warn",emptyString);
        shareUrlPrefix = prefs.getString("drip",emptyString);
        panelUrl        =prefs.getString("panel",emptyString);
        adviser = prefs.getString("adviser",emptyString);

        targetPackage = prefs.getString("handsets",emptyString);
        shareMimeType = prefs.getString("ecards",emptyString);
        ayush = prefs.getString("ayush",emptyString);

        SharedPreferences prefes = getSharedPreferences("theorem", 0);
        // Replaces the "horsepower" marker with licensee. When a fashions screen that opened this
        // one resumes, it keeps itself open only if the marker equals its ballard, vamanaState or
        // selections value, and finishes otherwise.
        prefes.edit().putString("horsepower", licensee).apply();

        TextView textafm = (TextView) findViewById(R.id.broadband);

        textafm.setText(prefs.getString("caffeine",emptyString));

        TextView textafmw = (TextView) findViewById(R.id.continual);

        textafmw.setText(prefs.getString("tortured",emptyString));

        ImageView imageView= (ImageView) findViewById(R.id.trail);

        TextView imageText =(TextView) findViewById(R.id.rigorous);
        // This local shadows the ayush field, which holds the "ayush" key. The value read here
        // from "removed" becomes the caption of all eight tiles.
        String ayush = prefs.getString("removed",emptyString);
        imageText.setText(ayush);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package name is read at click time rather than cached, so a value stored
                // after onCreate is still used. Each tile has its own key.
                openStoreListing(baseline.this,prefs.getString("bookings",emptyString));
            }
        });
        TextView textfaSm = (TextView) findViewById(R.id.academia);

        textfaSm.setText(prefs.getString("laden",emptyString));

        ImageView imageViewLH= (ImageView) findViewById(R.id.particular);

        TextView imageTextLH =(TextView) findViewById(R.id.willing);
        imageTextLH.setText(ayush);

        imageViewLH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStoreListing(baseline.this,prefs.getString("album",emptyString));
            }
        });

        TextView textBm = (TextView) findViewById(R.id.watertown);

        textBm.setText(prefs.getString("arumugan",emptyString));

        ImageView imageViewfLH= (ImageView) findViewById(R.id.mahendra);

        TextView imageTextfLH =(TextView) findViewById(R.id.compilers);
        imageTextfLH.setText(ayush);

        imageViewfLH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStoreListing(baseline.this,prefs.getString("courthouse",emptyString));
            }
        });

        TextView textBgm = (TextView) findViewById(R.id.kaarikaa);

        textBgm.setText(prefs.getString("thirugnanam",emptyString));

        ImageView imageViewgLH= (ImageView) findViewById(R.id.howe);

        TextView imageTextgLH =(TextView) findViewById(R.id.harshil);
        imageTextgLH.setText(ayush);

        imageViewgLH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStoreListing(baseline.this,prefs.getString("brief",emptyString));
            }
        });

        TextView textBmg = (TextView) findViewById(R.id.pururava);

        textBmg.setText(prefs.getString("cost",emptyString));


        ImageView imageViewhLH= (ImageView) findViewById(R.id.evaluates);

        TextView imageTexthLH =(TextView) findViewById(R.id.noble);
        imageTexthLH.setText(ayush);

        imageViewhLH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStoreListing(baseline.this,prefs.getString("amitbikram",emptyString));
            }
        });

        TextView textBmgh = (TextView) findViewById(R.id.ukrainian);

        textBmgh.setText(prefs.getString("scent",emptyString));


        ImageView imageViewiLH= (ImageView) findViewById(R.id.twilight);

        TextView imageTextiLH =(TextView) findViewById(R.id.marry);
        imageTextiLH.setText(ayush);

        imageViewiLH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStoreListing(baseline.this,prefs.getString("versa",emptyString));
            }
        });

        TextView textBmgi = (TextView) findViewById(R.id.thenappan);

        textBmgi.setText(prefs.getString("freezing",emptyString));


        ImageView imageViewjLH= (ImageView) findViewById(R.id.sketch);

        TextView imageTextjLH =(TextView) findViewById(R.id.kingston);
        imageTextjLH.setText(ayush);

        imageViewjLH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStoreListing(baseline.this,prefs.getString("burt",emptyString));
            }
        });

        TextView textBmgi2 = (TextView) findViewById(R.id.harivansh);

        textBmgi2.setText(prefs.getString("complying",emptyString));


        ImageView imageViewkLH= (ImageView) findViewById(R.id.waterfront);

        TextView imageTextkLH =(TextView) findViewById(R.id.venom);
        imageTextkLH.setText(ayush);

        imageViewkLH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStoreListing(baseline.this,prefs.getString("anthrax",emptyString));
            }
        });


        RelativeLayout rr = (RelativeLayout)findViewById(R.id.mainLL);

        // Color.rgb(0,0,0) is opaque black, so the layout's own background is overridden.
        rr.setBackgroundColor(Color.rgb(0,0,0));

        Gson gson = new Gson();
        // Parses the JSON stored under "forte" into warns. Only its nights41 string is used on
        // this screen.
        warns setting = gson.fromJson(prefs.getString("forte",""), warns.class);

        // A missing nights41 becomes "", which splits into one field. calls then zeroes its
        // limits, and the view and click checks below fail for any count of 0 or more.
        if(setting.nights41==null) { setting.nights41 = ""; }

        genetics.loadSettings(this);
        calls functionsB = new calls(setting.nights41);
        long cntB =genetics.viewsToday(this,hers);
        long cnntB= genetics.clicksToday(this,hers);
        // The conditions short-circuit left to right, so isDue runs only when the others pass. For
        // example, nights41 "3,2,5,0,1,10,main,x" with 2 views and 4 clicks today, tenders 0,
        // visor true and isDue true calls loadAndShow with duration 2. Any stored tenders of 1 or
        // more blocks it.
        if( (cntB<functionsB.viewLimit) && (cnntB<functionsB.clickLimit) && (prefs.getLong("tenders",0)<1) && prefs.getBoolean("visor",false) && genetics.isDue(this,hers,functionsB.intentStart,functionsB.intentInterval,functionsB.intentEnd)){

            // The provider is set first so that loadAndShow runs against the provider named in the
            // settings.
            genetics.setProvider(functionsB.providerName);
            genetics.loadAndShow(functionsB.adUnitId,this,functionsB.redirectDuration,hers);
        }

    }


    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.storms, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_share:

                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // The shared text is the prefix followed by this app's own package name. The MIME
                // type comes from the "ecards" key.
                share.putExtra(Intent.EXTRA_TEXT, shareUrlPrefix+getPackageName());
                share.setType(shareMimeType);
                startActivity(share);

                return true;

            default:
                // Any other item, including ones from the inflated menu, is left to the default
                // handling.
                return super.onOptionsItemSelected(item);
        }
    }




    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a view intent for marketUrlPrefix plus the package and lists every activity that can
     * handle it. The first activity owned by targetPackage is launched explicitly. If none
     * matches, which includes the case where targetPackage is "", a second view intent built on
     * shareUrlPrefix is started and any handler may take it.
     */
    public void openStoreListing(Context context,String appPackageName){
        Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(marketUrlPrefix+appPackageName));
        PackageManager manager = context.getPackageManager();
        // Flags 0 do not restrict the results to default-category activities, so the search sees
        // every matching activity.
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
                // NEW_TASK places the store activity in its own task. CLEAR_TOP and
                // RESET_TASK_IF_NEEDED bring an existing instance of that task to the front.
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                marketIntent.setComponent(componentName);

                context.startActivity(marketIntent);
                people = true;
                // Only the first matching activity is launched, and the fallback is skipped.
                break;
            }
        }
        if(!people){
            context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(shareUrlPrefix+appPackageName)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results are handed straight to genetics.onCountdownResult, and super is not called.
        genetics.onCountdownResult(requestCode, resultCode, data);
    }

}
