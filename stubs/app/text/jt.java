// Stand-in for an SDK-internal type that only FlagsInitializer and CodecUtil name; nothing in the app calls it.
package app.text;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ConditionVariable;

public abstract class jt implements SharedPreferences.OnSharedPreferenceChangeListener {
    public Object a;
    public ConditionVariable b;
    public boolean c, d;
    public SharedPreferences e;
    public Bundle f;
    public Context g;

    public abstract void b();

    public abstract Boolean a(zs key);
}
