package game;

/**
 * Started by the MainGameCanvas constructor: asks for banners once more through the static
 * bridge, after the constructor's own request.
 */
final class BannerAdRequest implements Runnable {
    private final MainGameCanvas canvas;

    BannerAdRequest(MainGameCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        MainGameCanvas.loadBannerAds(this.canvas);
    }
}
