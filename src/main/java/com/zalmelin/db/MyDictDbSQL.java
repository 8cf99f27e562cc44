package com.zalmelin.db;

import com.zalmelin.bible.VerseParam;
import com.zalmelin.search.MySearchKey;
import com.zalmelin.search.MySearchParam;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.io.File;
import java.nio.file.Files;

import lombok.SneakyThrows;

/**
 * A note database: the personal notes (MyNote.db), the personal commentary (MyCommentary.db, with
 * COMMENTARY "true": its items are keyed by verses), the bookmarks and the highlights, or a .sqlite
 * module of the same layout. An entry is an item (its index is the item's id; the list order is by
 * name, the verse key "001.003.016" for commentary items) with its HTML content, its category
 * (a property) and, for a commentary, its verse. Changes made with sync set are marked for the
 * next upload (mod_up_id 0), and deletions so made are listed in sync_deleted.
 */
public class MyDictDbSQL extends MyDbSQL implements MyDictDb {

	private String dictType;
	private Boolean commentary;
	/** item ids in list order; null until read again */
	private MyVector itemIds;
	private boolean syncing;

	public MyDictDbSQL(String filePath) {
		super(filePath);
	}

	public MyDictDbSQL(String filePath, boolean create) {
		super(filePath, create);
	}

	@Override
	public MyVector createTables() {
		MyVector tables = super.createTables();
		tables.add(getItemTable());
		tables.add(getFileTable());
		tables.add(getItemContentTable());
		tables.add(getItemPropertyTable());
		tables.add(getPropertyTable());
		tables.add(getCommentaryTable());
		tables.add(getItemVerseTable());
		tables.add(getItemHighlightTable());
		tables.add(getModuleTable());
		return tables;
	}

	@Override
	public String getStructureVersion2() {
		return "1.2";
	}

	/**
	 * While the sync runs, the list order is read again on every use.
	 */
	public final void setSyncing(boolean syncing) {
		this.syncing = syncing;
		itemIds = null;
	}

	// ------------------------------------------------------------------ ids

	private int newId(String table) {
		MyDataStore ds = query("SELECT max(id) FROM " + table);
		Integer max = ds.getRowCount2() == 0 ? null : ds.getIntegerAt(0, 0);
		return (max == null ? 0 : max.intValue()) + 1;
	}

	private MyVector getItemIds() {
		MyVector ids = itemIds;
		if (ids == null) {
			MyDataStore ds = query("SELECT id FROM item ORDER BY name, id");
			ids = new MyVector(ds.getRowCount2(), (byte) 0);
			for (int i = 0; i < ds.getRowCount2(); i++) {
				ids.add(ds.getIntegerAt(i, 0));
			}
			if (!syncing) {
				itemIds = ids;
			}
		}
		return ids;
	}

	// a deletion the sync must upload
	private void logDeleted(String table, int id, boolean sync) {
		if (sync) {
			execSql("INSERT INTO sync_deleted (table_name, table_unique_code) VALUES (?, ?)", table, "" + id);
		}
	}

	// ------------------------------------------------------------------ items

	/**
	 * Writes the item's name (itemId 0: a new item) and returns its id.
	 */
	public final int saveItem(int itemId, String name, int parentId, boolean sync) {
		if (itemId <= 0) {
			itemId = newId("item");
			execSql("INSERT INTO item (id, name, parent_id) VALUES (?, ?, ?)", itemId, name, parentId);
		} else if (sync) {
			execSql("UPDATE item SET name = ?, parent_id = ?, mod_up_id = 0 WHERE id = ?", name, parentId, itemId);
		} else {
			execSql("UPDATE item SET name = ?, parent_id = ? WHERE id = ?", name, parentId, itemId);
		}
		itemIds = null;
		return itemId;
	}

	/**
	 * A category of the highlights: an item of its own.
	 */
	public final int insertCategory(int id, String name, int parentId, boolean sync) {
		return saveItem(id, name, parentId, sync);
	}

	/**
	 * Deletes the item; with withData also its content, category, verse, verse links and
	 * highlights.
	 */
	public final void deleteItem(int itemId, boolean sync, boolean withData) {
		execSql("DELETE FROM item WHERE id = ?", itemId);
		logDeleted("item", itemId, sync);
		if (withData) {
			deleteItemContent(itemId, sync);
			MyDataStore properties = getItemProperties(itemId);
			for (int i = 0; i < properties.getRowCount2(); i++) {
				deleteItemProperty(properties.getIntegerAt(i, "id").intValue(), sync);
			}
			deleteCommentary(itemId, sync);
			MyDataStore rows = query("SELECT id FROM item_verse WHERE item_id = ?", itemId);
			for (int i = 0; i < rows.getRowCount2(); i++) {
				logDeleted("item_verse", rows.getIntegerAt(i, 0).intValue(), sync);
			}
			execSql("DELETE FROM item_verse WHERE item_id = ?", itemId);
			rows = query("SELECT id FROM item_highlight WHERE item_id = ?", itemId);
			for (int i = 0; i < rows.getRowCount2(); i++) {
				deleteHighlight(rows.getIntegerAt(i, 0).intValue(), sync);
			}
		}
		itemIds = null;
	}

	/**
	 * The item's content (HTML); its row has the item's id.
	 */
	public final void saveItemContent(int itemId, String html) {
		execSql("INSERT OR REPLACE INTO item_content (id, item_id, data, mod_up_id) VALUES (?, ?, ?, 0)", itemId, itemId, html);
	}

	public final void updateText(int itemId, String html) {
		saveItemContent(itemId, html);
	}

	public final void deleteItemContent(int itemId, boolean sync) {
		execSql("DELETE FROM item_content WHERE item_id = ?", itemId);
		logDeleted("item_content", itemId, sync);
	}

	/**
	 * Gives the item the category propertyId instead of the one it had; id is the row's id (0: a
	 * new one).
	 */
	public final void addItemProperty(int itemId, int id, int propertyId) {
		MyDataStore old = getItemProperties(itemId);
		for (int i = 0; i < old.getRowCount2(); i++) {
			int oldId = old.getIntegerAt(i, "id").intValue();
			if (oldId != id) {
				deleteItemProperty(oldId, true);
			}
		}
		if (id <= 0) {
			id = newId("item_property");
		}
		execSql("INSERT OR REPLACE INTO item_property (id, item_id, property_id, mod_up_id) VALUES (?, ?, ?, 0)", id, itemId,
				propertyId);
	}

	public final void deleteItemProperty(int id, boolean sync) {
		execSql("DELETE FROM item_property WHERE id = ?", id);
		logDeleted("item_property", id, sync);
	}

	public final MyDataStore getItemProperties(int itemId) {
		return query("SELECT id, item_id, property_id FROM item_property WHERE item_id = ? ORDER BY id", itemId);
	}

	// ------------------------------------------------------------------ categories (properties)

	/**
	 * Writes a category (id 0: a new one) and returns its id.
	 */
	public final int saveProperty(int id, String name, int highlightType1, String highlightValue1, int highlightType2,
			String highlightValue2, int parentId) {
		if (id <= 0) {
			id = newId("property");
		}
		execSql("INSERT OR REPLACE INTO property (id, name, highlight_type1, highlight_value1, highlight_type2, "
				+ "highlight_value2, parent_id, mod_up_id) VALUES (?, ?, ?, ?, ?, ?, ?, 0)", id, name, highlightType1,
				highlightValue1, highlightType2, highlightValue2, parentId);
		return id;
	}

	public final int getMaxPropertyId() {
		return newId("property") - 1;
	}

	/**
	 * The category id, or every category for -1, ordered by id.
	 */
	public final MyDataStore getProperties(int id) {
		String sql = "SELECT id, name, highlight_type1, highlight_value1, highlight_type2, highlight_value2, parent_id FROM property";
		if (id == -1) {
			return query(sql + " ORDER BY id");
		}
		return query(sql + " WHERE id = ? ORDER BY id", id);
	}

	// ------------------------------------------------------------------ commentary

	/**
	 * Sets the verse of a commentary item.
	 */
	public final void insertCommentary(int itemId, int book, int chapter, int verse) {
		execSql("INSERT OR REPLACE INTO commentary (item_id, book, chapter, verse, verse_end, mod_up_id) VALUES (?, ?, ?, ?, 0, 0)",
				itemId, book, chapter, verse);
	}

	public final void deleteCommentary(int itemId, boolean sync) {
		execSql("DELETE FROM commentary WHERE item_id = ?", itemId);
		logDeleted("commentary", itemId, sync);
	}

	/**
	 * The commentary item of the verse other than excludeId (-1: none excluded); -1 when there is
	 * none.
	 */
	public final int findCommentaryItem(int book, int chapter, int verse, int excludeId) {
		MyDataStore ds = query("SELECT item_id FROM commentary WHERE book = ? AND chapter = ? AND verse = ? AND item_id <> ?"
				+ " ORDER BY item_id", book, chapter, verse, excludeId);
		return ds.getRowCount2() == 0 ? -1 : ds.getIntegerAt(0, 0).intValue();
	}

	// ------------------------------------------------------------------ pictures

	/**
	 * Stores the picture file and returns its id, the one "myfile://id" links name.
	 */
	@SneakyThrows
	public final int importPicture(String path, boolean sync) {
		byte[] data = normalizeImage(Files.readAllBytes(new File(path).toPath()));
		int id = newId("file");
		execSql("INSERT INTO file (id, name, type, data) VALUES (?, ?, ?, ?)", id, new File(path).getName(),
				getImageFormat(data), data);
		return id;
	}

	// ------------------------------------------------------------------ highlights

	/**
	 * The id of the module in the module table; with create a missing module is added, else -1.
	 */
	public final int getModuleId(String moduleType, boolean create) {
		MyDataStore ds = query("SELECT id FROM module WHERE name = ? ORDER BY id", moduleType);
		if (ds.getRowCount2() > 0) {
			return ds.getIntegerAt(0, 0).intValue();
		}
		if (!create) {
			return -1;
		}
		int id = newId("module");
		execSql("INSERT INTO module (id, name) VALUES (?, ?)", id, moduleType);
		return id;
	}

	/**
	 * Adds a highlight of positions pos..posEnd of the module's entry moduleItemId, under the
	 * category item itemId; id 0 gives a new id.
	 */
	public final void insertHighlight(int itemId, int id, int moduleId, int moduleItemId, int pos, int posEnd, int type,
			String value) {
		if (id <= 0) {
			id = newId("item_highlight");
		}
		execSql("INSERT OR REPLACE INTO item_highlight (id, item_id, module_id, module_item_id, pos, pos_end, highlight_type, "
				+ "highlight_value, mod_up_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, 0)", id, itemId, moduleId, moduleItemId, pos,
				posEnd, type, value);
	}

	public final void deleteHighlight(int id, boolean sync) {
		execSql("DELETE FROM item_highlight WHERE id = ?", id);
		logDeleted("item_highlight", id, sync);
	}

	// ------------------------------------------------------------------ MyDb

	@Override
	public final int getItemCount() {
		return getItemIds().size();
	}

	/**
	 * The highest item id; 0 without items.
	 */
	@Override
	public final int getLastItemNo() {
		return newId("item") - 1;
	}

	/**
	 * The id of the item at row of the list.
	 */
	@Override
	public final int getWordCount(int row) {
		MyVector ids = getItemIds();
		return row >= 0 && row < ids.size() ? ((Integer) ids.get(row)).intValue() : -1;
	}

	/**
	 * The row of the item in the list; -1 when there is no such item.
	 */
	@Override
	public final int getWordCountAt(int id) {
		return getItemIds().indexOf(Integer.valueOf(id));
	}

	@Override
	public final void fillMap(MyHashMap map, int from, int to) {
		MyDataStore ds = query("SELECT id FROM item WHERE id >= ? AND id <= ?", from, to);
		for (int i = 0; i < ds.getRowCount2(); i++) {
			map.put(ds.getIntegerAt(i, 0), null);
		}
	}

	@Override
	public final String getVerseText(int itemId, int maxLength) {
		return getItem(itemId).getText(maxLength);
	}

	/**
	 * Every item whose name or text has a word that matches a key of this database.
	 */
	@Override
	public final void search(MySearchParam param, MySearchKey[] keys) {
		MyDataStore ds = query("SELECT item.id, item.name, item_content.data FROM item"
				+ " LEFT JOIN item_content ON item_content.item_id = item.id");
		for (int i = 0; i < ds.getRowCount2(); i++) {
			String text = ds.getStringAt(i, 1) + " " + stripTags(ds.getStringAt(i, 2) == null ? "" : ds.getStringAt(i, 2));
			String[] words = MySearchKey.normalize(param, text, false, false).split("[^\\p{L}\\p{N}]+");
			for (int k = 0; k < keys.length; k++) {
				if (keys[k].db != this || keys[k].processed) {
					continue;
				}
				for (int w = 0; w < words.length; w++) {
					if (keys[k].matches(words[w])) {
						keys[k].verses.put(ds.getIntegerAt(i, 0), null);
						break;
					}
				}
			}
		}
		for (int k = 0; k < keys.length; k++) {
			if (keys[k].db == this) {
				keys[k].processed = true;
			}
		}
	}

	// ------------------------------------------------------------------ MyDictDb

	@Override
	public final String getDictType() {
		if (dictType == null) {
			dictType = (String) getValue("DICT_TYPE");
		}
		return dictType;
	}

	@Override
	public final void setDictType(String dictType) {
		this.dictType = dictType;
	}

	@Override
	public final String getDictCategoryType() {
		return (String) getValue("DICT_CATEGORY_TYPE");
	}

	@Override
	public final boolean isHtmlText() {
		return true;
	}

	@Override
	public final boolean hasVerseData() {
		if (commentary == null) {
			commentary = Boolean.valueOf("true".equals(getValue("COMMENTARY")));
		}
		return commentary.booleanValue();
	}

	@Override
	public final boolean isEbook() {
		return false;
	}

	/**
	 * The verse of a commentary item (book 0 when it has none); null in a note database.
	 */
	@Override
	public final VerseParam getVerseRowIds(int itemId) {
		if (!hasVerseData()) {
			return null;
		}
		VerseParam vp = new VerseParam();
		MyDataStore ds = query("SELECT book, chapter, verse, verse_end FROM commentary WHERE item_id = ?", itemId);
		if (ds.getRowCount2() > 0) {
			vp.book = ds.getIntegerAt(0, 0).intValue();
			vp.chapter = ds.getIntegerAt(0, 1).intValue();
			vp.verse = ds.getIntegerAt(0, 2).intValue();
			Integer verseEnd = ds.getIntegerAt(0, 3);
			vp.verseEnd = verseEnd == null ? 0 : verseEnd.intValue();
		}
		return vp;
	}

	@Override
	public final boolean isPrintCode() {
		return false;
	}

	@Override
	public final boolean isStrongsDict() {
		return false;
	}

	@Override
	public final boolean hasHebrewDict() {
		return false;
	}

	@Override
	public final boolean hasGreekDict() {
		return false;
	}

	@Override
	public final boolean isHebrewEntry(int itemId) {
		return false;
	}

	/**
	 * The item's name; for a commentary item its verse.
	 */
	@Override
	public final String getEntryKey(int itemId) {
		if (hasVerseData()) {
			VerseParam vp = getVerseRowIds(itemId);
			if (vp.book > 0) {
				return vp.toRefString();
			}
		}
		return ((MyDbItemSQL) getItem(itemId)).getName();
	}

	@Override
	public final String getEntryDisplay(int itemId) {
		return getEntryKey(itemId);
	}

	@Override
	public final boolean hasEtymology() {
		return false;
	}

	@Override
	public final MyVector getEtymologyFrom(String word) {
		return new MyVector();
	}

	@Override
	public final MyVector getEtymologyTo(String word) {
		return new MyVector();
	}

	@Override
	public final int lookupWordIndex(String key) {
		return lookupIndex(key, false);
	}

	@Override
	public final int lookupIndex(String key, boolean nearest) {
		return findIndex(key, nearest, true);
	}

	/**
	 * The id of the item named key (without case), of a commentary item of the verse key names;
	 * else, with prefixOk, the first item whose name starts with key, and with nearest the first
	 * one after it in the list; -1 when none.
	 */
	@Override
	public final int findIndex(String key, boolean nearest, boolean prefixOk) {
		if (MyUtil.isEmpty(key)) {
			return -1;
		}
		key = key.trim();
		if (hasVerseData()) {
			VerseParam vp = new VerseParam();
			vp.parse(key, true);
			if (vp.book > 0) {
				int id = findCommentaryItem(vp.book, vp.chapter, vp.verse, -1);
				if (id != -1 || !nearest) {
					return id;
				}
				key = MyUtil.padNumber(vp.book, 3) + "." + MyUtil.padNumber(vp.chapter, 3) + "." + MyUtil.padNumber(vp.verse, 3);
			}
		}
		MyDataStore ds = query("SELECT id FROM item WHERE upper(name) = upper(?) ORDER BY name, id", key);
		if (ds.getRowCount2() == 0 && prefixOk) {
			ds = query("SELECT id FROM item WHERE upper(substr(name, 1, ?)) = upper(?) ORDER BY name, id", key.length(), key);
		}
		if (ds.getRowCount2() == 0 && nearest) {
			ds = query("SELECT id FROM item WHERE upper(name) > upper(?) ORDER BY name, id", key);
		}
		return ds.getRowCount2() == 0 ? -1 : ds.getIntegerAt(0, 0).intValue();
	}

	@Override
	public final MyDictParam getDictParam(int itemId) {
		MyDictParam param = new MyDictParam();
		param.dictName = getDictType();
		param.index = itemId;
		param.value = ((MyDbItemSQL) getItem(itemId)).getName();
		param.title = getEntryKey(itemId);
		return param;
	}

	@Override
	public final boolean isAvailable() {
		return true;
	}

	@Override
	public final boolean allowsNearestEntry() {
		return false;
	}

	@Override
	public final boolean getTabHeight() {
		return false;
	}

	@Override
	public final String getHeadword(int itemId) {
		return getEntryKey(itemId);
	}

	@Override
	public final boolean hasHeadword() {
		return true;
	}

	@Override
	public final boolean hasBibleRefs() {
		return false;
	}

	@Override
	public final boolean isRightToLeft() {
		return false;
	}

	@Override
	public final boolean isMarked() {
		return false;
	}

	@Override
	public final void loadWords() {
		itemIds = null;
	}
}
