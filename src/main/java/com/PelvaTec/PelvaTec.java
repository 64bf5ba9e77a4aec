/*
 * Hosts the cocos2d game in a full-screen, screen-on GL view with a banner ad on top, and handles
 * the Android side of play: pausing and resuming the director and sound with the activity, exit
 * confirmation on Back, and volume keys. It keeps a local top-five score table in two preference
 * files. It fetches a remote top-ten list and submits a score over HTTP through two background
 * tasks, which share the progress dialog and result fields with the activity. readWebpage and
 * enterName start the two network flows, and the entry dialog built by enterName must exist before
 * fsharealert or the submit task runs.
 */
package com.PelvaTec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;

/**
 * Acts as its own ad listener; all five ad callbacks are empty, so ad load failures and clicks are
 * ignored.
 */
public class PelvaTec extends Activity implements AdListener {
	private Context context;
	ProgressDialog mProgressDialog;
	DownloadWebPageTask  task;
	SubmitWebPageTask  task1;
	private CCGLSurfaceView mGLSurfaceView;
	AudioManager audiomanger;
	AdView adView;
	/**
	 * Holds the five stored high scores plus one slot for the candidate score, which updateScore
	 * sorts in before the first five are saved.
	 */
	int[] fscores = new int[6];
	/**
	 * Names kept parallel to fscores; the defaults match the fallback strings getShared uses.
	 */
	String[] name = { "1", "2", "3", "4", "5","6" };
	EditText email5, name5;
	Dialog dialog1;
	String name1 = "";
	/**
	 * HTTP status of the last submission; it stays -1 until a response arrives and is reset to -1
	 * on each Save click.
	 */
	int resCode = -1;
	String email1 = "";
	/**
	 * Accumulates the downloaded score page; readWebpage clears it before each download.
	 */
	String response = "";
	int Score;
	HttpResponse execute;
	/**
	 * Top-ten names and scores, by rank index, that getTopScore parses from the downloaded page.
	 */
	String[] nam = new String[10];
	String[] sco = new String[10];
	String u = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Requesting the full_screen mode.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		audiomanger = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		context=this;
		// Creating the GLSurfaceView
		mGLSurfaceView = new CCGLSurfaceView(this);
		// requestWindowFeature above must run before this call, because Android rejects window
		// features once content is set.
		setContentView(mGLSurfaceView);

		// Setting up cocos2d attributes
		CCDirector director = CCDirector.sharedDirector();
		// The director renders into this view, so it is attached before any scene is run.
		director.attachInView(mGLSurfaceView);

		// Creating BannerAdds.
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

		// Setting the device orientation
		director.setDeviceOrientation(1);
		CCDirector.sharedDirector().setDisplayFPS(false);
		// 1/60f is about 0.0167 seconds between frames, which is 60 frames per second.
		CCDirector.sharedDirector().setAnimationInterval(1 / 60f);

		// Get the scene from the loading layer
		CCScene scene = TextureLoadingLayer.Loading(this);
		CCDirector.sharedDirector().runWithScene(scene);
		// Runs after setContentView so the banner is added over the GL view rather than replacing
		// it.
		addAdds();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Sound is paused only when the splash layer's sound flag is on, so a muted game leaves
		// the engine alone.
		if (SplashLayer.soundflag) {
			SoundEngine.sharedEngine().pauseSound();
		}
		CCDirector.sharedDirector().onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (SplashLayer.soundflag) {
			SoundEngine.sharedEngine().resumeSound();
		}
		
		// If the game was paused, the pause overlay sprites are hidden, the pause button is shown
		// again and the flag is cleared before the director resumes.
		if (GameLayer.pauseflag) {
			GameLayer.touch.setVisible(false);
			GameLayer.motionsensor.setVisible(false);
			GameLayer.pause.setVisible(true);
			GameLayer.pausedtext.setVisible(false);
			GameLayer.pauseflag = false;
			GameLayer.submenubg.setVisible(false);
			GameLayer.close_but.setVisible(false);
		}		
		CCDirector.sharedDirector().onResume();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the director together with the activity.
		CCDirector.sharedDirector().end();
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, volume up and volume down are consumed by returning true; volume keys change the
		// music stream and show the system volume UI, and all other keys fall through to default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitGameDialog();
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			audiomanger.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			audiomanger.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	public void showExitGameDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("ARE YOU SURE YOU WANT TO EXIT?");
		builder.setCancelable(true);

		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {

						// Ends the whole process rather than only finishing the activity.
						android.os.Process
								.killProcess(android.os.Process.myPid());
					}
				});

		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				// Resumes the director when the player chooses to stay in the game.
				CCDirector.sharedDirector().onResume();

			}
		});

		AlertDialog alert11 = builder.create();
		alert11.setTitle("Exit Confirmation");
		alert11.setIcon(R.drawable.icon);
		alert11.show();

	}
	/**
	 * True only when an active network exists and reports itself available; no network, or any
	 * exception, gives false.
	 */
	protected boolean isNetworkAvailable() {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) 
				      getSystemService(Context.CONNECTIVITY_SERVICE);
				   NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
				   if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
				       return true;
				   }
				 
		} catch (Exception e) {
			return false;
		}
		return false;
		
	}

	
	public void addAdds() {
		LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Makes the ad span the full display width.
		adParams.width = this.getWindowManager().getDefaultDisplay().getWidth();

		adView.setAdListener(this);
		AdRequest request = new AdRequest();
		// The banner is added through the director's activity as extra content layered over the GL
		// view.
		adView.loadAd(request);
		(CCDirector.sharedDirector().getActivity()).addContentView(adView,
				adParams);

	}

	@Override
	public void onDismissScreen(Ad arg0) {
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
	}

	@Override
	public void onPresentScreen(Ad arg0) {
	}

	@Override
	public void onReceiveAd(Ad arg0) {
	}

	/**
	 * Loads the five stored scores from preference file a and their names from file b, under keys
	 * 1 to 5; missing entries default to 0 and to the key text.
	 */
	public void getShared() {
		SharedPreferences mySharedPreferences = getSharedPreferences("a",
				Activity.MODE_PRIVATE);
		SharedPreferences mySharedPreferences1 = getSharedPreferences("b",
				Activity.MODE_PRIVATE);
		fscores[0] = mySharedPreferences.getInt("1", 0);
		fscores[1] = mySharedPreferences.getInt("2", 0);
		fscores[2] = mySharedPreferences.getInt("3", 0);
		fscores[3] = mySharedPreferences.getInt("4", 0);
		fscores[4] = mySharedPreferences.getInt("5", 0);
		name[0] = mySharedPreferences1.getString("1", "1");
		name[1] = mySharedPreferences1.getString("2", "2");
		name[2] = mySharedPreferences1.getString("3", "3");
		name[3] = mySharedPreferences1.getString("4", "4");
		name[4] = mySharedPreferences1.getString("5", "5");
	}

	/**
	 * Inserts a new score into the local table. It loads the stored five, puts the candidate and
	 * name1 in the sixth slot, and sorts all six in descending order with a swap that moves each
	 * name with its score. It then saves the top five. For example, stored 50,40,30,20,10 with a
	 * new 35 becomes 50,40,35,30,20, and 10 drops out.
	 */
	public void updateScore(int score1) {
		getShared();
		
		int b;
		String tempnames;
		fscores[5] = score1;
		name[5] = name1;
		for (int i = 0; i < fscores.length - 1; i++) {
			for (int j = i + 1; j < fscores.length; j++) {
				if (fscores[i] < fscores[j]) {
					b = fscores[i];
					tempnames = name[i];
					fscores[i] = fscores[j];
					name[i] = name[j];
					fscores[j] = b;
					name[j] = tempnames;
				}
			}
		}
		
		setShared();

	}
	
	/**
	 * Writes fscores[0..4] and name[0..4] back under the same keys getShared reads, so the sixth
	 * slot is never persisted.
	 */
	public void setShared(){
		SharedPreferences mySharedPreferences = getSharedPreferences("a",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("1", fscores[0]);
		editor.putInt("2", fscores[1]);
		editor.putInt("3", fscores[2]);
		editor.putInt("4", fscores[3]);
		editor.putInt("5", fscores[4]);
		editor.commit();
		SharedPreferences mySharedPreferences1 = getSharedPreferences("b",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor11 = mySharedPreferences1.edit();
		editor11.putString("1", name[0]);
		editor11.putString("2", name[1]);
		editor11.putString("3", name[2]);
		editor11.putString("4", name[3]);
		editor11.putString("5", name[4]);
		editor.commit();
		editor11.commit();
		
	}
	private class DownloadWebPageTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... urls) {
		String displayText = "";
		try {
			
			URL url = new URL("http://scores.example/hof/showscore.asp?game=bloxbreaker&series=320&top=10");
			Log.v("url", "retrived");
			
			HttpURLConnection httpConn=(HttpURLConnection)url.openConnection();
			
			Log.v("url", "retrived");
			httpConn.connect();
			Log.v("url", "retrived");
			
			InputStream in = httpConn.getInputStream();
			byte[] data = new byte[10000];
			int n;
			while((n = in.read(data)) != -1)
			for(int i=0;i<n;i++)
			{
				response+=(char)data[i];
			}
			
			Log.v("Droidnovaaaa", "VALUE IS "+response);
			httpConn.disconnect();
			return  response;
		} catch (Exception e) {
			displayText = null;
		}
		return displayText;
	}
	public void onProgress(String message) {
	if (!mProgressDialog.isShowing()) {
	mProgressDialog.show();
	}
	mProgressDialog.setMessage(message);
	}
	public void onCancel(DialogInterface dialog) {
	task.cancel(true);
	task = null;
	}
	@Override
	protected void onPostExecute(String result) {
		try{
			// Parses the shared response field rather than result; when result is null, a toast is
			// shown instead of the global score.
			getTopScore(response);
			mProgressDialog.cancel();
			if (result != null)
				SplashLayer.showGlobalScore();
			else
				Toast.makeText(PelvaTec.this, "Scores not available", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			}
		mProgressDialog.cancel();
		}
	}
	
	private class SubmitWebPageTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... urls) {
			EditText name=(EditText)dialog1.findViewById(R.id.name);
			EditText email=(EditText)dialog1.findViewById(R.id.email);

		try {
			String  urlstr ="http://scores.example/hof/submitscore.asp?game=bloxbreaker&name="+URLEncoder.encode(name.getText().toString(), "UTF-8")+"&score="+Score+"&series=320&email="+URLEncoder.encode(email.getText().toString(), "UTF-8")+"&country=india";
			URL url = new URL(urlstr);
			
			HttpURLConnection httpConn=(HttpURLConnection)url.openConnection();
			
			httpConn.connect();
			resCode = httpConn.getResponseCode();
			httpConn.disconnect();
			}
		 catch (Exception e) {
			
		}
		return "";
	}
	public void onProgress(String message) {
	if (!mProgressDialog.isShowing()) {
	mProgressDialog.show();
	}
	mProgressDialog.setMessage(message);
	}
	public void onCancel(DialogInterface dialog) {
	task1.cancel(true);
	task1 = null;
	}
	@Override
	protected void onPostExecute(String result) {
		try{
			// Only status 200 counts as success, and only then is the share prompt offered.
			if (resCode == HttpURLConnection.HTTP_OK) {
			Toast.makeText(PelvaTec.this, "Successfully submited", Toast.LENGTH_SHORT).show();
			mProgressDialog.cancel();
			fsharealert();
			} else
				Toast.makeText(PelvaTec.this, "Score not submitted", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			}
		mProgressDialog.cancel();
		}
	}
	
	// Splits the "~~"-separated response into name/score pairs.
	public void getTopScore(String result){
		
			// Walks the text and starts a new field at each "~~". Fields alternate name then
			// score, moving to the next row after each score. For example, "Ann~~120~~Bob~~90"
			// gives rows {" Ann","120"} and {"Bob","90"}, with the first name keeping the seed
			// space.
			try{
				// Eleven rows hold up to ten pairs plus the empty row opened by a trailing
				// separator. Longer input throws, the exception is swallowed, and nam and sco keep
				// their old values.
				String[][] score= new String[11][2];
				int a=0, b=0;
				score[a][b]=" ";
				for(int i=0;i<result.length();i++){
					if(result.charAt(i)=='~'&&i+1<result.length()&&result.charAt(i+1)=='~'){
						if(b==1){a++;b=0;}else b++;
						score[a][b]="";
						i++;
					}else
					score[a][b]=score[a][b]+result.charAt(i);
				}
				// Only rows with a non-empty name are copied, so unused nam and sco entries keep
				// earlier values or null.
				for(int i=0;i<10;i++)
					if(score[i][0]!=null&&score[i][0].length()!=0){
						nam[i]=score[i][0];
						sco[i]=score[i][1];
				}
				Log.v("Droidnova", "VALUE IS "+u);
			} catch (Exception e) {}
		
	}
	
	public void readWebpage()
	{
		// Cleared first because the download task appends to this field.
		response = "";
		task = new DownloadWebPageTask();
		// The dialog is shown before execute so onPostExecute always has one to cancel, and the
		// user cannot cancel it.
		mProgressDialog = ProgressDialog.show(this, "","Loading scores", true, false);
		task.execute(new String[]{""});
	}

	/**
	 * Shows the score entry dialog and wires its three controls: Save validates and submits,
	 * Cancel moves to the share prompt, and the image launches the share activity directly.
	 */
	public void enterName()
	{
		
		
		dialog1 = new Dialog(this);
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog1.setContentView(R.layout.exitdialog);
		dialog1.setCanceledOnTouchOutside(false);
		dialog1.show();
		dialog1.findViewById(R.id.btnSave).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						resCode = -1;
						email5 = (EditText) dialog1.findViewById(R.id.email);
						name5 = (EditText) dialog1.findViewById(R.id.name);
						email1 = email5.getText().toString();
						name1 = name5.getText().toString();
						// A name counts as empty if it is only spaces, since replaceSpace1 strips
						// them all; the email must also pass isDataValid.
						if ((replaceSpace1(name1) == null || replaceSpace1(
								name1).length() <= 0)
								|| !isDataValid(email1)) {
							unAuthorize();

						} else {
							if(isNetworkAvailable()){
								// A fresh task is created on each submit because an AsyncTask can
								// execute only once.
								if(task1!=null){task1=null;}
								task1 = new SubmitWebPageTask();
								mProgressDialog  = ProgressDialog.show(PelvaTec.this, "","Submitting score", true, false);
								task1.execute(new String[]{""});
							}else{
								Toast.makeText(getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
		dialog1.findViewById(R.id.btnCancel).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						fsharealert();
				}
				});
		
		dialog1.findViewById(R.id.imageView2).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(isNetworkAvailable()){
							Intent myComp = new Intent("com.PelvaTec");
			        		myComp.setComponent(new ComponentName("com.PelvaTec", "com.PelvaTec.AndroidFacebookSample"));
			        		myComp.putExtra("text","Hey I have scored "+Score+" points in Road Cruiser mobile game");
			        		// Uses the same request code 30 and share message as the share path in
			        		// fsharealert.
			        		startActivityForResult(myComp, 30);
			        		dialog1.cancel();
			        		
						}else{
							Toast.makeText(getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_SHORT).show();
						}
					}
				});
		
		
	}

	/**
	 * Shows a non-cancelable notice for invalid input; OK only dismisses it, leaving the entry
	 * dialog open for correction.
	 */
	public void unAuthorize() {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage("Please enter your valid name and email id ")
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = alt_bld.create();
		alert.setTitle("");
		alert.setIcon(R.drawable.icon);
		alert.show();
	}
	

	

	
	/**
	 * Asks whether to share the score. YES launches the share activity when a network is
	 * available; NO resets GameLayer's percent, total score and level and returns to the main menu
	 * scene. dialog1 is cancelled before the prompt shows, so enterName must have created it first
	 * or this call throws.
	 */
	public void fsharealert(){
     	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Would you like to share your score on Facebook?");
		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int which) {
	        		if(isNetworkAvailable()){
						dialog1.cancel();
	                	Intent myComp = new Intent("com.PelvaTec");
	            		myComp.setComponent(new ComponentName("com.PelvaTec", "com.PelvaTec.AndroidFacebookSample"));
	            		myComp.putExtra("text","Hey I have scored "+Score+" points in Road Cruiser mobile game");
	            		startActivityForResult(myComp, 30);
	    			}else{
	            		Toast.makeText(getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_SHORT).show();
	            	}
			           }
			       });
			       builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int which) {
			        	   dialog.cancel();
			        	   GameLayer.percent = 100;
							GameLayer.totalscore = 0;
							GameLayer.level = 1;
			        	   CCScene scene=SplashLayer.mainMenuScene(PelvaTec.this);
							CCDirector.sharedDirector().runWithScene(scene);
			           }
			       });
			       dialog1.cancel();
			       AlertDialog alert = builder.create();
			      
				    alert.setIcon(R.drawable.icon);
				    alert.show();
	}
	
	/**
	 * Returns the string with every space removed, so " a b " becomes "ab"; other whitespace is
	 * kept, and a null argument throws.
	 */
	public String replaceSpace1(String url) {
		String temp = url;
		int index = temp.indexOf(" ");
		for (; index != -1;) {
			String temp2 = temp.substring(0, index);
			temp2 += "";
			temp2 += temp.substring(index + 1);
			temp = temp2;
			index = temp.indexOf(" ");
		}
		return temp;
	}
	public boolean isDataValid(String trim) {
		// Rejects the address if any listed symbol occurs at an index above 0; every test runs
		// because the operator is the non-short-circuit |.
		if (trim.indexOf("/") > 0 | trim.indexOf("!") > 0
				| trim.indexOf("#") > 0 | trim.indexOf("$") > 0
				| trim.indexOf("%") > 0 | trim.indexOf("&") > 0
				| trim.indexOf("*") > 0 | trim.indexOf("(") > 0
				| trim.indexOf(")") > 0 | trim.indexOf("-") > 0
				| trim.indexOf("+") > 0 | trim.indexOf("{") > 0
				| trim.indexOf("}") > 0 | trim.indexOf("[") > 0
				| trim.indexOf("]") > 0 | trim.indexOf("|") > 0
				| trim.indexOf("'") > 0 | trim.indexOf(":") > 0
				| trim.indexOf(";") > 0 | trim.indexOf("?") > 0
				| trim.indexOf("<") > 0 | trim.indexOf(">") > 0
				| trim.indexOf(",") > 0 | trim.indexOf("`") > 0
				| trim.indexOf("~") > 0 | trim.indexOf("=") > 0)
			return false;

		boolean domainCheck = false;
		int apos = trim.indexOf("@");
		int len = trim.length();
		if (apos <= 0 || apos > len - 6) {
			return false;
		} else {
			String sub = trim.substring(apos + 1, len);
			System.out.println("host...." + sub);
			len = sub.length();
			if (sub.indexOf("..") >= 0)
				return false;
			// The domain must contain no "..", and it needs a dot that is not its first character
			// and has at least two characters after it. "mail.com" has its dot at 4 and length 8,
			// and 4 <= 5 passes.
			int dot = sub.indexOf(".");
			System.out.println("......" + (dot > 0 && dot <= len - 3));
			domainCheck = (dot > 0 && dot <= len - 3);
		}
		return domainCheck;
	}
	
}
