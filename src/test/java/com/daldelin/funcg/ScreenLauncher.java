/*
 * Brings MainActivity up to visible under Robolectric and prints its window's view tree, one line
 * per view. Each line is indented two spaces per level and shows the class, visibility, alpha and
 * RelativeLayout placement.
 */
package com.daldelin.funcg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs MainActivity under Robolectric, the app's host here, and prints its screen.
 * Run only by the README's start command, never by the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenLauncher {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		// Visibility codes are 0, 4 and 8, so dividing by 4 gives index 0, 1 or 2 into the word
		// table; GONE, which is 8, maps to gone.
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getName())
				.append(new String[] { " visible", " invisible", " gone" }[view.getVisibility() / 4])
				.append(" alpha=").append(view.getAlpha());
		if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			int[] rules = ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules();
			// Only the top, bottom, left, centre and right rules are shown; a rule counts as set
			// when its slot in getRules is non-zero.
			line.append(rules[RelativeLayout.ALIGN_PARENT_TOP] != 0 ? " top" : "")
					.append(rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0 ? " bottom" : "")
					.append(rules[RelativeLayout.ALIGN_PARENT_LEFT] != 0 ? " left" : "")
					.append(rules[RelativeLayout.CENTER_HORIZONTAL] != 0 ? " centre" : "")
					.append(rules[RelativeLayout.ALIGN_PARENT_RIGHT] != 0 ? " right" : "");
		}
		System.out.println(line);
		// Recursion is depth-first, so each child prints right after its parent and before the
		// parent's next sibling.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
