package com.zalmelin.reg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;
import com.zalmelin.util.MyUtil;

import java.util.Date;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The rules of the registration records that the trial bookkeeping rests on: what a trial day is,
 * and that a record keeps its state through the forms it is stored in.
 */
class MyRegTest {

	@BeforeAll
	static void home() throws Exception {
		ModuleFixture.setUpHome();
	}

	@Test
	void aTrialLosesOneDayPerDayOfUseAndEndsAtNone() {
		MyReg reg = new MyReg();
		MyRegRecord record = trial(reg, "TSW", 2);
		Date now = MyUtil.getNow();

		// last used five days ago: one day of use
		record.lastDate = MyUtil.addDays(now, -5);
		reg.recordAccess("TSW");
		assertEquals(1, record.days);
		assertTrue(MyUtil.compare(record.lastDate, now) >= 0);

		record.lastDate = MyUtil.addDays(now, -1);
		reg.recordAccess("TSW");
		assertEquals(0, record.days);
		assertFalse(reg.isActiveTrial(record));
		assertFalse(reg.isRegistered("TSW"));
	}

	@Test
	void aRecordKeepsItsStateInTheStoreAndInTheFiles() throws Exception {
		MyRegRecord record = trial(new MyReg(), "TSW", 4);
		record.suspended = true;
		MyRegRecord fromXml = new MyRegRecord();
		fromXml.parseXml(record.toXml());
		MyRegRecord fromFile = (MyRegRecord) MyRegRecord.fromBytes(record.toBytes()).get(0);
		for (MyRegRecord copy : new MyRegRecord[] {fromXml, fromFile}) {
			MyReg reg = new MyReg();
			reg.recordsByName.put(copy.shareware, copy);
			assertEquals(4, copy.days);
			assertTrue(reg.isModuleTypePluginOff("TSW"));
			assertFalse(reg.isActiveTrial(copy));
			assertFalse(reg.isRegistered("TSW"));
		}
	}

	static MyRegRecord trial(MyReg reg, String key, int days) {
		MyRegRecord record = reg.getRecord(key, true);
		record.days = days;
		record.startDays = days;
		record.lastDate = MyUtil.getNow();
		record.maxDate = record.lastDate;
		return record;
	}
}
