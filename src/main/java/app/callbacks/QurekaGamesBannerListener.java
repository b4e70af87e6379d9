/*
 * The constructor ignores its activity argument, so an instance keeps no reference to the screen.
 */
package app.callbacks;

import com.gallenex.malayalamquiz.QurekaGames;

/**
 * The banner listener of QurekaGames. It overrides nothing, so every callback has no effect.
 */
public final class QurekaGamesBannerListener extends q1.c_2 {

    public QurekaGamesBannerListener(QurekaGames activity) {
    }
}
