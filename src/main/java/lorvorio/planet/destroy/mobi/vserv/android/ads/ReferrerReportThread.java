/*
 * Passes one VservInstallReceiver's referrer URL to VservInstallReceiver.reportReferrer; the URL
 * is read when the thread runs, not when it is built.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

final class ReferrerReportThread extends Thread {
    private VservInstallReceiver receiver;

    ReferrerReportThread(VservInstallReceiver vservInstallReceiver) {
        super();
        this.receiver = vservInstallReceiver;
    }

    /**
     * Reports the receiver's referrer URL off the calling thread.
     */
    public final void run() {
        super.run();
        VservInstallReceiver.reportReferrer(this.receiver.referrerUrl);
    }
}
