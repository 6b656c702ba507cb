package lorvorio.planet.destroy.mobi.vserv.android.ads;

/**
 * Clears the controller's map e before calling invokeApplication.
 */
final class B implements Runnable {
    private VservAdController a;

    B(VservAdController vservAdController) {
        this.a = vservAdController;
    }

    public final void run() {
        this.a.e.clear();
        this.a.invokeApplication();
    }
}
