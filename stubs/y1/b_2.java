// Stand-in for the Google Mobile Ads AdLoadCallback: a() failed to load, b() loaded (the ad).
package y1;

import q1.j_2;

public abstract class b_2 {

    public abstract void a(j_2 error);

    public abstract void b(Object ad);
}
