/*
 * Runnable that starts a new ad request on a controller, emptying its tracking URL map first so
 * URLs kept from earlier requests are gone before the next one runs.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

/**
 * Clears the controller's trackingUrls before calling invokeApplication.
 */
final class ControllerRestarter implements Runnable {
    private VservAdController controller;

    ControllerRestarter(VservAdController vservAdController) {
        this.controller = vservAdController;
    }

    public final void run() {
        this.controller.trackingUrls.clear();
        this.controller.invokeApplication();
    }
}
