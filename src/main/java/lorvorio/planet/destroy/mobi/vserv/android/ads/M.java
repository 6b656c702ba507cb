package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.view.View;

final class M implements View.OnClickListener {
    private VservManager.a a_4;

    M(VservManager.a adDialog) {
        this.a_4 = adDialog;
    }

    /**
     * Runs the dialog's close hook b before dismissing it.
     */
    public final void onClick(View view) {
        this.a_4.b.a();
        this.a_4.dismiss();
    }
}
