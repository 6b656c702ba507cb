package lorvorio.planet.destroy.mobi.vserv.android.ads;

/**
 * Posts a load success with no VservAd to the controller's listener v.
 */
final class A implements Runnable {
    private VservAdController a;

    A(VservAdController vservAdController) {
        this.a = vservAdController;
    }

    public final void run() {
        this.a.v.onLoadSuccess(null);
    }
}
