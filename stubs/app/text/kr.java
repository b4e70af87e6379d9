// Stand-in for the Google Mobile Ads response-info interface: d() response id.
package app.text;

public interface kr {
    String d();
}
