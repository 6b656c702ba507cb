package lorvorio.planet.destroy.mobi.vserv.android.ads;

/**
 * Posts a load success with no VservAd to the controller's adLoadCallback.
 */
final class LoadSuccessNotifier implements Runnable {
    private VservAdController controller;

    LoadSuccessNotifier(VservAdController vservAdController) {
        this.controller = vservAdController;
    }

    public final void run() {
        // AdLoadCallback implementations must accept a null VservAd here.
        this.controller.adLoadCallback.onLoadSuccess(null);
    }
}
