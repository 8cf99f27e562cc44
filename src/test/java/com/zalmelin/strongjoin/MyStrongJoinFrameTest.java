package com.zalmelin.strongjoin;

import static com.zalmelin.SwingSteps.answer;
import static com.zalmelin.SwingSteps.menu;
import static com.zalmelin.SwingSteps.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.zalmelin.ModuleFixture;
import com.zalmelin.prgutil.AppUtil;

import org.junit.jupiter.api.Test;

/**
 * The Strong number pairing window of the Tools menu asks for its password first; the test stays
 * behind that check: a wrong password leaves the window unbuilt and hidden, and the next opening
 * asks again.
 */
class MyStrongJoinFrameTest {

	@Test
	void wrongPasswordKeepsThePairingClosed() throws Exception {
		ModuleFixture.startWithModules();
		for (int i = 0; i < 2; i++) {
			MyStrongJoinFrame before = AppUtil.strongJoinFrame;
			menu("MENU_STRONG_JOIN");
			assertEquals("Jelsz\u00f3:", answer("guess"));
			onEdt(() -> {
				assertNotSame(before, AppUtil.strongJoinFrame);
				assertFalse(AppUtil.strongJoinFrame.ready);
				assertFalse(AppUtil.strongJoinFrame.isShowing());
			});
		}
	}
}
