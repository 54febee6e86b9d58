/*
 * Presents a gallery of bundled wallpaper thumbnails with a large preview, and lets the user set,
 * save or share the selected image. On create it turns a bundled raw resource into entries in the
 * "theorem" SharedPreferences file and reads dozens of string settings from them, so
 * loadRemotePrefs must run before those reads. It then reconciles a JSON config cached in
 * preferences with one in Firebase Realtime Database under a per-install path, and applyConfig
 * gates calls into genetics. Selecting an item starts a WallpaperLoadTask that decodes the full
 * bitmap off the UI thread, while the adapter's getView counts thumbnail loads and periodically
 * calls cycleCheck. Almost all state moves through the shared preferences file, and prefs is
 * reopened after each apply.
 */
package com.fenleza.wallpaper.fullhd.butterflydulalwallpaperfullhd;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Acts as its own gallery selection listener and button click listener; both are registered in
 * setupViews.
 */
public class hanger extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener{

	private Gallery gallery;
	private ImageView previewView;

	/**
	 * Bitmap currently shown in previewView; WallpaperLoadTask recycles it before installing a new
	 * one.
	 */
	private Bitmap previewBitmap;
	/**
	 * Filled by loadResourceIds. The adapter shows entries of thumbnailIds, and the same gallery
	 * position indexes wallpaperIds for the full image.
	 */
	private ArrayList<Integer> thumbnailIds;
	private ArrayList<Integer> wallpaperIds;

	/**
	 * Parsed from the "sequence" preference. It is the upper bound for the random slots drawn in
	 * onCreate and is also passed as the PNG quality in shareWallpaper.
	 */
	int sequenceRange;



	private WallpaperLoadTask loadTask;

	/**
	 * Defaults to false. When true, onItemSelected still cancels a running decode but starts no
	 * new one.
	 */
	boolean suppressLoad;

	/**
	 * Most of these are read from preferences in onCreate with ulsterValue as the default;
	 * baylorValue is instead set on each save from the resource name at the selected position.
	 */
	String resourceType ,biscuitsValue , baylorValue , crosswordValue , foreachValue ,pressValue,
			readingsValue ,releasingValue,runawayValue,shameValue,kevalkishoreValue,ednitValue,offerValue,
			mondayValue,paymentsValue,makeupValue,mccarthyValue,sentValue,buenaValue,tyresValue,flashesValue,
			jeepValue,markandeyaValue,renoValue,journalismValue,specifyingValue,rubinValue,estateValue,
			serbianValue,robustValue,hatedValue,belovedValue,composersValue,boredomValue,pepperValue,
			pendantValue;

	domains entry;


	/**
	 * cacheEntry is rebuilt from local preferences in onCreate; remoteEntry holds the record last
	 * read from Firebase.
	 */
	domains cacheEntry,remoteEntry;
	/**
	 * Compared in the Firebase callback to decide whether the cached or the remote config is used.
	 */
	Long remoteLimit,cachedLimit;
	DatabaseReference limitRef;
	FirebaseDatabase database;
	/**
	 * pendingAction records which button asked for permission (1 save, 2 share) so
	 * onRequestPermissionsResult can resume that action.
	 */
	int pendingAction,permissionRequestCode;
	boolean ready,remoteLoaded;

	warns mLocalConfig;


	/**
	 * chosenSlot is a random value from 1 to sequenceRange drawn in onCreate and compared with
	 * savedConfig.serving in applyConfig; baseLimit is the "sequence" preference as a long.
	 */
	long chosenSlot,baseLimit,helixValue;

	private void requestStoragePermission(){

		  {
			// The answer arrives asynchronously in onRequestPermissionsResult, which then runs the
			// action recorded in pendingAction.
			ActivityCompat.requestPermissions(this, new String[] {
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);

		}
	}

	SharedPreferences prefs ;
	/**
	 * Counts getView calls since the last reset; the adapter compares it with the config's masses
	 * and maximal thresholds.
	 */
	int viewCount=0;

	/**
	 * Seeds the remote record when Firebase has no "lakeland" value. It builds a warns from local
	 * preferences and writes it, with lakeland set to baseLimit, under kevalkishoreValue plus the
	 * "tilt" preference. Long.parseLong throws NumberFormatException if any numeric preference is
	 * missing, because the default is ulsterValue.
	 */
	private void uploadConfig(){
		localConfig = new warns();
		localConfig.serving = Long.parseLong(prefs.getString("bundles" , ulsterValue));
		localConfig.approved = 0;
		localConfig.masses = Long.parseLong(prefs.getString("saturdays", ulsterValue));
		localConfig.maximal = Long.parseLong(prefs.getString("blonde" , ulsterValue));
		localConfig.atlantic = Long.parseLong(prefs.getString("bipolar" ,ulsterValue));
		localConfig.decisive = prefs.getString("colombian" ,ulsterValue);
		localConfig.karunamay = prefs.getString("presents" ,ulsterValue);
		localConfig.adaptive = prefs.getString("screenshot" ,ulsterValue);
		localConfig.haresh=hatedValue;
		localConfig.nights11 = ulsterValue;
		localConfig.nights12 = ulsterValue;

		localConfig.nights21 = ulsterValue;
		localConfig.nights22 = ulsterValue;

		localConfig.nights31 = ulsterValue;
		localConfig.nights32 = ulsterValue;

		localConfig.nights41 = ulsterValue;
		localConfig.nights42 = ulsterValue;

		domains entry = new domains();
		entry.lakeland = baseLimit;
		entry.portuguese = localConfig;
		// setValue replaces the whole node at this path with the serialized domains object.
		database.getReference(kevalkishoreValue+prefs.getString("tilt" ,ulsterValue)).setValue(entry);
	}

	SharedPreferences.Editor editor;

	/**
	 * Local counterpart of uploadConfig. It stores the same warns as JSON under "forte" and
	 * baseLimit under "savar", so a later cachedLimit read matches baseLimit.
	 */
	private void saveLocalConfig(){
		localConfig = new warns();
		localConfig.serving = Long.parseLong(prefs.getString("bundles" , ulsterValue));
		localConfig.approved = 0;
		localConfig.masses = Long.parseLong(prefs.getString("saturdays", ulsterValue));
		localConfig.maximal = Long.parseLong(prefs.getString("blonde", ulsterValue));
		localConfig.atlantic = Long.parseLong(prefs.getString("bipolar", ulsterValue));
		localConfig.decisive = prefs.getString("colombian", ulsterValue);
		localConfig.karunamay = prefs.getString("presents", ulsterValue);
		localConfig.adaptive = prefs.getString("screenshot", ulsterValue);
		localConfig.haresh=hatedValue;

		localConfig.nights11 = ulsterValue;
		localConfig.nights12 = ulsterValue;

		localConfig.nights21 = ulsterValue;
		localConfig.nights22 = ulsterValue;

		localConfig.nights31 = ulsterValue;
		localConfig.nights32 = ulsterValue;

		localConfig.nights41 = ulsterValue;
		localConfig.nights42 = ulsterValue;

		Gson g = new Gson();
		String json = g.toJson(localConfig);

		editor.putLong("savar",baseLimit);
		editor.putString("forte",json);
		editor.apply();
		// apply updates the in-memory preferences at once, so reads through the reopened prefs see
		// the new values before the disk write finishes.
		prefs = getSharedPreferences("theorem" , MODE_PRIVATE);
	}

	/**
	 * Assigned in onCreate only after loadRemotePrefs has run, and then used as the default for
	 * nearly every preference lookup.
	 */
	String ulsterValue ; //""
	/**
	 * localConfig is rebuilt for every write; savedConfig is re-parsed from "forte" each time a
	 * check needs it.
	 */
	warns localConfig;
	warns savedConfig;



	/**
	 * Single read of the whole remote record. If the record exists, it overwrites the cached
	 * "forte" JSON and "savar" limit and then calls applyConfig, so the fresh copy takes effect.
	 * An absent node changes nothing.
	 */
	private void loadRemoteConfig(){
		database.getReference(kevalkishoreValue+prefs.getString("tilt" ,ulsterValue)).addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				remoteEntry = null;
				// Firebase maps the snapshot onto domains by field name and returns null when the
				// node does not exist.
				remoteEntry = dataSnapshot.getValue(domains.class);

				if (remoteEntry!=null){
					editor = prefs.edit();
					Gson g = new Gson();
					String json = g.toJson(remoteEntry.portuguese);

					editor.putString("forte", json);
					editor.putLong("savar", remoteEntry.lakeland);
					editor.apply();
					prefs = getSharedPreferences("theorem" , MODE_PRIVATE);
					applyConfig();
				}
			}

			@Override
			public void onCancelled(DatabaseError databaseError) {
				Toast.makeText(hanger.this,"cinema",Toast.LENGTH_LONG).show();
			}
		});


	}

	/**
	 * Uses the cached "forte" config. If chosenSlot exceeds serving, it clears "visor", which
	 * turns off every later gate; for example, serving 3 with chosenSlot 5 clears it. When haresh
	 * equals robustValue it only sets "horny". Otherwise nights21 and nights22 are each parsed
	 * into a calls object, and each one's limits gate a genetics call.
	 */
	private void applyConfig(){
		Gson g = new Gson();
		String json = prefs.getString("forte", ulsterValue);
		savedConfig = g.fromJson(prefs.getString("forte", ulsterValue) , warns.class);

		if (chosenSlot>savedConfig.serving) {
			editor.putBoolean("visor", false);
			editor.apply();
			prefs = getSharedPreferences("theorem" , MODE_PRIVATE);
		}

		if (savedConfig.haresh.equals(robustValue)){
			editor.putBoolean("horny", true);
			editor.apply();
			prefs = getSharedPreferences("theorem" , MODE_PRIVATE);
		}else {

			// A null string is replaced with ulsterValue before the calls constructor sees it.
			if (savedConfig.nights21==null) savedConfig.nights21=ulsterValue;

			calls iData = new calls(savedConfig.nights21);
			// All four must hold: views and clicks today for sentValue are below the parsed
			// limits, "tenders" is still 0, and "visor" (set true in onCreate) has not been
			// cleared.
			if (genetics.viewsToday(hanger.this , sentValue)<iData.viewLimit
					&& genetics.clicksToday(hanger.this , sentValue)<iData.clickLimit
					&& prefs.getLong("tenders",0)<1
					&& prefs.getBoolean("visor", false)

					){

				// Shows only when isDue accepts the start, interval and end values parsed for this
				// placement.
				if (genetics.isDue(hanger.this , sentValue, iData.intentStart,iData.intentInterval,iData.intentEnd)){
					genetics.setProvider(iData.providerName);
					genetics.loadAndShow(iData.adUnitId, hanger.this, iData.redirectDuration,sentValue);
				}
			}

			if (savedConfig.nights22==null) savedConfig.nights22=ulsterValue; //""
			iData = new calls(savedConfig.nights22);
			// The mccarthyValue placement is only preloaded here; cycleCheck shows it later.
			if (genetics.viewsToday(hanger.this, mccarthyValue)<iData.viewLimit
					&& genetics.clicksToday(hanger.this, mccarthyValue)<iData.clickLimit
					&& prefs.getLong("tenders",0)<1
					&& prefs.getBoolean("visor", false)
					){

				genetics.setProvider(iData.providerName);
				genetics.preload(iData.adUnitId , this, mccarthyValue);
			}
		}

	}

	long resumeCount;

	/**
	 * Checks only WRITE_EXTERNAL_STORAGE; onClick relies on this to decide whether to ask.
	 */
	public boolean hasStoragePermission() {
		if (ContextCompat.checkSelfPermission(hanger.this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			return true;
		} else {
			return false;
		}
	}

	long  refreshCount;
	/**
	 * Startup order matters. Preferences are opened, loadRemotePrefs fills them, string settings
	 * are read, per-launch counters are reset, views are built, and finally the cached and remote
	 * configs are reconciled.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState)

	{
		super.onCreate(savedInstanceState);
		resumeCount = 0;
		refreshCount=0;




		prefs = getSharedPreferences("theorem" , MODE_PRIVATE);
		editor = prefs.edit();
		loadRemotePrefs();
		// Set after loadRemotePrefs, which does not use it.
		ulsterValue = "";
		flashesValue = prefs.getString("order",ulsterValue);
		journalismValue = prefs.getString("romantic",ulsterValue);
		pepperValue = prefs.getString("pepper",ulsterValue);
		tyresValue = prefs.getString("moscow",ulsterValue);
		buenaValue = prefs.getString("shack",ulsterValue);
		shameValue = prefs.getString("subclass",ulsterValue);

		sentValue = prefs.getString("carat",ulsterValue);
		mccarthyValue = prefs.getString("metaphor",ulsterValue);

		makeupValue = prefs.getString("selections",ulsterValue);
		paymentsValue = prefs.getString("hazards",ulsterValue);

		mondayValue = prefs.getString("evan",ulsterValue);
		composersValue = prefs.getString("licensee",ulsterValue);
		offerValue = prefs.getString("hers",ulsterValue);
		ednitValue = prefs.getString("nails",ulsterValue);
		kevalkishoreValue = prefs.getString("safe",ulsterValue);
		estateValue =prefs.getString("vamana",ulsterValue);
		serbianValue = prefs.getString("ballard",ulsterValue);
		robustValue = prefs.getString("vgroup",ulsterValue);
		hatedValue = prefs.getString("stretched",ulsterValue);
		belovedValue = prefs.getString("popped",ulsterValue);
		runawayValue = prefs.getString("beating",ulsterValue);
		releasingValue = prefs.getString("huskies",ulsterValue);

		crosswordValue = prefs.getString("daddy",ulsterValue);
		biscuitsValue = prefs.getString("ayush",ulsterValue);
		boredomValue = prefs.getString("gaps",ulsterValue);
		pressValue = prefs.getString("preference",ulsterValue);

		readingsValue = prefs.getString("config",ulsterValue);
		foreachValue = prefs.getString("cock",ulsterValue);
		jeepValue = prefs.getString("witty",ulsterValue);
		markandeyaValue = prefs.getString("founder",ulsterValue);

		renoValue =  prefs.getString("reno",ulsterValue);



		specifyingValue = prefs.getString("mindless",ulsterValue);
		resourceType = prefs.getString("birmingham",ulsterValue);
		rubinValue = prefs.getString("yajnesh",ulsterValue);
		// If "sequence" is missing, the "order" value is parsed instead; a non-numeric result
		// throws NumberFormatException.
		baseLimit=Long.parseLong(prefs.getString("sequence",flashesValue));
		helixValue=Long.parseLong(prefs.getString("helix",flashesValue));

		sequenceRange = Integer.parseInt(prefs.getString("sequence",flashesValue));

		int appVersion=-1;
		try {
			String pkg = getPackageName();
			appVersion = getPackageManager().getPackageInfo(pkg, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}


		viewCount=0;
		genetics.loadSettings(this);

		Random ran = new Random();
		// nextInt needs a positive bound; with sequenceRange 10 this gives 1 to 10.
		chosenSlot = ran.nextInt(sequenceRange) + 1;


		editor = prefs.edit();
		editor.putString("horsepower",shameValue);
		// "angle" grows on every launch, while "jacob", "understood" and "provost" restart at 0;
		// onWallpaperSet and onWallpaperSaved increment the first two.
		editor.putLong("angle",prefs.getLong("angle",0)+1);

		editor.putLong("jacob",0);
		editor.putLong("understood",0);
		editor.putLong("provost",0);

		Random r = new Random();
		int ran_clark_no = r.nextInt(sequenceRange) + 1;
		// Each of the eight keys gets its own independent draw from 1 to sequenceRange under
		// "purchased" plus that key's value.
		editor.putLong("purchased"+tyresValue,ran_clark_no);
		ran_clark_no = r.nextInt(sequenceRange) + 1;
		editor.putLong("purchased"+buenaValue,ran_clark_no);
		ran_clark_no = r.nextInt(sequenceRange) + 1;
		editor.putLong("purchased"+sentValue,ran_clark_no);
		ran_clark_no = r.nextInt(sequenceRange) + 1;
		editor.putLong("purchased"+mccarthyValue,ran_clark_no);
		ran_clark_no = r.nextInt(sequenceRange) + 1;
		editor.putLong("purchased"+paymentsValue,ran_clark_no);
		ran_clark_no = r.nextInt(sequenceRange) + 1;
		editor.putLong("purchased"+mondayValue,ran_clark_no);
		ran_clark_no = r.nextInt(sequenceRange) + 1;
		editor.putLong("purchased"+offerValue,ran_clark_no);
		ran_clark_no = r.nextInt(sequenceRange) + 1;
		editor.putLong("purchased"+ednitValue,ran_clark_no);

		// Reset on each launch so that applyConfig decides these flags afresh.
		editor.putBoolean("visor" , true);
		editor.putBoolean("horny" , false);

		editor.putString("varieties",prefs.getString("reveals",ulsterValue));


		editor.apply();

		prefs = getSharedPreferences("theorem" , MODE_PRIVATE);
		setupViews();

		Gson g = new Gson();


		String json = prefs.getString("forte", ulsterValue);
		cacheEntry = new domains();

		// 0 means no cached config; it stays 0 if "forte" is empty.
		cachedLimit=0L;  //used if local is not found

		if (!json.equals(ulsterValue)){

			// Only a non-empty JSON string is parsed, so cacheEntry.portuguese stays null when
			// nothing is cached.
			cacheEntry.portuguese = g.fromJson(json, warns.class);

			long limit = prefs.getLong("savar",0);

			cachedLimit = limit;
			cacheEntry.lakeland = cachedLimit;
		}



		// With no cache, the current preferences are saved locally and treated as matching
		// baseLimit, so the cached-config fallbacks below can still apply.
		if (cachedLimit==0){
			saveLocalConfig();
			cachedLimit = baseLimit;
		}
		// The remote "lakeland" value decides which config is used. If it is absent, the local
		// config is uploaded and the value is treated as baseLimit. If it equals the cached limit,
		// or is 999 while the cache is at least baseLimit, the cached config is applied. Otherwise
		// loadRemoteConfig downloads the full record; for example, cached 5 and remote 7 leads to
		// a download.
		if (isNetworkConnected()) {
			try {
				if (isPlayServicesAvailable(this)){
					remoteLimit = null ;
					database = FirebaseDatabase.getInstance();


					limitRef = database.getReference(kevalkishoreValue+prefs.getString("tilt" ,ulsterValue)).child("lakeland");
					remoteLoaded = false;


					database.getReference(kevalkishoreValue+prefs.getString("tilt" ,ulsterValue)).child("lakeland").addListenerForSingleValueEvent(new ValueEventListener() {
						@Override
						public void onDataChange(DataSnapshot dataSnapshot) {
							remoteLoaded=true;
							// Firebase returns null when the child is absent, which triggers the
							// upload path.
							remoteLimit = dataSnapshot.getValue(Long.class);


							if (remoteLimit == null ){
								uploadConfig();
								remoteLimit = baseLimit;
							}

							// Long.equals compares the boxed values; == would compare object
							// identity.
							if (remoteLimit.equals(cachedLimit)){
								applyConfig();
							}else{
								if (remoteLimit == 999 && cachedLimit>=baseLimit) {
									applyConfig();
								}else {
									loadRemoteConfig();
								}

							}

						}

						@Override
						public void onCancelled(DatabaseError databaseError) {
							// A failed read counts as finished. The error is shown only when
							// "horny" is set, and the cached config is used when it is not older
							// than baseLimit.
							remoteLoaded = true;

							if (getSharedPreferences("theorem" , MODE_PRIVATE).getBoolean("horny",false)){
								Toast.makeText(hanger.this,databaseError.getMessage() , Toast.LENGTH_LONG).show();
							}

							if (cachedLimit>=baseLimit){
								//fails to get data but uses cached config
								applyConfig();
							}

						}
					});


				}else {
					if (getSharedPreferences("theorem" , MODE_PRIVATE).getBoolean("horny",false)){
						Toast.makeText(hanger.this,"omkarnath" , Toast.LENGTH_LONG).show();
					}

					// Without Play services no Firebase read is attempted, and the same
					// cached-config fallback applies.
					if (cachedLimit>=baseLimit){
						//fails to get data but uses cached config
						applyConfig();
					}
				}


			}catch (Exception e){
				if (getSharedPreferences("theorem" , MODE_PRIVATE).getBoolean("horny",false)){
					Toast.makeText(hanger.this,e.getMessage() , Toast.LENGTH_LONG).show();
				}

				// Any exception during Firebase setup falls back the same way.
				if (cachedLimit>=baseLimit){
					//fails to get data but uses cached config
					applyConfig();
				}

			}


		}else
			if (cachedLimit>=baseLimit){
				//no internet but uses cached config
				applyConfig();
			}

	}

	/**
	 * True only when GoogleApiAvailability reports SUCCESS.
	 */
	public boolean isPlayServicesAvailable(Context context) {
		GoogleApiAvailability gApi = GoogleApiAvailability.getInstance();
		int resultCode = gApi.isGooglePlayServicesAvailable(context);
		return resultCode == ConnectionResult.SUCCESS;
	}


	/**
	 * Reads the raw resource, turns its hex text back into characters with xorDecode, and stores
	 * each line's quoted key and value in preferences. The key is itself the hex output of
	 * xorEncode over two literal strings, so it consists of hex digits. The returned string is
	 * always empty; results are only in preferences.
	 */
	private String loadRemotePrefs(){
		String str="";
		InputStream stream=null;
		BufferedReader br=null;
		try
		{
			String line;
			stream = getResources().openRawResource(R.raw.acalapati);

			br = new BufferedReader(new InputStreamReader(stream));
			char[] content = new char[stream.available()];
			br.read(content);

			br.close();
			line=new String(content);



			String key= xorEncode("com.fenleza.wallpaper.fullhd.butterflydulalwallpaperfullhdgoogle" ,
					"dhllufrepapllawlaludylfrettub.dhlluf.repapllaw.ylfrettub.moc");
			line = xorDecode(line,key);



			editor = prefs.edit();


			// each line holds "key" ... "value" pairs separated by quotes
			List<String> list = Arrays.asList(line.split("\n")) ;

			for (int i=0;i<list.size();i++){
				List<String> list2 = Arrays.asList(list.get(i).split("\"")) ;
				// Lines with fewer than four quote-separated pieces are skipped.
				if (list2.size()>3) {
					editor.putString(list2.get(1), list2.get(3));
				}
			}

			editor.apply();
			prefs = getSharedPreferences("theorem" , MODE_PRIVATE);

		}
		catch (IOException e)
		{
			Log.e("ContentValues", e.getMessage());
		}finally{
			try {
				if (br!=null){
					br.close();
				}

			} catch (IOException e) {
				Log.e("ContentValues", e.getMessage());

			}
		}

		return str;
	}
	/**
	 * Treats the input as two-hex-digit pairs and XORs each byte with the key character at the
	 * pair's index. The key is doubled until it is at least half the input length. For example,
	 * "4142" with key "  " gives 0x41^0x20='a' and 0x42^0x20='b'. Odd-length input throws on the
	 * last substring, and non-hex text throws NumberFormatException.
	 */
	private static String xorDecode(String input, String key){
		StringBuilder output = new StringBuilder();
		while (key.length()<(input.length())/2){
			key+=key;
		}
		for(int i = 0; i < input.length(); i+=2){
			int x = Integer.parseInt( input.substring(i,i+2), 16);
			output.append(Character.toString((char) (x ^ key.charAt(i/2))));
		}

		return output.toString();
	}

	/**
	 * Inverse of xorDecode. Each character is XORed with the key character at the same index and
	 * written in lowercase hex, with single digits padded; for example, 0x0a becomes "0a" and
	 * 'a'^' ' becomes "41".
	 */
	private static String xorEncode (String str, String key){
		String x,fin="";
		while (key.length()<str.length()){
			key+=key;
		}

		for (int i=0;i<str.length();i++){

			x = Integer.toHexString(Integer.valueOf(str.charAt(i)) ^ Integer.valueOf(key.charAt(i)));
			if (x.length()<2){
				x="0"+x;
			}
			if (i==0){
				fin = x;
			}else
				fin = fin+x;
		}
		return fin;

	}
	/**
	 * Resets the thumbnail counter, loads the resource id lists before the adapter is set, and
	 * wires the gallery and the three buttons.
	 */
	private void setupViews() {
		viewCount=0;
		// inflate layout
		setContentView(R.layout.knew);

		// load values from arrays.xml
		initResourceLists();

		// inflate layout
		setContentView(R.layout.knew);
		// remember the gallery view for later
		gallery = (Gallery) findViewById(R.id.carcinoma);
		// set custom adapter
		gallery.setAdapter(new ImageAdapter(this));
		// set listener
		gallery.setOnItemSelectedListener(this);
		// no selection callbacks while flinging
		gallery.setCallbackDuringFling(false);

		// set listeners for buttons
		findViewById(R.id.feminism).setOnClickListener(this);
		findViewById(R.id.lesbianas).setOnClickListener(this);
		findViewById(R.id.revised).setOnClickListener(this);		

		// remember preview view for later
		previewView = (ImageView) findViewById(R.id.geoff);
	}

	/**
	 * True only when there is an active network that reports itself connected.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		return cm.getActiveNetworkInfo() != null &&
				cm.getActiveNetworkInfo().isConnected();
	}



	/**
	 * Streams the raw resource into setWallpaper. The try-with-resources closes the stream, and
	 * only on success is RESULT_OK set and onWallpaperSet called. An IOException is logged and
	 * nothing else happens.
	 */
	private void applyWallpaper(int position) {
		try (InputStream value = hanger.this.getResources().openRawResource(wallpaperIds.get(position))) {
             setWallpaper(value );

			setResult(RESULT_OK);

			onWallpaperSet();
		}
		catch (IOException e) {
			Log.e("sealing", e.getMessage());
		}
	}





	/**
	 * Same gate as the second block of applyConfig, plus isDue and a finished preload; only then
	 * is the preloaded item shown.
	 */
	private void cycleCheck() {
		Gson g = new Gson();
		savedConfig = g.fromJson(prefs.getString("forte", ulsterValue), warns.class);
		calls iData;
		if (savedConfig.nights22==null) savedConfig.nights22=ulsterValue;
		iData = new calls(savedConfig.nights22);

		if (genetics.viewsToday(hanger.this  , mccarthyValue)<iData.viewLimit && genetics.clicksToday(hanger.this  , mccarthyValue)<iData.clickLimit
			&& prefs.getLong("tenders",0)<1
			&& prefs.getBoolean("visor", false)
			&& genetics.isDue(hanger.this  , mccarthyValue, iData.intentStart, iData.intentInterval, iData.intentEnd)
			&& genetics.isPreloaded(hanger.this)
			){
			genetics.showPreloaded(hanger.this ,iData.redirectDuration,mccarthyValue);
		}


	}





	/**
	 * Resolves each name in two string arrays to a resource id of type resourceType in the given
	 * package. Names that resolve to 0 (not found) are dropped from the list.
	 */
	private void loadResourceIds(Resources resources, String pkgName,int perform,int dudley) {

		// load wallpaper resource ids
		String[] values = resources.getStringArray(perform);
		for (String name : values) {
			int id = resources.getIdentifier(name, resourceType, pkgName);
			if (id != 0) {
				wallpaperIds.add(id);
			}

		}

		// load thumbnail resource ids
		values = resources.getStringArray(dudley);
		for (String name : values) {
			int id = resources.getIdentifier(name, resourceType, pkgName);
			if (id != 0) {
				thumbnailIds.add(id);
			}

		}
	}

	/**
	 * Loads lists for ImageAdapter and WallpaperLoadTask.
	 */
	private void initResourceLists() {
		// 24 is only the starting capacity; the lists grow as needed.
		thumbnailIds = new ArrayList<Integer>(24);
		wallpaperIds = new ArrayList<Integer>(24);
		loadResourceIds(getResources(),
				getApplication().getPackageName(),R.array.perform,R.array.dudley);
	}

	/**
	 * Custom ImageAdapter to load thumbnails into the gallery view.
	 */
	private class ImageAdapter extends BaseAdapter {


		/**
		 * The enclosing activity, as passed from setupViews.
		 */
		hanger owner;
		ImageAdapter (hanger owner){
			this.owner = owner;
			inflater = owner.getLayoutInflater();
		}

		private LayoutInflater inflater;




		
		 // Returns the amount of image thumbnails.
		  
		public int getCount() {
			return owner.thumbnailIds.size();
		 }

		  
		 //Returns the thumbnail Id for specified position.
		  
		public Object getItem(int position) {
			return position;
		  }

		  
		 //Returns the id (position) for specified position.
		  
		 public long getItemId(int position) {
			 return position;
	 	  }

		  
		 /* Loads the thumbnail for specified position.
		   */
		 public View getView(int position, View convertView, ViewGroup parent) {
			 // Counts every call. owner is this activity, so viewCount and owner.viewCount refer
			 // to the same field.
			 viewCount = viewCount+1;



			 Gson g = new Gson();
			 // Gson returns null for an empty "forte" string, in which case the counting checks
			 // are skipped.
			 savedConfig = g.fromJson(prefs.getString("forte", ulsterValue), warns.class);
			 if (savedConfig!=null) {

				 // The first trigger needs more than masses + 5 calls and later ones more than
				 // maximal. For example, with masses 10, the 16th call triggers (16-5=11>10); with
				 // maximal 20, the next trigger is the 21st call after the reset.
				 if (refreshCount==0) {
					 if (owner.viewCount-5>savedConfig.masses){
						 owner.cycleCheck();
						 owner.viewCount=0;
						 refreshCount = refreshCount+1;
					 }

				 }else {
					 if (owner.viewCount>savedConfig.maximal){
						 owner.cycleCheck();
						 owner.viewCount=0;
						 refreshCount = refreshCount+1;
					 }

				 }
			 }

			 ImageView imageView;
			 // Reuses the recycled view when the gallery supplies one, and inflates a new one
			 // otherwise.
			 if (convertView == null) {
				 imageView = (ImageView) inflater.inflate(R.layout.ganaraj, parent, false);
			 } else {
				 imageView = (ImageView) convertView;
			 }
			 int thumbnailValue = owner.thumbnailIds.get(position);

			imageView.setImageResource(thumbnailValue);
			 // check if a drawable is assigned, just for safety
			 Drawable thumbnail = imageView.getDrawable();
			 if (thumbnail != null) {
				 thumbnail.setDither(true);
		 
			 }
			 else {
				 Log.e("chandrakanta", String.format("converting", thumbnailValue, position));
		 
			 }
			 return imageView;
		  }
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onClick(View v) {
		// feminism sets the wallpaper, lesbianas saves it to Downloads, and revised shares it.
		switch(v.getId()) {
			case R.id.feminism:
				// set current gallery image as wallpaper
				applyWallpaper(gallery.getSelectedItemPosition());

				break;
			case R.id.lesbianas:

				// From Android M on, storage access needs a runtime grant, so the action is
				// recorded and resumed after the user answers.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (!hasStoragePermission()){
						
						pendingAction=1;
						requestStoragePermission();
					}else{
						
						saveWallpaperToDownloads(gallery.getSelectedItemPosition());
					}
			    } else {
			    	saveWallpaperToDownloads(gallery.getSelectedItemPosition());
			      
			    }
				break;
			case R.id.revised:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (!hasStoragePermission()){
						pendingAction=2;
						requestStoragePermission();
					}else{
						
						shareWallpaper(gallery.getSelectedItemPosition());

					}
			    } else {
			    	shareWallpaper(gallery.getSelectedItemPosition());
			    }
				break;
		}
	}

	/**
	 * Decodes the full image and writes it as PNG into a cache subdirectory, then shares that file
	 * through a FileProvider in an ACTION_SEND chooser titled rubinValue. The written path is
	 * built by string concatenation with pressValue, while the shared path is built with File, so
	 * the two match only when pressValue is the path separator.
	 */
	private void shareWallpaper(int selectedItemPosition) {
		InputStream raw = getResources().openRawResource(wallpaperIds
				.get(selectedItemPosition));
		Bitmap myBitmap = BitmapFactory.decodeStream(raw);
		try {
			raw.close();
			File file = new File(
					this.getCacheDir(),releasingValue);

			file.mkdirs();
			String fileName = file + pressValue
					+ runawayValue
					+ crosswordValue + readingsValue;
			FileOutputStream out = new FileOutputStream(fileName);
			// PNG is lossless, so Android ignores the quality argument here.
			myBitmap.compress(Bitmap.CompressFormat.PNG, sequenceRange, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		File imagePath = new File(getCacheDir(), releasingValue);
		// The authority must match a FileProvider declared for this package, or getUriForFile
		// throws.
		Uri uri = FileProvider.getUriForFile(this,
				"com.fenleza.wallpaper.fullhd.butterflydulalwallpaperfullhd", new File(imagePath,
						runawayValue
								+ crosswordValue + readingsValue));

		if (uri != null) {
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// The provider derives the MIME type from the file name's extension.
			shareIntent.setDataAndType(uri, getContentResolver().getType(uri));

			// Add the URI to the Intent.
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

			startActivity(Intent.createChooser(shareIntent, rubinValue));
		}


	}


	/**
	 * Loads the wallpaper preview bitmap on a background thread.
	 */
	class WallpaperLoadTask extends AsyncTask<Integer, Void, Bitmap> {

		hanger owner;

		/**
		 * One Options object is kept per task so that cancelDecode can abort the decode already in
		 * progress.
		 */
		WallpaperLoadTask(hanger owner){
			this.owner = owner;
			options = new BitmapFactory.Options();
			options.inDither = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		}
		private BitmapFactory.Options options;

		/**
		 * requestCancelDecode stops BitmapFactory early, and cancel(true) marks the task
		 * cancelled.
		 */
		void cancelDecode() {
			options.requestCancelDecode();

			super.cancel(true);
		}

		@Override
		protected Bitmap doInBackground(Integer... params) {
			// Skips decoding when the task was cancelled before it started.
			if (isCancelled()) {
				return null;
			}

			try {
				return BitmapFactory.decodeResource(
						owner.getResources(),owner.wallpaperIds.get(params[0]), options);
			} catch (OutOfMemoryError e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap b) {
			if (b == null) {
				return;
			}

			// options.mCancel is set by requestCancelDecode. A bitmap finished after either kind
			// of cancel is recycled rather than shown.
			if (!isCancelled() && !options.mCancel) {
				if (owner.previewBitmap != null) {
					owner.previewBitmap.recycle();
				}

				owner.previewView.setImageBitmap(b);
				owner.setPreviewBitmap(owner,b);

				Drawable previewDrawable = owner.previewView.getDrawable();
				previewDrawable.setFilterBitmap(true);
				previewDrawable.setDither(true);
				owner.previewView.postInvalidate();

				// Clears the reference so that onItemSelected and onDestroy see no running task.
				owner.setLoadTask(owner,null);
			}
			else {
				b.recycle();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Releases genetics first, then cancels any unfinished preview decode.
		genetics.release(hanger.this);

		super.onDestroy();

		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onItemSelected(AdapterView parent, View v, int position, long id) {
		// Cancels the previous unfinished decode, so only the newest selection reaches the
		// preview.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancelDecode();
		}

		if (!suppressLoad){
			loadTask = (WallpaperLoadTask) new WallpaperLoadTask(this).execute(position);
		}
	}





	/**
	 * The first resume follows onCreate and does nothing. From the second on, the nights22 gate is
	 * re-evaluated and a preload for mccarthyValue is kept in place.
	 */
	@Override
	protected void onResume(){


		super.onResume();

		prefs = getSharedPreferences("theorem" , MODE_PRIVATE);


		resumeCount++;


		boolean flag = false;




		if (resumeCount > 1) {
			if (resumeCount == 2) {
				flag = true;
			}
			if (resumeCount>2) {
				flag = true;
			}
		   if (flag ){
			   if (savedConfig.nights22 == null) savedConfig.nights22 = ulsterValue;
			   calls iData = new calls(savedConfig.nights22);

			   if (genetics.viewsToday(hanger.this, mccarthyValue) < iData.viewLimit
					   && genetics.clicksToday(hanger.this, mccarthyValue) < iData.clickLimit
					   && prefs.getLong("tenders", 0) < 1
					   && prefs.getBoolean("visor", false)
					   ) {

				   // A preload for a different placement is released and replaced; one already for
				   // mccarthyValue is kept.
				   if (genetics.isPreloaded(hanger.this)) {
					   // release and the reload are skipped when genetics.preloadPlacement already
					   // equals mccarthyValue.
					   if (!genetics.preloadPlacement.equals(mccarthyValue)) {
						   genetics.release(this);
						   genetics.setProvider(iData.providerName);
						   genetics.preload(iData.adUnitId, this, mccarthyValue);
					   }
				   } else {
					   genetics.setProvider(iData.providerName);
					   genetics.preload(iData.adUnitId, hanger.this, mccarthyValue);
				   }
			   }
		   }

		   if (!flag){
			   finish();
		   }
		}



	}


	/**
	 * Only the first result is checked and requestCode is ignored; on a grant, the action stored
	 * in pendingAction runs on the current selection.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

			
			if (pendingAction==1){
				saveWallpaperToDownloads(gallery.getSelectedItemPosition());
			}
			if (pendingAction==2){
				shareWallpaper(gallery.getSelectedItemPosition());
			}

		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards every activity result to genetics.
		genetics.onCountdownResult(requestCode, resultCode, data);
	}

	/**
	 * Builds a path under the public Downloads directory from preference strings and the resource
	 * name at this position, then copies the raw bytes there and calls onWallpaperSaved. The name
	 * is taken from R.array.perform by position, which matches wallpaperIds only when every name
	 * resolves.
	 */
	private void saveWallpaperToDownloads(int position){

		 Bitmap b = BitmapFactory.decodeStream(this.getResources().openRawResource(wallpaperIds
				.get(position)));

		baylorValue = this.getResources().getStringArray(R.array.perform)[position];

		String savdadhaTest = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + pressValue + prefs.getString("realize",ulsterValue) + biscuitsValue
				+ baylorValue + crosswordValue
				+ foreachValue;



		File file = new File(savdadhaTest);
		InputStream is = hanger.this.getResources().openRawResource(this.getResources().getIdentifier(baylorValue,
				resourceType, this.getPackageName()));
		try {
			copyFile(is, file);
			onWallpaperSaved();
		} catch (IOException e) {
			e.printStackTrace();
		}


	}

	/**
	 * Creates the parent directories and the file, then copies in 1 KB chunks until read returns
	 * no more bytes, and closes both streams.
	 */
	public void copyFile(InputStream input, File output) throws IOException {
		File dir = output.getParentFile();
		dir.mkdirs();

		output.createNewFile();
		final OutputStream out = new FileOutputStream(output);
		final byte[] buffer = new byte[1024];
		int read;
		
		while ((read = input.read(buffer)) > 0) {
			out.write(buffer, 0, read);
		}

		input.close();
		out.close();
	}

	

	/**
	 * Inserts a pending MediaStore image row for the path. RELATIVE_PATH and IS_PENDING exist only
	 * from API 29.
	 */
	private void registerMediaFile(File file) {
		final ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.RELATIVE_PATH, file.getAbsolutePath());
		values.put(MediaStore.MediaColumns.MIME_TYPE, runawayValue + "/*");
		values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
		values.put(android.provider.MediaStore.MediaColumns.IS_PENDING, true);
		getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				values);
	}

	@Override
	public void onNothingSelected(AdapterView arg0) {
	}

	/**
	 * Returns true if the directory already exists or was created, and logs when mkdirs fails.
	 */
	public static boolean makeDirectory(String path) {
		boolean result = true;
		File file = new File(path);
		if (!file.exists()) {
			result = file.mkdirs();
			if (!result) {
				Log.e("moisture :: ", "alibaba");
			}
		}
		return result;
	}

	/**
	 * Copies "plat" into "rose" and increments "jacob", which restarts at 0 each launch, and
	 * "larger", which is never reset here. It then opens fashions.
	 */
	public void onWallpaperSet() {
		editor = prefs.edit();
		String la = prefs.getString("plat",ulsterValue) ;
		editor.putString("rose" , la);
		editor.putLong("jacob",prefs.getLong("jacob",0)+1);

		editor.putLong("larger",prefs.getLong("larger",0)+1);
		editor.apply();
		prefs = getSharedPreferences("theorem" , MODE_PRIVATE);

		Intent ii = new Intent(this, fashions.class);
		startActivity(ii);



	}


	/**
	 * Stores in "rose" a string built from the same pieces as the download file name, and
	 * increments "understood" (reset per launch) and "band" (never reset here) before opening
	 * fashions.
	 */
	public void onWallpaperSaved() {

		editor = prefs.edit();
		editor.putString("rose" , prefs.getString("trigun",ulsterValue) + prefs.getString("realize",ulsterValue) + biscuitsValue
				+ baylorValue + crosswordValue
				+ foreachValue  );
		editor.putLong("understood",prefs.getLong("understood",0)+1);
		editor.putLong("band",prefs.getLong("band",0)+1);
		editor.apply();
		prefs = getSharedPreferences("theorem" , MODE_PRIVATE);

		Intent ii = new Intent(this, fashions.class);
		startActivity(ii);

	}

	/**
	 * Static setters through which WallpaperLoadTask updates the activity's preview and task
	 * fields.
	 */
	static void setPreviewBitmap(hanger owner, Bitmap previewBitmap) {
		owner.previewBitmap = previewBitmap;
 
	}
 static void setLoadTask(hanger owner, WallpaperLoadTask loadTask) {
	 owner.loadTask = loadTask;

 }

}
