package com.gallenex.malayalamquiz;
import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;

import ads.RewardedAdLoader;

public class MainActivity extends Activity {

    public static MainActivity instance;
    public String currentTrack = "time_ticks/speed_01";
    public ArrayList<Runnable> listenersA = new ArrayList<Runnable>();
    public ArrayList<String> answerHistory = new ArrayList<>();
    public boolean bgMusicSuspended = false;
    public MediaPlayer effectPlayer = null;
    public MediaPlayer alertPlayer = null;
    public MediaPlayer tickPlayer = null;

    public static boolean adShowing = false;
    public boolean dialogDisplayed = false;
    public boolean cardsVisible = false;
    public boolean overlayVisible = false;
    public String resultDocName = "rv_doc";
    public boolean docDialogShowing = false;
    public boolean exitPending = false;
    public RewardedAdLoader rewardedAd;
    public boolean flagM = false;
    public boolean flagN = false;
    public MalayalamTextView answerView;
    public MalayalamTextView optionB;
    public String logTag = "MA";
    public boolean isRewardShown = false;
    public int retryCount = 0;
    public ArrayList<String> answerButtons = new ArrayList<>();
    public ArrayList<String> correctAnswers = new ArrayList<>();
    public int currentRound = 1, targetScore = 6, wrongCount = 0, score = 0;
    public boolean adDelayPending = false, isExiting = false;
    public ArrayList<String> extraSoundQueue = new ArrayList<>();
    public int bonusScore = 0;
    public Runnable pendingRunnable;
    public boolean gameFinished = false;
    public int answerState = 3, answerCount = 0;
    public boolean isNewTopScore;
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

    public final void hideVideoIcon() {
        ImageView videoIcon = (ImageView) findViewById(R.id.main_activity_video_icon);
        videoIcon.setVisibility(View.GONE);
        showRewardVideoLabel();
    }

    public final void queueExtraSound(final String sound) {
        extraSoundQueue.add(sound);
        playQueuedSound();
    }

    public final void queueDelayedSound(final String sound, int delay) {
        DelayedTaskRunner.schedule(delay, new DelayedTaskRunner.Callback() {
            @Override
            public final void run() {
                // The task runs after a delay and does nothing when no instance is set at that
                // point.
                if (instance == null) {
                    return;
                }
                extraSoundQueue.add(sound);
                playQueuedSound();
            }
        });
    }

    public final void playSound2(final String sound) {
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
                    // adShowing is checked again because it can change while prepareAsync runs,
                    // and an ad that appears mid-prepare must keep this sound from starting.
                    if (adShowing) {
                        return;
                    }
                    if (HomeActivity.quizEventSoundsEnabled) {
                        effectPlayer.setVolume(1.0f, 1.0f);
                    } else {
                        // A disabled sound still plays at zero volume, so completion still fires
                        // and the queued chain keeps moving.
                        effectPlayer.setVolume(0.0f, 0.0f);
                    }
                    effectPlayer.start();
                }
            });
            effectPlayer.setOnCompletionListener(new OnCompletionListener() {
                // Runs the follow-up steps in a fixed order: one answerHistory name or else one
                // listenersA task, then one correctAnswers name, one answerButtons name, then the
                // flagM/flagN cue. No return separates these steps, so one completion can start
                // several of them in turn.
                @Override
                public void onCompletion(MediaPlayer player) {
                    Log.e("MainActivity: ", "onCompletion()");
                    if (effectPlayer == null) {
                        return;
                    }
                    if (answerHistory.size() != 0) {
                        resetEffectPlayer();
                        playSound2(answerHistory.get(0));
                        answerHistory.remove(0);
                    } else if (listenersA.size() != 0) {
                        resetEffectPlayer();
                        playSound2("sliding_03");
                        runOnUiThread(listenersA.get(0));
                        listenersA.remove(0);
                        // After a listener task has run, a set bgMusicSuspended releases the
                        // player and clears the field, so the next playSound2 call builds a new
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
                        // While exiting, pending names are dropped and the chain stops here.
                        if (isExiting) {
                            correctAnswers.clear();
                            return;
                        }
                        resetEffectPlayer();
                        playSound2(correctAnswers.get(0));
                        correctAnswers.remove(0);
                    }
                    if (answerButtons.size() != 0) {
                        if (isExiting) {
                            answerButtons.clear();
                            return;
                        }
                        resetEffectPlayer();
                        playSound2(answerButtons.get(0));
                        answerButtons.remove(0);
                    }
                    if (flagM) {
                        if (isExiting) {
                            return;
                        }
                        // The "adutha_chodyam" cue plays only once both flags are set, and
                        // clearing both makes it play once per pair.
                        if (flagN) {
                            flagM = false;
                            flagN = false;
                            resetEffectPlayer();
                            playSound2("adutha_chodyam");
                        }
                    }
                }
            });
        }
        try {
            // Only the data source is set here, never a reset, so the chained calls in the
            // completion listener call resetEffectPlayer first; the first call runs on a freshly
            // created player.
            AssetFileDescriptor afd = MainActivity.this.getAssets().openFd("sounds/" + sound + ".mp3");
            effectPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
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
        // The player is reset only when a single name is waiting; with a longer queue the
        // completion listener has already reset it before calling back here.
        if (extraSoundQueue.size() == 1) {
            tickPlayer.reset();
        }
        try {
            // If openFd fails, the name is not removed and stays at the head of the queue.
            AssetFileDescriptor afd = MainActivity.this.getAssets().openFd("sounds/" + extraSoundQueue.get(0) + ".mp3");
            extraSoundQueue.remove(0);
            tickPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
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
            alertPlayer.setOnCompletionListener(new TickCompletionListener());
        } else {
            // An existing player is reset so it takes a new data source, which replaces any sound
            // still playing.
            alertPlayer.reset();
        }
        try {
            AssetFileDescriptor afd = MainActivity.this.getAssets().openFd("sounds/" + sound + ".mp3");
            alertPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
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

    public final class QuestionEntry {
        public String question = "";
        public String option1Text = "";
        public String option2Text = "";
        public String option3Text = "";
        public String answer = "";
        public int correctAnswer = 0;
    }

    public final class OptionList {
        public ArrayList<String> entries = new ArrayList<>();
    }

    public final void onWrongAnswer() {
        // Streaks are updated with false only while wrongCount is still 0.
        if (wrongCount == 0)
        {
            updateBonusStreaks(false);
        }
        highlightCorrectOption();
        ++bonusScore;
        answerState = -1;
        advanceQuestion();
    }

    public final void onCorrectAnswer() {
        // Once the game is finished, further answers add no score.
        if (gameFinished) {
            return;
        }
        // wrongCount rises with each correct answer, and the award grows with it. From score 0 and
        // wrongCount 0, three correct answers give 1 + 2 + 3 = 6, which reaches the default
        // targetScore of 6.
        ++wrongCount;
        ++answerCount;
        updateBonusStreaks(true);
        answerState = 2;
        switch (wrongCount) {
            case 1:
                ++score;
                break;
            case 2:
                score += 2;
                break;
            case 3:
                highlightCorrectOption();
                markAllOptionsAnswered();
                score += 3;
                if (score >= targetScore) {
                    // The pending scheduled task is cancelled first so it cannot run after the
                    // game has ended.
                    DelayedTaskRunner.cancel(pendingRunnable);
                    gameFinished = true;
                    isExiting = true;
                    // The "quiz_over" sound is queued 2000 ms later, through the instance check in
                    // queueDelayedSound.
                    queueDelayedSound("quiz_over", 2000);
                    markAllOptionsAnswered();
                    showGameOver();
                } else {
                    // answerState 1 marks a third correct answer that did not end the game. A
                    // plain correct answer sets 2 and a wrong answer sets -1.
                    answerState = 1;
                    advanceQuestion();
                }
                // The third-answer case always returns, so the end check below only covers the
                // first and second answers and counts above three, which add no score.
                return;
        }
        if (score >= targetScore) {
            DelayedTaskRunner.cancel(pendingRunnable);
            gameFinished = true;
            isExiting = true;
            queueDelayedSound("quiz_over", 2000);
            markAllOptionsAnswered();
            showGameOver();
        }
    }
}
