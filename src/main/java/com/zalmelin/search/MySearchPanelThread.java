/*
 * Runs one search across a list of databases on a background thread and hands the combined, sorted
 * result to the search panel. Each database gets its own MySearching. The first database's result
 * store becomes the accumulator, and later rows are appended to it. In Bible or analyzer mode with
 * full mode and several databases, rows for the same verse are folded into one. The volatile
 * stopRequested flag is polled between steps. The panel's searching field is updated by this
 * thread and by UI-thread callbacks, and panel.searchThread is cleared on every exit.
 */
package com.zalmelin.search;

import com.zalmelin.db.MyDb;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.util.MyCalcException;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

public class MySearchPanelThread extends Thread
{
	public MySearchPanel panel;
	public volatile boolean stopRequested = false;
	/**
	 * Always true in the shown code, so a stopped search is published only when it already has
	 * rows.
	 */
	private boolean keepIfNoResults = true;
	private MyVector dbs;
	MyDb currentDb;
	String title;
	MySearchParam param;
	private MySearching searching = null;

	/**
	 * The caller's dbs vector is changed in place. For a language other than "ALL" it is emptied
	 * and refilled with the Bible or dictionary databases of that language. For "ALL" its entries
	 * are kept and every database of the mode's list is appended, skipping duplicates.
	 */
	public MySearchPanelThread(MySearchPanel panel, MyVector dbs, String language, String title, MySearchParam param)
	{
		this.panel = panel;
		this.dbs = dbs;
		this.title = title;
		this.param = param;
		if (language != null)
		{
			if (!language.equals("ALL"))
				dbs.clear();
			if (panel.bibleMode || panel.analyzerMode)
			{
				for (int i = 0; i < MyDbUtil.bibleDbs.size(); i++)
				{
					MyDb db = (MyDb)MyDbUtil.bibleDbs.get(i);
					if (db == null)
						continue;
					String dbLanguage = db.getLanguage();
					if (language.equals("ALL") || language.equals(dbLanguage))
					{
						if (!dbs.contains(db)) dbs.add(db);
					}
				}
			}
			else
			{
				for (int i = 0; i < MyDbUtil.dictDbs.size(); i++)
				{
					MyDb db = (MyDb)MyDbUtil.dictDbs.get(i);
					if (db == null)
						continue;
					String dbLanguage = db.getLanguage();
					if (language.equals("ALL") || language.equals(dbLanguage))
					{
						if (!dbs.contains(db)) dbs.add(db);
					}
				}
			}
		}
	}
	
	/**
	 * True only when the current search holds a result store with at least one row.
	 */
	private boolean hasResults()
	{
		if ((searching != null) && (searching.results != null) &&
			(searching.results.getRowCount2()>0)) return true;
		return false;
	}

	@Override
	public void run()
	{
		try
		{
			MySearchDataStore allResults = null;
			try
			{
				for (int i = 0; i < dbs.size(); i++)
				{
					if (stopRequested) break;

					// The first database's store is the accumulator itself, so its search is not
					// released. Only later searches, whose rows were already copied, are released.
					if ((searching != null) && (searching.results != allResults))
					{
						try
						{
							searching.release();
							searching = null;
							MyUtil.sleep(2);
						}
						catch (Throwable t)
						{}
					}
										
					if (stopRequested) break;

					currentDb = (MyDb)dbs.get(i);

					// Queued on the UI thread: clears permitted on whatever search the panel
					// currently shows.
					MyUtil.invokeLater(new Runnable()
					{
						public void run()
						{
							try
							{
								if (panel.searching != null)
								{
									panel.searching.permitted = false;
								}
							}
							catch (Throwable t)
							{
								MyUtil.logException(t);
							}
						}
					});

					if (stopRequested) break;

					searching = new MySearching(currentDb, title, param);
					searching.runSearch();
					// A search that reports it is not permitted ends the loop without adding its
					// rows.
					if (stopRequested || !searching.permitted) break;
					if (allResults != null)
					{
						int len = searching.results.getRowCount2();
						for (int j = 0; j < len; j++)
							allResults.addRow(searching.results.getRow(j));
					}
					else allResults = searching.results;
					
					if (stopRequested) break;
				}
				// The last search object carries the accumulated store, so the panel sees rows
				// from every database.
				if (searching != null)
					searching.results = allResults;
			}
			catch (Throwable t)
			{
				// A failed search publishes null. Calculation and argument errors are shown to the
				// user, and anything else is only logged.
				searching = null;
				if (t instanceof MyCalcException || t instanceof IllegalArgumentException)
					MyUtil.showError(MyUtil.getExceptionMessage(t));
				else
					MyUtil.logException(t);
			}
			if (stopRequested)
			{
				boolean v = keepIfNoResults;
				if (v)
				{
					if (!hasResults()) return;
				}
				else return;
			}
			panel.searching = searching;
			if (dbs.size() > 0)
			{
				// The published search is tied to the first database, whatever database ran last.
				currentDb = (MyDb)dbs.get(0);
				if (panel.searching != null) panel.searching.db = currentDb;
			}
			if ((panel.searching != null) && (panel.searching.results != null))
			{
				MyVector uniqueCols = new MyVector();
				// Bible rows sort by book, chapter, verse and then column 0, so rows of one verse
				// from several modules sit next to each other. Other rows sort by column 0 and
				// then row id.
				if (panel.bibleMode || panel.analyzerMode)
				{
					uniqueCols.add(Integer.valueOf(MySearchDataStore.COL_BOOK));
					uniqueCols.add(Integer.valueOf(MySearchDataStore.COL_CHAPTER));
					uniqueCols.add(Integer.valueOf(MySearchDataStore.COL_VERSE));
					uniqueCols.add(Integer.valueOf(0));
				}
				else
				{
					uniqueCols.add(Integer.valueOf(0));
					uniqueCols.add(Integer.valueOf(MySearchDataStore.COL_ROW_ID));
				}
				MyUtil.sortByColumns(panel.searching.results.rows, uniqueCols,
					-1);
			}
			if (AppUtil.isFullMode() && (panel.bibleMode || panel.analyzerMode) && (dbs.size() > 1))
			{
				if ((panel.searching != null) && (panel.searching.results != null))
				{
					// Merge the rows of the same verse found in several modules into one row
					for (int i = 0; i < panel.searching.results.getRowCount2(); i++)
					{
						int book1 = searching.results.getIntegerAt(i, "BOOK");
						int chapter1 = searching.results.getIntegerAt(i, "CHAPTER");
						int verse1 = searching.results.getIntegerAt(i, "VERSE");
						String dbt1 = searching.results.getStringAt(i, "DBTYPE");
						MyVector dbTypes = new MyVector(dbs.size(), (byte) 0);
						// Only rows directly after row i are compared, which relies on the sort
						// above. Each matching row is removed and j is decremented so that the row
						// shifted into its place is checked next. For example, rows for 1:1 from
						// A, 1:1 from B and 1:2 from A give a 1:1 row with text "<b>ref</b> / A,
						// B", followed by 1:2.
						for (int j = i+1; j < panel.searching.results.getRowCount2(); j++)
						{
							int book2 = searching.results.getIntegerAt(j, "BOOK");
							int chapter2 = searching.results.getIntegerAt(j, "CHAPTER");
							int verse2 = searching.results.getIntegerAt(j, "VERSE");
							if ((book1 == book2) &&
								(chapter1 == chapter2) &&
								(verse1 == verse2))
							{
								String dbt2 = searching.results.getStringAt(j, "DBTYPE");
								dbTypes.add(dbt2);
								panel.searching.results.removeRow(j); j--;
							}
							else break;
						}
						String dbTypesStr = dbt1;
						for (int j = 0; j < dbTypes.size(); j++)
							dbTypesStr += ", " + dbTypes.get(j);
						String ref = MyBookUtil.getReference(book1, chapter1, verse1);
						String txt = "<b>"+ref+"</b> / "+dbTypesStr;
						txt = "<html><body><NOBR>"+txt+"</NOBR></body></html>";
						searching.results.setValueAt(txt, i, "TEXT");
					}
				}
			}
			// The title reads "title / count row(s) / types". With seven databases, types 0 to 4
			// are listed and then "..." is appended. With exactly one database, that database's
			// type is used.
			String newTitle = title + " / ";
			if (searching == null)
				newTitle += "0";
			else if (panel.searching.results == null)
				newTitle += "0";
			else
				newTitle += panel.searching.results.getRowCount2()+" "+MyUtil.translate("row(s)");
			if (dbs.size() != 1)
			{
				newTitle += " / ";
				for (int i = 0; i < dbs.size(); i++)
				{
					if (i > 4)
					{
						newTitle += "...";
						break;
					}
					MyDb db = (MyDb)dbs.get(i);
					if (i != 0) newTitle += ", ";
					newTitle += db.getModuleType();
				}
			}
			else
			{
				newTitle += " / "+currentDb.getModuleType();
			}
			final String newTitle2 = newTitle;
			// The stop flag is checked again, since it may have been set while the rows were being
			// merged and the title built.
			if (stopRequested)
			{
				boolean v = keepIfNoResults;
				if (v)
				{
					if (!hasResults()) return;
				}
				else return;
			}
			// Status, hit display, other panels and result listeners are updated on the UI thread.
			MyUtil.invokeLater(new Runnable()
			{
				public void run()
				{
					try
					{
						MyUtil.showStatusMessage(newTitle2);
						panel.updateHits(panel.searching);
						if (panel.searching != null)
							panel.searching.refreshOtherPanels();
						panel.onResultsChanged();	
					}
					catch (Throwable t)
					{
						MyUtil.logException(t);
					}
				}
			});
		}
		catch (Throwable t)
		{
			MyUtil.logException(t);
			return;
		}
		finally
		{
			// Runs on every path, including the early returns, so the panel can start a new
			// search.
			panel.searchThread = null;
		}
	}
}
