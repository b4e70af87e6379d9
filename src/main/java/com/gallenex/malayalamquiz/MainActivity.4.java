package com.gallenex.malayalamquiz;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import app.ads.response.AdResponse;
import app.callbacks.ViewFadeOutListener;
import helpers.ActivityHelper;
import java.util.ArrayList;

public class MainActivity extends Activity {

	public static MainActivity instance;

	public LinearLayout rootLayout = null;

	public boolean bgMusicSuspended = false;

	public static boolean adShowing;
	public boolean isLoading2 = false;
	
	public String currentTrack = "time_ticks/speed_01";

	public ArrayList listenersA = new ArrayList<>();

    public static int rewardCount;
    
    public ArrayList answerHistory = new ArrayList<>();
    public MediaPlayer effectPlayer = null;
    public MediaPlayer alertPlayer = null;
    public MediaPlayer tickPlayer = null;
    public Runnable pendingRunnable;
	public boolean flagZ = false;

	public String alwaysShowKey = "rv_always_show";
	public boolean alwaysShowDismissed = false;
	public int adMode = 0;
	public boolean dialogDisplayed = false;
	public boolean answerLocked = false;
	
	public boolean docDialogShowing = false;

	public boolean isLoading = false;
    public MalayalamTextView questionView, lifeText, optionB, optionC, answerView;

    public ActivityHelper activityHelper;
	
	public boolean flagM = false;
	public boolean flagN = false;

	public ArrayList correctAnswers = new ArrayList<>();
	
	public int scoreGoal = 6;

	public int wrongCount = 0;
	
	public int score = 0;

	public String adLogTag = "RwdAd";

	public ArrayList nativeAds = null;
    public ArrayList finishedCallbacks = null;

	public boolean adLoading = false;

	public boolean adDelayPending = false;
	
	public boolean isExiting = false;

	public Runnable delayedTask = null;
	// Streak counters: each one awards a bonus when it reaches its own threshold
	public int streak3Count = 0;
	public int correctStreak = 0;
	public int hintsUsed = 0;
	public int bonusPoints = 0;
	public int roundCount = 0;
	public int skipCount = 0;
	public int shakeCount = 0;
	public int pauseCount = 0;
	public int replayCount = 0;
	public int errorCount = 0;
	public int comboCount = 0;
    public int maxCombo = 0;
	public int streak15Count = 0;
	public int correctCount = 0;
	public int elapsedMillis = 0;
	public int bonusScore = 0;         // Accumulated bonus points
	public int correctAnswer = 0;
	public int stageIndex = 0;
    public int questionIndex = 0;
    public boolean destroyed = false;

	public int timeLimit = 44;
	
	public boolean gameFinished = false;

	public int answerState = 3;
	public int answerCount = 0;
	public int difficulty = 1;

    public ImageView animImage;

	public final int[] optionOrder1 = {3, 0, 1, 2};
	public final int[] optionOrder2 = {0, 2, 1, 3};
	public final int[] optionOrder3 = {1, 2, 3, 0};
	public final int[] optionOrder4 = {1, 0, 3, 2};
	public final int[] optionOrder5 = {2, 3, 1, 0};
	public final int[] optionOrder6 = {1, 3, 2, 0};
	public final int[] optionOrder7 = {2, 0, 3, 1};
	public final int[] optionOrder8 = {3, 1, 0, 2};
	
    public boolean musicMuted = false;
    public boolean isPaused = false;
    public boolean adLoaded = false;
    public boolean adRequested = false;
    public ArrayList pendingAds = new ArrayList<>();
    public ArrayList stages = new ArrayList<>();

	public String currentAnswer;
	
	public final class QuestionEntry {
        public String question = "";
        public String option1Text = "";
        public String option2Text = "";
        public String option3Text = "";
        public String answer = "";
        public int correctAnswer = 0;
    }

	
	public final class OptionList {
        public ArrayList entries = new ArrayList<>();
    }

	
	public final void showToast(String message) {
        if(instance!=null)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

	public final void startQuestionTimer() {
		Log.e("MainActivity: ", "startQuestionDelayTimer()...");
		pendingRunnable = DelayedRunner.schedule(1000, new DelayedRunner.RetryCallback() {
            @Override
            public final void run() {
				if (destroyed)
                    return;

                if (gameFinished)
                    return;

				// Each tick advances answerState, and reaching timeLimit (44) counts as a timeout.
				// answerState starts at 3, so the first timeout comes after 41 ticks. A reset to 4
				// below shortens the next wait to 40 ticks.
				if (++answerState >= timeLimit) {

				answerState = 0;

				Log.e("MainActivity: ", "handleTimouts()...");
				if (!gameFinished) {

                // A timeout adds the running wrongCount to score, so the first three timeouts give
                // 1 + 2 + 3 = 6, exactly scoreGoal. From the fourth timeout on, nothing is added.
                answerCount++;
				wrongCount++;
                    if (wrongCount == 3) {
						score += 3;
						 }
					else {
						if (wrongCount == 2) {
							score += 2;
						}
						else {
							if (wrongCount == 1) {
								score += 1;
							}
						}
					}
				// The first two timeouts only highlight a wrong option. The third locks every
				// option, shows the answer and moves on unless the game is over.
				if (answerCount < 3) {

						answerState = 4;
						if (score < scoreGoal) {
							correctAnswers.add("oru_thettutharam_neekki");
						}

						rotatePattern();
					}
					else {
						markAllOptionsAnswered();

						rotatePattern();

                        highlightCorrectOption();

						if (score < scoreGoal) {

                            // Both flags are cleared before advancing, so nothing waits on a slide
                            // animation from the finished question.
                            flagM = false;
						    flagN = false;

						    advanceQuestion();
                        }

					}

					// This check runs after either branch, so reaching the goal on any timeout
					// ends the game even if a question was just advanced.
					if (score >= scoreGoal) {

						gameFinished = true;
						isExiting = true;

						queueDelayedSound("quiz_over", 2000);

						highlightCorrectOption();

						showGameOver();
                    }
				}
				}

                callFromUiThread2(MainActivity.this, new Runnable() {
                    @Override
                    public final void run() {
                        updateHud();
                    }
                });

				// The timer re-arms itself on every tick. Only destroyed or gameFinished stops the
				// chain, and both exit before this point.
				startQuestionTimer();
        }
    });
    }	



    public final void loadQuestion()
    {
        // stageIndex must index stages and questionIndex must index that stage's entries, or the
        // lookup throws. The fourth option slot shows the entry's answer text.
        questionView.setTextQuestion(((QuestionEntry)((OptionList) stages.get(stageIndex)).entries.get(questionIndex)).question, this);
        lifeText.setTextOption1(((QuestionEntry)((OptionList) stages.get(stageIndex)).entries.get(questionIndex)).option1Text, this);
        optionB.setTextOption2(((QuestionEntry)((OptionList) stages.get(stageIndex)).entries.get(questionIndex)).option2Text, this);
        optionC.setTextOption3(((QuestionEntry)((OptionList) stages.get(stageIndex)).entries.get(questionIndex)).option3Text, this);
        answerView.setTextOption4(((QuestionEntry)((OptionList) stages.get(stageIndex)).entries.get(questionIndex)).answer, this);
        // correctAnswer is expected in 0..3. It is matched against the textview_1..4 handlers and
        // highlightCorrectOption.
        correctAnswer = ((QuestionEntry)((OptionList) stages.get(stageIndex)).entries.get(questionIndex)).correctAnswer;
    }

    /**
     * All fifteen counters advance together on each call. They are checked from the largest
     * threshold (17) down to the smallest (3), and at most one award fires per call. An award
     * resets its own counter and every smaller one, while larger counters keep counting. For
     * example, calls 3 and 4 award +1 and then +2, and the +2 also zeroes streak3Count. Every
     * award also takes 1 from score.
     */
    public final void updateBonusStreaks(boolean reset) {
        // A reset zeroes every counter and awards nothing.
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
            score -= 1;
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
            score -= 1;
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
            score -= 1;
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
            score -= 1;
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
            score -= 1;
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
            score -= 1;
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
            score -= 1;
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
            score -= 1;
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
            score -= 1;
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
            score -= 1;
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
            score -= 1;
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
            score -= 1;
            queueExtraSound("bonus_01");
            showBonusText("+5");
            bonusPoints = 0;
            hintsUsed = 0;
            correctStreak = 0;
            streak3Count = 0;
            return;
        }

        if (hintsUsed == 5) {
            bonusScore += 3;
            score -= 1;
            queueExtraSound("bonus_01");
            showBonusText("+3");
            hintsUsed = 0;
            correctStreak = 0;
            streak3Count = 0;
            return;
        }

        if (correctStreak == 4) {
            bonusScore += 2;
            score -= 1;
            queueExtraSound("bonus_01");
            showBonusText("+2");
            correctStreak = 0;
            streak3Count = 0;
            return;
        }

        // This is the last check, so it is the only award that does not return early. Nothing
        // after it depends on that.
        if (streak3Count == 3) {
            bonusScore += 1;
            score -= 1;
            queueExtraSound("bonus_01");
            showBonusText("+1");
            streak3Count = 0;
        }
    }

	/**
	 * Options are both made unclickable and disabled, so neither touch nor accessibility clicks
	 * reach the handlers.
	 */
	public final void disableOptions() {

		lifeText.setClickable(false);
		optionB.setClickable(false);
		optionC.setClickable(false);
		answerView.setClickable(false);

		lifeText.setEnabled(false);
		optionB.setEnabled(false);
		optionC.setEnabled(false);
		answerView.setEnabled(false);

	}
	    
    /**
     * Slide distance is rewardCount in pixels. If it is 0, the views appear without moving.
     */
    public final void animateSlideIn() {
		Log.e("MainActivity: ", "traslateAnimTopLefRight()");
        flagN = false;
        resetEffectPlayer();
        playSound2("sliding_03");
        // The left and right animations are each shared by two views, so those views move in step.
        Animation slideFromLeft = new TranslateAnimation((float)(-rewardCount), 0.0F, 0.0F, 0.0F);
        Animation slideFromRight = new TranslateAnimation((float)rewardCount, 0.0F, 0.0F, 0.0F);
        Animation slideFromTop = new TranslateAnimation(0.0F, 0.0F, (float)(-rewardCount), 0.0F);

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
                // Only the left slide has a listener, so flagN turns true when option 1 and option
                // 3 finish. The other slides share the same 700 ms duration.
                flagN = true;

                if (rootLayout != null) {
                    rootLayout.postInvalidate();
                }
            }
        });
        
        slideFromRight.setDuration(700L);
        slideFromRight.setFillAfter(true);
        slideFromTop.setDuration(700L);
        slideFromTop.setFillAfter(true);
        
        lifeText.startAnimation(slideFromLeft);
        optionB.startAnimation(slideFromRight);
        optionC.startAnimation(slideFromLeft);
        answerView.startAnimation(slideFromRight);
        questionView.startAnimation(slideFromTop);
        
    
	}
	    
    /**
     * Hidden options are not animated, so they stay hidden. The question always slides up.
     */
    public final void animateSlideOut() {
		Log.e("MainActivity: ", "traslateAnimTopLefRightDisappear()");
        flagN = false;
        resetEffectPlayer();
        playSound2("sliding_03");
        // With setFillAfter(true), the views stay at their off-screen end position until a new
        // animation replaces it.
        Animation slideToLeft = new TranslateAnimation(0.0F, (float) (-rewardCount), 0.0F, 0.0F);
        Animation slideToRight = new TranslateAnimation(0.0F, (float) rewardCount, 0.0F, 0.0F);
        Animation slideToTop = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float) (-rewardCount));
        slideToLeft.setDuration(700L);
        slideToLeft.setFillAfter(true);
        slideToRight.setDuration(700L);
        slideToRight.setFillAfter(true);
        slideToTop.setDuration(700L);
        slideToTop.setFillAfter(true);
        if (lifeText.getVisibility() == View.VISIBLE) {
            lifeText.startAnimation(slideToLeft);
        }

        if (optionB.getVisibility() == View.VISIBLE) {
            optionB.startAnimation(slideToRight);
        }

        if (optionC.getVisibility() == View.VISIBLE) {
            optionC.startAnimation(slideToLeft);
        }

        if (answerView.getVisibility() == View.VISIBLE) {
            answerView.startAnimation(slideToRight);
        }

        questionView.startAnimation(slideToTop);
        
        
    }
    

	public final void setRvLabel(String label) {
		TextView tv = (TextView) findViewById(R.id.main_activity_tv_rv_label);
		tv.setText(label);
	}

	
	

	public final void startAnimDrawable() {
        LinearLayout animLayout = (LinearLayout) findViewById(R.id.anim_linear_layout);
		// Clearing first is needed because setBackgroundResource ignores a call with the id
		// already set. This forces a fresh AnimationDrawable, so start() plays from the first
		// frame.
		animLayout.setBackgroundResource(0);
		animLayout.setBackgroundResource(R.drawable.drawable_anim_02);
		AnimationDrawable anim = (AnimationDrawable) animLayout.getBackground();
		anim.start();
		flagN = false;
		resetEffectPlayer();
		playSound2("uttaram_shariyanu_02");
		resetPlayersAndFlags();
	}


	/**
	 * Fades the view in over 600 ms and then out over 600 ms. It does nothing for GONE views, or
	 * once onDestroy has cleared instance.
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
                        // This is checked again because the activity may be destroyed, or the view
                        // hidden, during the fade-in.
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
	 * Each call uses the option order for the current difficulty and then steps to the next one.
	 * Successive timeouts therefore pick from a rotating order.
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
		if (difficulty == 8) {
			difficulty = 1;
		}
	}


	/**
	 * Each of these four flags locks one option's click handler: musicMuted locks option 1,
	 * isPaused option 2, adLoaded option 3 and adRequested option 4. After this call, every option
	 * click only shows the invalid-selection response.
	 */
	public final void markAllOptionsAnswered() {
    	musicMuted = true;
    	isPaused = true;
    	adLoaded = true;
    	adRequested = true;

	}


	public final void highlightCorrectOption() {

		TextView view;

		// Values outside 0..3 leave every option unhighlighted.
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
	 * Every element of both lists must be an AdResponse, or the cast throws. Null lists are
	 * skipped.
	 */
	public final void runPendingCallbacks() {

		if (finishedCallbacks != null) {
			for (Object obj : finishedCallbacks) {
				((AdResponse) obj).destroy();
			}
		}

		if (nativeAds != null) {
			for (Object obj : nativeAds) {
				((AdResponse) obj).destroy();
			}
		}
	}

	public final void setGreenBackground(TextView view) {
		view.setBackground(getResources().getDrawable(R.drawable.green));
	}

	/**
	 * A click on an already locked option is refused before any sound or score change. When the
	 * clicked index equals correctAnswer, this handler runs the onWrongAnswer path. Otherwise it
	 * locks this option, records its index in pendingAds and runs onCorrectAnswer.
	 */
	public void onTextView1Clicked(View v) {

		if (musicMuted) {
			showInvalidSelection();
			return;
		}

		if (correctAnswer == 0) {
			startAnimDrawable();
			highlightCorrectOption();
			onWrongAnswer();
			return;
		}

		// The lock is set before the feedback runs, so a second tap on this option is refused.
		musicMuted = true;
		pendingAds.add(0);
		startAnimatedBackground();
		markRedOptionDelayed((TextView) findViewById(R.id.textview_1));

		onCorrectAnswer();
	}

	/**
	 * This follows the same rules as option 1, using isPaused as its lock and index 1.
	 */
	public void onTextView2Clicked(View v) {

		if (isPaused) {
			showInvalidSelection();
			return;
		}

		if (correctAnswer == 1) {
			startAnimDrawable();
			highlightCorrectOption();
			onWrongAnswer();
			return;
		}

		isPaused = true;
		pendingAds.add(1);
		startAnimatedBackground();
		markRedOptionDelayed((TextView) findViewById(R.id.textview_2));

		onCorrectAnswer();
	}

	/**
	 * This follows the same rules as option 1, using adLoaded as its lock and index 2.
	 */
	public void onTextView3Clicked(View v) {

		if (adLoaded) {
			showInvalidSelection();
			return;
		}

		if (correctAnswer == 2) {
			startAnimDrawable();
			highlightCorrectOption();
			onWrongAnswer();
			return;
		}

		adLoaded = true;
		pendingAds.add(2);
        startAnimatedBackground();
		markRedOptionDelayed((TextView) findViewById(R.id.textview_3));

		onCorrectAnswer();
	}

	/**
	 * This follows the same rules as option 1, using adRequested as its lock and index 3.
	 */
	public void onTextView4Clicked(View v) {

		if (adRequested) {
			showInvalidSelection();
			return;
		}

		if (correctAnswer == 3) {
			startAnimDrawable();
			highlightCorrectOption();
			onWrongAnswer();
			return;
		}

		adRequested = true;
		pendingAds.add(3);
        startAnimatedBackground();
		markRedOptionDelayed((TextView) findViewById(R.id.textview_4));

		onCorrectAnswer();
	}

	
	public void lifeLabelClicked(View view) {
        Log.e(adLogTag, "lifeLabelClicked()");
        isLoading = true;
        showGetExtraLifeDialog2();
    }
	

    @Override
    public final void onDestroy() {
        super.onDestroy();
        
        Log.e("MainActivity: ", "onDestroy()");
        // Clearing instance makes showToast and blinkView return early after this point. Setting
        // gameFinished stops the next timer tick from doing any work.
        instance=null;
        gameFinished = true;
        if (effectPlayer != null) {
            // The effect player is reset through resetEffectPlayer before release, while the other
            // players are reset directly.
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
		// Pending runnables are cancelled so nothing scheduled runs against released players or
		// views.
		if (pendingRunnable != null) {
			DelayedRunner.cancel(pendingRunnable);
		}

        if (delayedTask != null)
            DelayedRunner.cancel(delayedTask);

        // Ad objects are destroyed last, after sound and timers are stopped.
        runPendingCallbacks();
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
	
	
}
