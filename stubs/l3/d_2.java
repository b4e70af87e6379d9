// Stand-in for the Games leaderboards client: submitting does nothing, the leaderboard intent fails.
package l3;

import com.google.android.gms.common.api.Status;

public final class d_2 {

    // submitScore
    public final void e(String leaderboardId, long score) {
    }

    // getLeaderboardIntent
    public final t3.g_2 d(String leaderboardId) {
        return t3.j_2.a(new m2.b_2(new Status(4, "SIGN_IN_REQUIRED", null)));
    }
}
