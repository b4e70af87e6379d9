// Stand-in for the AndroidX RecentlyNullable annotation.
package androidx.annotation;

public @interface RecentlyNullable {
}
