/*
 * A quiz news menu screen. onCreate advances a page counter stored in private SharedPreferences,
 * and four button handlers open the latest and full lists of quiz news and quiz stories.
 */
package com.gallenex.malayalamquiz;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import app.callbacks.PreferenceSaveTask;

public class QuizNewsHome extends Activity {
    /**
     * Static, so the value computed here is visible process-wide after this screen is created.
     */
    public static int currentPage = 1;
    public int pageLimit = 1;
    public SharedPreferences prefs;
    public String prefName = "com.gallenex.malayalamquizMainActivityPref_Name";
    public String prefKey = "com.gallenex.malayalamquizMainActivityPref_Key";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_news_home);
        this.prefs = getSharedPreferences(this.prefName, 0);
        currentPage = this.prefs.getInt(this.prefKey, 1);
        // A stored 0, or ads being off, forces the counter to 0 and turns DelayedRunner.showAds
        // off for the whole process. Otherwise the counter cycles through 1..pageLimit; with
        // pageLimit 1, a stored 1 stays 1.
        if (currentPage == 0 || !DelayedRunner.showAds) {
            currentPage = 0;
            DelayedRunner.showAds = false;
        } else {
            int i = this.pageLimit;
            int i2 = currentPage;
            if (i2 < i) {
                currentPage = i2 + 1;
            } else {
                currentPage = 1;
            }
            // PreferenceSaveTask is started on its own thread only in this counting branch.
            new Thread(new PreferenceSaveTask(this)).start();
        }
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.wooden_bar_002));
    }

    /**
     * Each button handler sets the target screen's static finishOnBack to true before starting it.
     */
    public void latestQuizNewsButtonClicked(View view) {
        Intent intent = new Intent(this, LatestQuizNews.class);
        LatestQuizNews.finishOnBack = true;
        startActivity(intent);
    }

    public void allQuizNewsButtonClicked(View view) {
        Intent intent = new Intent(this, AllQuizNews.class);
        AllQuizNews.finishOnBack = true;
        startActivity(intent);
    }

    public void latestQuizStoryButtonClicked(View view) {
        Intent intent = new Intent(this, LatestQuizStory.class);
        LatestQuizStory.finishOnBack = true;
        startActivity(intent);
    }

    public void allQuizStoriesButtonClicked(View view) {
        Intent intent = new Intent(this, AllQuizStories.class);
        AllQuizStories.finishOnBack = true;
        startActivity(intent);
    }
}
