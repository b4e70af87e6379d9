// Stand-in for the Google Mobile Ads RewardedAd. Never created: no rewarded ad ever loads.
package f2;

import android.app.Activity;

import androidx.fragment.app.k_2;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class a_2 {

    public abstract void a(k_2 callback);

    // show
    public abstract void b(Activity activity, OnUserEarnedRewardListener listener);
}
