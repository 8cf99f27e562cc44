/*
 * A dialog that creates a note in a database module or edits an existing one, with a category, a
 * title and, optionally, HTML content. The constructor loads the stored item or builds default
 * values, creates a "Default" category if none exists, preselects a category and lays out the
 * panels. actionPerformed then handles every button and the category combo, telling them apart by
 * event source. Confirming validates the input and saves item, verse link, category and content in
 * one transaction. After the commit it notifies MyNoteAddListener and records the chosen category
 * in installSettings under the localized module name plus "_CATEGORY_LAST_USED".
 */
package com.zalmelin.dict;

import com.zalmelin.bible.MyPanels;
import com.zalmelin.bible.VerseParam;
import com.zalmelin.bookmark.MyBookmarkCategoryAddDialog;
import com.zalmelin.db.MyDbItem;
import com.zalmelin.db.MyDbSQL;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.textstyle.MyHTMLEditorKit;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyHTMLDocument;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class MyNoteAddDialog extends MyDialog implements ActionListener {
	
	/**
	 * Told the id of a note once it has been saved.
	 */
	public interface MyNoteAddListener {
		/**
		 * Called only after the transaction has committed, with the id returned by saveItem.
		 */
		void itemSaved(int id);
	}
	
	private MyButton confirmButton;
	private MyButton cancelButton;
	
	/**
	 * Zero means a new note. The constructor turns negative values into 0, so this is never
	 * negative.
	 */
	private int itemId;
	private MyDictDbSQL dictDbSql;
	private MyNoteAddListener addListener;
    
	private MyComboBox categoryCombo;
	/**
	 * The constructor clicks this itself when the combo ends up with no categories.
	 */
	MyToolBarButton newCategoryButton;
    private MyToolBarButton modifyCategoryButton;
    private MyToolBarButton deleteCategoryButton;
    
    private MyTextField titleField;
    
	/**
	 * Initial HTML for the editor. For a new note it is a timestamp followed by blank lines. If
	 * loading an existing item fails, it stays unset. actionPerformed reads the editor again
	 * rather than this field.
	 */
	private String contentHtml;
	private MyDictPanel dictPanel;
	/**
	 * Decides whether the editor toolbar and pane are laid out. It also decides whether an
	 * existing note's content is rewritten on save.
	 */
	private boolean showDictPanel;
	
    public MyNoteAddDialog(Component component,
			MyNoteAddListener addListener, MyDictDbSQL dictDbSql,
			int itemId, String initText, boolean showDictPanel) {
    	super(JOptionPane.getFrameForComponent(component),"",true);
    	
        // Any negative id is treated like 0, so every later "itemId == 0" test means "new note".
        if(itemId < 0)
            itemId = 0;
        this.addListener = addListener;
        this.dictDbSql = dictDbSql;
        this.itemId = itemId;
        this.showDictPanel = showDictPanel;
        
		String confirmButtonLabel;
		// This label serves both as the confirm button text and as the suffix of the window title.
		if(itemId == 0) {
			confirmButtonLabel = MyUtil.translate("New");
		} else {
			confirmButtonLabel = MyUtil.translate("Modify");
		}
        
        String title = dictDbSql.getLocalizedModuleName()+" / "+confirmButtonLabel;
        setTitle(title);

        Container cp = getContentPane();
        GridBagConstraints gbc = new GridBagConstraints();

        JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.CENTER,20,5));
        
        confirmButton = new MyButton(confirmButtonLabel,SpecUtil.getConfirmIcon());
        confirmButton.addActionListener(this);

        cancelButton = new MyButton(MyUtil.translate("Cancel"),SpecUtil.getCancelIcon());
        cancelButton.addActionListener(this);

        // MyUtil.isOkFirst decides which side the confirm button goes on, so the same pane follows
        // either button-order convention.
        if(MyUtil.isOkFirst()) {
            buttonPane.add(confirmButton);
        }
        buttonPane.add(cancelButton);
        if(!MyUtil.isOkFirst()) {
            buttonPane.add(confirmButton);
        }
        
        // Both buttons get the larger preferred width and the confirm button's height. For
        // example, a 80 px confirm and a 95 px cancel both become 95 px wide.
        int width = confirmButton.getPreferredSize().width;
        if(width < cancelButton.getPreferredSize().width)
            width = cancelButton.getPreferredSize().width;
        Dimension d = new Dimension(width,confirmButton.getPreferredSize().height);
        confirmButton.setPreferredSize(d);
        confirmButton.setMaximumSize(d);
        confirmButton.setMinimumSize(d);
        
        cancelButton.setPreferredSize(d);
        cancelButton.setMaximumSize(d);
        cancelButton.setMinimumSize(d);
        
        String initialTitle = "";
        // A new note's title is initText when that is not blank. Otherwise, in a verse module, it
        // is the reference of the Bible view's current position, left empty if there is none. In
        // any other module it is today's formatted date.
        if(itemId == 0) {
            if(!MyUtil.isBlank(initText)) {
                initialTitle = initText;
            } else {
                if(dictDbSql.hasVerseData()) {
					VerseParam verseParam = AppUtil.readerPanel.panels.biblePanel.bibleView.position;

					if(verseParam != null) {
						initialTitle = verseParam.getReference();
					}
                } else {
					SimpleDateFormat sdf = MyUtil.getDateFormat();
					initialTitle = sdf.format(MyUtil.now());                	
                }
            }
			// The default body is the current date-time followed by five line breaks, giving room
			// to type below it.
			SimpleDateFormat sdf = MyUtil.getDateTimeFormat();
			contentHtml = sdf.format(MyUtil.now());
			contentHtml += "<br><br><br><br><br>";
        } else {
            try {
            	MyDbItem item = dictDbSql.getItem(itemId);
            	initialTitle = item.getTitle();
                
				// In a verse module the stored name is the padded numeric key built on save. The
				// readable reference from the verse rows replaces it whenever their book is
				// nonzero.
				if (dictDbSql.hasVerseData()) {					
					VerseParam verseParam = dictDbSql.getVerseRowIds(itemId);

					if (verseParam.book != 0) {
						initialTitle = verseParam.getReference();
					}
				}
				
				contentHtml = item.getContent();
            } catch(Throwable e) {
                MyUtil.showError(e,this);
            }
        }

        titleField = new MyTextField();
        titleField.setText(initialTitle);
        
        // In a verse module an existing note's verse is locked, because the title field is its
        // verse key.
        if(itemId != 0 && dictDbSql.hasVerseData()) {
        	titleField.setEnabled(false); // existing items should not be renamed
        }
        
        String itemTitle = MyUtil.translate("Title")+": ";
        if(dictDbSql.hasVerseData()) {
        	itemTitle = MyUtil.translate("Verse")+": ";
        }
        
        JLabel titleLabel = new JLabel();
        titleLabel.setText(itemTitle);
        
        // If there is no category id above zero, a "Default" category is saved in its own
        // transaction. This gives the combo at least one entry. A failure is rolled back and
        // reported, and construction continues.
        int maxCategoryId = dictDbSql.getMaxPropertyId();

        // se non esiste neanche la categoria 1 la creo io di default
        if(maxCategoryId <= 0) {
            dictDbSql.beginTransaction();
            try {
                dictDbSql.saveProperty(0,MyUtil.translate("Default"),6,"default_yellow",0,"",-1);
                dictDbSql.commitTransaction();
            } catch(Throwable e) {
                dictDbSql.rollbackTransaction();
                MyUtil.showError(e,this);
            }
        }
        
        categoryCombo = new MyComboBox();
        // Fills the combo with Integer category ids, so setSelectedItem and the casts in
        // actionPerformed work by id.
        reloadCategories();

        // A new note takes the category last used in this module when the parsed setting is
        // nonzero. Otherwise it takes the first entry, if any. An existing note takes the
        // property_id of its first property row.
        if(itemId == 0) {
        	// recupero la categoria associata all'ultima nota
        	String lastCategoryIdStr = AppUtil.installSettings.getPropertyOrDefault(dictDbSql.getLocalizedModuleName() + "_CATEGORY_LAST_USED","");        	
        	int lastCategoryUsedId = MyUtil.parseInt(lastCategoryIdStr);
        	if(lastCategoryUsedId != 0) {
        		// se ne ricordo una associata all'ultima nota, allora seleziono questa
        		categoryCombo.setSelectedItem(new Integer(lastCategoryUsedId));
        	} else {
        		// altrimenti seleziono la prima
        		if(categoryCombo.getModel().getSize() > 0) {
        			categoryCombo.setSelectedIndex(0);
        		}
        	}
        } else {
            MyDataStore itemProperties = dictDbSql.getItemProperties(itemId);
            if(itemProperties.getRowCount2() > 0) {
	            int categoryId = itemProperties.getIntegerAt(0,"property_id");
	            categoryCombo.setSelectedItem(new Integer(categoryId));
            }
        }
        // A fixed prototype sets the combo width, so long category names do not stretch the
        // layout.
        categoryCombo.setPrototypeDisplayValue("XXXXXXXXX.XXXXXXXXX.XXXXXXXXX.");

        newCategoryButton = new MyToolBarButton(MyUtil.translate("New category"),SpecUtil.getNewCategoryIcon());
        newCategoryButton.addActionListener(this);

        modifyCategoryButton = new MyToolBarButton(MyUtil.translate("Modify category"),SpecUtil.getModifyCategoryIcon());
        modifyCategoryButton.addActionListener(this);
        
        deleteCategoryButton = new MyToolBarButton(MyUtil.translate("Delete category"),SpecUtil.getDeleteCategoryIcon());
        deleteCategoryButton.addActionListener(this);
        
        // A private MyDictPanel, built over a fresh MyPanels, serves only as an editable HTML
        // editor here, with undo turned off.
        MyPanels p = new MyPanels(null);
        dictPanel = new MyDictPanel(p,true,true);
        dictPanel.layout.setMinimumSize(new Dimension(50,50));
        dictPanel.layout.setPreferredSize(new Dimension(250,100));
        dictPanel.textPane.setEditable(true);
        dictPanel.textPane.options.undoEnabled = false;

		// initialise the styled document and set it to the text pane
		MyHTMLDocument doc = new MyHTMLDocument();
		// The editor kit and document are installed before setText, so the initial HTML is read
		// through this kit.
		MyHTMLEditorKit kit = new MyHTMLEditorKit(dictPanel.textPane);
		dictPanel.textPane.setEditorKit(kit);
		dictPanel.textPane.setDocument(doc);

		dictPanel.textPane.setText(contentHtml);
		dictPanel.textPane.setWrapText(true);
		// Puts the caret at the start, so nothing is selected when the dialog opens.
		dictPanel.textPane.select(0, 0);
		dictPanel.updateBubbleFlyIcon();
       
       // pannello con la lista delle categorie
        JPanel panelCategory = new JPanel(new GridBagLayout());

        // Category panel: row 0 holds the label across the full width. Row 1 holds the combo
        // followed by the new, modify and delete buttons.
        MyUtil.initConstraints(gbc);
        gbc.gridy = 0;
        gbc.gridx = 0;            	
        gbc.weightx = 1;
        gbc.insets = new Insets(0,0,0,0);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        panelCategory.add(new JLabel(MyUtil.translate("Category:")),gbc);

        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.weightx = 0;
        gbc.gridy = 1;
        gbc.gridx = 0;
        gbc.insets = new Insets(5,15,0,10);
        panelCategory.add(categoryCombo,gbc);

        gbc.gridy = 1;
        gbc.gridx = 1;
        gbc.insets = new Insets(5,0,0,0);
        panelCategory.add(newCategoryButton,gbc);

        gbc.gridy = 1;
        gbc.gridx = 2;
        gbc.insets = new Insets(5,2,0,0);
        panelCategory.add(modifyCategoryButton,gbc);

        gbc.gridy = 1;
        gbc.gridx = 3;
        gbc.insets = new Insets(5,2,0,0);
        panelCategory.add(deleteCategoryButton,gbc);
 
        // pannello del titolo
        JPanel panelTitle = new JPanel(new GridBagLayout());

        // Title panel: the label, then a field that takes all extra horizontal space.
        MyUtil.initConstraints(gbc);
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.insets = new Insets(5,15,0,0);
        panelTitle.add(titleLabel,gbc);

        gbc.gridy = 0;
        gbc.gridx = 1;
        gbc.weightx = 1;
        gbc.insets = new Insets(5,5,0,10);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panelTitle.add(titleField,gbc);
        gbc.fill = GridBagConstraints.NONE;
        

        // pannello principale 
        JPanel panel = new JPanel(new GridBagLayout());

        // Main panel rows: 0 category, 1 title, 2 editor toolbar, 3 editor pane. Rows 2 and 3
        // appear only when showDictPanel is set.
        MyUtil.initConstraints(gbc);
        
        gbc.gridy = 0;
        gbc.gridx = 0;            	
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.insets = new Insets(15,15,0,15);
        gbc.fill = GridBagConstraints.BOTH;
        panel.add(panelCategory,gbc);

        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridy = 1;
        gbc.gridx = 0;            	
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.insets = new Insets(15,15,0,15);
        gbc.fill = GridBagConstraints.BOTH;
        panel.add(panelTitle,gbc);

        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;

        if(showDictPanel) {
        	// toolbar dell'editor
            gbc.gridy = 2;
            gbc.gridx = 0;            	
            gbc.weightx = 1;
            gbc.weighty = 1;
            gbc.insets = new Insets(15,15,0,15);
            gbc.fill = GridBagConstraints.BOTH;
            panel.add(dictPanel.mainToolBar,gbc);

            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.WEST;

            // html editor pane
            gbc.gridy = 3;
            gbc.gridx = 0;            	
            gbc.weightx = 1;
            gbc.weighty = 1;
            gbc.insets = new Insets(0,15,0,15);
            gbc.fill = GridBagConstraints.BOTH;
            panel.add(dictPanel.layout,gbc);

            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.WEST;
        }
                
        // Row 10 keeps the buttons below whichever rows above are present, since GridBagLayout
        // leaves unused row numbers empty.
        gbc.gridy = 10;
        gbc.gridx = 0;            	
        gbc.weighty = 0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(15,20,5,20);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel.add(buttonPane,gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        
        cp.add(BorderLayout.CENTER,panel);

        pack();
        
        MyNoteAddDialog contentRef = this; 
        MyUtil.centerWindow(contentRef);
        // This replaces the centering done just above, and showDialog positions the window
        // relative to the main window again.
        setLocationRelativeTo(AppUtil.app);
        
		// In a verse module, confirm stays enabled only while the title parses to a reference with
		// a nonzero book. It is checked once here and again on every edit through
		// updateConfirmButton.
		if (dictDbSql.hasVerseData()) {
			VerseParam verseParam = new VerseParam();
			verseParam.parse(titleField.getText().toString(), true);
			if (verseParam.book != 0) {
				confirmButton.setEnabled(true);
			} else {
				confirmButton.setEnabled(false);
			}
			// Re-evaluated whenever the title changes.
			titleField.getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e) { updateConfirmButton(); }
				public void removeUpdate(DocumentEvent e) { updateConfirmButton(); }
				public void changedUpdate(DocumentEvent e) { updateConfirmButton(); }
			});
		}

        // With still no category, for example after the default creation failed, the new-category
        // dialog is opened through MyUtil.runLater rather than during construction.
        if(categoryCombo.getModel().getSize() == 0) {
            MyUtil.runLater(new Runnable() {
                public void run() {
                    newCategoryButton.doClick();            
                }            
            });
        }
    }

    private void updateConfirmButton() {
        VerseParam verseParam = new VerseParam();
        verseParam.parse(titleField.getText(), true);
        confirmButton.setEnabled(verseParam.book != 0);
    }

    /**
     * The dialog stops listening to the combo while it is rebuilt, so removing and adding entries
     * does not reach actionPerformed and overwrite the last-used setting. Listening resumes once
     * the list is complete.
     */
    private void reloadCategories() {
        categoryCombo.removeActionListener(this);
        categoryCombo.removeAllItems();
        MyDataStore props = dictDbSql.getProperties(-1);
        for(int i=0;i<props.getRowCount2();i++) {
            int catId = props.getIntegerAt(i,"id");
            String catName = props.getStringAt(i,"name");
            categoryCombo.addEntry(new Integer(catId),catName);
        }
        categoryCombo.addActionListener(this);
    }

	public final void showDialog() {
		setLocationRelativeTo(AppUtil.app);
		setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
        try {
            if(ev.getSource() == confirmButton) {

				// The checks run in order: category selected, title not blank, then either a verse
				// that parses with a nonzero book or a unique name. Each failure focuses the
				// field, shows a message and returns without touching the database.
				Object selItem = categoryCombo.getSelectedItem();
				if(selItem == null) {
					categoryCombo.requestFocus();
					MyUtil.showMessage(MyUtil.translate("You must fill in this field.")+" ("+MyUtil.translate("Category")+")",this);
					return;
				}
				int categoryId = ((Integer)selItem).intValue();
				
				String title = titleField.getText().toString();            
				if(MyUtil.isBlank(title)) {
					titleField.requestFocus();
					MyUtil.showMessage(MyUtil.translate("You must fill in this field.")+" ("+MyUtil.translate("Title")+")",this);
					return;
				}
				title = title.trim();

				VerseParam verseParam = new VerseParam();
				
				if(dictDbSql.hasVerseData()) {
					verseParam.parse(titleField.getText().toString(), true);
					if(verseParam.book == 0) {
						titleField.requestFocus();
						MyUtil.showMessage(MyUtil.translate("You must fill in this field.")+" ("+MyUtil.translate("Verse")+")",this);
						return;			
					}

					VerseParam vp = verseParam;
									
					// 3 zeri di padding sono buoni fino a 999 capitoli o versetti
					String t1 = MyUtil.padNumber(vp.book,3);
					String t2 = MyUtil.padNumber(vp.chapter,3);
					String t3 = MyUtil.padNumber(vp.verse,3);
					
					// The stored name is made of zero-padded parts. Book 1, chapter 3, verse 16
					// becomes "001.003.016". If chapterEnd or verseEnd is nonzero, both are
					// appended, so a range ending at verse 18 with chapterEnd 0 gives
					// "001.003.016.000.018".
					title = t1+"."+t2+"."+t3; 
					if((vp.chapterEnd != 0) || (vp.verseEnd != 0)) {
						String t4 = MyUtil.padNumber(vp.chapterEnd,3);
						String t5 = MyUtil.padNumber(vp.verseEnd,3);
						title = title+"."+t4+"."+t5;
					}
					
					// Duplicates are checked only on the starting book, chapter and verse,
					// excluding this note's own id. A result of -1 means no other note uses them.
					int existingItemId = this.dictDbSql.findCommentaryItem(
							verseParam.book, verseParam.chapter, verseParam.verse, itemId);
					
					if(existingItemId != -1) {
						MyUtil.showMessage(verseParam.getReference(),
								MyUtil.translate("This identification already exists."), this);
						return;
					}				
				} else {
					// controllo esistenza della nota 
					String name = title;
					// The lookup uses the trimmed title it is saved under. Because itemId is at least 0, the
					// own-id exclusion is always appended; for a new note it excludes id 0.
					String sql = "SELECT id FROM item  WHERE name="+MyDbSQL.quote(name);
					if(itemId != -1)
						sql += " and id != "+itemId;
					MyVector p = new MyVector();
					p.add(new Integer(1));
					// Only the first column of the first row matters. An empty result or a null
					// value leaves existingItemId at -1, so saving goes ahead.
					MyDataStore store = this.dictDbSql.query(sql);
					
					int existingItemId = -1;
					if (store.getRowCount2() != 0) {
						Integer it = store.getIntegerAt(0, 0);
						if (it != null) {
							existingItemId = (it).intValue();
						}
					}
					
					if(existingItemId != -1) {
						MyUtil.showMessage(name,
								MyUtil.translate("This identification already exists."), this);
						return;
					}
				}
				
				// The HTML is read from the editor even when it is not laid out, so a new note
				// saved without the editor still gets the default timestamp body.
				String contentHtml = dictPanel.textPane.buildHtmlText();
				
				int id = -1;
                dictDbSql.beginTransaction();
				try {
					// saveItem returns the id used by every following write. For a new note this
					// is the freshly assigned id, not 0.
					id = dictDbSql.saveItem(itemId,title,-1,true);
					if(dictDbSql.hasVerseData()) {
						dictDbSql.insertCommentary(id, verseParam.book, verseParam.chapter, verseParam.verse);
					}
					dictDbSql.addItemProperty(id,0,categoryId);
					
					// Without the editor, an existing note keeps its stored content, and only a
					// new note has content written. With the editor, the content is always
					// rewritten.
					if(!showDictPanel) {
						if(itemId == 0) {
							dictDbSql.saveItemContent(id, contentHtml);						
						}
					} else {
						dictDbSql.saveItemContent(id, contentHtml);						
					}

                    // The commit comes before the listener, the settings and the Bible refresh, so
                    // these only run for a note that was actually stored.
                    dictDbSql.commitTransaction();
                    
                    if(addListener != null) {
                        addListener.itemSaved(id);
                    }
					
                    // ricordo l'ultima categoria selezionata per la nota
                    AppUtil.installSettings.setProperty(
                    		dictDbSql.getLocalizedModuleName() + "_CATEGORY_LAST_USED",String.valueOf(categoryId));
                    
                    // bisogna ridisegnare la pagina se la nota appartiene al Commentary
					if (dictDbSql.hasVerseData()) {
						AppUtil.readerPanel.panels.biblePanel.refreshNotes();
					}

					// chiudo la dialog
					this.setVisible(false);
							
				} catch(Throwable e) {
                    // On any failure the whole save is rolled back and the dialog stays open with
                    // the user's input.
                    dictDbSql.rollbackTransaction();
					MyUtil.showError(e,this);
				}
            }

            // The category dialog is opened with ids 0, 0 for a new category. If it is accepted,
            // the list is reloaded and the new id selected. The main dictionary panel is refreshed
            // if visible, and otherwise marked with suppressLookup.
            if(ev.getSource() == newCategoryButton) {
                MyBookmarkCategoryAddDialog addDialog = 
                    new MyBookmarkCategoryAddDialog(this, dictDbSql, 0, 0);
                addDialog.showDialog();
                if(addDialog.accepted) {
                    // rileggo l'elenco delle categorie
                    reloadCategories();
                    
                    // seleziono la nuova categoria
                    categoryCombo.setSelectedItem(new Integer(addDialog.categoryId));
                    
                    if(AppUtil.readerPanel.panels.dictPanel != null) {
                    	if(!AppUtil.readerPanel.isDictionaryVisible())
                    		AppUtil.readerPanel.panels.dictPanel.suppressLookup = true;
                    	else
                    		AppUtil.readerPanel.panels.dictPanel.refreshDictionary();
                    }
                    
                    // bisogna ridisegnare la pagina se la nota appartiene al Commentary
					if (dictDbSql.hasVerseData()) {
						AppUtil.readerPanel.panels.biblePanel.refreshNotes();
					}
                }
            }

            if(ev.getSource() == modifyCategoryButton) {
                Object selItem = categoryCombo.getSelectedItem();
                if(selItem == null)
                    return;
                int categoryId = ((Integer)selItem).intValue();
                // Only a selected id above zero can be edited. A modify that is accepted refreshes
                // the list and the other panels the same way as a new category.
                if(categoryId > 0) {
                    MyBookmarkCategoryAddDialog addDialog = 
                        new MyBookmarkCategoryAddDialog(this, dictDbSql, categoryId, 0);
                    addDialog.showDialog();
                    if(addDialog.accepted) {
                        reloadCategories();
                        categoryCombo.setSelectedItem(new Integer(addDialog.categoryId));
                        
                        if(AppUtil.readerPanel.panels.dictPanel != null) {
                        	if(!AppUtil.readerPanel.isDictionaryVisible())
                        		AppUtil.readerPanel.panels.dictPanel.suppressLookup = true;
                        	else
                        		AppUtil.readerPanel.panels.dictPanel.refreshDictionary();
                        }
                        
                        // bisogna ridisegnare la pagina se la nota appartiene al Commentary
    					if (dictDbSql.hasVerseData()) {
    						AppUtil.readerPanel.panels.biblePanel.refreshNotes();
    					}
                    }
                }
            }

			// Cancel only hides the dialog and writes nothing.
			if (ev.getSource() == cancelButton) {
				setVisible(false);
			}
            
            // ho selezionato una nuova categoria
            if(ev.getSource() == categoryCombo) {
                Object selItem = categoryCombo.getSelectedItem();
                if(selItem == null)
                    return;
                int categoryId = ((Integer)selItem).intValue();
                
                // salvo l'ultima categoria usata
                AppUtil.installSettings.setProperty(dictDbSql.getLocalizedModuleName() + "_CATEGORY_LAST_USED",String.valueOf(categoryId));
            }                        
        } catch(Throwable t) {
			MyUtil.showError(t,this);
        }
	}

}
