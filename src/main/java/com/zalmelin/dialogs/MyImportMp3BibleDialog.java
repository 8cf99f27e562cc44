/*
 * Collects the settings for an audio Bible import in a modal dialog, checks them, and hands them
 * to MyImportMp3BibleUtil, which runs on its own thread. The public fields are written on the
 * event thread just before that thread starts and are then read by the import. Messages come back
 * through addMessage, which queues them onto the event thread. The importing flag and the disabled
 * Import button prevent a second import from starting while one runs, and Close sets cancelled for
 * the running import to read.
 */
package com.zalmelin.dialogs;

import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyCheckBox;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.util.MyUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Imports a folder of mp3/wav files as an audio Bible: asks for the folder, the audio Bible's name,
 * its Bible, and either an audio module whose file name patterns give book and chapter or the file
 * names themselves; MyImportMp3BibleUtil does the work on its own thread and reports here.
 */
public class MyImportMp3BibleDialog extends MyDialog implements ActionListener {

    // read by MyImportMp3BibleUtil
    public String directory;
    public String audioType;
    /**
     * Volatile because Close sets it on the event thread while the import thread reads it.
     */
    public volatile boolean cancelled = false;
    // 0 or less: a new audio Bible; set to its id once stored
    public int audioBibleId = 0;
    public String bibleName;
    public String bibleType;

    private MyTextField directoryField;
    private MyButton browseButton;
    private MyTextField nameField;
    private MyComboBox bibleTypeCombo;
    private MyComboBox audioTypeCombo;
    private MyCheckBox subFoldersBox;
    private JTextArea messageArea;
    private MyButton importButton;
    private MyButton closeButton;
    /**
     * Read and written only on the event thread; it is cleared through invokeLater when the import
     * thread ends.
     */
    private boolean importing = false;

    public MyImportMp3BibleDialog(Component owner) {
	super(JOptionPane.getFrameForComponent(owner), MyUtil.translate("Audio-Bible import"), true);

	directoryField = new MyTextField(30);
	browseButton = new MyButton("...", SpecUtil.iconOpen());
	browseButton.addActionListener(this);
	nameField = new MyTextField(30);
	bibleTypeCombo = new MyComboBox();
	for (int i=0; i<MyDbUtil.bibleNames.size(); i++) {
	    // Code and label are both the Bible's name, so the selected item is the name itself.
	    bibleTypeCombo.addEntry(MyDbUtil.bibleNames.get(i), (String) MyDbUtil.bibleNames.get(i));
	}
	// the empty code stands for book and chapter read from the file names
	audioTypeCombo = new MyComboBox();
	audioTypeCombo.addEntry("", "(" + MyUtil.translate("From file names") + ")");
	// When audioNames is null, only the file-name choice is offered.
	for (int i=0; MyDbUtil.audioNames != null && i<MyDbUtil.audioNames.size(); i++) {
	    audioTypeCombo.addEntry(MyDbUtil.audioNames.get(i), (String) MyDbUtil.audioNames.get(i));
	}
	subFoldersBox = new MyCheckBox(MyUtil.translate("Include subfolders"), true);
	messageArea = new JTextArea(12, 60);
	messageArea.setEditable(false);

	JPanel form = new JPanel(new GridBagLayout());
	GridBagConstraints cst = new GridBagConstraints();
	addRow(form, cst, 0, MyUtil.translate("Folder") + ":", directoryField);
	// After the first row gridy is still 0, so the browse button sits at the end of the folder row
	// and keeps that row's insets.
	cst.gridx = 2;
	cst.fill = GridBagConstraints.NONE;
	form.add(browseButton, cst);
	addRow(form, cst, 1, MyUtil.translate("Name") + ":", nameField);
	addRow(form, cst, 2, MyUtil.translate("Bible") + ":", bibleTypeCombo);
	addRow(form, cst, 3, MyUtil.translate("Book and chapter") + ":", audioTypeCombo);
	addRow(form, cst, 4, "", subFoldersBox);

	importButton = new MyButton(MyUtil.translate("Import"), SpecUtil.getAudioIcon());
	closeButton = new MyButton(MyUtil.translate("Close"), SpecUtil.getCloseIcon());
	importButton.addActionListener(this);
	closeButton.addActionListener(this);
	JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
	if (MyUtil.isOkButtonFirst()) buttonPanel.add(importButton);
	buttonPanel.add(closeButton);
	if (!MyUtil.isOkButtonFirst()) buttonPanel.add(importButton);

	getContentPane().add(form, BorderLayout.NORTH);
	getContentPane().add(new JScrollPane(messageArea), BorderLayout.CENTER);
	getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	pack();
	MyUtil.setupDialog(this);
	setLocationRelativeTo(owner);
    }

    /**
     * Sets every constraint the rows depend on each time, because one shared constraints object is
     * reused for all rows and for the browse button.
     */
    private static void addRow(JPanel form, GridBagConstraints cst, int row, String label, Component field) {
	cst.gridy = row;
	cst.gridx = 0;
	cst.insets = new Insets(5, 10, 0, 0);
	cst.anchor = GridBagConstraints.EAST;
	cst.fill = GridBagConstraints.NONE;
	form.add(new JLabel(label), cst);
	cst.gridx = 1;
	cst.anchor = GridBagConstraints.WEST;
	cst.fill = GridBagConstraints.HORIZONTAL;
	form.add(field, cst);
    }

    /**
     * Adds a line to the messages; may be called from the import thread.
     */
    public final void addMessage(final String message) {
	// Swing components are changed only on the event thread, and queued appends run in call order,
	// so messages keep their order.
	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
		messageArea.append(message + "\n");
	    }
	});
    }

    public void actionPerformed(ActionEvent e) {
	try {
	    if (e.getSource() == browseButton) {
		JFileChooser chooser = new JFileChooser(directoryField.getText());
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
		    directoryField.setText(chooser.getSelectedFile().getPath());
		}
	    }
	    // The three source tests are separate ifs, but each event has a single source, so only one
	    // branch runs.
	    if (e.getSource() == closeButton) {
		// a running import stops at its next file
		cancelled = true;
		setVisible(false);
	    }
	    if (e.getSource() == importButton && !importing) {
		// The folder must exist as a directory, not merely be non-empty; otherwise focus returns
		// to the folder field.
		if (!new File(directoryField.getText()).isDirectory()) {
		    MyUtil.showMessage(MyUtil.translate("You must fill in this field."), this);
		    directoryField.requestFocus();
		    return;
		}
		if (MyUtil.isEmpty(nameField.getText().trim()) || bibleTypeCombo.getSelectedItem() == null) {
		    MyUtil.showMessage(MyUtil.translate("You must fill in this field."), this);
		    nameField.requestFocus();
		    return;
		}
		directory = directoryField.getText();
		bibleName = nameField.getText().trim();
		bibleType = (String) bibleTypeCombo.getSelectedItem();
		// The empty code of the first entry becomes null, which makes fromDb false, so book and
		// chapter are read from the file names.
		audioType = MyUtil.isEmpty((String) audioTypeCombo.getSelectedItem()) ? null : (String) audioTypeCombo.getSelectedItem();
		final boolean fromDb = audioType != null;
		final boolean includeSubFolders = subFoldersBox.isSelected();
		// Cleared for each run, since an earlier Close may have set it.
		cancelled = false;
		importing = true;
		importButton.setEnabled(false);
		messageArea.setText("");
		final MyImportMp3BibleUtil util = new MyImportMp3BibleUtil(this);
		new Thread(new Runnable() {
		    public void run() {
			boolean ok = false;
			try {
			    ok = util.importMp3Files(fromDb, includeSubFolders);
			} finally {
			    addMessage("\n" + MyUtil.translate(ok ? "The import is done." : "Nothing was imported."));
			    // Queued after the final message, so that message is appended before the button
			    // comes back; it runs on the event thread because it touches Swing state and the
			    // importing flag.
			    SwingUtilities.invokeLater(new Runnable() {
				public void run() {
				    importing = false;
				    importButton.setEnabled(true);
				}
			    });
			}
		    }
		}, "MyImportMp3Bible").start();
	    }
	} catch (Throwable t) {
	    MyUtil.handleException(t);
	}
    }
}
