package lorvorio.planet.destroy.mobi.vserv.android.ads;

/**
 * Reaches the controller's trackingUrls through the JavaScript interface that started it.
 */
final class TrackingThread extends Thread {
    private VservAdController.VservAdControllerInterface jsInterface;

    TrackingThread(VservAdController.VservAdControllerInterface parent) {
        super();
        this.jsInterface = parent;
    }

    /**
     * Sends each URL in trackingUrls whose value is "false". Setting it to "true" before the call
     * ensures a URL is sent only once. Any exception ends the loop quietly.
     */
    public final void run() {
        try {
            for (String next : this.jsInterface.controller.trackingUrls.keySet()) {
                // A null value throws here and, like any other exception, ends the loop.
                if (this.jsInterface.controller.trackingUrls.containsKey(next) && this.jsInterface.controller.trackingUrls.get(next).equals("false")) {
                    this.jsInterface.controller.trackingUrls.put(next, "true");
                    this.jsInterface.controller.sendTrackingRequest(next, 2);
                }
            }
        } catch (Exception e) {
        }
    }
}
