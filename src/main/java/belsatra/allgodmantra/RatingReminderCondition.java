package belsatra.allgodmantra;

import android.content.SharedPreferences;

/**
 * The rating prompt shows until the user chose "No thanks" or has rated the app.
 */
class RatingReminderCondition implements Start_Activity.RatingHelper.ReminderCondition {
    final SharedPreferences preferences;

    RatingReminderCondition(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean shouldShow() {
        // Both flags default to false, so a fresh install sees the prompt. Either one being true
        // hides it.
        return !preferences.getBoolean("KEY_NEVER_REMINDER", false) && !preferences.getBoolean("KEY_WAS_RATED", false);
    }
}
