/*
 * Listens to a text field's document, keys and focus. Each insert or remove made while the field
 * has focus schedules a refresh on the event thread, which asks the listener for suggestions for
 * the current text and shows them in a popup under the field. A taken suggestion is written with
 * applying set, so that write does not reopen the list. An empty or null result and a loss of
 * focus both hide the popup.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyVector;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Suggestion list under a text field. After each change the user makes, the listener gives the
 * suggestions for the text; Up and Down move in the list, Enter or a click takes the suggestion,
 * Escape closes the list.
 */
public class MyTextComponentAutoComplete implements DocumentListener {

	/**
	 * Returns the suggestions for text; null or an empty vector hides the list, and each element
	 * is shown and written as its toString.
	 */
	public interface MyTextComponentAutoCompleteFilterListener {
		MyVector getFilterList(MyTextField textField, String text, String spec);
	}

	public MyTextComponentAutoCompleteFilterListener listener;
	public String spec;

	private final MyTextField textField;
	private final JList list = new JList();
	private final JPopupMenu popup = new JPopupMenu();
	// true while a suggestion is written into the field
	private boolean applying = false;

	public MyTextComponentAutoComplete(MyTextField textField,
			MyTextComponentAutoCompleteFilterListener listener, String spec) {
		this.textField = textField;
		this.listener = listener;
		this.spec = spec;

		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Neither the list nor the popup takes focus, so focus stays in the field and its
		// focusLost does not close the popup.
		list.setFocusable(false);
		list.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				applySelected();
			}
		});
		popup.setFocusable(false);
		popup.add(new JScrollPane(list));

		textField.getDocument().addDocumentListener(this);
		textField.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (!popup.isVisible()) return;
				int index = list.getSelectedIndex();
				int size = list.getModel().getSize();
				if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					// With nothing selected (-1), Down selects the first row; on the last row it
					// stays there.
					list.setSelectedIndex(Math.min(index + 1, size - 1));
				} else if (e.getKeyCode() == KeyEvent.VK_UP) {
					// Up from no selection or from the first row selects the first row.
					list.setSelectedIndex(Math.max(index - 1, 0));
				} else if (e.getKeyCode() == KeyEvent.VK_ENTER && index != -1) {
					applySelected();
				} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					popup.setVisible(false);
				} else {
					// Other keys reach the field unconsumed.
					return;
				}
				list.ensureIndexIsVisible(list.getSelectedIndex());
				e.consume();
			}
		});
		textField.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				popup.setVisible(false);
			}
		});
	}

	private void textChanged() {
		// Text set by the program (not typed) brings no suggestions.
		if (applying || !textField.hasFocus()) return;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				refresh();
			}
		});
	}

	private void refresh() {
		MyVector suggestions = listener == null ? null
				: listener.getFilterList(textField, textField.getText(), spec);
		// A field that is not on screen cannot anchor the popup, so the list is hidden then too.
		if (suggestions == null || suggestions.size() == 0 || !textField.isShowing()) {
			popup.setVisible(false);
			return;
		}
		list.setListData(suggestions.toArray());
		// At most ten rows show at once; longer lists scroll.
		list.setVisibleRowCount(Math.min(suggestions.size(), 10));
		popup.pack();
		popup.show(textField, 0, textField.getHeight());
	}

	private void applySelected() {
		Object value = list.getSelectedValue();
		popup.setVisible(false);
		if (value == null) return;
		applying = true;
		// finally clears applying even when setText throws, so later typing still brings
		// suggestions.
		try {
			textField.setText(value.toString());
		} finally {
			applying = false;
		}
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		textChanged();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		textChanged();
	}

	/**
	 * Attribute changes leave the text as it is and bring no suggestions.
	 */
	@Override
	public void changedUpdate(DocumentEvent e) {
	}
}
