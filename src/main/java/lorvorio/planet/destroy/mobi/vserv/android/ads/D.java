package lorvorio.planet.destroy.mobi.vserv.android.ads;

final class D extends Thread {
    private VservInstallReceiver a;

    D(VservInstallReceiver vservInstallReceiver) {
        super();
        this.a = vservInstallReceiver;
    }

    /**
     * Runs VservInstallReceiver.a with the receiver's field b off the calling thread.
     */
    public final void run() {
        super.run();
        VservInstallReceiver vservInstallReceiver = this.a;
        VservInstallReceiver.a(this.a.b);
    }
}
