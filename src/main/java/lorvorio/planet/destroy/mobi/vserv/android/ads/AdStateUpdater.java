/*
 * Turns the controller's numeric state into UI changes, reading and writing the controller's
 * views, flags and refresh fields; each run handles one state. State 0 builds a waiting screen and
 * may start AdLoadThread, and state 4 builds or reuses the ad web view, loads the page for the
 * static showAt position, either makes it the activity's content or hands it to the listener, and
 * then notifies the lock AdResponseThread waits on. States 5 and 2 reveal the close icon after a
 * delay with different click actions, states 1, 3 and 6 hide or clear views, and state 7 shows a
 * retry/exit dialog. Any exception is printed, not rethrown.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import lorvorio.planet.destroy.mobi.vserv.org.ormma.view.OrmmaView;

final class AdStateUpdater implements Runnable {
	/**
	 * Shared with every helper this class creates (threads, listeners, refresh task), which reach
	 * the controller through this field.
	 */
	final VservAdController controller;
	AdStateUpdater(VservAdController controller) {
		this.controller=controller;
	}
	@SuppressLint("NewApi")
	public final void run()
	{	
		try{
		// Only one branch runs per call; a state with no branch, such as the -1 set after the
		// dialog, does nothing.
		if(this.controller.state==0) {
			// waiting screen with a centered progress bar
			RelativeLayout baseLayout = new RelativeLayout(this.controller.context);
			// The same id 123 is given to the base layout built in state 4.
			baseLayout.setId(123);
			RelativeLayout.LayoutParams layoutParams;
			// With an activity the waiting screen fills the screen; without one its height wraps
			// its content.
			if(this.controller.activity != null){
				layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			}
			else{
				layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			}
			baseLayout.setLayoutParams(layoutParams);
			if(this.controller.activity != null){
				// The icon starts invisible and states 5 and 2 show it later; its drawable is
				// looked up by name in the host app's resources, and a missing name gives id 0.
				controller.closeIcon = new ImageView(this.controller.activity);
				controller.closeIcon.setVisibility(View.INVISIBLE);
				controller.closeIcon.setImageResource(this.controller.activity.getResources().getIdentifier("vserv_close_advertisement", "drawable", this.controller.activity.getPackageName()));
				RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				controller.closeIcon.setLayoutParams(iconParams);
				baseLayout.addView(controller.closeIcon);
			}
			this.controller.progressBar = new ProgressBar(this.controller.context,null,android.R.attr.progressBarStyle);
			this.controller.progressBar.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			this.controller.progressBar.setLayoutParams(progressParams);
			baseLayout.addView(this.controller.progressBar);
			// Without an activity the layout is built but not attached here.
			if(this.controller.activity != null){
				this.controller.activity.setContentView(baseLayout);
			}	
			// The mere presence of the key, whatever its value, triggers the listener's progress
			// callback.
			if(this.controller.vservConfigBundle.containsKey("refreshInterval")){
				this.controller.adListener.showProgressBar();
			}
			// pendingLoad is cleared before starting the thread, so a later run of state 0 starts
			// no load unless the flag is set again, as AdvertisingIdReadyTask and
			// RetryClickListener do.
			if(this.controller.pendingLoad == true){
				this.controller.pendingLoad = false;
				AdLoadThread load = new AdLoadThread(this);
				load.start();
			}
		}
		else if(this.controller.state==1){
			// State 1 relies on state 0 having created progressBar.
			this.controller.progressBar.setVisibility(View.INVISIBLE);
		}
		else if(this.controller.state == 6){
			// State 6 null-checks each view because it may run before an ad was ever built.
			if(this.controller.closeIcon != null){
				this.controller.closeIcon.setVisibility(View.INVISIBLE);
			}
			if(this.controller.adComponentView != null){
				this.controller.adComponentView.clearView();
			}
			if(this.controller.progressBar != null && this.controller.progressBar.getVisibility() == View.VISIBLE){
				this.controller.progressBar.setVisibility(View.INVISIBLE);
			}
			if(this.controller.adPanel != null){
				this.controller.adPanel.removeAllViews();
			}

		}
		else if(this.controller.state==4 && this.controller.paused == false){
			this.controller.clearAdPanel();
			// The panel is created once and reused across later ads.
			if(this.controller.adPanel==null){
				this.controller.adPanel = new RelativeLayout(this.controller.context);
				this.controller.panelParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				this.controller.adPanel.setLayoutParams(this.controller.panelParams);
			}
			// showAt is a static field of the controller; a value other than the four listed
			// leaves pageFile as it was.
			if(VservAdController.showAt.equals("start")){
				this.controller.pageFile=this.controller.getPagePath(this.controller.baseUrl,"startAd.html");
			}
			else if(VservAdController.showAt.equals("mid")){
				this.controller.pageFile=this.controller.getPagePath(this.controller.baseUrl,"midAd.html");
			}
			else if(VservAdController.showAt.equals("end")){
				this.controller.pageFile=this.controller.getPagePath(this.controller.baseUrl,"endAd.html");
			}
			else if(VservAdController.showAt.equals("inapp")){
				this.controller.pageFile=this.controller.getPagePath(this.controller.baseUrl,"inAppAd.html");
			}

			// The web view and its settings are created once; later ads only reload a page into
			// it.
			if(controller.adComponentView==null){
				if(this.controller.activity != null){
					// The three-argument form also receives the activity.
					this.controller.adComponentView=new OrmmaView(this.controller.activity,this.controller,this.controller.activity);
				}
				else{
					this.controller.adComponentView=new OrmmaView(this.controller.context,this.controller);
				}
				this.controller.adParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);						
				this.controller.adComponentView.setLayoutParams(this.controller.adParams);	
				this.controller.adComponentView.requestFocus();
				WebSettings settings = controller.adComponentView.getSettings();
				settings.setJavaScriptEnabled(true);
				// below API 17 an added object exposes all its methods, through reflection, to any script
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					controller.adComponentView.addJavascriptInterface(controller.jsInterface, "VservAdControllerInterface");
				}

			}

			this.controller.adComponentView.setId(456);
			// ormmaScript is filled by ResourceLoaderThread, which must have finished for the
			// script to be passed here.
			this.controller.adComponentView.loadFile(this.controller.pageFile,this.controller.ormmaScript);
			if(this.controller.progressBar != null && this.controller.progressBar.getVisibility() == View.VISIBLE){
				this.controller.progressBar.setVisibility(View.INVISIBLE);
			}
			if(this.controller.activity != null){
				// adParams belongs to the web view, so this rule centers the web view inside
				// adPanel.
				this.controller.adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				this.controller.adPanel.addView(this.controller.adComponentView);
				RelativeLayout baseLayout = new RelativeLayout(this.controller.activity);
				baseLayout.setId(123);
				baseLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				// A new close icon replaces the one from the waiting screen, since the content
				// view is about to change.
				controller.closeIcon = new ImageView(this.controller.activity);
				controller.closeIcon.setVisibility(View.INVISIBLE);
				controller.closeIcon.setImageResource(this.controller.activity.getResources().getIdentifier("vserv_close_advertisement", "drawable", this.controller.activity.getPackageName()));
				RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				controller.closeIcon.setLayoutParams(iconParams);
				baseLayout.addView(controller.closeIcon);
				this.controller.adPanel.addView(baseLayout);
				// lockOrientation is one-shot: the saved orientation is cleared and the flag
				// reset, and only "landscape" or "portrait" (trimmed, any case) locks the activity
				// and is saved again; any other value, like the default "adaptive", leaves the
				// file empty.
				if(controller.lockOrientation == true){
					SharedPreferences.Editor e;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						e = controller.context.getSharedPreferences("vserv_orientation", Context.MODE_MULTI_PROCESS).edit();
					}
					else{
						e = controller.context.getSharedPreferences("vserv_orientation", Context.MODE_PRIVATE).edit(); 
					}
					e.clear().commit();
					controller.lockOrientation = false;
					if(controller.orientation != null && controller.orientation.trim().equalsIgnoreCase("landscape")){
						controller.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
						e.putString("orientation", "landscape").commit();
					}
					else if(controller.orientation != null && controller.orientation.trim().equalsIgnoreCase("portrait")){
						controller.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						e.putString("orientation", "portrait").commit();
					}
				}

				// The notify comes after setContentView, so AdResponseThread starts fetching the
				// next ad only once this one is on screen.
				this.controller.activity.setContentView(this.controller.adPanel);
				synchronized (controller.lock) {
					controller.lock.notify();
				}
			}
			else{
				// Without an activity the caller receives the web view and places it itself.
				this.controller.adListener.onLoadSuccess(this.controller.adComponentView);
				synchronized (controller.lock) {
					controller.lock.notify();
				}
				if(this.controller.vservConfigBundle.containsKey("refreshInterval")){
					if(this.controller.vservConfigBundle.getString("refreshInterval").equals("yes")){
						// A refreshRate of -1 means unset: it takes configRefreshRate, or
						// defaultRefreshRate when that is -1 too; e.g. config -1 and default 30
						// give 30 seconds.
						if(this.controller.refreshRate == -1){
							this.controller.refreshRate = this.controller.configRefreshRate == -1?this.controller.defaultRefreshRate:this.controller.configRefreshRate;
						}
						if(this.controller.refreshRate > 0){
							// refreshTask is created once; if NoFillNotifier created it first,
							// that NoFillRestarter is reused, and both clear trackingUrls and call
							// invokeApplication.
							if(this.controller.refreshTask == null){
								this.controller.refreshTask = new ApplicationRestarter(this);
							}
							if(this.controller.refreshHandler == null){
								this.controller.refreshHandler = new Handler();
							}
							else{
								// Removing the pending callback first means a repeat run does not
								// queue a second refresh.
								this.controller.refreshHandler.removeCallbacks(this.controller.refreshTask);
							}
							if(this.controller.shouldRefresh == true){
								// Seconds become milliseconds; a rate of 30 posts the task 30000
								// ms later.
								this.controller.refreshHandler.postDelayed(this.controller.refreshTask, this.controller.refreshRate * 1000);
							}
						}
					}
				}
			}
		}
		else if(this.controller.state==5){
			if(this.controller.activity != null){
				if(this.controller.closeIcon != null){
					// The icon appears after about one second; clicking it ends any video and
					// calls loadMainApp with 102 or 103.
					CloseIconDelayThread thread = new CloseIconDelayThread(this);
					thread.start();
				}
				this.controller.closeIcon.setOnClickListener(new VideoCloseClickListener(this));
			}
		}
		else if(this.controller.state==2){
			// timedOut is set only when a listener exists.
			if(this.controller.adListener != null){
				this.controller.adListener.TimeOutOccured();
				this.controller.timedOut = true;
			}
			if(this.controller.activity != null){
				if(this.controller.closeIcon != null){
					// Same one-second reveal, but a click calls loadMainApp(101, false).
					CloseIconDelayTimerThread thread = new CloseIconDelayTimerThread(this);
					thread.start();
				}
				this.controller.closeIcon.setOnClickListener(new ContinueClickListener(this));
			}

		}
		else if(this.controller.state==3){
			if(this.controller.activity != null && this.controller.closeIcon != null){
				this.controller.closeIcon.setVisibility(View.INVISIBLE);
			}
		}
		else if(this.controller.state==7){
			// network problem dialog with retry and exit buttons
			if(this.controller.activity != null){
				AlertDialog.Builder builderSingle = new AlertDialog.Builder(this.controller.activity);
				builderSingle.setMessage(this.controller.dialogMessage); 	
				builderSingle.setCancelable(false);
				builderSingle.setPositiveButton(this.controller.dialogPositive, new RetryClickListener(this));
				builderSingle.setNegativeButton(this.controller.dialogNegative, new ExitClickListener(this));
				builderSingle.show();
				// State -1 matches no branch, so a later run does not show the dialog again; it is
				// set only when an activity exists.
				this.controller.state = -1;
			}

		}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
