package com.zalmelin.history;

import com.zalmelin.bible.VerseParam;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.MyDictParam;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.search.MySearchParam;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Keeps dated categories of history items of one kind, newest category first, and stores them as
 * an XML file chosen by type.
 */
public class MyHistory 
{
	public MyVector categories;					// Vector di MyHistoryCategory
	private String fileName;					// file su cui viene salvata la storia
	private int maxCategories = 10;				// numero massimo di categorie presenti nella cronologia
	private int maxItemsPerCategory = -1;		// numero massimo di elementi per categoria, -1 = nessun limite
	public boolean changed = false;				// indica se è necessario il salvataggio
	public int type;							// tipo di storia (determina il file e il formato degli elementi)
	
	public MyHistory(int type)
	{
		try
		{
			this.type = type;
			
			categories = new MyVector(); 
			
			// Each type code has its own file; any other type leaves fileName null.
			if (type == 1) fileName = MyDbUtil.getSysHistoryBiblePath() + ".xml";
			else if (type == 2) fileName = MyDbUtil.getSysHistoryDictPath() + ".xml";
			else if (type == 6) fileName = MyDbUtil.getSysHistoryLastDictPath() + ".xml";
			else if (type == 3) fileName = MyDbUtil.getSysHistorySearchBiblePath() + ".xml";
			else if (type == 4) fileName = MyDbUtil.getSysHistorySearchDictPath() + ".xml";
		}
		catch (Throwable e) { MyUtil.handleException(e); }
	}
	
	/**
	 * Aggiunge una posizione nella storia dei versetti letti
	 */
	public final void addVerse(VerseParam vp, boolean allStor)
	{
		if (vp == null || vp.module == null) return;
		
		// Stores the result of clone() rather than the caller's object.
		vp = (VerseParam) vp.clone();

		// se l'ultima categoria non è di oggi, aggiunge una categoria
		MyHistoryCategory cat = getTodayCategory();
		
		// creo l'oggetto
		MyHistoryItem histItem = new MyHistoryItem(vp);
		
		// elimino gli altri uguali (libro, capitolo e versetto; la Bibbia non viene considerata)
		boolean sameBibleOnly = false;
		// Only the first matching item is removed; the Bible type is ignored while sameBibleOnly
		// is false.
		int indiceUgu = -1;
		for (int i=0; i<cat.items.size(); i++)
		{
			MyHistoryItem item = (MyHistoryItem)cat.items.get(i);
			if (item.verseParam == null) continue;
			if (!sameBibleOnly || item.verseParam.module == vp.module)
				if (item.verseParam.book == vp.book && item.verseParam.chapter == vp.chapter && item.verseParam.verse == vp.verse) { indiceUgu = i; break; }
		}
		if (indiceUgu != -1) cat.items.removeAtIndex(indiceUgu);

		// aggiungo il nuovo elemento storia
		cat.addItem(histItem);
		changed = true;	
		
		trimCategories();
		trimItems(cat);
	}
	
	/**
	 * Aggiunge una posizione nella storia del dizionario letto
	 */
	public final void addDict(MyDictParam dp, boolean allStor, boolean toTopOfCategory)
	{
		if (dp == null) return;
		if (dp.dictName == null) return;
		dp = (MyDictParam) dp.clone();

		// se l'ultima categoria non è di oggi, aggiunge una categoria
		MyHistoryCategory cat = getTodayCategory();
		
		// creo l'oggetto
		MyHistoryItem histItem = new MyHistoryItem(dp);
		
		// elimino lo stesso elemento di dizionario già presente (tipo e indice)
		boolean checkDictType = true;
		boolean checkIndex = true;
		int indiceUgu = -1;
		// Only an item of the same dictionary and index is replaced, so a day keeps every
		// other entry looked up.
		for (int i=0; i<cat.items.size(); i++)
		{
			MyHistoryItem item = (MyHistoryItem)cat.items.get(i);
			if (item.dictParam == null) continue;
			boolean uguale = true;
			if (checkDictType) uguale = uguale && (item.dictParam.dictName.equals(dp.dictName)); 
			if (checkIndex) uguale = uguale && (item.dictParam.index == dp.index); 
			if (uguale == true) { indiceUgu = i; break; }
		}
		if (indiceUgu != -1) cat.items.removeAtIndex(indiceUgu);
		
		// aggiungo il nuovo elemento storia
		cat.addItem(histItem);
		changed = true;	
		
		trimCategories();
		trimItems(cat);
	}	
	
	/**
	 * Aggiunge una posizione nella storia delle ricerche
	 */
	public final void addSearch(MySearchParam sp)
	{
		if (sp == null) return;
		if (sp.searchKeys == null) return;

		try
		{
			// If cloning fails, the error is handled and the caller's object is stored as it is.
			sp = (MySearchParam) sp.clone();
		}
		catch (CloneNotSupportedException e) { MyUtil.handleException(e); }
		
		// se l'ultima categoria non è di oggi, aggiunge una categoria
		MyHistoryCategory cat = getTodayCategory();
		
		// creo l'oggetto
		MyHistoryItem histItem = new MyHistoryItem(sp);
		
		// elimino gli altri uguali
		int indiceUgu = -1;
		for (int i=0; i<cat.items.size(); i++)
		{
			MyHistoryItem item = (MyHistoryItem)cat.items.get(i);
			if (item.searchParam == null) continue;
			// Searches match on searchKeys alone, so the same keys with other options still
			// replace the older entry.
			if (item.searchParam.searchKeys.equals(sp.searchKeys)) { indiceUgu = i; break; }
		}
		if (indiceUgu != -1) { cat.items.removeAtIndex(indiceUgu); }

		// aggiungo il nuovo elemento storia
		cat.addItem(histItem);
		changed = true;
		
		trimCategories();
		trimItems(cat);
	}	
	
	/**
	 * Returns the category at index 0 if it is dated today, otherwise inserts a new one there, so
	 * the newest category is always first.
	 */
	private MyHistoryCategory getTodayCategory()
	{
		Date todayDate = MyUtil.truncateDate(MyUtil.now());
		MyHistoryCategory cat = null;
		
		if (categories.size() != 0) cat = (MyHistoryCategory)categories.get(0);	
		// Dates are truncated before comparing, so any time today matches; a category with a null
		// date is reused as today's.
		if (cat != null && cat.date != null) if (todayDate.compareTo(cat.date) != 0) cat = null;
		if (cat == null)
		{
			SimpleDateFormat f = MyUtil.getDateFormat();
			String d = f.format(todayDate); 
			cat = new MyHistoryCategory(d, todayDate);
			categories.add(0, cat);
			changed = true;
		}
		
		return cat;
	}
	
	/**
	 * Elimina le categorie in coda per rispettare 
	 * il numero massimo di categorie possibili
	 */
	private void trimCategories()
	{
		if (categories.size() > maxCategories)
		{
			// Only one category is dropped per call, which is enough because each add creates at
			// most one new category.
			categories.removeAtIndex(categories.size()-1);
			changed = true;
		}	
	}
	
	/**
	 * Riduce gli elementi della categoria, per rispettare 
	 * il numero massimo di elementi per ogni categoria
	 */
	private void trimItems(MyHistoryCategory his)
	{
		// A limit of zero or less means no limit.
		if (maxItemsPerCategory > 0)
		{
			if (his.items.size() > maxItemsPerCategory && type == 6)
			{
				// Walks from the end down to index 3, so the first three items are never removed
				// here; at most one item goes, and only if its dictionary is an unmarked MyDictDb
				// that is not SQL based.
				for (int i=his.items.size()-1; i>=3; i--)
				{
					MyHistoryItem hi = (MyHistoryItem)his.items.get(i);
					String dictType = hi.dictParam.dictName;
					MyDb db = MyDbUtil.getDb(dictType);
					
					if (db != null && db instanceof MyDictDb && !((MyDictDb)db).isMarked() && !(db instanceof MyDictDbSQL))
					{
						his.items.removeAtIndex(i);
						break;
					}
				}
			}
			
			// The last item is still removed if the category remains over the limit after that
			// pass.
			if (his.items.size() > maxItemsPerCategory)
			{
				his.items.removeAtIndex(his.items.size() - 1);
				changed = true;
			}
		}
		
	}
	
	/**
	 * Carica la storia da file
	 */
	public final void load() throws IOException
	{
		// Clears the current history first, so a missing or empty file gives an empty history.
		categories = new MyVector(); 

		// se il file non esiste, basta il nuovo vector creato 
		File f = new File(fileName);
		if (!f.exists()) return;
		if (f.length() == 0) return;

		StringBuilder buf = MyUtil.readFile(fileName, "UTF-8", false);
		MyHTMLParser p = new MyHTMLParser();
		// Entities are decoded so values written through escapeXml read back unchanged.
		p.decodeEntities = true;
		p.decodeAttributes = true;
		p.parse(buf.toString());
		
		MyHistoryCategory currentCategory = null;
		
		for (int i=0; i<p.elements.size(); i++)
		{
			MyHtmlElement tag = p.getElement(i); 
			if (!tag.startTag) continue; // se è una chiusura di tag, passa oltre
			if (tag.hasText) continue; // ignora gli elementi che non sono tag
			
			if ("item".equals(tag.tagName))
			{
				MyHistoryItem hi = new MyHistoryItem(); 
				if (type == 1)
				{
					// leggo il nodo dal file
					VerseParam vp = new VerseParam();
					vp.module = tag.getAttributeValue("bible_type");
					vp.book = MyUtil.toInt(tag.getAttributeValue("book"));
					vp.chapter = MyUtil.toInt(tag.getAttributeValue("chapter"));
					vp.verse = MyUtil.toInt(tag.getAttributeValue("verse"));
					hi.verseParam = vp;
				}
				else if (type == 2)
				{
					// leggo il nodo dal file
					MyDictParam dp = new MyDictParam();
					dp.dictName = tag.getAttributeValue("dict_type");
					dp.index = MyUtil.toInt(tag.getAttributeValue("index"));
					dp.pos = MyUtil.toInt(tag.getAttributeValue("pos"));
					hi.dictParam = dp;
				}
				else if (type == 6)
				{
					// leggo il nodo dal file
					MyDictParam dp = new MyDictParam();
					dp.dictName = tag.getAttributeValue("dict_type");
					dp.index = MyUtil.toInt(tag.getAttributeValue("index"));
					dp.pos = MyUtil.toInt(tag.getAttributeValue("pos"));
					hi.dictParam = dp;
				}
				else if (type == 3)
				{
					// leggo il nodo dal file
					MySearchParam s = new MySearchParam();
					s.bibleType = tag.getAttributeValue("bible_type");
					s.searchKeys = tag.getAttributeValue("search_keys");
					s.searchType = tag.getAttributeValue("search_type");
					s.searchAccents = tag.getAttributeValue("search_accents");
					s.searchWhere = tag.getAttributeValue("search_where");
					s.searchInterval = tag.getAttributeValue("search_interval");
					hi.searchParam = s;
				}
				else if (type == 4)
				{
					// leggo il nodo dal file
					MySearchParam s = new MySearchParam();
					s.dictType = tag.getAttributeValue("dict_type");
					s.searchKeys = tag.getAttributeValue("search_keys");
					s.searchType = tag.getAttributeValue("search_type");
					s.searchAccents = tag.getAttributeValue("search_accents");
					s.searchWhere = tag.getAttributeValue("search_where");
					s.searchInterval = tag.getAttributeValue("search_interval");
					hi.searchParam = s;
				}
				
				// Each item joins the most recently read category, which keeps the file's order.
				currentCategory.items.add(hi);
			}
			else if ("category".equals(tag.tagName))
			{
				currentCategory = new MyHistoryCategory();
				currentCategory.name = tag.getAttributeValue("name");
				currentCategory.date = MyUtil.parseDate(tag.getAttributeValue("date"));
				categories.add(currentCategory);
			}
		}
	
		// The loaded state matches the file, so nothing needs saving.
		changed = false;
	}
	
	/**
	 * Scrive la cronologia su file
	 */
	public final void save()
	{
		StringBuilder buf = null;
		
		try
		{
			// Removes any leftover temp file before writing a new one.
			File f = new File(fileName + ".tmp");
			f.delete();

			buf = new StringBuilder();
			
			buf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			buf.append("\n");
			buf.append("<history>");
			buf.append("\n");
			
			// scorro tutte le categorie
			int cats = categories.size();
			for (int i=0; i<cats; i++)
			{
				MyHistoryCategory his = (MyHistoryCategory)categories.get(i);
				// Items are collected as text, each indented by two spaces on its own line, and
				// wrapped by the category's toXml.
				String itemsResult = "";
				
				// scorro tutti gli indirizzi di questa storia
				MyVector tmpHisItems = his.items; // item della storia
				int totItems = tmpHisItems.size();
				for (int k=0; k<totItems; k++)
				{
					MyHistoryItem tmpItem = (MyHistoryItem)tmpHisItems.get(k);
					
					String singleItem = "";
					MyHistoryItem currentValue = tmpItem;
					
					// The item's own type picks the attribute set, not the history's type.
					int t = currentValue.getType();
					StringBuilder itemNode = new StringBuilder();
					if (t == 1)
					{
						// aggiungo il nodo al file
						itemNode.append("<item ");
						
						VerseParam vp = currentValue.verseParam;
						
						if (vp.module != null) itemNode.append("bible_type=\"" + escapeXml(vp.module) + "\" ");
						itemNode.append("book=\"" + vp.book + "\" ");
						itemNode.append("chapter=\"" + vp.chapter + "\" ");
						itemNode.append("verse=\"" + vp.verse + "\" ");
						itemNode.append("/>");
					}
					else if (t == 2)
					{
						// aggiungo il nodo al file
						itemNode.append("<item ");
						
						MyDictParam dp = currentValue.dictParam;
						itemNode.append("dict_type=\"" + escapeXml(dp.dictName) + "\" ");
						itemNode.append("index=\"" + dp.index + "\" ");
						itemNode.append("pos=\"" + dp.pos + "\" ");
						itemNode.append("/>");
					}
					else if (t == 6)
					{
						// aggiungo il nodo al file
						itemNode.append("<item ");
						
						MyDictParam dp = currentValue.dictParam;
						itemNode.append("dict_type=\"" + escapeXml(dp.dictName) + "\" ");
						itemNode.append("index=\"" + dp.index + "\" ");
						itemNode.append("pos=\"" + dp.pos + "\" ");
						itemNode.append("/>");
					}					
					else if (t == 3)
					{
						// aggiungo il nodo al file
						itemNode.append("<item ");
						
						MySearchParam sp = currentValue.searchParam;
						if (sp.bibleType != null) itemNode.append("bible_type=\"" + escapeXml(sp.bibleType) + "\" ");
						
						itemNode.append("search_keys=\"" + escapeXml(sp.searchKeys) + "\" ");
						itemNode.append("search_type=\"" + sp.searchType + "\" ");
						itemNode.append("search_accents=\"" + sp.searchAccents + "\" ");
						itemNode.append("search_where=\"" + sp.searchWhere + "\" ");
						itemNode.append("search_interval=\"" + sp.searchInterval + "\" ");
						itemNode.append("/>");
					}					
					else if (t == 4)
					{
						// aggiungo il nodo al file
						itemNode.append("<item ");
						
						MySearchParam sp = currentValue.searchParam;
						if (sp.dictType != null) itemNode.append("dict_type=\"" + escapeXml(sp.dictType) + "\" ");
						
						itemNode.append("search_keys=\"" + escapeXml(sp.searchKeys) + "\" ");
						itemNode.append("search_type=\"" + sp.searchType + "\" ");
						itemNode.append("search_accents=\"" + sp.searchAccents + "\" ");
						itemNode.append("search_where=\"" + sp.searchWhere + "\" ");
						itemNode.append("search_interval=\"" + sp.searchInterval + "\" ");
						itemNode.append("/>");
					}
					
					singleItem = itemNode.toString();
					itemsResult = itemsResult + "  " + singleItem + "\n";
				}

				buf.append(his.toXml(itemsResult));
				buf.append("\n");
			}
			
			buf.append("</history>");
			buf.append("\n");
			
			// il file precedente viene sostituito in blocco una volta terminata la scrittura
			MyUtil.writeFile(buf.toString(), fileName + ".tmp", "UTF-8", false);

			File fileOriginale = new File(fileName + ".tmp");
			File fileNuovo = new File(fileName);
			
			// The target is deleted first because File.renameTo may fail when the target exists;
			// until the rename succeeds, only the .tmp file holds the history.
			fileNuovo.delete();
			boolean rinomina = fileOriginale.renameTo(fileNuovo);
			if (!rinomina)
				throw new Exception("Error moving file: FROM " + fileOriginale.getAbsolutePath() + " TO " + fileNuovo.getAbsolutePath());  
			// Cleared only after the rename succeeds, so a failed save leaves the history marked
			// as changed.
			changed = false;
		}
		catch (Throwable e) { throw sneakyThrow(e); }
	}
	
	/**
	 * Escapes text for a double-quoted XML attribute; null is returned as null.
	 */
	public static String escapeXml(String s)
	{
		if (s == null) return s;
		
		// The ampersand must be replaced first, or the entities added below would be escaped
		// again: "a<b" becomes "a&lt;b", and "&lt;" becomes "&amp;lt;".
		s = MyUtil.replace(s, "&", "&amp;");
		s = MyUtil.replace(s, "\"", "&quot;");
		s = MyUtil.replace(s, "<", "&lt;");
		s = MyUtil.replace(s, ">", "&gt;");

		return s;
	}

	// rilancia l'eccezione così com'è, senza doverla dichiarare
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// Generic erasure makes this cast unchecked, so a checked exception is thrown without
		// being declared; the return type only lets callers write "throw sneakyThrow(e)".
		throw (T) thrown;
	}

}
