package com.zalmelin.download;

import com.zalmelin.db.MyDb;
import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.util.MyUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Downloads one queued module: reads its zip (the module XML's downloadUrl; a relative path is on
 * the module site), replaces an installed copy with the module files of the zip in the chosen
 * databases folder and loads the modules again, so the module is in use without a restart. The
 * module's row goes from DOWNLOAD through UNZIP to DONE, or to ERROR when something fails or the
 * Stop button interrupts the download.
 */
public class MyDownloadTask extends Thread {

	static final String SITE_URL = "http://www.module-site.example/";

	private MyDownloadFrame frame;
	private int row;
	private MyModule module;
	private String directory;

	public MyDownloadTask(MyDownloadFrame frame, int row, MyModule module, String directory) {
		this.frame = frame;
		this.row = row;
		this.module = module;
		this.directory = directory;
	}

	public void run() {
		try {
			String url = module.downloadUrl;
			if (url.indexOf("://") == -1) {
				url = SITE_URL + url;
			}
			final byte[] zip = MyUtil.downloadBytes(url);
			if (interrupted()) {
				throw new InterruptedException(module.moduleCode);
			}

			setStatus("UNZIP", MyUtil.translate("Unzip") + "...");
			// The installed copy is replaced and the modules are loaded again on the event thread,
			// where the windows read the modules.
			final Throwable[] failure = new Throwable[1];
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					try {
						File staged = Files.createTempDirectory("module").toFile();
						unzip(zip, staged);
						File[] files = staged.listFiles();
						if (files == null || files.length == 0) {
							throw new IOException(module.moduleCode);
						}
						MyDb installed = MyDbUtil.getDb(module.moduleCode);
						if (installed != null) {
							installed.delete();
						}
						File folder = new File(directory);
						folder.mkdirs();
						for (File file : files) {
							Files.move(file.toPath(), new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
						}
						staged.delete();
						MyDbUtil.reloadDbs();
						if (AppUtil.readerPanel != null && AppUtil.readerPanel.panels.biblePanel != null) {
							AppUtil.readerPanel.panels.biblePanel.reloadBibles();
						}
						if (AppUtil.readerPanel != null && AppUtil.readerPanel.panels.dictPanel != null) {
							AppUtil.readerPanel.panels.dictPanel.refreshDictTabs();
						}
					} catch (Throwable t) {
						failure[0] = t;
					}
				}
			});
			if (failure[0] != null) {
				throw failure[0];
			}
			setStatus("DONE", MyUtil.translate("Done"));
		} catch (Throwable t) {
			MyUtil.logError(t);
			setStatus("ERROR", null);
		}
	}

	/**
	 * Sets the row's state on the event thread, where the table and the tree are drawn: the code is
	 * what the download frame reads, the text what the table and the tree row show. ERROR goes
	 * through the frame's setError; the stop button goes once the download has ended.
	 */
	private void setStatus(final String code, final String text) {
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					if ("ERROR".equals(code)) {
						frame.setError(row);
						return;
					}
					MyDownloadTree tree = (MyDownloadTree) frame.tableModel.data.getValueAt(row, "TREE");
					if (tree != null) {
						DefaultMutableTreeNode node = (DefaultMutableTreeNode) frame.tableModel.data.getValueAt(row, "NODE");
						((MyDownloadTree.IconData) node.getUserObject()).status = text;
						((DefaultTreeModel) tree.getModel()).nodeChanged(node);
					}
					frame.tableModel.setColumnValue(text, row, "STATUS2");
					frame.tableModel.data.setValueAt(code, row, "STATUS");
					frame.stopButton.setVisible(!"DONE".equals(code));
				}
			});
		} catch (Throwable t) {
			MyUtil.logError(t);
		}
	}

	/**
	 * Writes each module file of the zip into the folder under its own name; read-me texts and
	 * fonts stay out, as in the module catalogue's own reading of the zips.
	 */
	private static void unzip(byte[] zip, File folder) throws IOException {
		folder.mkdirs();
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				String name = new File(entry.getName()).getName();
				String lowerName = name.toLowerCase();
				if (entry.isDirectory() || lowerName.endsWith(".txt") || lowerName.endsWith(".ttf")) {
					continue;
				}
				Files.copy(in, new File(folder, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}
}
