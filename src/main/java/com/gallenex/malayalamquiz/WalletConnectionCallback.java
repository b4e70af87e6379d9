/*
 * Abstract base that holds the GoogleWalletMain the billing callbacks act on; the interface
 * methods are left to subclasses.
 */
package com.gallenex.malayalamquiz;

/**
 * The billing connection listener of GoogleWalletMain; its retry hooks rebuild the client through
 * main.
 */
public abstract class WalletConnectionCallback implements m1.c_2 {
    public final GoogleWalletMain main;

    public WalletConnectionCallback(GoogleWalletMain main) {
        this.main = main;
    }
}
