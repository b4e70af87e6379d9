/*
 * Runs a staged quiz. onCreate fills stages through loadStages and assignPlate, shows the first
 * question and starts startQuestionTimer, a callback that reschedules itself and counts
 * answerState up to timeLimit. Option taps reach onCorrectAnswer or onWrongAnswer, and timeouts
 * are handled inside the timer; all of them change livesLost, bonusScore or answerState.
 * advanceQuestion then walks through questions and stages to a win dialog, while showGameOver ends
 * play once livesLost reaches totalLives. Three MediaPlayers carry the sound: effectPlayer chains
 * answer cues from its completion listener, tickPlayer drains extraSoundQueue, and alertPlayer
 * plays the tick track that is saved on stop and replayed on resume.
 */
package com.gallenex.malayalamquiz;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.ads.response.NativeAd;
import app.callbacks.ContactReportListener;
import app.callbacks.DialogCloseClickListener;
import app.callbacks.WinMainMenuClickListener;
import app.callbacks.LeaderboardUpdater;
import app.callbacks.MainActivityAdLoadTask;
import app.callbacks.MainActivityCloseClickListener;
import app.callbacks.WinPlayAgainClickListener;
import app.callbacks.OptionFlipListener;
import app.callbacks.MainActivityPauseClickListener;
import app.callbacks.WinSocialScoresClickListener;
import app.callbacks.RewardAdListener;
import app.callbacks.RewardEarnedListener;
import app.callbacks.ScrollViewToBottomCallback;
import app.callbacks.VideoCallback;
import app.callbacks.ViewFadeOutListener;
import app.text.es;
import app.text.i50;
import app.text.kr;
import app.text.m80;
import app.text.no;
import app.text.qn0;
import app.text.ur;
import app.text.vr;
import app.text.w80;
import app.text.x80;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends Activity 
{
	/**
	 * Set in onCreate and cleared in onDestroy. showMessage, blinkView, queued sounds and delayed
	 * callbacks check it, so they do nothing once the activity is gone.
	 */
	public static MainActivity instance;

    /**
     * Holds the handle returned by the latest startQuestionTimer schedule. It is replaced on every
     * tick, and onStop, onDestroy, releaseMediaPlayers and the game-ending paths cancel it.
     */
    public Runnable pendingRunnable;
	public Runnable pendingTask;

    /**
     * These views are filled by loadQuestion. optionA to optionD stand for option indices 0 to 3,
     * which are the values correctAnswer, markedWrongOptions and the optionOrder arrays use.
     */
    public MalayalamTextView questionView;
    public MalayalamTextView optionA;      // option 1
    public MalayalamTextView optionB;       // option 2
    public MalayalamTextView optionC;       // option 3
    public MalayalamTextView optionD;    // option 4
	public MalayalamTextView questionTextView;
	public MalayalamTextView optionTextViewA;
	public MalayalamTextView optionTextViewB;
	public MalayalamTextView optionTextViewC;
	public MalayalamTextView optionTextViewD;
	public boolean audioReady= false;
	public boolean answerShown= false;
	public boolean optionsLocked= false;
	public int maxLives= 6;
	public  static int adMode2= 0;
    public static boolean sessionFlag;
	public boolean flagZ = false;
    public boolean overlayVisible = false;
    public boolean exitPending = false;
	
	public  LinearLayout   rootLayout= null; 

	/**
	 * Set when onStop or releaseMediaPlayers mutes effectPlayer instead of releasing it.
	 * effectPlayer's completion handler then releases the player after a listenersA task, and
	 * resumeMusic and onRestart clear the flag.
	 */
	public boolean bgMusicSuspended= false;
	/**
	 * True when alertPlayer was playing at release time. resumeMusic and onRestart then replay
	 * currentTrack.
	 */
	public boolean isLoading2= false;
	
	public String logTag= "MA";

	/**
	 * Set together with retryCount when alertPlayer is released mid-play. The next alertPlayer
	 * onPrepared seeks to retryCount and clears the flag, so the tick track resumes where it
	 * stopped rather than from the start.
	 */
	public boolean isRewardShown= false;
	/**
	 * Playback position in milliseconds taken from alertPlayer.getCurrentPosition when it is
	 * released while playing.
	 */
	public int retryCount= 0;
	/**
	 * The tick track chosen by updateHud for the current time band, replayed by resumeMusic and
	 * onRestart.
	 */
	public String currentTrack= "time_ticks/speed_01";
    /**
     * Tasks run by effectPlayer's completion handler, one per completion, each paired with the
     * sliding sound. They are consulted only when answerHistory is empty.
     */
    public ArrayList<Runnable> listenersA = new ArrayList<Runnable>();
	
	/**
	 * Static, so it applies across instances. While it is true, playSound, playQueuedSound and
	 * playExtraSound return at once, and so do their onPrepared listeners. onCreate and onRestart
	 * clear it.
	 */
	public  static boolean adShowing= false;
    /**
     * Sound names played in order by effectPlayer's completion handler. These come first in its
     * chain.
     */
    public ArrayList<String> answerHistory = new ArrayList<>();
	public MediaPlayer effectPlayer= null;
	public MediaPlayer alertPlayer= null;
	public MediaPlayer tickPlayer= null;
    public boolean rewardedVideoStarted = false;
	/**
	 * Key in the resultDocName preferences that backs the always-show checkbox. updateHud reads it
	 * only while alwaysShowDismissed is false, and the checkbox listener clears that flag so the
	 * next update reads it again.
	 */
	public String alwaysShowKey= "rv_always_show";
	public boolean alwaysShowEnabled= true;
	public boolean alwaysShowDismissed= false;
	/**
	 * Three is the cap. At 3 the video icon is hidden, and showGetExtraLifeDialog shows "Empty"
	 * instead of the dialog.
	 */
	public int rewardsUsed= 0;
	public boolean dialogDisplayed= false;
	
	/**
	 * Set by the extra-life dialog's "no thanks" button. After that, showGetExtraLifeDialog opens
	 * only for a tap on the life label, which sets isLoading.
	 */
	public boolean answerLocked= false;
	/**
	 * True while the extra-life dialog is on screen. It keeps the dialog from opening twice and
	 * stops the docs dialog's okay button from resuming sound under it.
	 */
	public boolean  cardsVisible= false;
    public boolean timerScheduled = false;
	/**
	 * Preferences file for the rewarded-video docs. initialDocKey defaults to true, meaning the
	 * docs dialog has not been shown yet.
	 */
	public    String resultDocName= "rv_doc";                        
	public    String initialDocKey= "rv_initial";                        
    public    boolean docDialogShowing= false; 

    /**
     * Marks an extra-life request that came from a tap on the life label. showGetExtraLifeDialog
     * consumes it.
     */
    public boolean isLoading= false;    
	/**
	 * nextQuestionLoaded and slideInDone must both be true when effectPlayer completes before the
	 * "adutha_chodyam" cue plays. advanceQuestion sets the first and the slide-in animation sets
	 * the second.
	 */
	public boolean nextQuestionLoaded = false;
	public boolean slideInDone = false;
    public boolean answerFlag = false;
    public boolean bonusFlag = false;
    public ArrayList optionHistory = new ArrayList<>();
    public int level = 1;
    public int lives = 6;
    public ArrayList questionData = null;
	
    /**
     * Sound name queues played one per effectPlayer completion after answerHistory or listenersA.
     * A timeout that leaves lives adds "oru_thettutharam_neekki" to correctAnswers.
     */
    public ArrayList<String> answerButtons = new ArrayList<>();
    public ArrayList<String> correctAnswers = new ArrayList<>();
	
	/**
	 * Cycles 1 to 4 in flipCard and picks that flip's rotation pivot.
	 */
	public int currentRound= 1;
	/**
	 * The game ends when livesLost reaches this. The HUD shows totalLives minus livesLost.
	 */
	public int totalLives = 6;
    public int maxRounds = 6;
	/**
	 * Wrong answers plus timeouts on the current question, reset per question by resetQuizState.
	 * Its value decides how many lives the next miss costs.
	 */
	public int wrongCount= 0;
	/**
	 * Stage bonuses and streak awards subtract from it, so it can go below zero. For example,
	 * livesLost 0 followed by a stage bonus gives -1, and the HUD then reads "Life: 7".
	 */
	public int livesLost= 0;

	public ImageView animImage;

	public String adLogTag= "RwdAd";
	
	/**
	 * The first element is shown in the game-over dialog. Both lists are destroyed in
	 * destroyNativeAds and must hold only NativeAd objects.
	 */
	public ArrayList nativeAds= null;
	public ArrayList finishedCallbacks= null;
	
	/**
	 * Set by the success callback in loadRewardedVideoAd and cleared by its failure callback.
	 * While it is null, updateHud keeps the video icon hidden.
	 */
	public f2.a_2 rewardedAd;

	/**
	 * Set at the start of showGameOver. From then on the video icon, the extra-life dialog and the
	 * "Video ready." handling are suppressed.
	 */
	public boolean adLoading= false;
	/**
	 * Makes showGameOver run twice. The first call only schedules the second, which builds the
	 * dialog and sets this back to true for the next game.
	 */
	public boolean showInterstitialNext= true;
	public  static y1.a_2 interstitialAd; 
	/**
	 * Despite its name, holds the plate number picked by the latest assignPlate call. loadStages
	 * reads it immediately after each call.
	 */
	public  static int adCounter= 0;
	/**
	 * Keeps showGameOver from scheduling its deferred second call more than once.
	 */
	public boolean adDelayPending= false;

    /**
     * Once set, effectPlayer's completion handler drops queued correctAnswers and answerButtons
     * sounds and skips the next-question cue.
     */
    public boolean isExiting= false; 
    public String packageId = "com.gallenex.malayalamquiz";

    public ArrayList<String> extraSoundQueue = new ArrayList<>();
	
	/**
	 * Delay passed to DelayedRunner.schedule for UiLoadCallback after every question advance.
	 */
	public int delayTicks= 3600;
	
	public Runnable delayedTask= null;

	/**
	 * Delay passed to DelayedRunner.schedule for the first ButtonResetCallback in onCreate.
	 */
	public int tickMillis= 1000;
	/**
	 * These fifteen counters are used only by updateBonusStreaks. They count correct answers given
	 * with no wrong answer and stage ends since the last wrong answer.
	 */
	public int   streak3Count= 0;
	public int correctStreak= 0;
	public int hintsUsed= 0;
	public int        bonusPoints= 0;
	public int   roundCount= 0;
	public int   skipCount= 0;
	public int   shakeCount= 0;
	public int   pauseCount= 0;
	public int   replayCount= 0;
	public int   errorCount= 0;
	public int  comboCount= 0;
	public int maxCombo= 0;
	public int streak15Count= 0;
	public int correctCount= 0;
	public int elapsedMillis= 0;

    /**
     * Set in onCreate from the display width in pixels. It is the slide distance in both slide
     * animations and part of the flip pivot in flipCard.
     */
    public static int screenWidth;
	public static boolean fixMalayalamIssue= false;
	
	/**
	 * The player's score. It gains 1 per correct answer, plus stage bonuses and streak awards, and
	 * feeds the top score check and the end dialogs.
	 */
	public int bonusScore= 0;
	/**
	 * Index 0 to 3 of the right option for the current question, from QuestionEntry.correctAnswer.
	 */
	public int correctAnswer= 0;
	public int stageIndex= 0;
	public int questionIndex= 0;
	/**
	 * Set by onStop and releaseMediaPlayers. A timer tick that sees it returns before
	 * rescheduling, which ends the timer chain until resumeMusic or onRestart restarts it.
	 */
	public boolean destroyed= false;
	
	/**
	 * Timer ticks allowed before a timeout. The HUD shows timeLimit minus answerState, capped at
	 * 40.
	 */
	public int timeLimit= 44;
		
	public boolean gameFinished= false;
	/**
	 * Also the timer's tick counter. Answer paths reset it to change the time left: -1 after a
	 * correct answer gives 45 ticks, 2 after a wrong answer gives 42, and 4 after an early timeout
	 * gives 40.
	 */
	public int answerState= 3; 
	/**
	 * Wrong answers plus timeouts on the current question. The timer moves to the next question on
	 * the third timeout.
	 */
	public int answerCount= 0; 
	/**
	 * One flag per HUD time band. Each flag makes that band's tick track start once, when the
	 * countdown enters the band.
	 */
	public boolean hintAUsed= false;
	public boolean   hintBUsed= false; 
	public boolean   hintCUsed= false; 
	public boolean   hintDUsed= false;
    public boolean optionARemoved = false;
    public boolean optionBRemoved = false;
    public boolean optionCRemoved = false;
    public boolean optionDRemoved = false;
	/**
	 * Cycles 1 to 8 in rotatePattern to pick which optionOrder array the next timeout uses.
	 */
	public int difficulty= 1;
	
	/**
	 * Each array is a permutation of 0 to 3. highlightFirstWrongAnswer walks it to find the next
	 * wrong option to mark.
	 */
	public final int[] optionOrder1 = {3, 0, 1, 2};
	public final int[] optionOrder2 = {0, 2, 1, 3};
	public final int[] optionOrder3 = {1, 2, 3, 0};
	public final int[] optionOrder4 = {1, 0, 3, 2};
	public final int[] optionOrder5 = {2, 3, 1, 0};
	public final int[] optionOrder6 = {1, 3, 2, 0};
	public final int[] optionOrder7 = {2, 0, 3, 1};
	public final int[] optionOrder8 = {3, 1, 0, 2};
	public final int[] answerOrderA= new int[]{    3,0,1,2    };
	public final int[] answerOrderB= new int[]{    0,2,1,3    };
	public final int[] answerOrderC= new int[]{    1,2,3,0    };
	public final int[] answerOrderD= new int[]{    1,0,3,2    };
	public final int[] answerOrderE= new int[]{    2,3,1,0    };
	public final int[] answerOrderF= new int[]{    1,3,2,0    };
	public final int[] answerOrderG= new int[]{    2,0,3,1    };
	public final int[] answerOrderH= new int[]{    3,1,0,2    };
	
	/**
	 * When true, a tap on option 1 only shows "Invalid selection!". The other three flags work the
	 * same for options 2 to 4.
	 */
	public boolean optionALocked= false; 
	
	public boolean optionBLocked= false;    
	public boolean optionCLocked= false;
	public boolean optionDLocked= false;
	/**
	 * Integer indices of options already marked wrong on this question. Taps and timeouts both add
	 * to it, and resetQuizState clears it.
	 */
	public ArrayList markedWrongOptions= new ArrayList();
	
	/**
	 * Built on the first back press and reused afterwards. The end paths, the about item and
	 * onRestart dismiss it.
	 */
	public Dialog exitDialog= null;
	public boolean      initialized= false;

    /**
     * One OptionList per stage, filled by loadStages. It has answerIndices.length entries, so
     * stageIndex runs 0 to 9.
     */
    public ArrayList<OptionList> stages = new ArrayList<>();
	
	/**
	 * Plate count per stage, used as the nextInt bound in assignPlate, so plates 0 to 88 can be
	 * drawn. The length, 10, sets the number of stages.
	 */
	public int[]  answerIndices;
	/**
	 * Preferences file holding the used-plate history. optionLabels gives one key per stage index.
	 */
	public String languageCode;
	public String[] optionLabels;
	public SharedPreferences prefs;
	public SharedPreferences.Editor  prefsEditor;

	public    boolean isNewTopScore;
	public    int        topScore;
	public    int bestStreak;
    /**
     * currentAnswer names the preferences file for scores, and topScoreKey and noOfCupsKey name
     * its two int entries. onCreate reads them and saveScores writes them.
     */
    public String scorePrefsName;
    public int cupCount;
	public    String    currentAnswer; 
	public    String    topScoreKey;
	public    String  noOfCupsKey;

	/**
	 * Static binder from one NativeAd to the NativeAdView inside dialog's window. It shows the ad
	 * and both border views, sizes the media view, registers every asset view, fills or hides each
	 * asset by a null check, and finally calls setNativeAd. The dialog layout must contain all
	 * these ids, or findViewById returns null and the first use throws.
	 */
	public  static void populateNativeAd(final MainActivity mainActivity, Dialog dialog, NativeAd nativeAd)
	{
      Log.e("NtvAd", "populateAndDisplayNativeAd()");
      
      // Find the view by its ID
      NativeAdView adView = (NativeAdView) dialog.getWindow().findViewById(R.id.nativeAdView);
      adView.setVisibility(View.VISIBLE);
      
      View adAttribution = adView.findViewById(R.id.ad_attribution);
      adAttribution.setVisibility(View.VISIBLE);
      
      View addBorder = (View) dialog.getWindow().findViewById(R.id.native_add_border1);
      addBorder.setVisibility(View.VISIBLE);
      addBorder = (View) dialog.getWindow().findViewById(R.id.native_add_border2);
      addBorder.setVisibility(View.VISIBLE);
      
      // Set the media view.
      MediaView adMediaView = (MediaView) adView.findViewById(R.id.ad_media);
      adMediaView.setMediaContent(nativeAd.getMediaContent());
      
      ViewGroup.LayoutParams layoutParams=null;
      
		// Both branches end with a height of at most 210 dp. The first only shrinks a taller
		// height, so a WRAP_CONTENT height of -2 stays as it is; the second sets 210 dp
		// unconditionally.
		if (((es) nativeAd.getMediaContent()).b())
		{
			Log.d("NtvAd", "Native Ad has video content()");
			layoutParams= adMediaView.getLayoutParams();
			Log.d("NtvAd", "Native Ad Height: " + layoutParams.height);
			Log.d("NtvAd", "Native Ad Measured Height: " + adMediaView.getMeasuredHeight());
			
			if (layoutParams.height > (DelayedRunner.dpToPx(210)))
			{
				layoutParams.height=   DelayedRunner.dpToPx(210);
			}
		}
		else
		{
			Log.d("NtvAd", "Native Ad don't have video content()");
			layoutParams= adMediaView.getLayoutParams();
			Log.d("NtvAd", "Native Ad Height: " + layoutParams.height);
			Log.d("NtvAd", "Native Ad Measured Height: " + adMediaView.getMeasuredHeight());
			layoutParams.height=   DelayedRunner.dpToPx(210);
		}
		
		adMediaView.setLayoutParams(layoutParams);
		adView.setMediaView(adMediaView);
 
		adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		adView.setBodyView(adView.findViewById(R.id.ad_body));
		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		adView.setIconView(adView.findViewById(R.id.ad_app_icon));
		adView.setPriceView(adView.findViewById(R.id.ad_price));
		adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
		adView.setStoreView(adView.findViewById(R.id.ad_store));
		adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
		
		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
		
		// These assets may be missing, so check before trying to display them.
		if (nativeAd.getBody() == null)
		{
			adView.getBodyView().setVisibility(View.GONE);
		}
		else
		{
			adView.getBodyView().setVisibility(View.VISIBLE);
			((TextView) adView.getBodyView()).setText(nativeAd.getBody());
		}
  
		if (nativeAd.getCallToAction() == null)
		{
			adView.getCallToActionView().setVisibility(View.GONE);
		}
		else
		{
			adView.getCallToActionView().setVisibility(View.VISIBLE);
			((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());
		}

		if (nativeAd.getIcon() == null)
		{
			adView.getIconView().setVisibility(View.GONE);
		}
		else
		{
			((ImageView) adView.getIconView()).setImageDrawable(((i50) nativeAd.getIcon()).b);
			adView.getIconView().setVisibility(View.VISIBLE);
		}
  
		// A null price hides the view. An empty price leaves the view as the layout set it. Store
		// works the same way below.
		if (nativeAd.getPrice() == null)
		{
			adView.getPriceView().setVisibility(View.GONE);
		}
		else if (!nativeAd.getPrice().equals(""))
		{
			adView.getPriceView().setVisibility(View.VISIBLE);
			((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
		}

		if (nativeAd.getStore() == null)
		{
			adView.getStoreView().setVisibility(View.GONE);
		}
		else if (!nativeAd.getStore().equals(""))
		{
			adView.getStoreView().setVisibility(View.VISIBLE);
			((TextView) adView.getStoreView()).setText(nativeAd.getStore());
		}

		if (nativeAd.getStarRating() == null)
		{
			adView.getStarRatingView().setVisibility(View.GONE);
		}
		else
		{
			((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}
  
		if (nativeAd.getAdvertiser() == null)
		{
			adView.getAdvertiserView().setVisibility(View.GONE);
		}
		else
		{
			((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
			adView.getAdvertiserView().setVisibility(View.VISIBLE);
		}

		 // Obtain the MediaContent from the NativeAd.
      es mediaContent = (es) nativeAd.getMediaContent();

		// VideoCallback is attached only when the controller reports video content.
		VideoController videoController =  (mediaContent.a());
		
		// Register video lifecycle callbacks when the ad has video.
		if (videoController.hasVideoContent())
		{
			videoController.setVideoLifecycleCallbacks(new VideoCallback());

		}
      
      // This method tells the Google Mobile Ads SDK that you have finished populating your
		// native ad view with this native ad.
		adView.setNativeAd(nativeAd);
	}

	/**
	 * Restarts what releaseMediaPlayers or onStop paused. If the timer chain stopped, it starts it
	 * again and replays the saved tick track from retryCount. It then unmutes tickPlayer and
	 * effectPlayer if they still exist. onRestart repeats these steps.
	 */
	public final void resumeMusic()
	{
      if (destroyed)
      {
    	  destroyed= false;
      	startQuestionTimer();
      	
      	if (isLoading2)
      	{
      		isLoading2=false;
      		playExtraSound(currentTrack);
      	}
      }
		
		if (tickPlayer!=null)
		{
			tickPlayer.setVolume(1.0f,1.0f);
		}

		bgMusicSuspended= false;
		
		if (effectPlayer!=null)
		{
			effectPlayer.setVolume(1.0f,1.0f);
		}
	}

	/**
	 * Runs in two passes. While showInterstitialNext is true it only schedules itself with 5000
	 * and returns; the scheduled call clears the flag and runs again to build the dialog.
	 * adDelayPending makes repeated first-pass calls schedule just once.
	 */
	public final void showGameOver()
	{
		// Set first, so updateHud stops offering the rewarded video from this point on.
		adLoading=true;		
		
		// hideVideoIcon makes the label visible, so the label is hidden again right after.
		hideVideoIcon();
		((TextView) findViewById(R.id.main_activity_tv_rv_label)).setVisibility(View.GONE);

		if (showInterstitialNext)
		{
			if (adDelayPending==false)
			{
				DelayedRunner.schedule(5000, new DelayedRunner.RetryCallback()
				{
					public void call()
					{
						// The activity may have been destroyed during the delay, and then no
						// dialog is built.
						if (instance!=null)
						{
							instance.runOnUiThread(new Runnable()
							{
								public void run()
								{
									adDelayPending=false;									
									showInterstitialNext=false;
									showGameOver();
								}
							});
						}
					}
				});
			
				adDelayPending=true;
			}

			return;
		}
            
    	if (exitDialog!=null)
    	{
        	exitDialog.dismiss();
    	}
  
    	// updateHud runs before the message is chosen, because it is the step that raises topScore
    	// and sets isNewTopScore.
    	updateHud();
    	
      // Not cancelable, so the dialog closes only through its three buttons.
      final Dialog gameOverDialog= new Dialog(this, R.style.Custom_Dialog);
      gameOverDialog.setContentView(R.layout.game_over_dialog);
      
      gameOverDialog.setCancelable(false);
		
		TextView message=       (TextView) gameOverDialog.getWindow().findViewById(R.id.gameover_message_textview);
		TextView description=   (TextView) gameOverDialog.getWindow().findViewById(R.id.gameover_score_status_textview);
		TextView playAgain=     (TextView) gameOverDialog.getWindow().findViewById(R.id.gameover_play_again_textview);
		TextView mainMenu=      (TextView) gameOverDialog.getWindow().findViewById(R.id.gameover_main_menu_textview);
		TextView socialScores=  (TextView) gameOverDialog.getWindow().findViewById(R.id.gameover_social_scores_textview);

		message.setText((isNewTopScore) ? "Top Score!" : "Could not break the Local Top Score!");
		description.setText("Local Top Score: " + topScore + "\nYour Score: " + bonusScore);
      
      // Saves scores, sets HomeActivity.awaitingReturn, finishes this activity, then calls
      // showInterstitial. The main-menu button does the same without the flag.
      playAgain.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
      	  saveScores(MainActivity.this);
      	  HomeActivity.awaitingReturn=true;
      	  
            finish();
            gameOverDialog.dismiss();
            showInterstitial();
        }
      });
    	
		mainMenu.setOnClickListener(new View.OnClickListener()
		{
		  public void onClick(View view)
		  {
			saveScores(MainActivity.this);
			finish();
			gameOverDialog.dismiss();
			showInterstitial();
		  }
		});
    	
		socialScores.setOnClickListener(new View.OnClickListener()
		{
		  public void onClick(View view)
		  {
			saveScores(MainActivity.this);
			openSocialActivity(MainActivity.this);
		  }
		});
    	
    	// For a lost game only the score is passed to SocialActivity, with cupsPending and
    	// gradePending false. The win path in advanceQuestion sets both to true.
    	SocialActivity.score= bonusScore;
    	SocialActivity.cupsPending=false;
    	SocialActivity.gradePending=false;
    	
    	signInIfOnline();
    	
    	
        // Set the listener to be called when the dialog is shown
        gameOverDialog.setOnShowListener(new DialogInterface.OnShowListener()
        {
        	// The ad is bound once per dialog even if onShow fires again. The outer if covers only
        	// the inner if, so the scroll code below runs on every show.
        	public Boolean shown= false;
           
            @Override
            public void onShow(DialogInterface dialog)
            {
            	if (!shown)
            	if ((nativeAds!=null) && (nativeAds.size()>0))
            	{
            		NativeAd nativeAd= (NativeAd) nativeAds.get(0);
            		
            		populateNativeAd(MainActivity.this, gameOverDialog, nativeAd);
                  
                  // Only log numbers. finishedCallbacks must be non-null whenever nativeAds has an
                  // ad, or this line throws.
                  int nextAdPosition= finishedCallbacks.size();
                  int remainingAds= nativeAds.size()+finishedCallbacks.size();
      		
                  Log.d("NatAdv", "Showing native ad " + nextAdPosition + " of " + remainingAds);

                  shown=true;
            	}
            	
            	// Scrolls to the bottom now, and again through a ScrollViewToBottomCallback
            	// scheduled with 400.
            	ScrollView scrollView= (ScrollView) gameOverDialog.getWindow().findViewById(R.id.exit_dialog_sv_root);
            	scrollView.smoothScrollTo(0,scrollView.getHeight());
            	
            	DelayedRunner.schedule(400, new ScrollViewToBottomCallback(scrollView));
            }
        });

            // destroyed is also set while the docs or extra-life dialog holds the sound released,
            // so in that state the dialog is built but not shown.
            if (!destroyed)
            {
            	gameOverDialog.show();
            }

    	showInterstitialNext= true;
	}
	/**
	 * Shows the rewarded-video help image, but only on normal-size screens; other sizes return
	 * without a dialog. If the image asset cannot be read, the dialog shows no image.
	 */
	public final void showDocsDialog()
	{
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_NORMAL)
		{
			return;
		}
		
      final Dialog docsDialog= new Dialog(this, R.style.Custom_Dialog);
      docsDialog.setContentView(R.layout.rewarded_video_docs_dialog);
      
      docsDialog.setCancelable(false);
		
      animImage=      (ImageView) docsDialog.getWindow().findViewById(R.id.initial_doc_dialog_iv_image_doc);
		TextView okay=   (TextView) docsDialog.getWindow().findViewById(R.id.initial_doc_dialog_tv_okay);
		
		okay.setOnClickListener(new View.OnClickListener()
		{
		  public void onClick(View view)
		  {
			 // The extra-life dialog released sound too, so sound resumes only when that dialog is
			 // not also open.
			 if (!cardsVisible) resumeMusic();
			 docsDialog.dismiss();
		  }
		});		

	      try
	      {
	          InputStream is = getAssets().open("docs/images/doc_01.png"); 
	          Drawable bitmap = Drawable.createFromStream(is, null);
	          
	          animImage.setImageDrawable(bitmap);
	          is.close();
	      }
	      catch (IOException e)
	      {
	      }

	      docsDialog.setOnShowListener(new DialogInterface.OnShowListener()
	      {
	      	@Override
	      	public void onShow(DialogInterface di)
	      	{
	      		// Opening this dialog pauses the timer and tick sound through releaseMediaPlayers.
	      		releaseMediaPlayers();
	      		docDialogShowing=true;
	      	}
	      });
	      
	      docsDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
	      {
	      	@Override
	      	public void onDismiss(DialogInterface di)
	      	{
	      		docDialogShowing=false;
	      	}
	      });

        docsDialog.show();
	}

	/**
	 * Called on every timer tick through callFromUiThread and at the end paths. Besides redrawing
	 * the status texts, it switches the tick track when the countdown changes band, updates
	 * topScore, and shows or hides the rewarded-video icon.
	 */
	public final void updateHud()
	{
      final TextView questionView=     (TextView) findViewById(R.id.question_status_textview);
      final TextView lifeText=         (TextView) findViewById(R.id.life_status_textview);
		final TextView stageText=        (TextView) findViewById(R.id.stage_status_textview);
		final TextView timerText=        (TextView) findViewById(R.id.timer_status_textview);
		final TextView displayTopScore=  (TextView) findViewById(R.id.topscore_textview);
		final TextView yourScore=        (TextView) findViewById(R.id.yourscore_textview);

		// After the final stage, stageIndex equals stages.size(), which is 10, so this guard keeps
		// stages.get from running out of range. The stage line below uses the same guard.
		if (stageIndex < 10)
		{
			questionView.setText("Question: " + (questionIndex+1) + "/" + ((OptionList)stages.get(stageIndex)).entries.size());
		}

		int lifeColor;
		
		// Colour follows livesLost: 0 green, 1-2 amber, 3-4 orange, 5 or more red.
		if (livesLost < 1)
		{
			lifeColor= 0xFF00FF00;
		}
		else if (livesLost < 3)
		{
			lifeColor= 0xFFFFAE00;
		}
		else if (livesLost < 5)
		{
			lifeColor= 0xFFF16C00;
		}
		else
		{
			lifeColor= 0xFFFF0000;
		}
		
		String info= "Life: " + (totalLives-livesLost);        
      SpannableStringBuilder builder = new SpannableStringBuilder(info);
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(lifeColor);
      // The span starts at index 5, the space after "Life:", so only the number is coloured, e.g.
      // "Life: 4" when totalLives 6 minus livesLost 2.
      builder.setSpan(colorSpan, 5, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      lifeText.setText(builder);

		if (stageIndex < 10)
		{
			stageText.setText("Stage: " + (stageIndex+1) + "/" + stages.size());
		}

			// Worked example: answerState 3 gives 41, shown as 40. answerState 14 gives 30, which
			// is the amber band with speed_02.
			int remaining= timeLimit - answerState;
			if (remaining >= 40) remaining= 40;

			int color;
			if (remaining > 30)
			{
				// The first track waits until the count drops below 40, which means answerState is
				// 5 or more.
				if ((remaining < 40) && (hintAUsed==false))
				{
					hintAUsed= true;
					hintBUsed= false;
					hintCUsed= false;
					hintDUsed= false;
					
					playExtraSound("time_ticks/speed_01");
					currentTrack="time_ticks/speed_01";
				}
				
				color= 0xff00FF00;
			}
			else if (remaining > 20)
			{
				// Each band sets its own flag and clears the others, so a band's track starts once
				// on entry. resetPlayersAndFlags clears all four for a new question.
				if (hintBUsed==false)
				{
						hintAUsed= false;
						hintBUsed= true;
						hintCUsed= false;
						hintDUsed= false;

						playExtraSound("time_ticks/speed_02");
						currentTrack="time_ticks/speed_02";
				}

				color= 0xffFFAE00;
			}
			else if (remaining > 10)
			{
				if (hintCUsed==false)
				{
					hintAUsed= false;
					hintBUsed= false;
					hintCUsed= true;
					hintDUsed= false;
					
					playExtraSound("time_ticks/speed_03");
					currentTrack="time_ticks/speed_03";
				}
				
				color= 0xffF16C00;
			}
			else
			{
				if (hintDUsed==false)
				{
					hintAUsed= false;
					hintBUsed= false;
					hintCUsed= false;
					hintDUsed= true;
					
					playExtraSound("time_ticks/speed_04");
					currentTrack="time_ticks/speed_04";
				}
				
				color= 0xffFF0000;
			}

		  timerText.setTextColor(color);

		timerText.setText(String.valueOf(remaining));

		// The top-score sound and the "Top!" text appear only the first time the score passes a
		// previous top score above 0. With no stored top score, the record is taken silently.
		if (topScore < bonusScore)
		{
			if ((!isNewTopScore) && (topScore != 0))
			{
				queueExtraSound("top_score_01");
				showBonusText("Top!");
			}

			isNewTopScore= true;
			topScore= bonusScore;
		}

		displayTopScore.setText("Top Score: " + topScore);
		yourScore.setText("Your score: " + bonusScore);

		// The rewarded video icon is offered once livesLost reaches 3 with wrongCount 2, livesLost reaches
		// 4 with wrongCount 1, or livesLost reaches 5; it is withdrawn when no rewarded ad is loaded,
		// rewardsUsed is 3 or the game is ending.
		boolean show= false;
		if (livesLost >= 3)
		{
			if (wrongCount==2)
			{
				show= true;
			}
			if (livesLost >= 4 && wrongCount==1)
			{
				show= true;
			}

			if (livesLost >= 5)
			{
				show= true;
			}
		}

		if (rewardedAd==null)
		{
			show=false;
		}

		if (rewardsUsed==3)
		{
			show=false;
		}

		if (adLoading)
		{
			show=false;
		}

		// alwaysShowEnabled is reread from preferences only while alwaysShowDismissed is false. As
		// long as show holds, every call schedules another ActivityTickCallback with 3000.
		if (show)
		{
			if (!alwaysShowDismissed)
			{
        SharedPreferences docsPrefs= getSharedPreferences(resultDocName, Context.MODE_PRIVATE);
        alwaysShowEnabled= docsPrefs.getBoolean(alwaysShowKey, true);

				alwaysShowDismissed=true;
			}

			if (alwaysShowEnabled)
			{
        DelayedRunner.schedule(3000, new ActivityTickCallback(MainActivity.this));
      }

			// The icon is revealed and blinkView started only when it changes from hidden to
			// visible, so later updates do not restart the blink.
			ImageView v= (ImageView) findViewById(R.id.main_activity_video_icon);
			if (v.getVisibility() != View.VISIBLE)
			{
				((TextView) findViewById(R.id.main_activity_tv_rv_label)).setVisibility(View.GONE);
				v.setVisibility(View.VISIBLE);
				blinkView(v);
			}
		}
		else
		{
			hideVideoIcon();
		}
	}

    // ==================== SignIn ====================

    public final void signInIfOnline() {
        // scoresUpdated is cleared first. With a connection, scorePending is set and the qn0 call
        // chain is given this activity and a LeaderboardUpdater. Without one, scorePending is
        // cleared and nothing is sent. A null active network counts as offline.
        SocialActivity.scoresUpdated = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        boolean isConnected = netInfo != null && netInfo.isConnectedOrConnecting();

        if (isConnected) {
            SocialActivity.scorePending = true;
            qn0.a(
                    this,
                    GoogleSignInOptions.s)
                    .e().b(this, new LeaderboardUpdater(
                            this
                    ));
        } else {
            SocialActivity.scorePending = false;
        }
    }

    // ==================== Show Options ====================

    public final void showOptions() {
        // Visibility 0 is View.VISIBLE. The texts come from the static fields on DelayedRunner,
        // not from stages.
        optionA.setVisibility(0);
        optionB.setVisibility(0);
        optionC.setVisibility(0);
        optionD.setVisibility(0);

        questionView.setText(DelayedRunner.questionText);
        optionA.setText(DelayedRunner.option1Text);
        optionB.setText(DelayedRunner.option2Text);
        optionC.setText(DelayedRunner.option3Text);
        optionD.setText(DelayedRunner.option4Text);
    }

    // ==================== Advance to Next Question ====================

    public final void advanceQuestion() {
        // Moves to the next question. At the end of a stage it moves to the next stage with a
        // bonus, and after the last stage it shows the win dialog. Every path that does not end
        // the game reloads the views and schedules UiLoadCallback with delayTicks.
        questionIndex++;

        if (questionIndex == ((OptionList) stages.get(stageIndex)).entries.size()) {
            // Stage complete
            showMessage("End of Current Stage!");
            stageIndex++;
            // A completed stage counts as one step toward the streak awards in updateBonusStreaks.
            updateBonusStreaks(false);

            if (stageIndex == stages.size()) {
                // All stages complete — game finished
                gameFinished = true;
                // Both the timer and the pending UI load are cancelled, so nothing runs behind the
                // win dialog.
                DelayedRunner.cancel(pendingRunnable);
                DelayedRunner.cancel(delayedTask);
                if (exitDialog != null) {
                    exitDialog.dismiss();
                }
                updateHud();

                Dialog winDialog = new Dialog(this, R.style.Custom_Dialog);
                winDialog.setContentView(R.layout.you_win_dialog);
                winDialog.setCancelable(false);

                TextView scoreStatus = (TextView) winDialog.getWindow()
                        .findViewById(R.id.youwin_score_status_textview);
                TextView playAgain = (TextView) winDialog.getWindow()
                        .findViewById(R.id.youwin_play_again_button);
                TextView mainMenu = (TextView) winDialog.getWindow()
                        .findViewById(R.id.youwin_main_menu_button);
                TextView socialScores = (TextView) winDialog.getWindow()
                        .findViewById(R.id.youwin_social_scores_textview);

                scoreStatus.setText("Local Top Score: " + topScore
                        + "\n" + "Your Score: " + bonusScore);

                playAgain.setOnClickListener(
                        new WinPlayAgainClickListener(this, winDialog));
                mainMenu.setOnClickListener(
                        new WinMainMenuClickListener(this, winDialog));
                socialScores.setOnClickListener(
                        new WinSocialScoresClickListener(this));

                // bestStreak counts wins and is saved under noOfCupsKey. For example, 2 stored
                // wins become 3 here and SocialActivity.cups becomes 3.
                bestStreak++;
                SocialActivity.score = bonusScore;
                SocialActivity.cups = bestStreak;
                SocialActivity.cupsPending = true;
                SocialActivity.gradePending = true;

                signInIfOnline();
                winDialog.show();
                // The congratulation sound is queued through a callback scheduled with 2000.
                queueDelayedSound("anumodanangal", 2000);

                // isExiting makes effectPlayer's completion handler drop queued cues.
                gameFinished = true;
                isExiting = true;
                return;
            } else {
                // Starting next stage — load questions with delay
                showMessage("Starting... Stage " + (stageIndex + 1));
                queueDelayedSound("audtha_stage", 5000);

                // The stage bonus equals the new stage number: stageIndex 1 adds 2 and stageIndex
                // 9 adds 10. Each case also takes 1 off livesLost. A stageIndex of 10 or more gets
                // neither change.
                switch (stageIndex) {
                    case 1:
                        bonusScore += 2;
                        livesLost--;
                        showBonusText("+2");
                        break;
                    case 2:
                        bonusScore += 3;
                        livesLost--;
                        showBonusText("+3");
                        break;
                    case 3:
                        bonusScore += 4;
                        livesLost--;
                        showBonusText("+4");
                        break;
                    case 4:
                        bonusScore += 5;
                        livesLost--;
                        showBonusText("+5");
                        break;
                    case 5:
                        bonusScore += 6;
                        livesLost--;
                        showBonusText("+6");
                        break;
                    case 6:
                        bonusScore += 7;
                        livesLost--;
                        showBonusText("+7");
                        break;
                    case 7:
                        bonusScore += 8;
                        livesLost--;
                        showBonusText("+8");
                        break;
                    case 8:
                        bonusScore += 9;
                        livesLost--;
                        showBonusText("+9");
                        break;
                    case 9:
                        bonusScore += 10;
                        livesLost--;
                        showBonusText("+10");
                        break;
                }

                // questionIndex is reset before loadQuestion, so the first question of the new
                // stage is loaded.
                queueExtraSound("bonus_01");
                questionIndex = 0;
                resetQuizState();
                resetPlayersAndFlags();
                loadQuestion();
                delayedTask = DelayedRunner.schedule(delayTicks, new UiLoadCallback(this));
                nextQuestionLoaded = true;
                return;
            }
        }

        // Normal question advancement
        resetQuizState();
        resetPlayersAndFlags();
        loadQuestion();
        delayedTask = DelayedRunner.schedule(delayTicks, new UiLoadCallback(this));
        nextQuestionLoaded = true;
    }

    // ==================== Card Flip Animation ====================

    public final void flipCard(TextView card) {
        // Plays the throw-away sound, hides the card (4 is View.INVISIBLE) and starts a 700 ms
        // rotation to 90 degrees. setFillAfter keeps the final pose, and OptionFlipListener
        // receives the card when the rotation ends.
        resetEffectPlayer();
        playSound("throw_away_01");

        card.setVisibility(4);

        // currentRound cycles 1 to 4 and picks the rotation pivot for each flip. Rounds 1, 2 and 4
        // take the pivot from screenWidth with different signs, and round 3 uses a fixed pivot.
        if (currentRound == 1) {
            RotateAnimation rotate = new RotateAnimation(0.0f, 90.0f,
                    (float) (-screenWidth), (float) (-screenWidth));
            rotate.setDuration(700L);
            rotate.setFillAfter(true);
            card.startAnimation(rotate);
            rotate.setAnimationListener(new OptionFlipListener(this, card));
        } else if (currentRound == 2) {
            RotateAnimation rotate = new RotateAnimation(0.0f, 90.0f,
                    (float) (-screenWidth), (float) screenWidth);
            rotate.setDuration(700L);
            rotate.setFillAfter(true);
            card.startAnimation(rotate);
            rotate.setAnimationListener(new OptionFlipListener(this, card));
        } else if (currentRound == 3) {
            RotateAnimation rotate = new RotateAnimation(0.0f, 90.0f,
                    2000.0f, -1000.0f);
            rotate.setDuration(700L);
            rotate.setFillAfter(true);
            card.startAnimation(rotate);
            rotate.setAnimationListener(new OptionFlipListener(this, card));
        } else if (currentRound == 4) {
            RotateAnimation rotate = new RotateAnimation(0.0f, 90.0f,
                    (float) screenWidth, (float) screenWidth);
            rotate.setDuration(700L);
            rotate.setFillAfter(true);
            card.startAnimation(rotate);
            rotate.setAnimationListener(new OptionFlipListener(this, card));
        }

        currentRound++;
        if (currentRound > 4) {
            currentRound = 1;
        }
    }

    // ==================== Question Shuffle ====================

    public final void assignPlate(int stageIdx) {
        // Picks a random plate for stage stageIdx that is not in the saved history for that stage,
        // stores the pick in adCounter, appends it to the history and commits. Once every plate
        // has been used, the history restarts with just the new pick.
        if (prefs == null) {
            prefs = getSharedPreferences(languageCode, 0);
        }
        String saved = prefs.getString(optionLabels[stageIdx], "");

        ArrayList usedCodes = new ArrayList();
        // Saved value is a colon-separated list of plate numbers already used in this stage, each
        // followed by a colon. Split drops the trailing empty piece, so "3:5:" gives ["3", "5"].
        // Picking 7 then stores "3:5:7:". An empty history holds no plate.
        String[] stageCodes = saved.isEmpty() ? new String[0] : saved.split(":");
        for (int i = 0; i < stageCodes.length; i++) {
            usedCodes.add(stageCodes[i]);
        }

        if (stageCodes.length != 0) {
            Random rng = new Random();
            int randomVal = rng.nextInt(answerIndices[stageIdx]);
            // With the bound at 89, a history holding 89 or more plates is full. It is replaced by
            // the fresh pick alone.
            if (stageCodes.length >= answerIndices[stageIdx]) {
                // All plates used in this stage; start over with the new pick
                adCounter = randomVal;
                usedCodes.clear();
                usedCodes.add(String.valueOf(adCounter));
                Log.e("MainActivity: ", "!!!!! Clearing Obfus Ints of Stage: " + (stageIdx + 1));
            } else {
                // Ensure randomVal is unique within this stage
                int idx = 0;
                // On a match the code draws again and restarts the scan at index 0 (idx -1
                // followed by idx++). For example, with history "3:5:", a draw of 5 is redrawn; a
                // new draw of 7 passes the whole scan and becomes the plate.
                while (true) {
                    if (idx >= stageCodes.length) {
                        adCounter = randomVal;
                        break;
                    }
                    if (stageCodes[idx].equals(String.valueOf(randomVal))) {
                        Log.e("MainActivity: ", "Avoiding used Question plate of " + " Stage: " + (stageIdx + 1) + ", Plate number: " + randomVal);
                        randomVal = rng.nextInt(answerIndices[stageIdx]);
                        idx = -1;
                    }
                    idx++;
                }
                adCounter = randomVal;
                usedCodes.add(String.valueOf(randomVal));
            }
        } else {
            int randomVal = new java.util.Random().nextInt(answerIndices[stageIdx]);
            adCounter = randomVal;
            usedCodes.add(String.valueOf(randomVal));
        }

        String csvResult = new String("");
        for (int i = 0; i < usedCodes.size(); i++) {
            csvResult = csvResult + (String) usedCodes.get(i) + ":";
        }

        if (prefsEditor == null) {
            prefsEditor = prefs.edit();
        }

        // commit writes synchronously, so the history is saved before loadStages reads the bank
        // for the next stage.
        prefsEditor.putString(optionLabels[stageIdx], csvResult);
        prefsEditor.commit();
        Log.e("MainActivity: ", "Stage: " + (stageIdx + 1) + " ObfuInt = " + adCounter);
    }

    // ==================== Lifecycle ====================

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e("MainActivity: ", "onCreate()");
        setContentView(R.layout.activity_main);
        // instance is set early because showMessage, the ad task and the delayed callbacks check
        // it.
        instance = this;

        rootLayout = (LinearLayout) findViewById(R.id.root_linearlayout);
        // The root layout's tag is handed to DelayedRunner as textSizeName.
        DelayedRunner.textSizeName = (String) rootLayout.getTag();
        rootLayout.setKeepScreenOn(true);

        questionView = (MalayalamTextView) findViewById(R.id.textview_question);
        optionA = (MalayalamTextView) findViewById(R.id.textview_1);
        optionB = (MalayalamTextView) findViewById(R.id.textview_2);
        optionC = (MalayalamTextView) findViewById(R.id.textview_3);
        optionD = (MalayalamTextView) findViewById(R.id.textview_4);

        // The question and options start hidden (4 is View.INVISIBLE). showOptions makes them
        // visible.
        questionView.setVisibility(4);
        optionA.setVisibility(4);
        optionB.setVisibility(4);
        optionC.setVisibility(4);
        optionD.setVisibility(4);

        // currentAnswer, topScoreKey and noOfCupsKey are set in the constructor; saveScores writes
        // the same file. Missing keys default to 0.
        SharedPreferences prefs = getSharedPreferences(this.currentAnswer, 0);
        topScore = prefs.getInt(topScoreKey, 0);
        bestStreak = prefs.getInt(noOfCupsKey, 0);

        if (getActionBar() != null) {
            getActionBar().setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.wooden_bar_002));
        }

        Log.e(logTag, "initAdsIfRequiredThreaded()");
        // Ad setup runs on a separate thread so it does not hold up onCreate.
        new Thread(new MainActivityAdLoadTask(this)).start();

        adShowing = false;
        Log.e(adLogTag, "initRewardedVideoAd()");
        // A failure while requesting the rewarded ad is logged and does not stop the quiz from
        // starting.
        try {
            loadRewardedVideoAd();
        } catch (Exception e) {
            Log.e(adLogTag, "initRewardedVideoAd() - Exception");
            e.printStackTrace();
        }

        // The quiz starts: one plate of questions per stage, the first question, its options
        // tickMillis later, and the question timer.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        loadStages();
        loadQuestion();
        delayedTask = DelayedRunner.schedule(tickMillis, new ButtonResetCallback(this));
        startQuestionTimer();
    }

    /**
     * Fills stages from the question bank: for each stage, the questions of the plate that
     * assignPlate picks. Bank lines are stage, plate, question, four options and the index of the
     * right option, separated by tabs.
     */
    public final void loadStages() {
        // The whole file is read into memory first and then filtered once per stage. Every line
        // needs at least eight tab-separated fields with numeric first, second and eighth fields,
        // or the parse or the field access throws.
        ArrayList<String[]> bank = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("questions.txt"), "UTF-8"));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                bank.add(line.split("\t"));
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int s = 0; s < answerIndices.length; s++) {
            assignPlate(s);
            OptionList stage = new OptionList();
            for (String[] fields : bank) {
                // Example: if assignPlate picks plate 7 for stage 0, every line starting
                // "0<tab>7<tab>" becomes a question of that stage, kept in file order.
                if (Integer.parseInt(fields[0]) == s && Integer.parseInt(fields[1]) == adCounter) {
                    QuestionEntry entry = new QuestionEntry();
                    entry.question = fields[2];
                    entry.option1Text = fields[3];
                    entry.option2Text = fields[4];
                    entry.option3Text = fields[5];
                    // The seventh field, the fourth option, goes into answer. correctAnswer
                    // indexes option1Text, option2Text, option3Text and answer as 0 to 3.
                    entry.answer = fields[6];
                    entry.correctAnswer = Integer.parseInt(fields[7]);
                    stage.entries.add(entry);
                }
            }
            stages.add(stage);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit dialog instead of closing the activity. Returning true consumes the
        // key. The dialog and its listeners are built once and reused.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitDialog == null) {
                exitDialog = new Dialog(this, R.style.Custom_Dialog);
                exitDialog.setContentView(R.layout.exit_dialog);

                TextView playAgain = (TextView) exitDialog.getWindow()
                        .findViewById(R.id.exitdialog_play_again_textview);
                TextView mainMenu = (TextView) exitDialog.getWindow()
                        .findViewById(R.id.exitdialog_main_menu_textview);

                playAgain.setOnClickListener(new MainActivityPauseClickListener(this));
                mainMenu.setOnClickListener(new MainActivityCloseClickListener(this));
                exitDialog.setOnShowListener(new NativeAdShowListener(this));
            }

            exitDialog.show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }

        if (id == R.id.action_about) {
            // The exit dialog is dismissed first so it does not stay behind the about dialog.
            if (exitDialog != null) {
                exitDialog.dismiss();
            }

            Dialog aboutDialog = new Dialog(this, R.style.Custom_Dialog);
            aboutDialog.setContentView(R.layout.about);

            TextView content = (TextView) aboutDialog.getWindow()
                    .findViewById(R.id.about_content_textview);
            content.setText(Html.fromHtml(getString(R.string.about_cdata)));

            TextView ok = (TextView) aboutDialog.getWindow()
                    .findViewById(R.id.about_ok_textview);
            ok.setOnClickListener(new DialogCloseClickListener(aboutDialog));

            aboutDialog.show();
            return true;
        }

        if (id == R.id.action_share) {
            String shareText = getString(R.string.app_name)
                    + "\n\n" + "An interactive Quiz Game"
                    + "\n\n" + "Play it now - FREE!"
                    + "\n" + "https://play.google.com/store/apps/details?id=";

            // The share text ends with packageId and a newline.
            shareText = shareText + packageId + "\n";

            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", shareText);
            startActivity(intent);
            return true;
        }

        if (id == R.id.action_report_an_issue) {
            // The two items go to ContactReportListener, with the item index as the choice.
            new AlertDialog.Builder(this)
                    .setTitle("Report an Issue")
                    .setItems(
                            new String[]{"Report Wrong Answer", "Contact Developer"},
                            new ContactReportListener(this))
                    .show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRestart() {
        // Mirrors resumeMusic, then also dismisses the exit dialog and clears adShowing so the
        // three play methods work again.
        super.onRestart();

        Log.e("MainActivity: ", "onRestart()");
        if (destroyed) {
            destroyed = false;
            startQuestionTimer();
            if (isLoading2) {
                isLoading2 = false;
                playExtraSound(currentTrack);
            }
        }

        if (tickPlayer != null) {
            tickPlayer.setVolume(1.0f, 1.0f);
        }
        bgMusicSuspended = false;
        if (effectPlayer != null) {
            effectPlayer.setVolume(1.0f, 1.0f);
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        adShowing = false;
    }

    @Override
    public final void onStop() {
        super.onStop();

        Log.e("MainActivity: ", "onStop()");
        // destroyed stops the timer chain at its next tick, and the pending tick is cancelled at
        // the end of this method.
        destroyed = true;

        if (alertPlayer != null) {
            try {
                // isPlaying can throw IllegalStateException on a player in the wrong state; the
                // catch lets the release go ahead anyway.
                if (alertPlayer.isPlaying()) {
                    isLoading2 = true;
                    retryCount = alertPlayer.getCurrentPosition();
                    isRewardShown = true;
                }
            } catch (IllegalStateException e) {
            }
            alertPlayer.reset();
            alertPlayer.release();
            alertPlayer = null;
        }

        if (tickPlayer != null) {
            tickPlayer.setVolume(0.0f, 0.0f);
            tickPlayer.reset();
            tickPlayer.release();
            tickPlayer = null;
        }

        // effectPlayer is only muted and flagged, not released. onDestroy releases it, or its
        // completion handler does after a listenersA task.
        if (effectPlayer != null) {
            effectPlayer.setVolume(0.0f, 0.0f);
            bgMusicSuspended = true;
        }

        if (pendingRunnable != null) {
            DelayedRunner.cancel(pendingRunnable);
        }
    }

    /**
     * Sets the per-stage plate counts (10 stages of 89 plates), the preferences file and key names
     * for the plate history and scores, and empty score state before onCreate runs.
     */
    public MainActivity() {
        new ArrayList<>();
        answerIndices = new int[]{89, 89, 89, 89, 89, 89, 89, 89, 89, 89};
        languageCode = "com.gallenex.malayalamquizrepeatPreventerSharefName";
        optionLabels = new String[]{"com.gallenex.malayalamquizrepeatPreventerSharefKey_00", "com.gallenex.malayalamquizrepeatPreventerSharefKey_01", "com.gallenex.malayalamquizrepeatPreventerSharefKey_02", "com.gallenex.malayalamquizrepeatPreventerSharefKey_03", "com.gallenex.malayalamquizrepeatPreventerSharefKey_04", "com.gallenex.malayalamquizrepeatPreventerSharefKey_05", "com.gallenex.malayalamquizrepeatPreventerSharefKey_06", "com.gallenex.malayalamquizrepeatPreventerSharefKey_07", "com.gallenex.malayalamquizrepeatPreventerSharefKey_08", "com.gallenex.malayalamquizrepeatPreventerSharefKey_09", "com.gallenex.malayalamquizrepeatPreventerSharefKey_10"};
        prefs = null;
        prefsEditor = null;
        isNewTopScore = false;
        topScore = 0;
        bestStreak = 0;
        currentAnswer = "com.gallenex.malayalamquizprefQuizData";
        topScoreKey = "com.gallenex.malayalamquizkeyTopScore";
        noOfCupsKey = "com.gallenex.malayalamquizkeyNoOfCups";
    }

    /**
     * Reverses disableOptions for all four options.
     */
    public static void enableOptions(MainActivity activity) {
        activity.optionA.setClickable(true);
        activity.optionB.setClickable(true);
        activity.optionC.setClickable(true);
        activity.optionD.setClickable(true);
        activity.optionA.setEnabled(true);
        activity.optionB.setEnabled(true);
        activity.optionC.setEnabled(true);
        activity.optionD.setEnabled(true);
    }

    /**
     * Runs runnable on the UI thread through instance. When instance is null, runnable is not run
     * at all, and activity is stored as instance instead.
     */
    public static void callFromUiThread(MainActivity activity, Runnable runnable) {
        Log.e("MainActivity: ", "callFromUiThread()...");
        if (instance != null) {
            Log.e("MainActivity: ", "callFromUiThread().mMainActivityInstance != null");
            instance.runOnUiThread(runnable);
        } else {
            instance = activity;
        }
    }

    /**
     * Writes topScore and bestStreak to the same file and keys onCreate reads. commit is
     * synchronous, so the values are on disk before the callers finish the activity.
     */
    public static void saveScores(MainActivity activity) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(activity.currentAnswer, MODE_PRIVATE).edit();
        editor.putInt(activity.topScoreKey, activity.topScore);
        editor.putInt(activity.noOfCupsKey, activity.bestStreak);
        editor.commit();
    }

    public static void openSocialActivity(MainActivity activity) {
        // scorePending is set again unless the scores were already submitted. The activity is
        // started in either case.
        if (!SocialActivity.scoresUpdated) {
            SocialActivity.scorePending = true;
        }
        activity.startActivity(new Intent(activity, SocialActivity.class));
    }

    /**
     * Does nothing unless GoogleWalletMain.adsAllowed returns true. A loaded interstitialAd is
     * given a ReleasingFragment and this activity, and a toast follows. In both cases
     * prepareInterstitial then requests the next ad, as long as instance is set.
     */
    public final void showInterstitial() {
        Log.e("Ads: ", "showInterstitial()...MA");

        if (!GoogleWalletMain.adsAllowed(this)) {
            return;
        }

        y1.a_2 ad = interstitialAd;
        if (ad != null) {
            ad.b(new ReleasingFragment());
            interstitialAd.d(this);
            showMessage("Ads can be removed from the app menu");

            if (instance == null) {
                return;
            }
        } else {
            if (instance == null) {
                return;
            }

        }

        instance.prepareInterstitial();
    }

    /**
     * initialDocKey defaults to true. The first call writes false and opens the docs dialog; later
     * calls do nothing. Exceptions from the dialog are caught and printed.
     */
    public final void markInitialRewardSeen() {
        SharedPreferences sharedPreferences = getSharedPreferences(resultDocName, MODE_PRIVATE);
        boolean isInialRewardSeen = sharedPreferences.getBoolean(initialDocKey, true);
        if (isInialRewardSeen) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(initialDocKey, false);
            editor.commit();
            try {
                showDocsDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same steps as onStop: it stops the timer, saves the tick track position if it is playing,
     * releases alertPlayer and tickPlayer, and mutes effectPlayer. The docs and extra-life dialogs
     * call it when they open.
     */
    public final void releaseMediaPlayers() {
        destroyed = true;
        if (alertPlayer != null) {
            try {
                if (alertPlayer.isPlaying()) {
                    isLoading2 = true;
                    // The position and isLoading2 are kept only when the alert was playing,
                    // so it can later be resumed from that point.
                    retryCount = alertPlayer.getCurrentPosition();
                    isRewardShown = true;
                }
            } catch (IllegalStateException e) {
            }

            alertPlayer.reset();
            alertPlayer.release();

            alertPlayer = null;
        }


        if (tickPlayer != null) {
            tickPlayer.setVolume(0f, 0f);
            tickPlayer.reset();
            tickPlayer.release();
            tickPlayer = null;
        }

        if (effectPlayer != null) {
            effectPlayer.setVolume(0f, 0f);
            bgMusicSuspended = true;
        }

        if (pendingRunnable != null) {
            DelayedRunner.cancel(pendingRunnable);
        }


    }

    /**
     * Fades text from opaque to transparent over 600 ms, for example "+2" after the first stage.
     * setFillAfter keeps the view transparent, and HideOnAnimationEndListener receives it at the
     * end.
     */
    public final void showBonusText(String text) {

        Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0);
        fadeOutAnimation.setDuration(600);
        fadeOutAnimation.setFillAfter(true);
        final TextView bonusTextView = (TextView) findViewById(R.id.bonus_textview);
        bonusTextView.setTextColor(Color.WHITE);
        bonusTextView.setText(text);
        bonusTextView.startAnimation(fadeOutAnimation);
        fadeOutAnimation.setAnimationListener(new HideOnAnimationEndListener(bonusTextView));

    }

    /**
     * Requests one rewarded ad. On success it stores the ad in rewardedAd and, unless the game is
     * over, shows "Ready." and attaches a RewardAdListener. On failure it clears rewardedAd, shows
     * an error label and schedules a ShowCallback with 5000. If loader.a is null, no request is
     * sent and neither callback runs.
     */
    public final void loadRewardedVideoAd() {
        Log.e(adLogTag, "loadRewardedVideoAd()");
        ur requestBuilder = new ur();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        vr adRequest = new vr(requestBuilder);
        y1.b_2 adLoadCallback = new y1.b_2() {

            @Override
            public final void a(q1.j_2 adError) {

                rewardedAd = null;

                String responseId = null;
                q1.p_2 responseInfo = adError.c();
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    kr info = responseInfo.a;
                    if (info != null) {
                        responseId = info.d();
                    }
                } catch (RemoteException e) {
                    x1.e1_2.h("Could not forward getResponseId to ResponseInfo.", e);
                }

                Log.d(adLogTag, "onAdFailedToLoad() -  Message: " + adError.b +
                        "\nDomain: " + adError.c +
                        "\nCode: " + adError.a +
                        "\nResponseID: " + responseId);

                DelayedRunner.schedule(5000, new ShowCallback());
                // Error code 3 gets its own label text; every other code shows "Error!".
                if (adError.a == 3) {
                    setRvLabel("ISP Error!");
                } else {
                    setRvLabel("Error!");
                }
                showRewardVideoLabel();
            }

            @Override
            public final void b(Object loadedAd) {
                rewardedAd = (f2.a_2) loadedAd;
                Log.e(adLogTag, "onAdLoaded()");
                // The ad is stored even after the game ends, but the message, the label and the
                // listener are set only while play continues.
                if (!adLoading) {
                    showMessage("Video ready.");
                    setRvLabel("Ready.");
                    showRewardVideoLabel();

                    rewardedAd.a(new RewardAdListener(MainActivity.this));
                }
            }
        };

        w80 loader = new w80(this);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            m80 service = loader.a;
            if (service != null) {
                service.L1(no.a.a(loader.b, adRequest), new x80(adLoadCallback, loader));
            }
        } catch (RemoteException e) {
            x1.e1_2.l("#007 Could not call remote method.", e);
        }


    }

    /**
     * Starts an interstitial load with a fresh request. A successful load stores the ad in the
     * static interstitialAd for the next showInterstitial call. Without an instance, nothing is
     * requested.
     */
    public final void prepareInterstitial() {
        Log.e("Ads:", "prepareInterstitial()");
        if (instance == null) {
            return;
        }

        q1.f_2.a_2 adRequestBuilder = new q1.f_2.a_2();
        y1.a_2.a(
                this,
                "ca-app-pub-0000000000000000/0000000000",
                new q1.f_2(adRequestBuilder),
                new y1.b_2() {
                    @Override
                    public final void a(q1.j_2 loadAdError) {
                        Log.i(adLogTag, loadAdError.b);
                        // interstitialAd is static, so a failed load clears it for every activity
                        // instance. showInterstitial then skips showing.
                        interstitialAd = null;
                    }

                    @Override
                    public final void b(Object ad) {
                        interstitialAd = (y1.a_2) ad;
                        Log.i(adLogTag, "onAdLoaded");
                    }
                });


    }

    public final void showRewardVideoLabel() {
        final TextView tv = (TextView) findViewById(R.id.main_activity_tv_rv_label);
        tv.setVisibility(View.VISIBLE);

    }

    /**
     * Opens the extra-life offer after a chain of checks. It is not already open; the request came
     * from the life label or the player has not declined; no other dialog is flagged; the game is
     * not over; and fewer than three rewards were used. Any exception in building the dialog is
     * caught and printed.
     */
    public final void showGetExtraLifeDialog() {
        Log.e(adLogTag, "showGetExtraLifeDialog()");
        try {
            if (cardsVisible) {
                return;
            }
            // isLoading is consumed here, so a tap on the life label lets only this one call
            // through after a decline.
            if (isLoading || !answerLocked) {
                if (isLoading) {
                    isLoading = false;
                }

                if (dialogDisplayed) {
                    return;
                }
                if (adLoading) {
                    return;
                }
                if (rewardsUsed == 3) { // all three chances used
                    hideVideoIcon();
                    setRvLabel("Empty");
                    showRewardVideoLabel();
                    return;
                }
                final Dialog dialog = new Dialog(MainActivity.this, R.style.Custom_Dialog);


                dialog.setContentView(R.layout.reward_video_dialog);
                dialog.setCancelable(false);


                final TextView markAsLoopedTv = ((TextView) dialog.getWindow().findViewById(R.id.get_extra_life_dialog_tv_no_thanks));
                markAsLoopedTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining resumes the sound paused on show, blocks later automatic
                        // offers through answerLocked, and shows the docs dialog the first time.
                        resumeMusic();
                        answerLocked = true;
                        dialog.dismiss();
                        markInitialRewardSeen();
                    }
                });

                final TextView watchAdNow = ((TextView) dialog.getWindow().findViewById(R.id.get_extra_life_dialog_tv_watch_now));
                watchAdNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(adLogTag, "onClick() ");

                        Log.e(adLogTag, "showRewardedVideoAd() ");
                        // If no ad is loaded, the dialog still closes. A PlaybackFailureCallback
                        // is scheduled with 2500 in either case.
                        if (rewardedAd != null) {
                            rewardedAd.b(MainActivity.this, new RewardEarnedListener(MainActivity.this));
                            Log.e("MainActivity: ", "onRewardedVideoStarted()");
                            rewardedVideoStarted = true;
                        } else {
                            Log.d(adLogTag, "The rewarded ad wasn't ready yet.");
                        }
                        dialog.dismiss();

                        DelayedRunner.schedule(2500, new PlaybackFailureCallback(MainActivity.this));

                    }
                });

                final MalayalamTextView messageTv = ((MalayalamTextView) dialog.getWindow().findViewById(R.id.get_extra_life__message_textview));
                final CheckBox cb = ((CheckBox) dialog.getWindow().findViewById(R.id.get_extra_life_dialog_cb_always_show_this));

                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Clearing alwaysShowDismissed makes the next updateHud reread the stored
                        // choice. Unchecking also shows the docs dialog the first time.
                        SharedPreferences.Editor editor = getSharedPreferences(resultDocName, MODE_PRIVATE).edit();
                        alwaysShowDismissed = false;
                        if (!isChecked) {
                            markInitialRewardSeen();
                            editor.putBoolean(alwaysShowKey, false);
                        } else {
                            editor.putBoolean(alwaysShowKey, true);
                        }
                        editor.commit();
                    }
                });

                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        // setChecked calls the listener above whenever it changes the box's state,
                        // which rewrites the same stored value.
                        cardsVisible = true;
                        final boolean alwaysShow = getSharedPreferences(resultDocName, MODE_PRIVATE).getBoolean(alwaysShowKey, true);
                        cb.setChecked(alwaysShow);
                        String message = "\u0d32\u0d48\u0d2b\u0d4d \u0d15\u0d41\u0d31\u0d35\u0d3e\u0d23\u0d4d..! \u0d05\u0d1f\u0d41\u0d24\u0d4d\u0d24 \u0d09\u0d24\u0d4d\u0d24\u0d30\u0d02 \u0d24\u0d46\u0d31\u0d4d\u0d31\u0d41\u0d15\u0d2f\u0d3e\u0d23\u0d46\u0d19\u0d4d\u0d15\u0d3f\u0d32\u0d4d\u200d \u0d15\u0d4d\u0d35\u0d3f\u0d38\u0d4d \u0d05\u0d35\u0d38\u0d3e\u0d28\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d02..!\n\u0d0e\u0d28\u0d4d\u0d28\u0d3e\u0d32\u0d4d\u200d \u0d08 \u0d35\u0d40\u200d\u0d21\u0d3f\u0d2f\u0d4b  \u0d15\u0d3e\u0d23\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d3f\u0d32\u0d42\u0d1f\u0d46 \u0d32\u0d48\u0d2b\u0d4d \u0d2a\u0d42\u0d30\u0d4d\u200d\u0d23\u0d4d\u0d23\u0d2e\u0d3e\u0d2f\u0d41\u0d02 \u0d24\u0d3f\u0d30\u0d3f\u0d15\u0d46 \u0d28\u0d47\u0d1f\u0d3e\u0d02!\nChance: ";

                        // rewardsUsed 3 returns earlier, so rewardsUsed 0 reads "1 of 3" and the highest
                        // shown is "3 of 3".
                        message += rewardsUsed + 1 + " of 3";
                        messageTv.setText(message);
                        // The timer and tick track pause while the offer is open; "no thanks"
                        // resumes them.
                        releaseMediaPlayers();
                    }
                });

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        cardsVisible = false;

                    }

                });


                dialog.show();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void checkAppVersion() {

        try {
            // Stores this package's versionCode in HomeActivity.appVersionCode. If the package
            // lookup fails, a toast is shown instead.
            HomeActivity.appVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            showMessage("Version check Error..!\nPackage name not found");
        }

    }

    /**
     * Disables all four options, paints the given one red and flips it away. The timeout path uses
     * this to remove a wrong option.
     */
    public final void markRedOption(TextView mTv) {
        disableOptions();
        mTv.setBackground(getResources().getDrawable(R.drawable.red));
        flipCard(mTv);

    }

    /**
     * Marks at most one option per call. The loop returns right after the first mark, and if every
     * wrong option is already marked the call does nothing. The marked option is locked, so a
     * later tap on it shows only "Invalid selection!".
     */
    public final void highlightFirstWrongAnswer(int[] numArray) {
        Log.e("MainActivity: ", "redSetAndRemoveTheLastWrongAnswer()...");
        for (int i = 0; i < numArray.length; i++) {
            // markedWrongOptions records the options already marked wrong. Example:
            // correctAnswer 2, numArray {2, 0, 1, 3}, list empty: 2 is skipped and 0 is marked;
            // the next call marks 1.
            if (!Integer.valueOf(correctAnswer).equals(numArray[i])) {
                if (!markedWrongOptions.contains((Integer) numArray[i])) {
                    markedWrongOptions.add((Integer) numArray[i]);
                    Log.e("MainActivity: ", "redSetAndDisableLastWrongAnswer()...");
                    switch (numArray[i]) {
                        // Option index to view: 0 is optionA, 1 optionB, 2 optionC, 3 optionD.
                        // enableOptions uses the same four views.
                        case 0:
                            markRedOption(optionA);
                            optionALocked = true;
                            break;
                        case 1:
                            markRedOption(optionB);
                            optionBLocked = true;
                            break;
                        case 2:
                            markRedOption(optionC);
                            optionCLocked = true;
                            break;
                        case 3:
                            markRedOption(optionD);
                            optionDLocked = true;

                            break;
                        default:
                    }
                    return;
                }
            }
        }
    }

    /**
     * Same as markRedOption except that the view is not flipped. The view goes to a
     * DelayedViewHideCallback scheduled with 1500. Option taps use this path.
     */
    public final void markRedOptionDelayed(TextView mTv) {
        disableOptions();
        mTv.setBackground(getResources().getDrawable(R.drawable.red));
        DelayedRunner.schedule(1500, new DelayedViewHideCallback(MainActivity.this, mTv));

    }

    public final void showInvalidSelection() {
        showMessage("Invalid selection!");
    }

    /**
     * reset returns effectPlayer to its idle state, which setDataSource in playSound needs. A
     * failure is logged and does not stop the caller.
     */
    public final void resetEffectPlayer() {
        if (effectPlayer != null) {
            try {
                effectPlayer.reset();
            } catch (Exception e) {
                Log.e("MainActivity: ", "resetMediaPlayerIfPossible() returned with Exception.. !");
            }
        }
    }

    /**
     * Resetting alertPlayer stops the tick track, and clearing the band flags lets updateHud
     * restart the right track for the new countdown.
     */
    public final void resetPlayersAndFlags() {

        if (alertPlayer != null) {
            alertPlayer.reset();
        }

        hintAUsed = false;
        hintBUsed = false;
        hintCUsed = false;
        hintDUsed = false;
    }

    /**
     * Per-question state: answerCount and wrongCount go back to 0 so the next miss costs 1 life
     * again, and the list of marked options is emptied.
     */
    public final void resetQuizState() {
        answerCount = 0;
        wrongCount = 0;
        markedWrongOptions.clear();
    }

    /**
     * Starts the wrong-answer frame animation and sound. Clearing nextQuestionLoaded and
     * slideInDone keeps the next-question cue from playing after this sound.
     */
    public final void showWrongAnswerAnimation() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.anim_linear_layout);
        linearLayout.setBackgroundResource(0);
        linearLayout.setBackgroundResource(R.drawable.drawable_anim_01);
        AnimationDrawable animationDrawable = (AnimationDrawable) linearLayout.getBackground();
        animationDrawable.start();
        resetEffectPlayer();
        playSound("utharam_thettanu");
        nextQuestionLoaded = false;
        slideInDone = false;
        resetPlayersAndFlags();
    }


	/**
	 * Toasts appear only while instance is set, so calls after onDestroy are dropped.
	 */
	public final void showMessage(String message) {
        if(instance!=null)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

	/**
	 * Schedules one tick with 1000, and each tick schedules the next at its end. A tick that finds
	 * destroyed or gameFinished set returns before rescheduling, which ends the chain.
	 */
	public final void startQuestionTimer() {
		Log.e("MainActivity: ", "startQuestionDelayTimer()...");
		pendingRunnable = DelayedRunner.schedule(1000, new DelayedRunner.RetryCallback() {
            @Override
            public final void call() {
				if (destroyed)
                    return;

                if (gameFinished)
                    return;

				// answerState counts ticks, and reaching timeLimit is a timeout. The count goes
				// back to 0 first, so the third-timeout path gives the next question the full 44
				// ticks.
				if (++answerState >= timeLimit) {

				answerState = 0;

				Log.e("MainActivity: ", "handleTimouts()...");
				if (!gameFinished) {

                // A timeout adds the running wrongCount to livesLost, so the first three timeouts give
                // 1 + 2 + 3 = 6, exactly totalLives. From the fourth timeout on, nothing is added.
                answerCount++;
				wrongCount++;
                    if (wrongCount == 3) {
						livesLost += 3;
						 }
					else {
						if (wrongCount == 2) {
							livesLost += 2;
						}
						else {
							if (wrongCount == 1) {
								livesLost += 1;
							}
						}
					}
				// On the first two timeouts, answerState 4 leaves 40 ticks, a spoken notice is
				// queued if lives remain, and rotatePattern removes one wrong option. On the
				// third, the options are locked, one more wrong option and the right one are
				// shown, and the game advances if lives remain.
				if (answerCount < 3) {

						answerState = 4;
						if (livesLost < totalLives) {
							correctAnswers.add("oru_thettutharam_neekki");
						}

						rotatePattern();
					}
					else {
						lockAllOptions();

						rotatePattern();

                        highlightCorrectOption();

						if (livesLost < totalLives) {

                            nextQuestionLoaded = false;
						    slideInDone = false;

						    advanceQuestion();
                        }

					}

					// Runs after either branch. Once livesLost reaches totalLives, the game-over
					// sound is queued and showGameOver runs.
					if (livesLost >= totalLives) {

						gameFinished = true;
						isExiting = true;

						queueDelayedSound("quiz_over", 2000);

						highlightCorrectOption();

						showGameOver();
                    }
				}
				}

                // The HUD is refreshed through the UI thread on every tick that passes the checks
                // above, including ticks that do not time out.
                callFromUiThread(MainActivity.this, new Runnable() {
                    @Override
                    public final void run() {
                        updateHud();
                    }
                });

				// The new handle replaces pendingRunnable, so cancelling it stops the next tick.
				startQuestionTimer();
        }
    });
    }	



    /**
     * stageIndex and questionIndex must point at an existing entry. Each view gets its text
     * through its own apply method with this activity.
     */
    public final void loadQuestion()
    {
        questionView.applyFirstText(((QuestionEntry)((OptionList) stages.get(stageIndex)).entries.get(questionIndex)).question, this);
        optionA.applySecondText(((QuestionEntry)((OptionList) stages.get(stageIndex)).entries.get(questionIndex)).option1Text, this);
        optionB.applyThirdText(((QuestionEntry)((OptionList) stages.get(stageIndex)).entries.get(questionIndex)).option2Text, this);
        optionC.applyFourthText(((QuestionEntry)((OptionList) stages.get(stageIndex)).entries.get(questionIndex)).option3Text, this);
        optionD.applyFifthText(((QuestionEntry)((OptionList) stages.get(stageIndex)).entries.get(questionIndex)).answer, this);
        correctAnswer = ((QuestionEntry)((OptionList) stages.get(stageIndex)).entries.get(questionIndex)).correctAnswer;
        QuestionEntry entry = stages.get(stageIndex).entries.get(questionIndex);
        String[] options = {entry.option1Text, entry.option2Text, entry.option3Text, entry.answer};
        // Builds the question and its right answer for DelayedRunner. For example, correctAnswer 3
        // selects the answer field, the fourth option, and every "-en" is removed.
        DelayedRunner.questionAndAnswer = (entry.question + "\n" + options[correctAnswer]).replace("-en", "");
    }

    /**
     * All fifteen counters advance together on each call. They are checked from the largest
     * threshold (17) down to the smallest (3), and at most one award fires per call. An award
     * resets its own counter and every smaller one, while larger counters keep counting. For
     * example, calls 3 and 4 award +1 and then +2, and the +2 also zeroes streak3Count. Every
     * award also takes 1 from livesLost.
     */
    public final void updateBonusStreaks(boolean reset) {
        // A wrong answer passes true and zeroes all fifteen counters without any award.
        if (reset) {
            elapsedMillis = 0;
            correctCount = 0;
            streak15Count = 0;
            maxCombo = 0;
            comboCount = 0;
            errorCount = 0;
            replayCount = 0;
            pauseCount = 0;
            shakeCount = 0;
            skipCount = 0;
            roundCount = 0;
            bonusPoints = 0;
            hintsUsed = 0;
            correctStreak = 0;
            streak3Count = 0;
            return;
        }

        // Without a reset, calls 3 through 17 each give exactly one award, the counter whose
        // threshold equals the call number, for 133 points and 15 lives in all. Call 17 zeroes
        // everything, so call 18 starts over like call 1.
        elapsedMillis = elapsedMillis + 1;
        correctCount = correctCount + 1;
        streak15Count = streak15Count + 1;
        maxCombo = maxCombo + 1;
        comboCount = comboCount + 1;
        errorCount = errorCount + 1;
        replayCount = replayCount + 1;
        pauseCount = pauseCount + 1;
        shakeCount = shakeCount + 1;
        skipCount = skipCount + 1;
        roundCount = roundCount + 1;
        bonusPoints = bonusPoints + 1;
        hintsUsed = hintsUsed + 1;
        correctStreak = correctStreak + 1;
        streak3Count = streak3Count + 1;
        if (elapsedMillis == 17) {
            bonusScore += 16;
            livesLost -= 1;
            queueExtraSound("bonus_01");
            showBonusText("+16");
            elapsedMillis = 0;
            correctCount = 0;
            streak15Count = 0;
            maxCombo = 0;
            comboCount = 0;
            errorCount = 0;
            replayCount = 0;
            pauseCount = 0;
            shakeCount = 0;
            skipCount = 0;
            roundCount = 0;
            bonusPoints = 0;
            hintsUsed = 0;
            correctStreak = 0;
            streak3Count = 0;
            return;
        }

        if (correctCount == 16) {
            bonusScore += 15;
            livesLost -= 1;
            queueExtraSound("bonus_01");
            showBonusText("+15");
            correctCount = 0;
            streak15Count = 0;
            maxCombo = 0;
            comboCount = 0;
            errorCount = 0;
            replayCount = 0;
            pauseCount = 0;
            shakeCount = 0;
            skipCount = 0;
            roundCount = 0;
            bonusPoints = 0;
            hintsUsed = 0;
            correctStreak = 0;
            streak3Count = 0;
            return;
        }

        if (streak15Count == 15) {
            bonusScore += 14;
            livesLost -= 1;
            queueExtraSound("bonus_01");
            showBonusText("+14");
            streak15Count = 0;
            maxCombo = 0;
            comboCount = 0;
            errorCount = 0;
            replayCount = 0;
            pauseCount = 0;
            shakeCount = 0;
            skipCount = 0;
            roundCount = 0;
            bonusPoints = 0;
            hintsUsed = 0;
            correctStreak = 0;
            streak3Count = 0;
            return;
        }

        if (maxCombo == 14) {
            bonusScore += 13;
            livesLost -= 1;
            queueExtraSound("bonus_01");
            showBonusText("+13");
            maxCombo = 0;
            comboCount = 0;
            errorCount = 0;
            replayCount = 0;
            pauseCount = 0;
            shakeCount = 0;
            skipCount = 0;
            roundCount = 0;
            bonusPoints = 0;
            hintsUsed = 0;
            correctStreak = 0;
            streak3Count = 0;
            return;
        }

        if (comboCount == 13) {
            bonusScore += 12;
            livesLost -= 1;
            queueExtraSound("bonus_01");
            showBonusText("+12");
            comboCount = 0;
            errorCount = 0;
            replayCount = 0;
            pauseCount = 0;
            shakeCount = 0;
            skipCount = 0;
            roundCount = 0;
            bonusPoints = 0;
            hintsUsed = 0;
            correctStreak = 0;
            streak3Count = 0;
            return;
        }

        if (errorCount == 12) {
            bonusScore += 11;
            livesLost -= 1;
            queueExtraSound("bonus_01");
            showBonusText("+11");
            errorCount = 0;
            replayCount = 0;
            pauseCount = 0;
            shakeCount = 0;
            skipCount = 0;
            roundCount = 0;
            bonusPoints = 0;
            hintsUsed = 0;
            correctStreak = 0;
            streak3Count = 0;
            return;
        }

        if (replayCount == 11) {
            bonusScore += 10;
            livesLost -= 1;
            queueExtraSound("bonus_01");
            showBonusText("+10");
            replayCount = 0;
            pauseCount = 0;
            shakeCount = 0;
            skipCount = 0;
            roundCount = 0;
            bonusPoints = 0;
            hintsUsed = 0;
            correctStreak = 0;
            streak3Count = 0;
            return;
        }

        if (pauseCount == 10) {
            bonusScore += 9;
            livesLost -= 1;
            queueExtraSound("bonus_01");
            showBonusText("+9");
            pauseCount = 0;
            shakeCount = 0;
            skipCount = 0;
            roundCount = 0;
            bonusPoints = 0;
            hintsUsed = 0;
            correctStreak = 0;
            streak3Count = 0;
            return;
        }

        if (shakeCount == 9) {
            bonusScore += 8;
            livesLost -= 1;
            queueExtraSound("bonus_01");
            showBonusText("+8");
            shakeCount = 0;
            skipCount = 0;
            roundCount = 0;
            bonusPoints = 0;
            hintsUsed = 0;
            correctStreak = 0;
            streak3Count = 0;
            return;
        }

        if (skipCount == 8) {
            bonusScore += 7;
            livesLost -= 1;
            queueExtraSound("bonus_01");
            showBonusText("+7");
            skipCount = 0;
            roundCount = 0;
            bonusPoints = 0;
            hintsUsed = 0;
            correctStreak = 0;
            streak3Count = 0;
            return;
        }

        if (roundCount == 7) {
            bonusScore += 6;
            livesLost -= 1;
            queueExtraSound("bonus_01");
            showBonusText("+6");
            roundCount = 0;
            bonusPoints = 0;
            hintsUsed = 0;
            correctStreak = 0;
            streak3Count = 0;
            return;
        }

        if (bonusPoints == 6) {
            bonusScore += 5;
            livesLost -= 1;
            queueExtraSound("bonus_01");
            showBonusText("+5");
            bonusPoints = 0;
            hintsUsed = 0;
            correctStreak = 0;
            streak3Count = 0;
            return;
        }

        if (hintsUsed == 5) {
            bonusScore += 4;
            livesLost -= 1;
            queueExtraSound("bonus_01");
            showBonusText("+4");
            hintsUsed = 0;
            correctStreak = 0;
            streak3Count = 0;
            return;
        }

        if (correctStreak == 4) {
            bonusScore += 2;
            livesLost -= 1;
            queueExtraSound("bonus_01");
            showBonusText("+2");
            correctStreak = 0;
            streak3Count = 0;
            return;
        }

        if (streak3Count == 3) {
            bonusScore += 1;
            livesLost -= 1;
            queueExtraSound("bonus_01");
            showBonusText("+1");
            streak3Count = 0;
        }
    }

	/**
	 * Turns all four options off for taps. enableOptions turns them back on.
	 */
	public final void disableOptions() {

		optionA.setClickable(false);
		optionB.setClickable(false);
		optionC.setClickable(false);
		optionD.setClickable(false);

		optionA.setEnabled(false);
		optionB.setEnabled(false);
		optionC.setEnabled(false);
		optionD.setEnabled(false);

	}
	    
    /**
     * Slide distance is screenWidth in pixels. If it is 0, the views appear without moving.
     */
    public final void animateSlideIn() {
		Log.e("MainActivity: ", "traslateAnimTopLefRight()");
        slideInDone = false;
        resetEffectPlayer();
        playSound("sliding_03");
        Animation slideFromLeft = new TranslateAnimation((float)(-screenWidth), 0.0F, 0.0F, 0.0F);
        Animation slideFromRight = new TranslateAnimation((float)screenWidth, 0.0F, 0.0F, 0.0F);
        Animation slideFromTop = new TranslateAnimation(0.0F, 0.0F, (float)(-screenWidth), 0.0F);

        slideFromLeft.setDuration(700L);
        slideFromLeft.setFillAfter(true);
        slideFromLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                // Only the left slide has a listener, so slideInDone turns true when option 1 and
                // option 3 finish. The other slides share the same 700 ms duration.
                slideInDone = true;

                if (rootLayout != null) {
                    rootLayout.postInvalidate();
                }
            }
        });
        
        slideFromRight.setDuration(700L);
        slideFromRight.setFillAfter(true);
        slideFromTop.setDuration(700L);
        slideFromTop.setFillAfter(true);
        
        // slideFromLeft and slideFromRight are each shared by two views, so those pairs start and
        // end together.
        optionA.startAnimation(slideFromLeft);
        optionB.startAnimation(slideFromRight);
        optionC.startAnimation(slideFromLeft);
        optionD.startAnimation(slideFromRight);
        questionView.startAnimation(slideFromTop);
        
    
	}
	    
    /**
     * Only visible options slide out; the question always slides up. Clearing slideInDone keeps
     * the next-question cue from playing before the next slide-in.
     */
    public final void animateSlideOut() {
		Log.e("MainActivity: ", "traslateAnimTopLefRightDisappear()");
        slideInDone = false;
        resetEffectPlayer();
        playSound("sliding_03");
        Animation slideToLeft = new TranslateAnimation(0.0F, (float) (-screenWidth), 0.0F, 0.0F);
        Animation slideToRight = new TranslateAnimation(0.0F, (float) screenWidth, 0.0F, 0.0F);
        Animation slideToTop = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float) (-screenWidth));
        slideToLeft.setDuration(700L);
        slideToLeft.setFillAfter(true);
        slideToRight.setDuration(700L);
        slideToRight.setFillAfter(true);
        slideToTop.setDuration(700L);
        slideToTop.setFillAfter(true);
        if (optionA.getVisibility() == View.VISIBLE) {
            optionA.startAnimation(slideToLeft);
        }

        if (optionB.getVisibility() == View.VISIBLE) {
            optionB.startAnimation(slideToRight);
        }

        if (optionC.getVisibility() == View.VISIBLE) {
            optionC.startAnimation(slideToLeft);
        }

        if (optionD.getVisibility() == View.VISIBLE) {
            optionD.startAnimation(slideToRight);
        }

        questionView.startAnimation(slideToTop);
        
        
    }
    

	/**
	 * Sets the rewarded-video status text without changing its visibility. showRewardVideoLabel
	 * shows it.
	 */
	public final void setRvLabel(String label) {
		TextView tv = (TextView) findViewById(R.id.main_activity_tv_rv_label);
		tv.setText(label);
	}

	
	

	/**
	 * Starts the correct-answer frame animation and sound, and stops the tick track. slideInDone
	 * is cleared so the next-question cue waits for the next slide-in, and nextQuestionLoaded is
	 * left for advanceQuestion to set.
	 */
	public final void showCorrectAnswerAnimation() {
        LinearLayout animLayout = (LinearLayout) findViewById(R.id.anim_linear_layout);
		animLayout.setBackgroundResource(0);
		animLayout.setBackgroundResource(R.drawable.drawable_anim_02);
		AnimationDrawable anim = (AnimationDrawable) animLayout.getBackground();
		anim.start();
		slideInDone = false;
		resetEffectPlayer();
		playSound("uttaram_shariyanu_02");
		resetPlayersAndFlags();
	}


	/**
	 * Fades the view in over 600 ms and then out over 600 ms, with ViewFadeOutListener receiving
	 * the second fade. It is skipped for a gone view or a destroyed activity, and the fade-out
	 * checks both again.
	 */
	public final void blinkView(final View view) {

	    if(instance==null)
            return;

	    if(view.getVisibility() == View.GONE)
            return;

	    view.setAlpha(0f);

	    view.animate()
	            .alpha(1f)
	            .setDuration(600)
	            .setListener(new AnimatorListenerAdapter() {
	                @Override
	                public final void onAnimationEnd(Animator animation) {
	                    super.onAnimationEnd(animation);
                        if(instance!=null) {
                            if(view.getVisibility() != View.GONE)
                            view.animate()
                                    .alpha(0f)
                                    .setDuration(600)
                                    .setListener(new ViewFadeOutListener(MainActivity.this, view))
                                    .start();
                        }
	                }
	            })
	            .start();
	}


	/**
	 * Uses the current difficulty's order once and then advances it. For example, difficulty 8
	 * uses optionOrder8 and then wraps back to 1.
	 */
	public final void rotatePattern() {
		switch (difficulty) {
			case 1:
			highlightFirstWrongAnswer(optionOrder1);
			break;
			case 2:
			highlightFirstWrongAnswer(optionOrder2);
			break;
			case 3:
			highlightFirstWrongAnswer(optionOrder3);
			break;
			case 4:
			highlightFirstWrongAnswer(optionOrder4);
			break;	
			case 5:
			highlightFirstWrongAnswer(optionOrder5);
			break;
			case 6:
			highlightFirstWrongAnswer(optionOrder6);
			break;
			case 7:
			highlightFirstWrongAnswer(optionOrder7);
			break;	
			case 8:
			highlightFirstWrongAnswer(optionOrder8);
			break;
		}
		difficulty++;
		if (difficulty == 9) {
			difficulty = 1;
		}
	}


	/**
	 * Each of these four flags locks one option's click handler, optionALocked to optionDLocked
	 * for options 1 to 4. After this call, every option click only shows the invalid-selection
	 * response.
	 */
	public final void lockAllOptions() {
    	optionALocked = true;
    	optionBLocked = true;
    	optionCLocked = true;
    	optionDLocked = true;

	}


	/**
	 * Looks the view up by id rather than through the option fields. A correctAnswer outside 0 to
	 * 3 leaves every option unchanged.
	 */
	public final void highlightCorrectOption() {

		TextView view;

		switch (correctAnswer) {
			case 0:
				view = (TextView) findViewById(R.id.textview_1);
				break;
			case 1:
				view = (TextView) findViewById(R.id.textview_2);
				break;
			case 2:
				view = (TextView) findViewById(R.id.textview_3);
				break;
			case 3:
				view = (TextView) findViewById(R.id.textview_4);
				break;
			default:
				return;
		}

		setGreenBackground(view);
	}

	/**
	 * Every element of both lists must be a NativeAd, or the cast throws. Null lists are
	 * skipped.
	 */
	public final void destroyNativeAds() {

		if (finishedCallbacks != null) {
			for (Object obj : finishedCallbacks) {
				((NativeAd) obj).destroy();
			}
		}

		if (nativeAds != null) {
			for (Object obj : nativeAds) {
				((NativeAd) obj).destroy();
			}
		}
	}

	/**
	 * Marks a view as the right answer.
	 */
	public final void setGreenBackground(TextView view) {
		view.setBackground(getResources().getDrawable(R.drawable.green));
	}

	/**
	 * A click on an already locked option is refused before any sound or score change. When the
	 * clicked index equals correctAnswer, this handler runs the onCorrectAnswer path. Otherwise it
	 * locks this option, records its index in markedWrongOptions and runs onWrongAnswer.
	 */
	public void onTextView1Clicked(View v) {

		if (optionALocked) {
			showInvalidSelection();
			return;
		}

		// The correct path stops here. onCorrectAnswer adds the score, resets the timer and
		// advances.
		if (correctAnswer == 0) {
			showCorrectAnswerAnimation();
			highlightCorrectOption();
			onCorrectAnswer();
			return;
		}

		optionALocked = true;
		// Recording the index keeps rotatePattern from removing this option again on a later
		// timeout of the same question.
		markedWrongOptions.add(0);
		showWrongAnswerAnimation();
		markRedOptionDelayed((TextView) findViewById(R.id.textview_1));

		onWrongAnswer();
	}

	/**
	 * This follows the same rules as option 1, using optionBLocked as its lock and index 1.
	 */
	public void onTextView2Clicked(View v) {

		if (optionBLocked) {
			showInvalidSelection();
			return;
		}

		if (correctAnswer == 1) {
			showCorrectAnswerAnimation();
			highlightCorrectOption();
			onCorrectAnswer();
			return;
		}

		optionBLocked = true;
		markedWrongOptions.add(1);
		showWrongAnswerAnimation();
		markRedOptionDelayed((TextView) findViewById(R.id.textview_2));

		onWrongAnswer();
	}

	/**
	 * This follows the same rules as option 1, using optionCLocked as its lock and index 2.
	 */
	public void onTextView3Clicked(View v) {

		if (optionCLocked) {
			showInvalidSelection();
			return;
		}

		if (correctAnswer == 2) {
			showCorrectAnswerAnimation();
			highlightCorrectOption();
			onCorrectAnswer();
			return;
		}

		optionCLocked = true;
		markedWrongOptions.add(2);
        showWrongAnswerAnimation();
		markRedOptionDelayed((TextView) findViewById(R.id.textview_3));

		onWrongAnswer();
	}

	/**
	 * This follows the same rules as option 1, using optionDLocked as its lock and index 3.
	 */
	public void onTextView4Clicked(View v) {

		if (optionDLocked) {
			showInvalidSelection();
			return;
		}

		if (correctAnswer == 3) {
			showCorrectAnswerAnimation();
			highlightCorrectOption();
			onCorrectAnswer();
			return;
		}

		optionDLocked = true;
		markedWrongOptions.add(3);
        showWrongAnswerAnimation();
		markRedOptionDelayed((TextView) findViewById(R.id.textview_4));

		onWrongAnswer();
	}

	
	/**
	 * isLoading marks the request as coming from the player, which lets the dialog open even after
	 * an earlier "no thanks".
	 */
	public void lifeLabelClicked(View view) {
        Log.e(adLogTag, "lifeLabelClicked()");
        isLoading = true;
        showGetExtraLifeDialog();
    }
	

    @Override
    public final void onDestroy() {
        super.onDestroy();
        
        Log.e("MainActivity: ", "onDestroy()");
        // Clearing instance makes showMessage and blinkView return early after this point. Setting
        // gameFinished stops the next timer tick from doing any work.
        instance=null;
        gameFinished = true;
        // All three players are reset and released, but the fields are not set to null.
        if (effectPlayer != null) {
            resetEffectPlayer();
            effectPlayer.release();
        }
        if (alertPlayer != null) {
            alertPlayer.reset();
            alertPlayer.release();
        }
        if (tickPlayer != null) {
            tickPlayer.reset();
            tickPlayer.release();
        }
		if (pendingRunnable != null) {
			DelayedRunner.cancel(pendingRunnable);
		}

        // The pending UiLoadCallback is cancelled too, so it does not run against a destroyed
        // activity.
        if (delayedTask != null)
            DelayedRunner.cancel(delayedTask);

        // Native ads from both lists are destroyed last.
        destroyNativeAds();
    }



    @Override
    public final void onPause() {
        Log.e("MainActivity: ", "onPause()");
        super.onPause();
    }


    @Override
    public final void onResume() {
        super.onResume();
        Log.e("MainActivity: ", "onResume()");
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
	
	

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        Log.e("MainActivity: ", "onTouchEvent()");
        final int action = ev.getAction();
// Check for the down event. Return true here to consume this event
// since we are not performing any action here.
        if (action == MotionEvent.ACTION_DOWN) {
            Log.e("MainActivity: ", "onTouchEvent()_ACTION_DOWN");
            return true;
        }
// For all other events, simply return the default definition of this
// method in the Activity class.
        return super.onTouchEvent(ev);
    }

    /**
     * The icon is hidden but the label is shown, so the label text, for example "Empty" or
     * "Error!", stays visible in place of the icon.
     */
    public final void hideVideoIcon() {
        ImageView videoIcon = (ImageView) findViewById(R.id.main_activity_video_icon);
        videoIcon.setVisibility(View.GONE);
        showRewardVideoLabel();
    }

    /**
     * The name is queued and playback starts at once. playQueuedSound takes names from the front,
     * so they play in the order they were added.
     */
    public final void queueExtraSound(final String sound) {
        extraSoundQueue.add(sound);
        playQueuedSound();
    }

    /**
     * The name is queued only when the callback scheduled with delay runs, and it is dropped if
     * the activity is gone by then.
     */
    public final void queueDelayedSound(final String sound, int delay) {
        DelayedRunner.schedule(delay, new DelayedRunner.RetryCallback() {
            @Override
            public final void call() {
                if (instance == null) {
                    return;
                }
                extraSoundQueue.add(sound);
                playQueuedSound();
            }
        });
    }

    /**
     * Plays sounds/<sound>.mp3 from assets on effectPlayer, which is created once with its
     * listeners. Callers reset the player first, because setDataSource needs the idle state;
     * otherwise the IllegalStateException is caught and nothing plays.
     */
    public final void playSound(final String sound) {
        Log.e("MainActivity: ", "playSound()");
        if (adShowing) {
            Log.e("MainActivity: ", "playSound().Bounced..!");
            return;
        }
        if (effectPlayer == null) {
            effectPlayer = new MediaPlayer();
            effectPlayer.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    Log.e("MainActivity: ", "onPrepared()");
                    if (adShowing) {
                        return;
                    }
                    // With quiz event sounds turned off, the clip still plays at zero volume, so
                    // the completion chain still runs.
                    if (HomeActivity.quizEventSoundsEnabled) {
                        effectPlayer.setVolume(1.0f, 1.0f);
                    } else {
                        effectPlayer.setVolume(0.0f, 0.0f);
                    }
                    effectPlayer.start();
                }
            });
            effectPlayer.setOnCompletionListener(new OnCompletionListener() {
                // Runs the follow-up steps in a fixed order: one answerHistory name or else one
                // listenersA task, then one correctAnswers name, one answerButtons name, then the
                // nextQuestionLoaded/slideInDone cue. No return separates these steps, so one
                // completion can start several of them in turn.
                @Override
                public void onCompletion(MediaPlayer player) {
                    Log.e("MainActivity: ", "onCompletion()");
                    if (effectPlayer == null) {
                        return;
                    }
                    if (answerHistory.size() != 0) {
                        resetEffectPlayer();
                        playSound(answerHistory.get(0));
                        answerHistory.remove(0);
                    } else if (listenersA.size() != 0) {
                        resetEffectPlayer();
                        playSound("sliding_03");
                        runOnUiThread(listenersA.get(0));
                        listenersA.remove(0);
                        // After a listener task has run, a set bgMusicSuspended releases the
                        // player and clears the field, so the next playSound call builds a new
                        // one with fresh listeners.
                        if (bgMusicSuspended) {
                            resetEffectPlayer();
                            effectPlayer.release();
                            effectPlayer = null;
                            bgMusicSuspended = false;
                            return;
                        }
                    }
                    if (correctAnswers.size() != 0) {
                        // After the game ends, the rest of the queue is dropped and the chain
                        // stops here.
                        if (isExiting) {
                            correctAnswers.clear();
                            return;
                        }
                        resetEffectPlayer();
                        playSound(correctAnswers.get(0));
                        correctAnswers.remove(0);
                    }
                    if (answerButtons.size() != 0) {
                        if (isExiting) {
                            answerButtons.clear();
                            return;
                        }
                        resetEffectPlayer();
                        playSound(answerButtons.get(0));
                        answerButtons.remove(0);
                    }
                    if (nextQuestionLoaded) {
                        if (isExiting) {
                            return;
                        }
                        if (slideInDone) {
                            nextQuestionLoaded = false;
                            slideInDone = false;
                            resetEffectPlayer();
                            playSound("adutha_chodyam");
                        }
                    }
                }
            });
        }
        try {
            AssetFileDescriptor afd = MainActivity.this.getAssets().openFd("sounds/" + sound + ".mp3");
            effectPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            Log.e("HomeActivity: ", "Could play the media");
            e.printStackTrace();
            return;
        }
        try {
            effectPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            Log.e("HomeActivity: ", "Could play the media - Ileegal State");
            e.printStackTrace();
        }
    }

    /**
     * Plays the front name of extraSoundQueue on tickPlayer and removes it from the queue. The
     * completion handler resets the player and calls this again while names remain.
     */
    public final void playQueuedSound() {
        Log.e("MainActivity: ", "playSound_Extra_02()");
        if (adShowing) {
            Log.e("MainActivity: ", "playSound_Extra_02().Bounced..!");
            return;
        }
        if (tickPlayer == null) {
            tickPlayer = new MediaPlayer();
            tickPlayer.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    if (adShowing) {
                        return;
                    }
                    if (HomeActivity.extraSoundsEnabled) {
                        tickPlayer.setVolume(1.0f, 1.0f);
                    } else {
                        tickPlayer.setVolume(0.0f, 0.0f);
                    }
                    tickPlayer.start();
                }
            });
            tickPlayer.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    if (tickPlayer == null) {
                        return;
                    }
                    tickPlayer.reset();
                    if (extraSoundQueue.size() != 0) {
                        playQueuedSound();
                    }
                }
            });
        }
        // With exactly one name queued the player is reset before loading. With more queued names,
        // the next one is left for the completion handler.
        if (extraSoundQueue.size() == 1) {
            tickPlayer.reset();
        }
        try {
            AssetFileDescriptor afd = MainActivity.this.getAssets().openFd("sounds/" + extraSoundQueue.get(0) + ".mp3");
            extraSoundQueue.remove(0);
            tickPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            Log.e("MainActivity: ", "Could play the media_Extra_02");
            e.printStackTrace();
            return;
        }
        try {
            tickPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            Log.e("HomeActivity: ", "Could play the media_Extra_02 - Ileegal State");
            e.printStackTrace();
        }
    }

    /**
     * Plays one tick track on alertPlayer. An existing player is reset before loading so a new
     * band's track replaces the old one.
     */
    public final void playExtraSound(final String sound) {
        Log.e("MainActivity: ", "playSound_Extra_01()");
        if (adShowing) {
            Log.e("MainActivity: ", "playSound_Extra_01().Bounced..!");
            return;
        }
        if (alertPlayer == null) {
            alertPlayer = new MediaPlayer();
            alertPlayer.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    Log.e("MainActivity: ", "onPrepared()");
                    if (adShowing) {
                        return;
                    }
                    // resume from a stored playback position when requested
                    if (isRewardShown) {
                        isRewardShown = false;
                        alertPlayer.seekTo(retryCount);
                    }
                    if (HomeActivity.timeTickerSoundsEnabled) {
                        alertPlayer.setVolume(1.0f, 1.0f);
                    } else {
                        alertPlayer.setVolume(0.0f, 0.0f);
                    }
                    alertPlayer.start();
                }
            });
            alertPlayer.setOnCompletionListener(new MediaCompletionLogger());
        } else {
            alertPlayer.reset();
        }
        try {
            AssetFileDescriptor afd = MainActivity.this.getAssets().openFd("sounds/" + sound + ".mp3");
            alertPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            Log.e("HomeActivity: ", "Could play the media_Extra_01");
            e.printStackTrace();
            return;
        }
        try {
            alertPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            Log.e("HomeActivity: ", "Could play the media_Extra_01 - Ileegal State");
            e.printStackTrace();
        }
    }


    /**
     * A correct answer with no earlier miss on the question counts toward the streak awards. Score
     * goes up by 1, and answerState -1 gives the next question 45 ticks before a timeout.
     */
    public final void onCorrectAnswer() {
        if (wrongCount == 0)
        {
            updateBonusStreaks(false);
        }
        highlightCorrectOption();
        ++bonusScore;
        answerState = -1;
        advanceQuestion();
    }

    public final void onWrongAnswer() {
        // Once the game is finished, further answers cost no life.
        if (gameFinished) {
            return;
        }
        // wrongCount rises with each wrong answer, and the lives lost grow with it. From
        // livesLost 0 and wrongCount 0, three wrong answers cost 1 + 2 + 3 = 6, which reaches
        // the default totalLives of 6.
        ++wrongCount;
        ++answerCount;
        // Any wrong answer zeroes every streak counter.
        updateBonusStreaks(true);
        // answerState 2 leaves 42 ticks before the next timeout on this question.
        answerState = 2;
        switch (wrongCount) {
            case 1:
                ++livesLost;
                break;
            case 2:
                livesLost += 2;
                break;
            case 3:
                // On the third wrong answer the right option is shown and all options are locked
                // before the lives check.
                highlightCorrectOption();
                lockAllOptions();
                livesLost += 3;
                if (livesLost >= totalLives) {
                    DelayedRunner.cancel(pendingRunnable);
                    gameFinished = true;
                    isExiting = true;
                    queueDelayedSound("quiz_over", 2000);
                    lockAllOptions();
                    showGameOver();
                } else {
                    // answerState 1 marks a third wrong answer that did not end the game. A
                    // plain wrong answer sets 2 and a correct answer sets -1.
                    answerState = 1;
                    advanceQuestion();
                }
                // The third-answer case always returns, so the end check below only covers the
                // first and second answers and counts above three, which cost no life.
                return;
        }
        if (livesLost >= totalLives) {
            DelayedRunner.cancel(pendingRunnable);
            gameFinished = true;
            isExiting = true;
            queueDelayedSound("quiz_over", 2000);
            lockAllOptions();
            showGameOver();
        }
    }

	/**
	 * One question from the bank. answer holds the fourth option, and correctAnswer indexes
	 * option1Text, option2Text, option3Text and answer as 0 to 3.
	 */
	public final class QuestionEntry {
        public String question = "";
        public String option1Text = "";
        public String option2Text = "";
        public String option3Text = "";
        public String answer = "";
        public int correctAnswer = 0;
    }


    /*
     * Holds the questions of one stage.
     */
    public final class OptionList {
        /**
         * Questions in bank-file order, read by questionIndex. Its size marks the end of the stage
         * in advanceQuestion.
         */
        public ArrayList<QuestionEntry> entries = new ArrayList<>();
    }
}
