package lorvorio.planet.destroy.mobi.vserv.android.ads;

final class C extends Thread {
    private VservAdController.VservAdControllerInterface a;

    C(VservAdController.VservAdControllerInterface parent) {
        super();
        this.a = parent;
    }

    /**
     * Handles each key in e whose value is "false". Setting it to "true" before the call ensures a
     * key is sent only once. Any exception ends the loop quietly.
     */
    public final void run() {
        try {
            for (Object next : this.a.a.e.keySet()) {
                if (this.a.a.e.containsKey(next) && ((String) this.a.a.e.get(next)).equals("false")) {
                    this.a.a.e.put(next, "true");
                    VservAdController.access$1700(this.a.a, (String) next, 2);
                }
            }
        } catch (Exception e) {
        }
    }
}
