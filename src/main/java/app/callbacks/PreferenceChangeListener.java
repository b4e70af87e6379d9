/*
 * Keeps static sound flags and the Malayalam display fix in step with SharedPreferences. Each of
 * the four sound keys copies its boolean into a HomeActivity static, defaulting to true when the
 * key is absent. The fix key updates MainActivity.fixMalayalamIssue. If a MainActivity instance
 * exists, it also re-renders the current question and the four options and resets correctAnswer.
 * Other keys are ignored.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.gallenex.malayalamquiz.HomeActivity;
import com.gallenex.malayalamquiz.MainActivity;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences preferences, final String key) {
        Log.e("HomeActivity: ", "onSharedPreferenceChanged()...");
        // Only the changed key is re-read; the other flags keep their current static values.
        if (key.equals("pref_enable_quiz_event_sounds")) {
            HomeActivity.quizEventSoundsEnabled = preferences.getBoolean("pref_enable_quiz_event_sounds", true);
        } else if (key.equals("pref_enable_time_ticker_sounds")) {
            HomeActivity.timeTickerSoundsEnabled = preferences.getBoolean("pref_enable_time_ticker_sounds", true);
        } else if (key.equals("pref_enable_ambient_sounds")) {
            HomeActivity.ambientSoundsEnabled = preferences.getBoolean("pref_enable_ambient_sounds", true);
        } else if (key.equals("pref_enable_extra_sounds")) {
            HomeActivity.extraSoundsEnabled = preferences.getBoolean("pref_enable_extra_sounds", true);
        } else if (key.equals("pref_fix_malayalam_issue_v119")) {
            // The default is the current value, so removing this key leaves
            // MainActivity.fixMalayalamIssue unchanged.
            MainActivity.fixMalayalamIssue = preferences.getBoolean("pref_fix_malayalam_issue_v119", MainActivity.fixMalayalamIssue);
            final MainActivity activity = MainActivity.instance;
            if (activity != null) {
                // Redraw the current question and options with the new setting
                try {
                    // The current entry is stages[stageIndex].entries[questionIndex]. An
                    // out-of-range index is caught, so the flag change stays applied and the
                    // redraw stops at the failing step.
                    activity.questionView.loadSpanTextJ(activity.stages.get(activity.stageIndex).entries.get(activity.questionIndex).question, activity);
                    // All four options are forced VISIBLE before their text is reloaded.
                    activity.optionA.setVisibility(View.VISIBLE);
                    activity.optionB.setVisibility(View.VISIBLE);
                    activity.optionC.setVisibility(View.VISIBLE);
                    activity.optionD.setVisibility(View.VISIBLE);
                    activity.optionA.loadSpanTextK(activity.stages.get(activity.stageIndex).entries.get(activity.questionIndex).option1Text, activity);
                    activity.optionB.loadSpanTextL(activity.stages.get(activity.stageIndex).entries.get(activity.questionIndex).option2Text, activity);
                    activity.optionC.loadSpanTextM(activity.stages.get(activity.stageIndex).entries.get(activity.questionIndex).option3Text, activity);
                    // optionD takes the entry's answer text, while A to C take option1Text to
                    // option3Text.
                    activity.optionD.loadSpanTextN(activity.stages.get(activity.stageIndex).entries.get(activity.questionIndex).answer, activity);
                    activity.correctAnswer = activity.stages.get(activity.stageIndex).entries.get(activity.questionIndex).correctAnswer;
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
