// Stand-in for the Play Billing result constants of the purchase flow (the same values as m_2's).
package m1;

public final class BillingResults {
    public static final e_2 serviceDisconnected = m_2.k;
    public static final e_2 serviceTimeout = m_2.l;
    public static final e_2 subscriptionsNotSupported = m_2.a(-2, "");
    public static final e_2 extraParamsNotSupported = m_2.a(-2, "");
    public static final e_2 multiItemNotSupported = m_2.a(-2, "");
    public static final e_2 offerIdTokenNotSupported = m_2.a(-2, "");
}
