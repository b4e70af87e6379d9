// Stand-in for a Google Mobile Ads listener interface that MainActivityRef implements.
package q1;

public interface ActivityHolder {
}
