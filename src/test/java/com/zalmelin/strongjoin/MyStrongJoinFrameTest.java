package com.zalmelin.strongjoin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.zalmelin.ModuleFixture;
import com.zalmelin.dialogs.ToolWindows;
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
		ModuleFixture.setUpHome();
		ModuleFixture.buildModules();
		ToolWindows.start();
		for (int i = 0; i < 2; i++) {
			MyStrongJoinFrame before = AppUtil.strongJoinFrame;
			ToolWindows.menu("MENU_STRONG_JOIN");
			assertEquals("Jelsz\u00f3:", ToolWindows.answer("guess"));
			ToolWindows.onEdt(() -> {
				assertNotSame(before, AppUtil.strongJoinFrame);
				assertFalse(AppUtil.strongJoinFrame.ready);
				assertFalse(AppUtil.strongJoinFrame.isShowing());
			});
		}
	}
}
