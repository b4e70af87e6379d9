package com.gallenex.malayalamquiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.callbacks.ScrollViewToBottomCallback;
import app.callbacks.VideoCallback;

import app.text.es;
import app.text.i50;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MainActivity extends Activity 
{
	public static MainActivity instance;

	public Runnable pendingTask;

	public MalayalamTextView questionTextView;
	public MalayalamTextView optionTextViewA;
	public MalayalamTextView optionTextViewB;
	public MalayalamTextView optionTextViewC;
	public MalayalamTextView optionTextViewD;
	
	public  LinearLayout   rootLayout= null; 

	public boolean bgMusicSuspended= false;
	public boolean isLoading2= false;
	
	public String logTag= "MA";

	public boolean isRewardShown= false;
	public int retryCount= 0;
	public String currentTrack= "time_ticks/speed_01";
	public ArrayList listenersA= new ArrayList();
	
	public  static boolean adShowing= false;
	public ArrayList answerHistory= new ArrayList();
	public MediaPlayer effectPlayer= null;
	public MediaPlayer alertPlayer= null;
	public MediaPlayer tickPlayer= null;
	public boolean audioReady= false;
	public String alwaysShowKey= "rv_always_show";
	public boolean alwaysShowEnabled= true;
	public boolean alwaysShowDismissed= false;
	public int adMode= 0;
	public boolean dialogDisplayed= false;
	
	public boolean answerLocked= false;
	public boolean  cardsVisible= false;
	public    String resultDocName= "rv_doc";                        
	public    String initialDocKey= "rv_initial";                        
    public    boolean docDialogShowing= false; 

    public boolean isLoading= false;    
	public boolean answerShown= false;
	public boolean optionsLocked= false;
	
	public ArrayList answerButtons= new ArrayList();
	public ArrayList correctAnswers= new ArrayList();
	
	public int currentRound= 1;
	public int maxLives= 6;
	public int wrongCount= 0;
	public int score= 0;

	public ImageView animImage;

	public String adLogTag= "RwdAd";
	
	public ArrayList nativeAds= null;
	public ArrayList finishedCallbacks= null;
	
	public f2.a_2 rewardedAd;

	public boolean adLoading= false;
	public boolean showInterstitialNext= true;
	public  static y1.a_2 interstitialAd; 
	public  static int adCounter= 0;
	public boolean adDelayPending= false;

    public boolean isExiting= false; 
	public String  packageId= "com.example.malayalamquiz"; 

	public ArrayList extraSoundQueue= new ArrayList();
	
	public int delayTicks= 3600;
	
	public Runnable delayedTask= null;

	public int tickMillis= 1000;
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

	public  static int adMode2= 0;
	public static boolean isAdShowing= false;
	
	public int bonusScore= 0;
	public int correctAnswer= 0;
	public int stageIndex= 0;
	public int questionIndex= 0;
	public boolean destroyed= false;
	
	public int timeLimit= 44;
		
	public boolean gameFinished= false;
	public int answerState= 3; 
	public int answerCount= 0; 
	public boolean hintAUsed= false;
	public boolean   hintBUsed= false; 
	public boolean   hintCUsed= false; 
	public boolean   hintDUsed= false;
	public int difficulty= 1;
	
	public final int[] answerOrderA= new int[]{    3,0,1,2    };
	public final int[] answerOrderB= new int[]{    0,2,1,3    };
	public final int[] answerOrderC= new int[]{    1,2,3,0    };
	public final int[] answerOrderD= new int[]{    1,0,3,2    };
	public final int[] answerOrderE= new int[]{    2,3,1,0    };
	public final int[] answerOrderF= new int[]{    1,3,2,0    };
	public final int[] answerOrderG= new int[]{    2,0,3,1    };
	public final int[] answerOrderH= new int[]{    3,1,0,2    };
	
	public boolean musicMuted= false; 
	
	public boolean isPaused= false;    
	public boolean adLoaded= false;
	public boolean adRequested= false;
	public ArrayList pendingAds= new ArrayList();
	
	public Dialog exitDialog= null;
	public boolean      initialized= false;

	public ArrayList stages= new ArrayList();
	
	public int[]  answerIndices;
	public String languageCode;
	public String[] optionLabels;
	public SharedPreferences prefs;
	public SharedPreferences.Editor  prefsEditor;

	public    boolean isNewTopScore;
	public    int        topScore;
	public    int bestStreak;
	public    String    currentAnswer; 
	public    String    topScoreKey;
	public    String  noOfCupsKey;
	
	public  static void populateNativeAd(final MainActivity mainActivity, Dialog dialog, NativeAd nativeAd)
	{
      Log.e("NtvAd", "populateAndDisplayNativeAd()");
      
      // Find the view by its ID
      NativeAdView adView = (NativeAdView) dialog.getWindow().findViewById(R.id.nativeAdView);
      adView.setVisibility(View.VISIBLE);
      
      // Attribution and both border views are made visible only here, so the dialog shows the ad
      // frame only once a native ad is actually bound.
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
      
		// Video media keeps its layout height unless it exceeds 210 dp, which becomes the cap;
		// non-video media is always set to exactly 210 dp.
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
			// Optional assets that are null are hidden so their space collapses.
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

		// Lifecycle callbacks are attached only when the controller reports video content.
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
	 * Undoes a suspension. If the destroyed flag is set, it is cleared, the question timer
	 * restarts and, when isLoading2 was set, the last tick track in currentTrack is replayed. Both
	 * players return to full volume.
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
	 * Ends the game. With showInterstitialNext set, the first call only schedules itself again 5 s
	 * later with that flag cleared, then returns; adDelayPending keeps repeated calls from
	 * stacking more delayed reruns.
	 */
	public final void showGameOver()
	{
		// Set first so updateHud below vetoes the rewarded video icon for the rest of the game.
		adLoading=true;		
		
		hideVideoIcon();
		((TextView) findViewById(R.id.main_activity_tv_rv_label)).setVisibility(View.GONE);

		if (showInterstitialNext)
		{
			if (adDelayPending==false)
			{
				DelayedRunner.postDelayed(5000, new DelayedRunner.RetryCallback()
				{
					public void onDelayFinished()
					{
						// The rerun goes through the static instance on the UI thread and is
						// dropped when instance is null.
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
  
    	updateHud();
    	
      // Not cancelable, so the dialog closes only through one of its buttons.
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
      
      playAgain.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
      	  // Scores are saved before the activity finishes so the closing transition cannot lose
      	  // them.
      	  saveScores(MainActivity.this);
      	  HomeActivity.awaitingReturn=true;
      	  
            finish();
            gameOverDialog.dismiss();
            showInterstitial2();
        }
      });
    	
		mainMenu.setOnClickListener(new View.OnClickListener()
		{
		  public void onClick(View view)
		  {
			saveScores(MainActivity.this);
			finish();
			gameOverDialog.dismiss();
			showInterstitial2();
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
    	
    	SocialActivity.score= bonusScore;
    	SocialActivity.cupsPending=false;
    	SocialActivity.gradePending=false;
    	
    	signInIfOnline();
    	
    	
        // Set the listener to be called when the dialog is shown
        gameOverDialog.setOnShowListener(new DialogInterface.OnShowListener()
        {
        	// Guards against binding the same dialog's ad twice if onShow fires again.
        	public Boolean shown= false;
           
            @Override
            public void onShow(DialogInterface dialog)
            {
            	if (!shown)
            	if ((nativeAds!=null) && (nativeAds.size()>0))
            	{
            		// The first queued native ad is always used; the log reports its position
            		// among ads finished plus ads still queued.
            		NativeAd nativeAd= (NativeAd) nativeAds.get(0);
            		
            		populateNativeAd(MainActivity.this, gameOverDialog, nativeAd);
                  
                  int nextAdPosition= finishedCallbacks.size();
                  int remainingAds= nativeAds.size()+finishedCallbacks.size();
      		
                  Log.d("NatAdv", "Showing native ad " + nextAdPosition + " of " + remainingAds);

                  shown=true;
            	}
            	
            	ScrollView scrollView= (ScrollView) gameOverDialog.getWindow().findViewById(R.id.exit_dialog_sv_root);
            	// The scroll runs once now and again 400 ms later, because the height may still
            	// change after the ad content lays out.
            	scrollView.smoothScrollTo(0,scrollView.getHeight());
            	
            	DelayedRunner.postDelayed(400, new ScrollViewToBottomCallback(scrollView));
            }
        });

            // The dialog is built in every case but shown only while the destroyed flag is clear.
            if (!destroyed)
            {
            	gameOverDialog.show();
            }

    	// Reset so the next game over again waits the 5 s before the dialog.
    	showInterstitialNext= true;
	}
	/**
	 * Shown only on normal-size screens; other screen sizes return without a dialog.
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
			 // Music resumes on OK unless the cards are visible.
			 if (!cardsVisible) resumeMusic();
			 docsDialog.dismiss();
		  }
		});		

	      try
	      {
	          // If the asset cannot be read, the dialog still shows, just without the image.
	          InputStream is = getAssets().open("docs/images/doc_01.png"); 
	          Drawable bitmap = Drawable.createFromStream(is, null);
	          
	          animImage.setImageDrawable(bitmap);
	      }
	      catch (IOException e)
	      {
	      }

	      docsDialog.setOnShowListener(new DialogInterface.OnShowListener()
	      {
	      	@Override
	      	public void onShow(DialogInterface di)
	      	{
	      		// Players are released while the doc dialog is up; docDialogShowing lets other
	      		// code know it is open.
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
	 * Refreshes the question, life, stage, timer and score labels, switches the tick track by time
	 * band and decides whether the rewarded video icon is offered.
	 */
	public final void updateHud()
	{
      final TextView questionView=     (TextView) findViewById(R.id.question_status_textview);
      final TextView lifeText=         (TextView) findViewById(R.id.life_status_textview);
		final TextView stageText=        (TextView) findViewById(R.id.stage_status_textview);
		final TextView timerText=        (TextView) findViewById(R.id.timer_status_textview);
		final TextView displayTopScore=  (TextView) findViewById(R.id.topscore_textview);
		final TextView yourScore=        (TextView) findViewById(R.id.yourscore_textview);

		// Stage-based labels are updated only for stage indices below 10.
		if (stageIndex < 10)
		{
			questionView.setText("Question: " + (questionIndex+1) + "/" + ((OptionList)stages.get(stageIndex)).entries.size());
		}

		int lifeColor;
		
		// Colour follows lives lost (score): 0 green, 1-2 amber, 3-4 orange, 5 or more red.
		if (score < 1)
		{
			lifeColor= 0xFF00FF00;
		}
		else if (score < 3)
		{
			lifeColor= 0xFFFFAE00;
		}
		else if (score < 5)
		{
			lifeColor= 0xFFF16C00;
		}
		else
		{
			lifeColor= 0xFFFF0000;
		}
		
		String info= "Life: " + (maxLives-score);        
      SpannableStringBuilder builder = new SpannableStringBuilder(info);
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(lifeColor);
      // The span starts at index 5, the space after "Life:", so only the number is coloured, e.g.
      // "Life: 4" when maxLives 6 minus score 2.
      builder.setSpan(colorSpan, 5, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      lifeText.setText(builder);

		if (stageIndex < 10)
		{
			stageText.setText("Stage: " + (stageIndex+1) + "/" + stages.size());
		}

			// Capped at 40, e.g. timeLimit 44 minus answerState 3 gives 41, shown as 40.
			int remaining= timeLimit - answerState;
			if (remaining >= 40) remaining= 40;

			int color;
			// Bands: 31-40 green, 21-30 amber, 11-20 orange, 10 or less red. Each band's flag
			// plays its tick track once on entry and clears the others, so re-entering a band
			// plays its track again; currentTrack remembers it for resumeMusic.
			if (remaining > 30)
			{
				// At exactly 40 no track is started; speed_01 starts only once the count drops
				// below 40.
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

		// Beating the top score is celebrated once per game and never when the old top score was
		// 0, so a first-ever score passes silently.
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

		// The rewarded video icon is offered once score reaches 3 with wrongCount 2, score reaches
		// 4 with wrongCount 1, or score reaches 5; it is withdrawn when no rewarded ad is loaded,
		// adMode is 3 or the game is ending.
		boolean show= false;
		if (score >= 3)
		{
			if (wrongCount==2)
			{
				show= true;
			}
			if (score >= 4 && wrongCount==1)
			{
				show= true;
			}

			if (score >= 5)
			{
				show= true;
			}
		}

		if (rewardedAd==null)
		{
			show=false;
		}

		if (adMode==3)
		{
			show=false;
		}

		if (adLoading)
		{
			show=false;
		}

		if (show)
		{
			// The preference is read only once; alwaysShowDismissed marks that it has been read. A
			// missing value counts as enabled.
			if (!alwaysShowDismissed)
			{
        SharedPreferences docsPrefs= getSharedPreferences(resultDocName, Context.MODE_PRIVATE);
        alwaysShowEnabled= docsPrefs.getBoolean(alwaysShowKey, true);

				alwaysShowDismissed=true;
			}

			if (alwaysShowEnabled)
			{
        // Posted on every refresh while the icon is offered and enabled, not only the first time.
        DelayedRunner.postDelayed(3000, new ActivityTickCallback(MainActivity.this));
      }

			ImageView v= (ImageView) findViewById(R.id.main_activity_video_icon);
			// The blink starts only when the icon turns visible, so later refreshes do not restart
			// it.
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


    /*
     * Holds the questions of one stage.
     */
   public final class OptionList
   {
      public ArrayList entries= new ArrayList();
   }
}
