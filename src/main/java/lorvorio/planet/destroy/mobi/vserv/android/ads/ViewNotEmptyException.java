/*
 * Checked exception offering four constructors: no arguments, a message, a message with a cause,
 * or a cause alone. It adds no fields.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

public class ViewNotEmptyException extends Exception {
    public ViewNotEmptyException() {
    }

    public ViewNotEmptyException(String str) {
        super(str);
    }

    public ViewNotEmptyException(String str, Throwable th) {
        super(str, th);
    }

    public ViewNotEmptyException(Throwable th) {
        super(th);
    }
}
