// Stand-in for the AndroidX RecentlyNonNull annotation.
package androidx.annotation;

public @interface RecentlyNonNull {
}
