package com.zalmelin.uiutil;

import com.zalmelin.util.MyClipboardCopy;
import com.zalmelin.util.MyUtil;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Text pane with a right-click menu, copying, undo and redo of edits, and a modified flag. While
 * the pane is editable, every edit of its document goes to undoManager and marks the pane modified.
 * Subclasses fill the menu in populatePopupMenu and follow the edit state through the hooks
 * onModifiedChanged, onUndoableEdit, refreshPanel and refreshPanelState.
 */
public class MyTextPane extends JTextPane implements KeyListener, UndoableEditListener {

	public static class Options {
		// edits are recorded for undo and mark the pane modified
		public boolean undoEnabled = true;
		// the pane is shown in a popup window: it opens no menu of its own
		public boolean popupMode = false;
	}

	public final Options options = new Options();
	public final MyUndoManager undoManager = new MyUndoManager();

	// the right-click menu, built anew for each click
	public JPopupMenu editMenu;

	private boolean modified = false;
	// a note is being edited: Ctrl-Z and Ctrl-Y undo and redo
	private boolean noteEditing = false;
	private boolean wrapText = true;

	public MyTextPane() {
		super();
		init();
	}

	public MyTextPane(StyledDocument document) {
		super(document);
		init();
	}

	private void init() {
		getDocument().addUndoableEditListener(this);
		// a document set later (setDocument, setEditorKit) is followed too
		addPropertyChangeListener("document", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if (e.getOldValue() != null) ((Document) e.getOldValue()).removeUndoableEditListener(MyTextPane.this);
				if (e.getNewValue() != null) ((Document) e.getNewValue()).addUndoableEditListener(MyTextPane.this);
			}
		});
		addKeyListener(this);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				if (e.isPopupTrigger()) showEditMenu(e);
			}

			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) showEditMenu(e);
			}
		});
	}

	private void showEditMenu(MouseEvent e) {
		if (options.popupMode) return;
		editMenu = new JPopupMenu();
		if (populatePopupMenu(editMenu, e)) {
			addCopyItem();
			addCopyAllItem();
		}
		if (editMenu.getComponentCount() > 0) editMenu.show(this, e.getX(), e.getY());
	}

	/**
	 * Fills the right-click menu for the click. Returning true adds the standard copy items after
	 * the ones added here.
	 */
	public boolean populatePopupMenu(JPopupMenu popupMenu, MouseEvent mouseEvent) {
		return true;
	}

	public JMenuItem addCopyItem() {
		MyMenuItem item = new MyMenuItem();
		item.setText(MyUtil.translate("Copy"));
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				copySelection();
			}
		});
		editMenu.add(item);
		return item;
	}

	public JMenuItem addCopyAllItem() {
		MyMenuItem item = new MyMenuItem();
		item.setText(MyUtil.translate("Copy all"));
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				copyAll();
			}
		});
		editMenu.add(item);
		return item;
	}

	public void addPopupSeparator() {
		editMenu.addSeparator();
	}

	public void copySelection() {
		copy();
	}

	/**
	 * Copies the whole text: plain, and as HTML too when the pane shows HTML.
	 */
	public void copyAll() {
		try {
			String text = getDocument().getText(0, getDocument().getLength());
			String html = "text/html".equals(getContentType()) ? getText() : null;
			MyClipboardCopy.copyToClipboard(new MyClipboardCopy.Contents(text, html, null));
		} catch (BadLocationException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- undo and modified state

	@Override
	public void undoableEditHappened(UndoableEditEvent e) {
		onUndoableEdit(e);
	}

	public void onUndoableEdit(UndoableEditEvent e) {
		if (!options.undoEnabled || !isEditable()) return;
		undoManager.undoableEditHappened(e);
		if (!modified) setModified(true);
	}

	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {
		onModifiedChanged(modified);
	}

	/**
	 * Records the modified state; subclasses show it.
	 */
	public void onModifiedChanged(boolean modified) {
		this.modified = modified;
	}

	public void undo() {
		if (undoManager.canUndo()) undoManager.undo();
		refreshPanelState();
	}

	public void redo() {
		if (undoManager.canRedo()) undoManager.redo();
		refreshPanelState();
	}

	public void clearUndo() {
		undoManager.reset();
		refreshPanelState();
	}

	/**
	 * Hook: the edit mode of the pane changed.
	 */
	public void refreshPanel() {
	}

	/**
	 * Hook: what can be undone or redone changed.
	 */
	public void refreshPanelState() {
	}

	public void setNoteEditing(boolean noteEditing) {
		this.noteEditing = noteEditing;
		refreshPanel();
	}

	/**
	 * A pane that is no longer editable leaves note editing.
	 */
	public void updateEditState() {
		if (!isEditable()) noteEditing = false;
		refreshPanel();
	}

	// ---- editing

	/**
	 * Sets the alignment (StyleConstants.ALIGN_*) of the paragraphs of the selection.
	 */
	public void setAlignment(int alignment) {
		SimpleAttributeSet attributes = new SimpleAttributeSet();
		StyleConstants.setAlignment(attributes, alignment);
		setParagraphAttributes(attributes, false);
	}

	/**
	 * Pastes the clipboard's plain text with the formatting at the caret.
	 */
	public void pasteUnformatted() {
		if (!isEditable()) return;
		String text;
		try {
			text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		} catch (Exception e) {
			return;
		}
		replaceSelection(text);
	}

	public void setWrapText(boolean wrapText) {
		this.wrapText = wrapText;
		revalidate();
	}

	@Override
	public boolean getScrollableTracksViewportWidth() {
		if (wrapText || getParent() == null) return super.getScrollableTracksViewportWidth();
		return getUI().getPreferredSize(this).width <= getParent().getSize().width;
	}

	// ---- keys

	/**
	 * While a note is edited, Ctrl-Z (Command-Z) undoes and Ctrl-Y redoes.
	 */
	@Override
	public void keyPressed(KeyEvent e) {
		if (!noteEditing || e.getModifiersEx() != Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()) return;
		if (e.getKeyCode() == KeyEvent.VK_Z) {
			undo();
			e.consume();
		} else if (e.getKeyCode() == KeyEvent.VK_Y) {
			redo();
			e.consume();
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}
}
