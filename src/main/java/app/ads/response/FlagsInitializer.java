/*
 * Wraps one untyped payload whose type depends on the method called. zza_2 treats it as a Context
 * and runs the one-time setup of the shared flags holder lp.d.c. The ym2 methods treat it as an
 * array of sources and combine them: b and c return the smallest time any source reports, a drives
 * due sources until a pass does no work, e forwards a time to each source, and j reports whether
 * any source answers true. f treats it as a Bundle and passes it to a writer.
 */
package app.ads.response;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.text.dt;
import app.text.ht;
import app.text.it;
import app.text.jt;
import app.text.kh0;
import app.text.kt;
import app.text.lp;
import app.text.lv;
import app.text.pw1;
import app.text.y90;
import app.text.ym2;

import l2.i_2;

public final class FlagsInitializer implements pw1, y90, ym2 {

    public final Object payload;

    public FlagsInitializer(Object payload) {
        this.payload = payload;
    }

    @Override
    public final Object zza_2() {
        Context context = (Context) payload;
        dt config = kt.a;

        jt flags = lp.d.c;

        // Checked once without the lock and again inside it, so once setup has finished, later
        // calls skip locking. c is set only after a setup that did not throw.
        if (!flags.c) {

            synchronized (flags.a) {
                if (!flags.c) {

                    if (!flags.d) {
                        flags.d = true;
                    }

                    // The application context is preferred; the given context is used only when
                    // getApplicationContext returns null.
                    Context appCtx = context.getApplicationContext() != null
                            ? context.getApplicationContext()
                            : context;
                    flags.g = appCtx;

                    try {
                        // If the package metadata cannot be read, f keeps its previous value and
                        // setup continues.
                        flags.f = v2.c_2.a(appCtx)
                                .a(flags.g.getPackageName(), PackageManager.GET_META_DATA).metaData;
                    } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                        // metadata could not be read - ignore
                    }

                    try {

                        // Each fallback runs only when the previous lookup returned null, so
                        // resolved ends up non-null as long as context is.
                        Context resolved = i_2.a(context);
                        if (resolved == null) {
                            resolved = context.getApplicationContext();
                        }
                        if (resolved == null) {
                            resolved = context;
                        }

                        ht settings = lp.d.b;

                        SharedPreferences prefs = resolved.getSharedPreferences(
                                "google_ads_flags", Context.MODE_PRIVATE);
                        // flags is registered as a change listener, so later edits to this
                        // preferences file reach it.
                        flags.e = prefs;

                        if (prefs != null) {
                            prefs.registerOnSharedPreferenceChangeListener(flags);
                        }

                        lv.a.set(new it(flags));

                        // If b throws, c stays false and a later zza_2 call runs the setup again.
                        flags.b();
                        flags.c = true;

                    } finally {
                        // Runs whether setup succeeded or threw, so d is always cleared and
                        // b.open() is always called.
                        flags.d = false;
                        flags.b.open();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final boolean a(long timeMs) {
        // Example: two sources report c() as 5 and 9, with timeMs 7. nextTime is 5, so only the
        // first source is advanced, because 9 is later than 7. Passes repeat until no advanced
        // source returns true, and the result is true if any pass did work.
        boolean anyProcessed = false;
        boolean processedInPass;
        do {
            processedInPass = false;
            long nextTime = c();
            // Long.MIN_VALUE from c() means no source has anything pending.
            if (nextTime == Long.MIN_VALUE) {
                break;
            }
            // Advance every source at the earliest time or with events at or before timeMs
            for (ym2 source : ((ym2[]) payload)) {
                long sourceNext = source.c();
                if (sourceNext == nextTime
                        || (sourceNext != Long.MIN_VALUE
                        && sourceNext <= timeMs)) {
                    processedInPass |= source.a(timeMs);
                }
            }
            anyProcessed |= processedInPass;
        } while (processedInPass);
        return anyProcessed;
    }

    @Override
    public final long b() {
        long min = Long.MAX_VALUE;
        for (ym2 source : ((ym2[]) payload)) {
            long t = source.b();
            if (t != Long.MIN_VALUE) {
                min = Math.min(min, t);
            }
        }
        // Example: sources report MIN_VALUE, 30 and 12, giving 12. An empty array, or one where
        // every source reports MIN_VALUE, yields MIN_VALUE.
        return min == Long.MAX_VALUE ? Long.MIN_VALUE : min;
    }

    @Override
    public final long c() {
        long min = Long.MAX_VALUE;
        for (ym2 source : ((ym2[]) payload)) {
            long t = source.c();
            if (t != Long.MIN_VALUE) {
                min = Math.min(min, t);
            }
        }
        // Uses the same rule as b, but over each source's c() value.
        return min == Long.MAX_VALUE ? Long.MIN_VALUE : min;
    }

    @Override
    public final void e(long timeMs) {
        for (ym2 source : ((ym2[]) payload)) {
            source.e(timeMs);
        }
    }

    @Override
    public final void f(kh0 writer) {
        writer.A0((Bundle) payload);
    }

    @Override
    public final boolean j() {
        // Stops at the first source that returns true.
        for (ym2 source : ((ym2[]) payload)) {
            if (source.j()) {
                return true;
            }
        }
        return false;
    }
}
