package com.zalmelin.sync;

/**
 * One row of a sync table as MySyncTables.clearSyncData renews it: the row's key (id, or
 * item_id in the tables keyed by their item), its created and updated times (ms) and its client
 * UUID.
 */
public class MySyncItem
{
	public int id;
	public long createdEpoch;
	public long updatedEpoch;
	public String clientUuid;
}
