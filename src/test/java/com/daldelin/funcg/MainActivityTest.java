/*
 * Robolectric tests for MainActivity's banner, interstitials, exit dialog, Facebook sharing,
 * account lookup and toast. Ad behaviour is chosen by runlib.* system properties set before an
 * activity starts, and clearSettings removes them after every test so one test's choices cannot
 * leak into another. The helpers start an activity, find the overlay that holds the banner, and
 * call the activity from a separate thread the way the game does, then drain the main looper so
 * posted UI work runs.
 */
package com.daldelin.funcg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.daldelin.funcg.qc.Util;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vn.adflex.ads.AdsView;
import vn.clevernet.android.sdk.ClevernetView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@After
	public void clearSettings() {
		// Only these four keys are cleared, so a test that sets any other runlib property must
		// clear it itself.
		for (String name : new String[] { "adPos1", "adStatus", "adFull", "adExit" }) {
			System.clearProperty("runlib." + name);
		}
	}

	private static MainActivity start() {
		return Robolectric.setupActivity(MainActivity.class);
	}

	private static RelativeLayout overlay(MainActivity activity) {
		// The overlay is the content frame's first child, and the banner is in turn the overlay's
		// first child.
		return (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** As the game calls: from its own thread. */
	private static void fromGameThread(Runnable call) throws InterruptedException {
		// join waits until the call has posted its work, and idle then runs that work on the main
		// looper, so the assertions that follow see the result.
		Thread thread = new Thread(call);
		thread.start();
		thread.join();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startAddsTheBannerAndBothInterstitialsAndDestroyDropsTheBanner() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		View banner = overlay(activity).getChildAt(0);
		assertTrue(banner instanceof AdView);
		assertNotNull(activity.fullAdsNormal);
		assertNotNull(MainActivity.fullAds);
		// The exit interstitial is static on MainActivity and the normal one belongs to the
		// instance, and the two must be separate objects.
		assertNotSame(activity.fullAdsNormal, MainActivity.fullAds);
		controller.pause().stop().destroy();
		assertNull(banner.getParent());

		// A second run with adStatus 10 checks that the other banner network also gets through the
		// whole lifecycle without throwing.
		System.setProperty("runlib.adStatus", "10");
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
	}

	@Test
	public void bannerNetworkPlaceAndAlphaFollowTheSettings() {
		// Each row starts a fresh activity. For example, adStatus 1 with adPos1 2 must give a
		// ClevernetView at top centre with the overlay at alpha 0.6, while adStatus 0 or 2 gives
		// an AdView at full alpha.
		Object[][] cases = {
				// adStatus, adPos1, banner, overlay alpha, vertical rule, horizontal rule
				{ "10", "1", AdsView.class, 0.6f, RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT },
				{ "1", "2", ClevernetView.class, 0.6f, RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.CENTER_HORIZONTAL },
				{ "2", "3", AdView.class, 1f, RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT },
				{ "0", "4", AdView.class, 1f, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT },
				{ "10", "5", AdsView.class, 0.6f, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL },
				{ "10", "6", AdsView.class, 0.6f, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT },
				// outside 1..6 gives 5; no number gives 2
				{ "10", "9", AdsView.class, 0.6f, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL },
				{ "10", "top", AdsView.class, 0.6f, RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.CENTER_HORIZONTAL }, };
		for (Object[] c : cases) {
			System.setProperty("runlib.adStatus", (String) c[0]);
			System.setProperty("runlib.adPos1", (String) c[1]);
			RelativeLayout overlay = overlay(start());
			View banner = overlay.getChildAt(0);
			String name = c[0] + "/" + c[1];
			assertSame(name, c[2], banner.getClass());
			assertEquals(name, (Float) c[3], overlay.getAlpha(), 0.001f);
			int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
			// getRules holds a non-zero value in the slot of each rule that is set, so both the
			// vertical and the horizontal rule must be present.
			assertTrue(name, rules[(Integer) c[4]] != 0 && rules[(Integer) c[5]] != 0);
		}
		// The Clevernet row leaves these targeting values in ClevernetView's static fields.
		assertEquals("15-30", ClevernetView.age);
		assertEquals("M", ClevernetView.gender);
	}

	@Test
	public void hideShowAndRemoveActOnTheBanner() {
		MainActivity activity = start();
		RelativeLayout overlay = overlay(activity);
		activity.ac.hideAdds();
		assertEquals(View.GONE, overlay.getVisibility());
		activity.ac.showAdds();
		assertEquals(View.VISIBLE, overlay.getVisibility());
		activity.ac.remove();
		assertEquals(0, overlay.getChildCount());
	}

	@Test
	public void interstitialsFollowTheirSettingsAndReloadAfterClosing() throws InterruptedException {
		// adFull 2 and adExit 10 pick networks whose interstitials load at start, so both report
		// loaded before anything is shown.
		System.setProperty("runlib.adFull", "2");
		System.setProperty("runlib.adExit", "10");
		final MainActivity activity = start();
		assertTrue(MainActivity.fullAds.checkLoaded());
		assertTrue(activity.fullAdsNormal.checkLoaded());
		fromGameThread(activity::showFullAdsNormal);
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		// Showing uses up the loaded ad; dismissing it starts a reload, which is seen after idling
		// the looper.
		assertFalse(activity.fullAdsNormal.checkLoaded());
		ad.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.fullAdsNormal.checkLoaded());

		// With adFull 7 nothing loads, so the show call opens no new dialog and the latest dialog
		// is still the one from the first activity.
		System.setProperty("runlib.adFull", "7");
		final MainActivity other = start();
		fromGameThread(other::showFullAdsNormal);
		assertSame(ad, ShadowDialog.getLatestDialog());
		assertFalse(other.fullAdsNormal.checkLoaded());
	}

	@Test
	public void exitDialogQuitsOrKeepsPlayingAndShowsTheExitAd() throws InterruptedException {
		System.setProperty("runlib.adExit", "2");
		final MainActivity activity = start();
		fromGameThread(activity::showDialogGame);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Two dialogs are open at once: the exit AlertDialog, and the exit interstitial as a
		// separate, newer dialog shown by GameDialogExit.show.
		assertNotSame(dialog, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Negative closes the dialog and leaves the activity running; positive, on a newly opened
		// dialog, finishes the activity.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		fromGameThread(activity::showDialogGame);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareGoesToTheFacebookAppWhenInstalledElseTheBrowser() {
		MainActivity activity = start();
		String link = "https://play.google.com/store/apps/details?id=com.daldelin.funcg";
		activity.shareFaceBook();
		// With no Facebook app installed, sharing falls back to the sharer page with the store
		// link URI-encoded.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + android.net.Uri.encode(link),
				intent.getDataString());

		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		shadowOf(activity.getPackageManager()).installPackage(facebook);
		activity.shareFaceBook();
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("com.facebook.katana", intent.getPackage());
		assertEquals(link, intent.getStringExtra(Intent.EXTRA_TEXT));
		// The bare link above means shareFaceBook passed no positive score; calling Util directly
		// with 42 puts the score into the text.
		Util.shareFacebook(activity, 42);
		assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("42"));
	}

	@Test
	public void accountsGiveTheEmailListAndTheName() {
		MainActivity activity = start();
		// With no accounts, both lookups give empty strings.
		assertEquals("", activity.getEmail());
		assertEquals("", activity.getName());
		AccountManager accounts = AccountManager.get(activity);
		shadowOf(accounts).addAccount(new Account("ann@x.com", "com.google"));
		shadowOf(accounts).addAccount(new Account("bob@y.com", "com.google"));
		shadowOf(accounts).addAccount(new Account("carl@z.com", "com.other"));
		// Only accounts of type com.google count, joined with semicolons in order. The name is the
		// part of the first address before @, and the list is also kept in the static email field.
		assertEquals("ann@x.com;bob@y.com", activity.getEmail());
		assertEquals("ann@x.com;bob@y.com", MainActivity.email);
		assertEquals("ann", activity.getName());
	}

	@Test
	public void toastShowsTheMessageLong() {
		start();
		MainActivity.showToast("saved");
		assertEquals("saved", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}
}
